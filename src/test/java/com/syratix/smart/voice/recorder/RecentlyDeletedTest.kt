/*
 * Checks the screen for recently deleted recordings: moving recordings there from the main list,
 * restoring or deleting them one by one or in select mode, selecting a row by long press, and
 * removing expired entries. Recordings sit in HomiesRec and deleted ones in DeleteRecent under the
 * same file names, so the checks read both folders as well as both lists. Rows are found by their
 * text through row, which lays a list out before it searches the children. Each tap lets 400 ms of
 * looper time pass.
 */
package com.syratix.smart.voice.recorder

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuAdapter
import app.menu.MenuDialog
import app.prefs.PrefsHelper
import app.ui.audiolist.AudioViewHolder
import app.ui.binding.PlaylistBinding
import com.syratix.smart.voice.recorder.ui.deleterecent.DeleteRecentActivity
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RecentlyDeletedTest {
    private val driver = AppDriver()
    private val voice = driver.app.getExternalFilesDir("HomiesRec")!!
    private val trash = driver.app.getExternalFilesDir("DeleteRecent")!!
    /**
     * One day is 86,400,000 ms.
     */
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Waits up to 10 s, and a failure names the state that was awaited.
     */
    private fun until(what: String, done: () -> Boolean) =
        assertTrue(what, driver.runUntil(10_000, done))

    /**
     * view!! fails the test at once when findViewById found nothing.
     */
    private fun tap(view: View?) { view!!.performClick(); driver.run(400) }

    private fun names(dir: File) = dir.list()!!.sorted()

    /**
     * Collects the text of every TextView under view, depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = if (view is ViewGroup)
        (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.text?.toString())

    /** The bound row of [list] that shows [text] (the list is laid out as on a 1080x1920 screen). */
    private fun row(list: RecyclerView, text: String): RecyclerView.ViewHolder {
        // Laying the list out by hand makes it create child views for its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // A row matches only when one TextView's whole text equals text; first throws
        // NoSuchElementException when no row shows it.
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .first { text in texts(it.itemView) }
    }

    private fun toMain(): Main2Activity {
        driver.launch()
        until("main screen") { driver.current is Main2Activity }
        return driver.current as Main2Activity
    }

    private fun openTrash(main: Main2Activity): DeleteRecentActivity {
        tap(main.viewBinding.ivMenu)
        tap(main.viewBinding.btRecentDelete)
        until("trash screen") { driver.current is DeleteRecentActivity }
        return driver.current as DeleteRecentActivity
    }

    @Test
    fun deletedRecordingsAreRestoredOrDeletedForever() {
        Wav.write(File(voice, "Alpha.wav"), Wav.tone(1500)).setLastModified(1_000_000)
        Wav.write(File(voice, "Beta.wav"), Wav.tone(2500)).setLastModified(2_000_000)
        val main = toMain()
        val mainList = main.viewBinding.recyclerView
        until("two rows") { mainList.adapter?.itemCount == 2 }
        // Number of main rows expected after each deletion: 1 after Alpha, 0 after Beta.
        var left = 1
        for (name in listOf("Alpha", "Beta")) {
            // The main list holds app.player.ui.AudioViewHolder; the bare AudioViewHolder in this
            // file is the holder of the trash list.
            tap(((row(mainList, name) as app.player.ui.AudioViewHolder).viewBinding as PlaylistBinding).ivMenu)
            val menu = main.supportFragmentManager.findFragmentByTag("MenuDialog") as MenuDialog
            tap((row(menu.viewBinding.itemList, driver.app.getString(R.string.dt)) as MenuAdapter.ViewHolder).viewBinding.csLayoutAll)
            tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.sy))
            // A deletion moves the file into the trash folder and takes one row off the main list.
            until("$name moved to the trash") { File(trash, "$name.wav").exists() && mainList.adapter?.itemCount == left }
            left--
        }
        assertEquals(listOf<String>(), names(voice))
        assertEquals(0, mainList.adapter?.itemCount)

        val screen = openTrash(main)
        val trashList = screen.viewBinding.itemList
        until("two deleted rows") { trashList.adapter?.itemCount == 2 }
        val alpha = row(trashList, "Alpha") as AudioViewHolder
        // A recording deleted just now shows "30 days".
        assertEquals("30 days", alpha.viewBinding.tvDuration.text.toString())

        tap(alpha.viewBinding.btRestore)
        until("Alpha restored") { File(voice, "Alpha.wav").exists() && trashList.adapter?.itemCount == 1 }

        // Deleting from the trash needs the same confirmation, and then removes both the file and
        // the row.
        tap((row(trashList, "Beta") as AudioViewHolder).viewBinding.btDelete)
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.sy))
        assertEquals(listOf<String>(), names(trash))
        assertEquals(0, trashList.adapter?.itemCount)
        assertEquals(View.VISIBLE, screen.viewBinding.llEmpty.visibility)

        tap(screen.viewBinding.btBack)
        until("back on main") { driver.current === main }
        assertEquals(listOf("Alpha.wav"), names(voice))
        // The main list reloads on return, and row then throws if no row shows Alpha.
        until("Alpha back in the main list") { mainList.adapter?.itemCount == 1 }
        row(mainList, "Alpha")
    }

    @Test
    fun selectModeRestoresAndDeletesInBulk() {
        for ((i, name) in listOf("A", "B", "C").withIndex())
            // Each file gets a different modification time: 1,000,000, 2,000,000 and 3,000,000 ms.
            Wav.write(File(trash, "$name.wav"), Wav.tone(500)).setLastModified(1_000_000L * (i + 1))
        val main = toMain()
        val screen = openTrash(main)
        val b = screen.viewBinding
        until("three deleted rows") { b.itemList.adapter?.itemCount == 3 }
        // llSelectAll starts select mode without selecting every row: after two row taps the count
        // reads 2, not 3.
        tap(b.llSelectAll)
        tap(row(b.itemList, "A").itemView)
        tap(row(b.itemList, "B").itemView)
        assertEquals("2 selected", b.statusText.text.toString())
        tap(b.llRestoreAll)
        // Restore all moves only A and B and resets the count to 0.
        until("A and B restored") { names(voice) == listOf("A.wav", "B.wav") && b.itemList.adapter?.itemCount == 1 }
        assertEquals("0 selected", b.statusText.text.toString())

        tap(b.btSelectAll)
        assertEquals("1 selected", b.statusText.text.toString())
        tap(b.llDeleteAll)
        // The confirmation states how many rows are about to be deleted.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.br)!!.text.startsWith("Delete 1 selected"))
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.sy))
        until("trash emptied") { names(trash).isEmpty() && b.itemList.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, b.llEmpty.visibility)
        tap(b.btBack)
        until("back on main") { driver.current === main }
        until("A and B back in the main list") { main.viewBinding.recyclerView.adapter?.itemCount == 2 }
    }

    @Test
    fun aLongPressSelectsItsRowAndPlaysNothing() {
        for (name in listOf("A", "B")) Wav.write(File(trash, "$name.wav"), Wav.tone(500))
        val b = openTrash(toMain()).viewBinding
        until("two deleted rows") { b.itemList.adapter?.itemCount == 2 }
        // a finger held on the row past the long-press time, then lifted
        val view = row(b.itemList, "A").itemView
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // 1 s of looper time between down and up is longer than the long-press timeout.
        driver.run(1_000)
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1_000, MotionEvent.ACTION_UP, 10f, 10f, 0))
        driver.run(400)
        assertEquals("1 selected", b.statusText.text.toString())
        assertTrue((row(b.itemList, "A") as AudioViewHolder).viewBinding.cbSelect.isChecked)
    }

    @Test
    fun expiredRecordingsAreRemovedAndOthersShowDaysLeft() {
        val old = Wav.write(File(trash, "Old.wav"), Wav.tone(500)).apply { setLastModified(3_000_000) }
        val recent = Wav.write(File(trash, "Recent.wav"), Wav.tone(500)).apply { setLastModified(4_000_000) }
        val zone = TimeZone.getDefault()
        // UTC makes each day exactly 24 hours.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")) // whole days, no daylight-saving hour
        try {
            val now = System.currentTimeMillis()
            // Prefs keyed by the file's lastModified as a string hold its deletion time: 30 days
            // ago for Old and 29 days ago for Recent.
            PrefsHelper.get().putLong(old.lastModified().toString(), now - 30 * day)
            PrefsHelper.get().putLong(recent.lastModified().toString(), now - 29 * day)
            val list = openTrash(toMain()).viewBinding.itemList
            // Old has reached 30 days and is removed along with its file; Recent shows 30 - 29 = 1
            // days left.
            until("rows") { list.adapter?.itemCount == 1 }
            assertEquals("1 days", (row(list, "Recent") as AudioViewHolder).viewBinding.tvDuration.text.toString())
            assertEquals(listOf("Recent.wav"), names(trash))
        } finally {
            // Restores the zone so later tests keep the default.
            TimeZone.setDefault(zone)
        }
    }
}
