/*
 * Drives the app's main screen in Robolectric and checks what a user sees: rows built from the WAV
 * files in the recordings folder, the empty hint, name search, playback inside a row, the row menu
 * sheet and the side drawer. Each test writes its files first and then calls start, which launches
 * the app and waits until Main2Activity has loaded. Later steps pass time through play or
 * driver.run so that the looper, the app's background work and the player's threads advance before
 * each check. Rows are read through row, which works only for positions the list has bound.
 */
package com.syratix.smart.voice.recorder

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GravityCompat
import app.menu.MenuAdapter
import app.menu.MenuDialog
import app.player.ui.AudioViewHolder
import app.ui.binding.PlaylistBinding
import com.syratix.smart.voice.recorder.ui.deleterecent.DeleteRecentActivity
import com.syratix.smart.voice.recorder.ui.iap.IAPActivity
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import com.syratix.smart.voice.recorder.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.GregorianCalendar

/** The main screen's list, search, inline play, row menu and drawer. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The driver's external list is read as the intents the screen sent outside the app, in the
     * order they were sent.
     */
    private val driver = AppDriver()
    /**
     * The files are written here before launch, so the first load already finds them.
     */
    private val dir = driver.app.getExternalFilesDir("HomiesRec")!!
    /**
     * Only start sets this, so every test calls start before it touches the screen.
     */
    private lateinit var main: Main2Activity

    /** Puts Alpha (4.5 s, 5 March 2024 14:07) and Beta (65 s, a day later) in the folder and opens the app. */
    private fun start(files: Boolean = true) {
        if (files) {
            // GregorianCalendar counts months from 0, so 2 is March; these times drive the date
            // text and put Beta above Alpha.
            Wav.write(File(dir, "Alpha.wav"), Wav.tone(4_500, 8000), 8000).setLastModified(GregorianCalendar(2024, 2, 5, 14, 7).timeInMillis)
            Wav.write(File(dir, "Beta.wav"), Wav.tone(65_000, 8000), 8000).setLastModified(GregorianCalendar(2024, 2, 6, 9, 30).timeInMillis)
        }
        driver.launch()
        // Up to 15 s of looper time is allowed for the main screen to become current.
        assertTrue(driver.runUntil(15_000) { driver.current is Main2Activity })
        main = driver.current as Main2Activity
        waitFor { main.isLoaded }
        // The extra 500 ms lets the loaded list lay out and bind its rows, which row needs.
        driver.run(500)
    }

    /** Lets the main looper and the app's background work run until [done] holds. */
    private fun waitFor(done: () -> Boolean) = assertTrue(driver.runUntil(10_000, done))

    /**
     * Lets [ms] pass as on a device: in real time too, so that the player's threads keep up with the
     * clock, and drawing a frame now and then, which moves the drawer and the row transitions.
     */
    private fun play(ms: Long) = repeat((ms / 10).toInt()) { driver.run(10); Thread.sleep(10); if (it % 2 == 0) draw() }

    /** Plays on until [done] holds, at most 10 s. */
    private fun until(done: () -> Boolean): Boolean = (0 until 100).any { play(100); done() }

    private val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
    /**
     * The null-safe chain makes this a no-op when no activity is current.
     */
    private fun draw() = driver.current?.window?.decorView?.draw(frame)

    /**
     * findViewHolderForAdapterPosition gives null for a position with no bound view, and the cast
     * then fails.
     */
    private fun row(i: Int): PlaylistBinding =
        (main.viewBinding.recyclerView.findViewHolderForAdapterPosition(i) as AudioViewHolder).viewBinding

    /**
     * Names come out in adapter order, so this holds only while every row is on screen, as the two
     * test rows are.
     */
    private fun names() = (0 until main.audioAdapter.itemCount).map { row(it).nameText.text.toString() }

    /**
     * play(400) is 40 steps of 10 ms, each also sleeping 10 ms of real time, and a frame is drawn
     * on every second step, 20 in all.
     */
    private fun tap(view: View) { view.performClick(); play(400) }

    private fun text(id: Int) = driver.app.getString(id)

    @Test
    fun recordingsInTheFolderShowAsRows() {
        // A file with a .wav name but text content must not add a row.
        File(dir, "Broken.wav").writeText("no audio")
        start()
        assertEquals(listOf("Beta", "Alpha"), names())
        with(row(0)) {
            assertEquals("Wednesday, 06-03-2024 09:30", dateText.text.toString())
            // The length shows as minutes and seconds with part seconds dropped: 65 s gives 01:05
            // and 4.5 s gives 00:04.
            assertEquals("01:05", elapsedText.text.toString())
            // durationText holds the file size in KB, with one decimal place.
            assertEquals("1015.7 KB", durationText.text.toString())
        }
        with(row(1)) {
            assertEquals("Tuesday, 05-03-2024 14:07", dateText.text.toString())
            assertEquals("00:04", elapsedText.text.toString())
            assertEquals("70.4 KB", durationText.text.toString())
        }
        assertEquals(View.GONE, main.viewBinding.tvEmpty.visibility)
    }

    @Test
    fun anEmptyFolderShowsTheHint() {
        start(files = false)
        assertEquals(0, main.audioAdapter.itemCount)
        assertEquals(View.VISIBLE, main.viewBinding.tvEmpty.visibility)
        assertEquals(View.VISIBLE, main.viewBinding.tvTooltip.visibility)
        // With no rows, search shows the R.string.e3 toast and leaves the search field hidden.
        tap(main.viewBinding.tvSearch)
        assertEquals(text(R.string.e3), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, main.viewBinding.edtSearch.visibility)
    }

    @Test
    fun searchFiltersRowsByNameAndClosingRestoresThem() {
        start()
        tap(main.viewBinding.tvSearch)
        assertEquals(View.VISIBLE, main.viewBinding.edtSearch.visibility)
        // Lowercase "alp" matches "Alpha", so the filter ignores case; the row count is awaited
        // rather than read at once.
        main.viewBinding.edtSearch.setText("alp")
        waitFor { main.audioAdapter.itemCount == 1 }
        assertEquals(listOf("Alpha"), names())
        main.viewBinding.edtSearch.setText("alpx")
        waitFor { main.audioAdapter.itemCount == 0 }
        assertEquals(View.VISIBLE, main.viewBinding.tvSearchNotFile.visibility)
        // Closing search hides the field and the not-found label and brings back both rows in
        // their first order.
        tap(main.viewBinding.ivCloseSearch)
        assertEquals(View.GONE, main.viewBinding.edtSearch.visibility)
        assertEquals(View.GONE, main.viewBinding.tvSearchNotFile.visibility)
        assertEquals(listOf("Beta", "Alpha"), names())
    }

    @Test
    @Config(shadows = [AudioOutput::class], instrumentedPackages = ["com.google.android.exoplayer2"])
    fun aRowPlaysPausesSeeksAndStopsWhenAnotherStarts() {
        start()
        val beta = row(0)
        val alpha = row(1)
        fun elapsed(row: PlaylistBinding) = row.positionText.text.toString()
        tap(beta.root)
        assertEquals(View.VISIBLE, beta.csRootPlayer.visibility)
        assertTrue(until { elapsed(beta) == "00:02" })
        // Progress is a percentage of the length: 2 s of 65 s is about 3.1, so it is at least 3.
        assertTrue(beta.seekBar.progress >= 3)
        tap(beta.btPlayAndPause)
        val paused = elapsed(beta)
        play(1_500)
        assertEquals(paused, elapsed(beta))
        // the user taps the middle of the seek bar: 50 % of 65 s, and playback resumes there
        val bar = beta.seekBar
        // The middle of the track, between the paddings.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, bar.height / 2f, 0)) }
        assertEquals(50, bar.progress)
        // 50 % of 65 s is 32.5 s, shown as 00:32.
        assertEquals("00:32", elapsed(beta))
        assertTrue(until { elapsed(beta) == "00:34" })
        // Starting Alpha stops Beta: Beta's panel closes and its position text goes back to 00:00.
        tap(alpha.root)
        assertTrue(until { elapsed(alpha) == "00:02" })
        assertEquals(View.GONE, beta.csRootPlayer.visibility)
        assertEquals("00:00", elapsed(beta))
        // at its end the row shows the whole length; its play button then plays it from the start
        assertTrue(until { elapsed(alpha) == "00:04" && alpha.seekBar.progress == 100 })
        // After one more second the text still reads 00:04, so playback neither loops nor moves
        // on.
        play(1_000)
        assertEquals("00:04", elapsed(alpha))
        tap(alpha.btPlayAndPause)
        assertTrue(until { elapsed(alpha) == "00:01" })
    }

    @Test
    fun theRowMenuListsItsActionsAndHandsTheChoiceOver() {
        start()
        tap(row(1).ivMenu)
        val sheet = main.supportFragmentManager.findFragmentByTag("MenuDialog") as MenuDialog
        val list = sheet.viewBinding.itemList
        // The sheet binds only the rows in view, so each position is scrolled to and given 50 ms
        // to bind before its title is read.
        val labels = (0 until list.adapter!!.itemCount).map { i ->
            list.scrollToPosition(i); driver.run(50)
            (list.findViewHolderForAdapterPosition(i) as MenuAdapter.ViewHolder).viewBinding.tvTitle.text.toString()
        }
        assertEquals(listOf(R.string.ec, R.string.h8, R.string.ga, R.string.gw, R.string.gn, R.string.gr, R.string.dt, R.string.di).map(::text), labels)
        // share (6th): the chooser carries the second row's file
        list.scrollToPosition(5); driver.run(50)
        tap((list.findViewHolderForAdapterPosition(5) as MenuAdapter.ViewHolder).viewBinding.csLayoutAll)
        assertFalse(sheet.isAdded)
        // single fails unless exactly one intent was sent; the chooser holds the send intent in
        // EXTRA_INTENT, and its stream is the file of row 1, Alpha.
        val sent = driver.external.single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("/Alpha.wav"))
    }

    @Test
    fun theDrawerShowsCountsAndOpensItsEntries() {
        // This file in DeleteRecent makes tvSum read 1, beside tvCount 2 for the two recordings.
        Wav.write(File(driver.app.getExternalFilesDir("DeleteRecent"), "Old.wav"), Wav.tone(1_000))
        start()
        fun entry(view: View) { tap(main.viewBinding.ivMenu); tap(view) }
        // Checks which screen came up, finishes it and expects the same main instance to be
        // current again.
        fun opened(screen: Class<out Activity>) {
            assertEquals(screen, driver.current!!.javaClass)
            driver.current!!.finish(); driver.run(300)
            assertTrue(driver.current === main)
        }
        tap(main.viewBinding.ivMenu)
        assertTrue(main.viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // tvCount is awaited because the counts can be set after the drawer opens.
        waitFor { main.viewBinding.tvCount.text == "2" }
        assertEquals("1", main.viewBinding.tvSum.text.toString())
        // back closes the drawer, not the screen
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { main.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        play(400)
        // After back, the drawer is neither open nor sliding, and the main screen is not
        // finishing.
        assertFalse(main.viewBinding.drawerLayout.isDrawerVisible(GravityCompat.START) || main.isFinishing)
        tap(main.viewBinding.ivMenu)
        tap(main.viewBinding.btSetting); opened(SettingActivity::class.java)
        entry(main.viewBinding.btRecentDelete); opened(DeleteRecentActivity::class.java)
        entry(main.viewBinding.btRate)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        entry(main.viewBinding.btPolicy)
        entry(main.viewBinding.btShare)
        entry(main.viewBinding.btFeedback)
        // Destructuring takes the first three sent intents, in tap order: policy, share, feedback.
        val (policy, share, feedback) = driver.external
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Feedback is addressed to one fixed package.
        assertEquals("com.google.android.gm", feedback.`package`)
        tap(main.viewBinding.ivPremium); opened(IAPActivity::class.java)
    }
}
