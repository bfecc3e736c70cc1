/*
 * Opens one 12 s recording in PlayerActivity from the main list and checks playback, seeking,
 * speed, volume, skipping, the end of the track and the share, cut and delete buttons. open takes
 * the app from launch to a playing player and keeps the screen and its AudioPlayer. The tests then
 * read the ExoPlayer inside that player by reflection. Time moves only through pass, which
 * advances the main looper and idles the player's playback looper in 10 ms steps, so each position
 * can be checked against elapsed clock time to within 150 ms.
 */
package com.syratix.smart.voice.recorder

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import app.extension.formatFileSize
import app.extension.formatLastModified
import app.player.ui.AudioViewHolder
import app.util.AudioPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.syratix.smart.voice.recorder.service.PlayerServiceNotify
import com.syratix.smart.voice.recorder.ui.cutaudio.CutAudioActivity
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import com.syratix.smart.voice.recorder.ui.play.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import recorder.notification.NotificationHelper
import java.io.File
import kotlin.math.abs

/**
 * One clock, as on a device: ExoPlayer is instrumented so that its System.nanoTime is the looper's
 * clock, at which [AudioOutput] plays. The device has animations off: Robolectric's frames would move
 * that clock by themselves while the player's wave animates without end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioOutput::class], instrumentedPackages = ["com.google.android.exoplayer2"])
class PlayerTest {
    private val driver = AppDriver()
    private val file = File(driver.app.getExternalFilesDir("HomiesRec"), "Talk.wav")
    private lateinit var screen: PlayerActivity
    private lateinit var player: AudioPlayer
    /**
     * Re-reads viewBinding on each use, so it follows screen once open has set it.
     */
    private val b get() = screen.viewBinding
    /**
     * Read by reflection from AudioPlayer's private field "player".
     */
    private val exo: SimpleExoPlayer get() = field(player, "player")

    /** Lets [ms] pass as on a device: the main looper's clock moves in step with the player's threads. */
    private fun pass(ms: Long) = repeat((ms / 10).toInt()) {
        // One 10 ms step; pass(1_500) takes 150 of them.
        driver.run(10)
        // the player's thread catches up with the clock; the sleep leaves the loader its time
        if (::player.isInitialized && !screen.isFinishing) shadowOf(exo.playbackLooper).idle()
        Thread.sleep(2)
    }

    private fun until(ms: Long, done: () -> Boolean): Boolean {
        var left = ms
        // done is checked before each step, so a true result costs no time; otherwise pass(10)
        // runs one step at a time until ms is spent.
        while (!done()) { if (left <= 0) return false; pass(10); left -= 10 }
        return true
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> field(o: Any, name: String): T =
        o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o) as T

    /**
     * 150 ms either way: an expected 3_500 accepts 3_350 to 3_650.
     */
    private fun assertNear(expected: Long, actual: Long) = assertTrue("$actual, not about $expected", abs(expected - actual) <= 150)

    private fun tap(view: View, x: Float, y: Float) {
        // Both events use the current uptime, with the up 50 ms after the down.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** From the app's start: a 12 s WAV in the list, its row's edit button opens the player, which starts playing. */
    private fun open() {
        Wav.write(file, Wav.tone(12_000, 8000), 8000)
        Settings.Global.putFloat(driver.app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        driver.launch()
        driver.runUntil(15_000) { driver.current is Main2Activity }
        val list = (driver.current as Main2Activity).viewBinding.recyclerView
        assertTrue(until(5_000) { list.adapter?.itemCount == 1 })
        // The list is laid out by hand at 1080x1920 so that row 0 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(0) as AudioViewHolder).viewBinding.btEdit.performClick()
        driver.run(300)
        screen = driver.current as PlayerActivity
        player = field(screen, "player")
        assertTrue(until(5_000) { player.isPlaying() })
    }

    @Test
    fun playsPausesSeeksAndAppliesSpeedAndVolume() {
        open()
        assertEquals("Talk", b.recordingName.text.toString())
        // The expected text comes from the same extension functions, so this checks the "date -
        // size" layout, not the formats.
        assertEquals("${file.formatLastModified()} - ${file.formatFileSize()}", b.playerTime.text.toString())
        assertEquals("00:12", b.dateText.text.toString())
        val service = ServiceHost.get<PlayerServiceNotify>()!!
        assertTrue(until(2_000) { shadowOf(service).lastForegroundNotification != null })
        assertEquals(NotificationHelper.playerChannelId, shadowOf(service).lastForegroundNotification.channelId)

        var at = player.getPosition()
        pass(1_500)
        // 1.5 s of clock moves the position 1.5 s, so normal-speed playback keeps pace with the
        // looper.
        assertNear(at + 1_500, player.getPosition())
        // durationText holds the elapsed time, not the length.
        assertEquals("00:01", b.durationText.text.toString())

        b.btPlayAndPause.performClick(); pass(100)
        at = player.getPosition()
        pass(500)
        assertFalse(player.isPlaying())
        assertEquals(at, player.getPosition())

        // a tap at a quarter of the seek bar seeks to 3 s and plays on
        val bar = b.seekBar
        // A quarter of the track is 3 s of 12 s; the tap also resumes playback, so 500 ms later
        // the position is near 3_500.
        tap(bar, bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.25f, bar.height / 2f)
        assertEquals(25, bar.progress)
        pass(500)
        assertTrue(player.isPlaying())
        assertNear(3_500, player.getPosition())

        b.btSpeed.performClick(); pass(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dl)!!.performClick(); pass(100)
        assertEquals("2.0x", b.btSpeed.text.toString())
        // After one second to settle, 1 s of clock at 2.0x plays 2 s of audio.
        pass(1_000)
        at = player.getPosition()
        pass(1_000)
        assertNear(at + 2_000, player.getPosition())

        b.btVol.performClick(); pass(300)
        val slider = ShadowDialog.getLatestDialog().findViewById<com.bosphere.verticalslider.VerticalSlider>(R.id.td)!!
        // A tap 70 % of the way down the slider must give a value between 0.1 and 0.5, and that
        // exact value reaches ExoPlayer's volume.
        tap(slider, slider.width / 2f, slider.height * 0.7f)
        assertTrue(slider.progress in 0.1f..0.5f)
        assertEquals(slider.progress, exo.volume)
    }

    @Test
    fun skippingPastTheEndOrReachingItRewinds() {
        open()
        b.btPlayAndPause.performClick(); pass(400)
        val at = player.getPosition()
        // +5 s from a pause plays on, -5 s goes back; before the start or past the end it starts over
        fun skip(button: View) { button.performClick(); pass(400) }
        skip(b.btFor)
        assertTrue(player.isPlaying())
        // +5 s and 400 ms of play give at + 5_400.
        assertNear(at + 5_400, player.getPosition())
        skip(b.btReplay)
        // -5 s and 400 ms more: at + 5_400 - 5_000 + 400 = at + 800.
        assertNear(at + 800, player.getPosition())
        skip(b.btReplay)
        // at + 800 - 5_000 lies before the start, so playback starts over at 0 and reaches 400.
        assertNear(400, player.getPosition())
        // From 400 the skips reach 5_800, then 11_200; 16_200 is past 12 s, so playback starts
        // over and ends near 400.
        repeat(3) { skip(b.btFor) }
        assertTrue(player.isPlaying())
        assertNear(400, player.getPosition())

        val bar = b.seekBar
        // 90 % is 10.8 s, so about 1.2 s of play reaches the end within the 2 s allowed.
        tap(bar, bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.9f, bar.height / 2f)
        assertTrue(until(2_000) { bar.progress == 100 })
        pass(200)
        // At the end the position returns to 0 and playback stops, but the bar stays at 100 and
        // the text shows the full 00:12.
        assertEquals(0L, player.getPosition())
        assertFalse(player.isPlaying())
        assertEquals(100, bar.progress)
        assertEquals("00:12", b.durationText.text.toString())
    }

    @Test
    fun sharesCutsAndDeletesFromThePlayer() {
        open()
        b.btShare.performClick(); driver.run(100)
        val send = driver.external.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_CHOOSER, driver.external.last().action)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file goes out as a content URI, not a file path, and keeps its name as the last
        // segment.
        assertEquals("content", stream.scheme)
        assertEquals("Talk.wav", stream.lastPathSegment)

        // Registers file system stats for the recordings folder (1,000,000 blocks, 500,000 of them
        // free and available) before the cut screen opens.
        ShadowStatFs.registerStats(file.parentFile, 1_000_000, 500_000, 500_000)
        b.btCut.performClick(); driver.run(300)
        assertTrue(driver.current is CutAudioActivity)
        // Opening the cut screen pauses playback.
        assertFalse(player.isPlaying())
        driver.current!!.finish(); driver.run(300)

        b.btDelete.performClick(); driver.run(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sy)!!.performClick()
        assertTrue(until(2_000) { driver.current is Main2Activity })
        assertFalse(file.exists())
        // Delete moves the file into DeleteRecent under the same name.
        assertTrue(File(driver.app.getExternalFilesDir("DeleteRecent"), "Talk.wav").exists())
        assertTrue(until(2_000) { (driver.current as Main2Activity).viewBinding.recyclerView.adapter?.itemCount == 0 })
    }
}
