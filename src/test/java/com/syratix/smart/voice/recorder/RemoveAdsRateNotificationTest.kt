/*
 * Runs the app under Robolectric to check the remove-ads screen, the rate dialog's two paths, the
 * save after which the rate prompt appears, and where notification taps lead. microphone()
 * installs a source that returns a steady non-zero level so recording has sound to keep. record()
 * returns only once the service is RECORDING and the notification's save button has a click
 * action, so taps on it act. Each waitFor check sleeps 20 ms to give the recorder's own threads
 * real time between looper runs, and splash creations are counted from Robolectric's lifecycle log
 * to tell whether a tap went through the splash.
 */
package com.syratix.smart.voice.recorder

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.extension.isRemoveAdsPurchased
import app.player.ui.AudioListAdapter
import app.prefs.PrefsHelper
import app.recorder.RecordState
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.syratix.smart.voice.recorder.service.RecordService
import com.syratix.smart.voice.recorder.ui.iap.IAPActivity
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import net.synorex.pop.voice.recorder.ui.splash.Splash2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class RemoveAdsRateNotificationTest {
    /** Play's review service as on a device with the Play Store: the request succeeds; launches are kept. */
    @Implements(ReviewManagerFactory::class)
    class PlayReview {
        companion object {
            /**
             * Activities that a review flow was launched on, kept on the companion so the test can
             * read them after the dialog has closed.
             */
            val launchedOn = mutableListOf<Activity>()
            /**
             * Stands in for ReviewManagerFactory.create, so the app gets a FakeReviewManager whose
             * launchReviewFlow notes the activity before delegating.
             */
            @JvmStatic @Implementation
            fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
                override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> =
                    super.launchReviewFlow(activity.also { launchedOn += it }, info)
            }
        }
    }

    private val driver = AppDriver()
    private val dir = driver.app.getExternalFilesDir("HomiesRec")!!
    private val service get() = ServiceHost.get<RecordService>()

    /** Runs the app until [done] holds, giving the recorder's threads real time too. */
    private fun waitFor(ms: Long = 20_000, done: () -> Boolean) = assertTrue(driver.runUntil(ms) { Thread.sleep(20); done() })

    private fun toMain(): Main2Activity {
        driver.launch()
        waitFor(15_000) { driver.current is Main2Activity }
        return (driver.current as Main2Activity).also { driver.run(1_000) }
    }

    private fun Dialog.view(id: Int): View = findViewById<View>(id)!!

    /**
     * Picks the last shown dialog that is still showing and has edit_first_layout, so dialogs that
     * have closed are skipped.
     */
    private fun rateDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.edit_first_layout) != null }

    /** A granted microphone that hears a steady hum (silence is dropped), and room on the disk. */
    private fun microphone() {
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowStatFs.registerStats(dir, 1_000_000, 500_000, 500_000)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // Every byte is 16, so no buffer is all zeros; the 5 ms sleep paces the read loop.
                Thread.sleep(5); data.fill(16, offset, offset + size); return size
            }
        })
    }

    private fun record(main: Main2Activity) {
        main.viewBinding.recordIcon.performClick()
        // Waiting for the save button too ensures its click action is set before a test taps it.
        waitFor { service?.recorderState == RecordState.RECORDING && saveButton() != null }
    }

    private fun items(main: Main2Activity) = (main.viewBinding.recyclerView.adapter as AudioListAdapter).items

    /** The save button of the record notification as shown, once it has its action. */
    private fun saveButton(): View? = notification()?.contentView?.apply(driver.app, FrameLayout(driver.app))
        ?.findViewById<View>(R.id.jc)?.takeIf { it.hasOnClickListeners() }

    /**
     * Null when no notification with id 999 is posted.
     */
    private fun notification() = shadowOf(driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(999)

    /** How many instances of [type] were created (Robolectric's lifecycle log). */
    private fun created(type: Class<*>) =
        ShadowLog.getLogsForTag("LifecycleMonitor").count { it.msg.contains(type.name + "@") && it.msg.endsWith("CREATED") }

    @Test
    fun removeAdsScreenShowsUnpaidWithoutPricesAndBuyingDoesNothing() {
        val main = toMain()
        main.viewBinding.ivPremium.performClick()
        driver.run(1_000)
        val iap = driver.current as IAPActivity
        val b = iap.viewBinding
        // Both labels are concatenated, so an empty result means neither shows a price.
        assertEquals("", b.sizeLabel.text.toString() + b.typeLabel.text)
        // The screen stays in its loading state, with buy and the purchased mark hidden.
        assertEquals(View.VISIBLE, b.progressLoad1.visibility)
        assertEquals(View.GONE, b.btnBuy.visibility)
        assertEquals(View.GONE, b.ivPurchasedYear.visibility)
        // Clicking the hidden buy button leaves this screen in place, sends no intent out and
        // records no purchase.
        b.btnBuy.performClick()
        driver.run(500)
        assertSame(iap, driver.current)
        assertTrue(driver.external.isEmpty())
        assertFalse(isRemoveAdsPurchased())
        b.ivBack.performClick()
        driver.run(300)
        assertSame(main, driver.current)
    }

    @Test
    @Config(shadows = [PlayReview::class])
    fun rateDialogSendsFeedbackByMailOrAsksPlayForTheReview() {
        val main = toMain()
        main.viewBinding.btRate.performClick()
        driver.run(300)
        val feedback = rateDialog()!!
        // edit_second_layout reveals the text box for feedback.
        feedback.view(R.id.edit_second_layout).performClick()
        assertEquals(View.VISIBLE, feedback.view(R.id.edit_input).visibility)
        (feedback.view(R.id.edit_input) as EditText).setText("  Too quiet ")
        // Sending trims the text: "  Too quiet " arrives as "Too quiet" in the ACTION_SEND extra,
        // and the dialog closes.
        feedback.view(R.id.edit_bottom_text).performClick()
        driver.run(300)
        assertFalse(feedback.isShowing)
        val mail = driver.external.single()
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("Too quiet", mail.getStringExtra(Intent.EXTRA_TEXT))
        // Feedback by mail does not set the rate flag.
        assertFalse(PrefsHelper.getBoolean("rate", false))

        main.viewBinding.btRate.performClick()
        driver.run(300)
        val rate = rateDialog()!!
        // edit_first_layout launches Play's review flow on the main screen and sets the rate flag.
        rate.view(R.id.edit_first_layout).performClick()
        driver.run(500)
        assertFalse(rate.isShowing)
        assertEquals(listOf<Activity>(main), PlayReview.launchedOn)
        assertTrue(PrefsHelper.getBoolean("rate", false))
    }

    /** On a fresh install this is the third save; the count may start higher when work of an earlier test lands late. */
    @Test
    fun theRatePromptShowsAfterTheSaveCountedAsThird() {
        microphone()
        val main = toMain()
        var saves = 0
        // Reads the count before each save, so the loop ends after the save that makes it 3
        // whatever it started at.
        while (PrefsHelper.getInt("key_rate_count", 0) < 3) {
            val counted = PrefsHelper.getInt("key_rate_count", 0)
            record(main)
            main.viewBinding.stopIcon.performClick()
            saves++
            waitFor { items(main).size == saves && service == null }
            // Waits for this save's own increment before checking for the dialog.
            waitFor { PrefsHelper.getInt("key_rate_count", 0) == counted + 1 }
            // The prompt must show only after the save that makes the count 3: counted 2 → 3
            // expects a dialog, while 0 → 1 and 1 → 2 expect none.
            assertEquals("prompt after save ${counted + 1}", counted == 2, rateDialog() != null)
        }
    }

    @Test
    fun notificationTapBringsBackTheLiveScreen() {
        microphone()
        val main = toMain()
        record(main)
        // Opens the remove-ads screen on top of the main one while recording.
        main.viewBinding.ivPremium.performClick()
        driver.run(500)
        val iap = driver.current as IAPActivity
        // The notification's contentIntent keeps the screen that is on top, and recording goes on.
        notification()!!.contentIntent.send()
        driver.run(500)
        assertSame(iap, driver.current)
        assertEquals(RecordState.RECORDING, service?.recorderState)
    }

    @Test
    fun withTheMainScreenClosedTapsGoThroughTheSplash() {
        microphone()
        var main = toMain()
        record(main)
        // Back from the main screen leaves no activity open while the service keeps recording.
        main.onBackPressed()
        driver.run(500)
        assertEquals(null, driver.current)
        // With no screen open, the tap leads through a new splash to the main screen.
        notification()!!.contentIntent.send()
        waitFor(15_000) { driver.current is Main2Activity }
        // 2 counts the splash at launch and the one this tap created.
        assertEquals(2, created(Splash2Activity::class.java))
        main = driver.current as Main2Activity
        waitFor { main.viewBinding.itemModel?.recordState?.value == RecordState.RECORDING }
        main.onBackPressed()
        driver.run(500)
        // Saving from the notification with no screen open also goes through the splash, the third
        // one created.
        saveButton()!!.performClick()
        waitFor(15_000) { driver.current is Main2Activity }
        assertEquals(3, created(Splash2Activity::class.java))
        main = driver.current as Main2Activity
        waitFor { items(main).size == 1 && service == null }
        assertEquals("Voice 1.wav", items(main)[0].file.name)
        // Only the saved take is in the folder.
        assertEquals(listOf("Voice 1.wav"), dir.list()!!.toList())
        waitFor { PrefsHelper.getInt("key_rate_count", 0) == 1 }
    }
}
