package com.syratix.smart.voice.recorder

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.menu.MenuAdapter
import app.menu.MenuDialog
import app.menu.MenuItems
import app.player.ui.AudioViewHolder
import app.player.ui.MenuAction
import com.syratix.smart.voice.recorder.ui.cutaudio.CutAudioActivity
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import com.syratix.smart.voice.recorder.ui.play.PlayerActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The trim screen, opened from a row's menu on the main screen. */
@RunWith(RobolectricTestRunner::class)
class TrimTest {
    // At 8000 Hz a waveform frame (1024 samples) is exactly 128 ms; the 10 s file has 79 frames.
    private val rate = 8000
    private val source = ShortArray(rate * 10) { (it * 7 % 60001 - 30000).toShort() }
    private val driver = AppDriver()
    private val dir = driver.app.getExternalFilesDir("HomiesRec")!!
    private lateinit var main: Main2Activity
    private val cut get() = driver.current as CutAudioActivity

    /** Lets the main looper and the app's background work run until [done] holds. */
    private fun waitFor(done: () -> Boolean) = assertTrue(driver.runUntil(10_000, done))

    /** Opens the app on "Talk.wav" with [freeBlocks] of 4 KiB free on the recordings' volume. */
    private fun start(freeBlocks: Int) {
        Wav.write(File(dir, "Talk.wav"), source, rate)
        ShadowStatFs.registerStats(dir, 1_000_000, freeBlocks, freeBlocks)
        driver.launch()
        driver.runUntil(15_000) { driver.current is Main2Activity }
        main = driver.current as Main2Activity
        waitFor { main.audioAdapter.itemCount == 1 }
        driver.run(500)
    }

    private fun row0() = (main.viewBinding.recyclerView.findViewHolderForAdapterPosition(0) as AudioViewHolder).viewBinding

    /** Taps the first row's menu, then Trim; waits for the waveform when the trim screen opens. */
    private fun trimFromMenu() {
        row0().ivMenu.performClick()
        driver.run(500)
        val list = (main.supportFragmentManager.findFragmentByTag("MenuDialog") as MenuDialog).viewBinding.itemList
        val at = MenuItems().items.indexOfFirst { it.type == MenuAction.TRIM }
        (list.findViewHolderForAdapterPosition(at) as MenuAdapter.ViewHolder).viewBinding.csLayoutAll.performClick()
        driver.run(500)
        if (driver.current is CutAudioActivity) waitFor { cut.binding.audioWaveform.visibility == View.VISIBLE }
    }

    /** Presses and releases [key] on the marker [times] times: one frame each. */
    private fun press(marker: View, key: Int, times: Int) = repeat(times) {
        marker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        marker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
    }

    /** A finger put on [view]'s centre, moved [dx] px and lifted, through the window as on a screen. */
    private fun drag(view: View, dx: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val root = cut.window.decorView
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dx, MotionEvent.ACTION_UP to dx).forEach { (action, d) ->
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + d, y, 0))
        }
    }

    @Test
    fun trimmingASpanSavesItsSamplesAsANewRecording() {
        File(dir, "Trim 1.wav").createNewFile() // taken (empty, so not listed): the trim goes to the next name
        start(500_000)
        trimFromMenu()
        val b = cut.binding
        // The start marker carries the end marker, which stops at the file's end (frame 79).
        press(b.startMarker, KeyEvent.KEYCODE_DPAD_RIGHT, 8)
        press(b.endMarker, KeyEvent.KEYCODE_DPAD_LEFT, 39)
        driver.run(300)
        assertEquals("01.02", b.startTimeText.text.toString())
        assertEquals("05.12", b.endTimeText.text.toString())
        b.actionButton.performClick()
        waitFor { driver.current is PlayerActivity }

        val trim = Wav.read(File(dir, "Trim 2.wav"))!!
        assertEquals(rate, trim.sampleRate)
        // From the start marker (1.024 s) to 40 ms before the end marker (5.12 s).
        assertArrayEquals(source.copyOfRange(1024 * rate / 1000, 5080 * rate / 1000), trim.samples)

        driver.current!!.onBackPressed()
        waitFor { driver.current is Main2Activity && main.audioAdapter.itemCount == 2 }
        driver.run(500)
        assertEquals("Trim 2", row0().nameText.text)
    }

    @Test
    fun lowSpaceAndSelectionsUnderTwoSecondsAreRefused() {
        // Exactly 50 MiB free: an error dialog instead of the trim screen.
        start(50 * 1024 * 1024 / 4096)
        trimFromMenu()
        assertTrue(driver.current is Main2Activity)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(driver.app.getString(R.string.hg), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.dismiss()

        ShadowStatFs.registerStats(dir, 1_000_000, 500_000, 500_000)
        trimFromMenu()
        // 15 frames (1.92 s) from the start.
        press(cut.binding.endMarker, KeyEvent.KEYCODE_DPAD_LEFT, 79 - 15)
        cut.binding.actionButton.performClick()
        driver.run(1_000)
        assertEquals(driver.app.getString(R.string.e7), ShadowToast.getTextOfLatestToast())
        assertTrue(driver.current is CutAudioActivity)
        assertFalse(File(dir, "Trim 1.wav").exists())
        // The screen still takes touches: a finger drags the end marker 20 px (frames) on.
        driver.run(500)
        drag(cut.binding.endMarker, 20f)
        driver.run(300)
        assertEquals("04.48", cut.binding.endTimeText.text.toString())
    }
}
