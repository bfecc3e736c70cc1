/*
 * Checks that the recording settings chosen on the settings screen reach the AudioRecord the
 * service creates, the WAV it writes, and the timer. The [Device] shadow replaces AudioRecord's
 * native calls: any PCM format can start, 8-bit included, the instance that started is kept in
 * [last], and every read returns zeros. Tests open settings through the drawer, pick list items by
 * index, go back and record, then inspect the service's nested recorder by reflection.
 */
package com.syratix.smart.voice.recorder

import android.Manifest
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AudioEffect
import android.media.audiofx.NoiseSuppressor
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.recorder.RecordState
import app.ui.binding.LayoutSettingsBaseBinding
import com.syratix.smart.voice.recorder.service.RecordService
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import com.syratix.smart.voice.recorder.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioEffect
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SettingsTest.Device::class])
class SettingsTest {
    /**
     * The device's AudioRecord: takes any PCM format (Robolectric's own refuses 8-bit) and hears only
     * silence, as during a call. [last] is the one that started recording.
     */
    @Implements(AudioRecord::class)
    class Device {
        /**
         * The AudioRecord this shadow belongs to, injected by Robolectric.
         */
        @RealObject lateinit var record: AudioRecord

        /**
         * Returns 0 for success and remembers which record started, so the test can read its
         * parameters.
         */
        @Implementation fun native_start(event: Int, session: Int): Int = 0.also { last = record }

        @Implementation fun native_read_in_byte_array(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
            // Zeros every 5 ms, so the take's content is silence only.
            Thread.sleep(5)
            data.fill(0, offset, offset + size)
            return size
        }

        companion object {
            var last: AudioRecord? = null

            /**
             * A quarter second of audio: rate / 4 frames × channels × bytes per sample, e.g. 16000
             * Hz stereo 8-bit gives 4000 × 2 × 1 = 8000, and 8000 Hz stereo 16-bit gives 2000 × 2
             * × 2 = 8000.
             */
            @JvmStatic @Implementation
            fun native_get_min_buff_size(rate: Int, channels: Int, format: Int) =
                rate / 4 * channels * (if (format == AudioFormat.ENCODING_PCM_8BIT) 1 else 2)
        }
    }

    private val driver = AppDriver()
    private val dir = driver.app.getExternalFilesDir("HomiesRec")!!
    private val take = File(dir, "Voice 1.wav")

    private fun start(): Main2Activity {
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowStatFs.registerStats(dir, 1_000_000, 500_000, 500_000)
        driver.launch()
        driver.runUntil(15_000) { driver.current is Main2Activity }
        return (driver.current as Main2Activity).also { driver.run(1_000) }
    }

    private fun tap(view: View, ms: Long = 400) { view.performClick(); driver.run(ms) }

    /** Waits in real time too: the recorder writes on its own threads. */
    private fun waitFor(done: () -> Boolean) = driver.runUntil(10_000, done)

    /**
     * Reads a private field by name, looking only at fields declared on the runtime class itself,
     * not its superclasses.
     */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    private fun openSettings(main: Main2Activity): LayoutSettingsBaseBinding {
        tap(main.viewBinding.ivMenu)
        tap(main.viewBinding.btSetting)
        // SettingActivity is now on top of the main screen.
        return (driver.current as SettingActivity).binding!!
    }

    private fun choose(row: View, index: Int) {
        tap(row)
        // Picks item index in the latest AlertDialog, the choice list that the row's tap opened.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(index)
        driver.run(400)
    }

    private fun labels(s: LayoutSettingsBaseBinding) = listOf(s.audioSourceText, s.sampleRateText, s.audioFormatText, s.channelText).map { it.text.toString() }

    @Test
    fun settingsChosenInTheDrawerShapeTheNextRecording() {
        // Registers a noise-suppressor effect so that a NoiseSuppressor can be created in this
        // run.
        ShadowAudioEffect.addEffect(AudioEffect.Descriptor().apply { type = AudioEffect.EFFECT_TYPE_NS; uuid = UUID.randomUUID() })
        val main = start()
        val settings = openSettings(main)
        choose(settings.btnAudioSource, 1)
        choose(settings.btnAudioSamplerate, 4)
        choose(settings.btnAudioFormat, 1)
        choose(settings.btnAudioChancel, 1)
        assertEquals(listOf("Cam", "16kHz", "PCM_8BIT", "Stereo"), labels(settings))
        // These three taps set the switches that the reopened screen shows below as true, true,
        // false.
        tap(settings.btnAudioBrightness)
        tap(settings.btAudioNoisesuppressor)
        tap(settings.btnCall)
        tap(settings.btBack)
        assertTrue(driver.current is Main2Activity)

        tap(main.viewBinding.recordIcon)
        assertTrue(waitFor { ServiceHost.get<RecordService>()?.recorderState == RecordState.RECORDING })
        val record = Device.last!!
        assertEquals(MediaRecorder.AudioSource.CAMCORDER, record.audioSource)
        assertEquals(16000, record.sampleRate)
        assertEquals(AudioFormat.CHANNEL_IN_STEREO, record.channelConfiguration)
        assertEquals(AudioFormat.ENCODING_PCM_8BIT, record.audioFormat)
        // Goes from RecordService's recorder field to that object's own recorder to reach its
        // noise suppressor.
        val recorder = ServiceHost.get<RecordService>()!!.field("recorder")!!.field("recorder")!!
        assertTrue((recorder.field("noiseSuppressor") as NoiseSuppressor).enabled)
        // "call" is off: the silence the microphone hears is kept, not dropped
        assertTrue(waitFor { take.length() >= 3 * 8000 })

        tap(main.viewBinding.stopIcon)
        // Waits after stop until Wav.read gives a result for the take.
        assertTrue(waitFor { Wav.read(take) != null })
        val wav = Wav.read(take)!!
        assertEquals(listOf(16000, 2, 8), listOf(wav.sampleRate, wav.channels, wav.bitsPerSample))
        // All zeros, and a whole multiple of 8000 bytes, the size native_get_min_buff_size gives
        // for 16 kHz stereo 8-bit.
        assertTrue(wav.data.isNotEmpty() && wav.data.size % 8000 == 0 && wav.data.all { it == 0.toByte() })
        // The suppressor is released once recording stops.
        assertEquals(null, recorder.field("noiseSuppressor"))

        // the choices stay: Settings opens again showing them, brightness included
        val again = openSettings(main)
        assertEquals(listOf("Cam", "16kHz", "PCM_8BIT", "Stereo"), labels(again))
        assertEquals(listOf(true, true, false), listOf(again.firstSwitch, again.secondSwitch, again.thirdSwitch).map { it.isChecked })
    }

    /** The timer counts the seconds of sound in the take, whatever its format (here 8 kHz 16-bit stereo: 32000 bytes a second). */
    @Test
    fun timerCountsSecondsOfTheChosenFormat() {
        val main = start()
        val settings = openSettings(main)
        choose(settings.btnAudioSamplerate, 5)
        choose(settings.btnAudioChancel, 1)
        tap(settings.btnCall)
        tap(settings.btBack)
        tap(main.viewBinding.recordIcon)
        // Three seconds at 32000 bytes a second.
        assertTrue(waitFor { take.length() >= 3 * 32000 })
        tap(main.viewBinding.recordIcon)
        assertEquals(RecordState.PAUSE, ServiceHost.get<RecordService>()?.recorderState)
        // Folds the colon-separated parts in base 60, e.g. "00:03" gives 3; a part that is not a
        // number counts as -1, so a wrong text never matches.
        val shown = { main.viewBinding.subtitleText.text.split(":").fold(0L) { s, part -> s * 60 + (part.toLongOrNull() ?: -1) } }
        // While paused the file stops growing, so the shown time can catch up with length / 32000.
        waitFor { shown() == take.length() / 32000 }
        assertEquals(take.length() / 32000, shown())
    }
}
