/*
 * Drives the whole app under Robolectric through recording scenarios and checks the saved take
 * byte for byte against a WAV built from what the microphone gave. A scripted microphone source
 * hands out a counted number of tone buffers, and the test taps the main screen, its dialogs and
 * the notification's views. Each test calls start (or startTake) first, since it grants the
 * microphone, registers disk space, installs [Mic] and brings up Main2Activity. State is read from
 * the live RecordService through ServiceHost and from the list adapter, and every test checks the
 * one file "Voice 1.wav" in the recordings folder.
 */
package com.syratix.smart.voice.recorder

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.audio.AudioItem
import app.player.ui.AudioListAdapter
import app.prefs.PrefsHelper
import app.recorder.RecordConfig
import app.recorder.RecordState
import com.google.gson.Gson
import com.syratix.smart.voice.recorder.service.RecordService
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import com.syratix.smart.voice.recorder.ui.play.PlayerActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowStatFs
import recorder.notification.RecordActions
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    /** The microphone: hands out [feed] buffers of a known tone, silence (all zeros) otherwise. */
    class Mic : ShadowAudioRecord.AudioRecordSource {
        /**
         * Buffers still to hand out as tone: feed adds to the count and each tone read takes one
         * off, so tests can wait for it to reach zero.
         */
        private val allowed = AtomicInteger()
        /**
         * Running sample index kept across reads, so the tone continues from one buffer into the
         * next without a jump.
         */
        private var sample = 0
        /**
         * Every tone byte handed out, in order; zero buffers are never added, so it is exactly
         * what the take should hold.
         */
        val fed = ByteArrayOutputStream()
        val left get() = allowed.get()
        fun feed(buffers: Int) = allowed.addAndGet(buffers)

        /**
         * Synchronized so that each read changes the sample index, [fed] and the count as one
         * step.
         */
        @Synchronized
        override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
            // With nothing allowed, returns a full buffer of zeros after a short sleep, so the
            // recorder keeps reading slowly while the count and [fed] stay unchanged.
            if (allowed.get() == 0) {
                Thread.sleep(2)
                data.fill(0, offset, offset + size)
                return size
            }
            // Writes little-endian 16-bit samples, low byte first, which is the order assertWavOf
            // reads them back in.
            for (i in offset until offset + size step 2) {
                val s = (6000 * sin(sample++ * 0.063) + 100).toInt()
                data[i] = s.toByte(); data[i + 1] = (s shr 8).toByte()
            }
            // The bytes are added to [fed] before the count drops, so once left is 0, fed already
            // holds every tone byte.
            fed.write(data, offset, size)
            allowed.decrementAndGet()
            return size
        }
    }

    private val driver = AppDriver()
    private val mic = Mic()
    /**
     * The recordings folder the app lists and writes; StatFs stats are registered on it so the
     * app's free-space check reads the test's numbers.
     */
    private val dir = driver.app.getExternalFilesDir("HomiesRec")!!
    /**
     * The file the tests expect the first take to be saved as.
     */
    private val take = File(dir, "Voice 1.wav")
    /**
     * Null whenever ServiceHost holds no RecordService, so state() is null before the first record
     * tap and after the service ends.
     */
    private val service get() = ServiceHost.get<RecordService>()

    /**
     * Registers 1,000,000 blocks with freeBlocks of them free, waits up to 15 s for the main
     * screen, then runs 1 s more before handing it back.
     */
    private fun start(freeBlocks: Int = 500_000): Main2Activity {
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowStatFs.registerStats(dir, 1_000_000, freeBlocks, freeBlocks)
        ShadowAudioRecord.setSource(mic)
        driver.launch()
        driver.runUntil(15_000) { driver.current is Main2Activity }
        return (driver.current as Main2Activity).also { driver.run(1_000) }
    }

    /**
     * Returns whether done held within ms; callers wrap it in assertTrue when it must hold, while
     * waitFor(500) { false } just lets 500 ms pass.
     */
    private fun waitFor(ms: Long = 10_000, done: () -> Boolean) = driver.runUntil(ms, done)

    /** Opens the app and records a take of [buffers] buffers. */
    private fun startTake(buffers: Int): Main2Activity {
        val main = start()
        tap(main.viewBinding.recordIcon)
        assertTrue(waitFor { state() == RecordState.RECORDING })
        record(buffers)
        return main
    }

    /**
     * Each tap runs the app for 400 ms after the click, so posted work and dialogs appear before
     * the next assertion.
     */
    private fun tap(view: View, ms: Long = 400) { view.performClick(); driver.run(ms) }

    /** Feeds [buffers] and waits until the take holds all that the microphone gave. */
    private fun record(buffers: Int) {
        mic.feed(buffers)
        // While recording, the take grows as raw PCM, so its length must equal all tone bytes fed;
        // the zero buffers read afterwards must not be added for this to hold.
        assertTrue(waitFor { mic.left == 0 && take.length() == mic.fed.size().toLong() })
    }

    private fun state() = service?.recorderState

    private fun items(main: Main2Activity): List<AudioItem> = (main.viewBinding.recyclerView.adapter as AudioListAdapter).items

    /** The take is a canonical 44.1 kHz mono 16-bit WAV (44-byte header) of exactly [pcm]. */
    private fun assertWavOf(pcm: ByteArray) {
        // Rebuilds 16-bit samples from little-endian pairs: the low byte is masked to 0..255 and
        // the high byte keeps its sign, e.g. bytes 0x70, 0x17 give 0x1770 = 6000.
        val samples = ShortArray(pcm.size / 2) { ((pcm[2 * it].toInt() and 0xFF) or (pcm[2 * it + 1].toInt() shl 8)).toShort() }
        // Byte equality against a file written by Wav.write checks the header and the sample data
        // at once.
        assertArrayEquals(Wav.write(File(driver.app.cacheDir, "expected.wav"), samples).readBytes(), take.readBytes())
    }

    /** The saved take holds exactly what the microphone gave and is listed at the top. */
    private fun assertSavedAsFed(main: Main2Activity) {
        // Waiting for the saved file to head the list first means the save is done before the
        // bytes are compared.
        assertTrue(waitFor { items(main).firstOrNull()?.file?.name == "Voice 1.wav" })
        assertWavOf(mic.fed.toByteArray())
    }

    @Test
    fun recordPauseResumeAndSaveGivesTheWavOnTopOfTheList() {
        // An older recording dated 1,000,000 ms, so the new take is the newer of the two and the
        // list starts with one item.
        Wav.write(File(dir, "Older.wav"), Wav.tone(500)).setLastModified(1_000_000)
        val main = start()
        val b = main.viewBinding
        assertTrue(waitFor { items(main).size == 1 })
        tap(b.recordIcon)
        // take.exists() shows the file is created as soon as recording starts, before any tone is
        // fed.
        assertTrue(waitFor { state() == RecordState.RECORDING && take.exists() })
        record(4)
        assertEquals(View.VISIBLE, b.viewRecord.visibility)
        assertEquals("Voice 1", b.durationText.text.toString())
        assertEquals(View.VISIBLE, b.stopIcon.visibility)

        // A second tap on the record icon pauses.
        tap(b.recordIcon)
        assertEquals(RecordState.PAUSE, state())
        // Three buffers offered during the pause must stay unread for 500 ms, and the file must
        // not grow.
        mic.feed(3)
        waitFor(500) { false }
        assertEquals("paused: nothing is read", 3, mic.left)
        assertEquals(mic.fed.size().toLong(), take.length())
        tap(b.recordIcon)
        assertEquals(RecordState.RECORDING, state())
        // record(0) feeds nothing more; it waits until the three queued buffers are read and
        // written after resuming.
        record(0)

        // Stopping saves: the list then holds the old file and the new one, the item model is back
        // to STOP and the recording panel is hidden.
        tap(b.stopIcon)
        assertSavedAsFed(main)
        assertEquals(2, items(main).size)
        assertEquals(RecordState.STOP, main.viewBinding.itemModel?.recordState?.value)
        assertEquals(View.GONE, b.viewRecord.visibility)
        // Each save adds one to key_rate_count; this single save leaves it at 1.
        assertTrue("rate prompt counter", waitFor { PrefsHelper.get().getInt("key_rate_count", 0) == 1 })
    }

    @Test
    fun cancelAsksFirstThenNoResumesAndYesLeavesNoFile() {
        val main = startTake(2)
        val b = main.viewBinding
        // The playIcon tap pauses and shows a confirm dialog before anything is deleted.
        tap(b.playIcon)
        assertEquals(RecordState.PAUSE, state())
        // Tapping s3 in that dialog resumes recording.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.s3)!!)
        assertEquals(RecordState.RECORDING, state())
        tap(b.playIcon)
        // Tapping sz removes the take and returns the screen to STOP.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.sz)!!)
        assertTrue(waitFor { !take.exists() && main.viewBinding.itemModel?.recordState?.value == RecordState.STOP })
        // Runs 1.5 s more so a late write would show up; the folder and the list must still be
        // empty.
        driver.run(1_500)
        assertEquals(0, dir.listFiles()!!.size)
        assertEquals(0, items(main).size)
    }

    private fun manager() = driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Taps a button of the record notification as it is now shown. */
    private fun tapNotification(id: Int) {
        // Reads the notification posted with id 999 and inflates its RemoteViews into a throwaway
        // FrameLayout, so its buttons can be clicked as views.
        val views = shadowOf(manager()).getNotification(999).contentView
        val shown = views.apply(driver.app, FrameLayout(driver.app))
        tap(shown.findViewById<View>(id)!!)
    }

    @Test
    fun notificationPausesResumesAndSaves() {
        val main = startTake(3)
        // jb toggles: the first tap pauses and the second resumes, and the screen's item model
        // follows the service.
        tapNotification(R.id.jb)
        assertEquals(RecordState.PAUSE, state())
        assertEquals(RecordState.PAUSE, main.viewBinding.itemModel?.recordState?.value)
        tapNotification(R.id.jb)
        assertEquals(RecordState.RECORDING, state())
        record(2)
        // jc saves from the notification.
        tapNotification(R.id.jc)
        assertSavedAsFed(main)
        // Saving from the notification keeps the same main screen instead of opening a new one.
        assertSame(main, driver.current)
        // Size 0: no notification remains once the service has ended.
        assertEquals("the service ended with its notification", 0, shadowOf(manager()).size())
    }

    @Test
    fun theCancelActionEndsTheTakeAndTheScreenShowsItWithoutEndingTheApp() {
        val main = startTake(2)
        // The broadcast is limited to this app's package.
        driver.app.sendBroadcast(Intent(RecordActions.cancelAction).setPackage(driver.app.packageName))
        assertTrue(waitFor { main.viewBinding.itemModel?.recordState?.value == RecordState.STOP })
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals(RecordState.STOP, state())
        // the take stays as it was recorded, for the next start to offer
        assertArrayEquals(mic.fed.toByteArray(), take.readBytes())
        // pathfilecache still points at the take, which is what the next start reads to offer it
        // (see the next test).
        assertEquals(take.path, PrefsHelper.get().getString("pathfilecache"))
    }

    @Test
    fun aTakeLeftUnsavedIsSavedAndOfferedAtTheNextStart() {
        // What a take interrupted by a crash leaves: headerless PCM, and its path and settings kept.
        val samples = Wav.tone(300)
        // Splits each sample into two little-endian bytes: an even index takes the low byte, an
        // odd index shifts by 8, e.g. 6000 (0x1770) gives 0x70 then 0x17.
        val pcm = ByteArray(samples.size * 2) { (samples[it / 2].toInt() shr (8 * (it % 2))).toByte() }
        take.writeBytes(pcm)
        PrefsHelper.get().putString("pathfilecache", take.path)
        PrefsHelper.get().putString("recordConfig", Gson().toJson(RecordConfig()))
        val main = start()
        // The offer dialog and the listed file both appear after launch.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && items(main).isNotEmpty() })
        val offer = ShadowDialog.getLatestDialog()
        // The offer's subtitle names the take without its extension.
        assertEquals(main.getString(R.string.d7, "Voice 1"), offer.findViewById<TextView>(R.id.card_subtitle)!!.text.toString())
        // At start the headerless file has become a full WAV of the same PCM.
        assertWavOf(pcm)
        assertEquals("Voice 1.wav", items(main)[0].file.name)
        // Tapping the offer's title opens the take in the player.
        tap(offer.findViewById<View>(R.id.card_title)!!)
        assertTrue(waitFor { driver.current is PlayerActivity })
    }

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun recordingNeedsMoreThan50MiBFreeAndAFullDiskKeepsTheTake() {
        val main = start(freeBlocks = 12_800) // 12800 blocks of 4 KiB: exactly 50 MiB
        tap(main.viewBinding.recordIcon)
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        // The refusal message; no service is created and no file is made.
        assertEquals(main.getString(R.string.hh), message(refused))
        assertNull(service)
        assertFalse(take.exists())
        tap(refused.getButton(AlertDialog.BUTTON_POSITIVE))

        // One block above the limit is enough to start.
        ShadowStatFs.registerStats(dir, 1_000_000, 12_801, 12_801)
        tap(main.viewBinding.recordIcon)
        assertTrue(waitFor { state() == RecordState.RECORDING })
        record(2)
        // Back at the limit while recording: the next buffer read ends the take.
        ShadowStatFs.registerStats(dir, 1_000_000, 12_800, 12_800)
        mic.feed(1)
        // The new dialog uses the same d7 string as the offer shown at start.
        assertTrue(waitFor { ShadowDialog.getLatestDialog() !== refused })
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.d7, "Voice 1"), message(offer))
        assertEquals(RecordState.STOP, main.viewBinding.itemModel?.recordState?.value)
        // The take is kept as a full WAV of everything the microphone gave.
        assertWavOf(mic.fed.toByteArray())
        tap(offer.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(waitFor { driver.current is PlayerActivity })
    }
}
