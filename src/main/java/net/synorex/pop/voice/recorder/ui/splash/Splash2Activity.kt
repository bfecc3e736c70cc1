/*
 * Splash screen that waits for the window's first focus, restores purchases, and then either goes
 * straight to Main2Activity when remove-ads is purchased or loads an app-open ad while a JobScreen
 * drives progress ticks. Each onProgress tick shows the ad once it has loaded; otherwise it moves
 * on when the job completes or the load has failed. Dismissal of the ad, or failure to show it,
 * also opens the main screen. The job is cancelled on pause and destroy and restarted on resume,
 * and openMainActivity cancels it and finishes this activity.
 */
package net.synorex.pop.voice.recorder.ui.splash

import android.content.Intent
import android.view.ViewTreeObserver
import app.analytics.AnalyticsTracker
import animation.ViewAnimator
import app.context.AppContext
import app.extension.isRemoveAdsPurchased
import app.extension.restorePurchases
import app.extension.setInvisible
import app.extension.setVisible
import app.job.JobScreen
import app.lifecycle.LaunchInfo
import app.ui.binding.LayoutLoadingBaseBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.syratix.smart.voice.recorder.R
import com.syratix.smart.voice.recorder.ui.main.Main2Activity
import ui.base.BindingActivity

class Splash2Activity : BindingActivity<LayoutLoadingBaseBinding>(), JobScreen.Callback {
    override fun getLayoutId() = R.layout.a_

    private var appOpenAd: AppOpenAd? = null
    private var adShowing = false
    private var adLoadFailed = false
    private var focusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null
    private var jobScreen: JobScreen? = null
    private var intentAction: String = ""

    override fun releaseBinding() {
    }

    override fun setupViews() {
        // A launch that is not the task root finishes here without registering the focus listener,
        // so the ad flow never starts.
        if (!isTaskRoot) {
            finish()
            return
        }
        // The listener is kept in a field so handleWindowFocus can remove this same instance after
        // the first gained focus.
        focusListener = ViewTreeObserver.OnWindowFocusChangeListener { handleWindowFocus(this@Splash2Activity, it) }
        window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(
            focusListener
        )

        Glide.with(this)
            .load(R.drawable.bx)
            .into(binding.iconImage)
    }

    private fun loadAndShowAd() {
        AppContext.init(applicationContext)
        AnalyticsTracker.instance.logEvent("NSplashScr_Show")
        // toString on a null action produces the text "null", not an empty string.
        intentAction = intent.action.toString()
        val adRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            this,
            "YOUR_APP_OPEN_AD_UNIT_ID",
            adRequest,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            adLoadCallback
        )

        binding.progressBar.setVisible()
        ViewAnimator.animate(binding.progressBar)
            .pulse()
            .duration(500)
            .start()

        jobScreen = JobScreen().also { it.start(this) }
    }

    /**
     * Both callbacks return early once the activity is inactive; a loaded ad is only stored, and
     * onProgress decides when to show it.
     */
    private val adLoadCallback: AppOpenAd.AppOpenAdLoadCallback =
        object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                if (!isActive()) return
                adLoadFailed = false
                // The full-screen callback is attached before the ad is stored, so any shown ad
                // hands navigation back to openMainActivity.
                ad.fullScreenContentCallback = fullScreenCallback
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                if (!isActive()) return
                adLoadFailed = true
            }
        }

    private val fullScreenCallback: FullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                adShowing = false
                openMainActivity()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                adShowing = false
                openMainActivity()
            }

            override fun onAdShowedFullScreenContent() {
                adShowing = true
            }
        }

    /**
     * Cancelling the job first stops further onProgress calls from opening the main screen
     * twice. The action comes from LaunchInfo, or the stored intent action when that is empty.
     */
    private fun openMainActivity() {
        if (!isActive()) return
        cancelJobScreen()
        val intent = Intent(this, Main2Activity::class.java)
        intent.action = LaunchInfo.from(this).action().ifEmpty { intentAction }
        Main2Activity.start(this, intent)
        finish()
    }

    private fun cancelJobScreen() {
        jobScreen?.cancel()
    }

    override fun onProgress(progress: Int) {
        // While an ad is on screen, ticks are ignored and fullScreenCallback takes over
        // navigation.
        if (!isActive() || adShowing) return
        val ad = appOpenAd
        if (ad != null) {
            // The job is cancelled and adShowing is set before show, so a tick arriving in between
            // cannot show the ad a second time.
            cancelJobScreen()
            adShowing = true
            ad.show(this@Splash2Activity)
            binding.progressBar.setInvisible()
        } else {
            // With no ad yet, the splash keeps waiting until the job completes or the load fails;
            // a failure reported before any tick opens the main screen on the next tick.
            if (jobScreen?.isComplete() ?: false || adLoadFailed) {
                openMainActivity()
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored on the splash screen.
    }

    /**
     * A new intent replaces the stored action, which is the fallback when LaunchInfo supplies
     * none.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intentAction = intent?.action.toString()
    }

    override fun onDestroy() {
        cancelJobScreen()
        super.onDestroy()
    }

    /**
     * Cancelling on pause keeps ticks from navigating while the screen is hidden.
     */
    override fun onPause() {
        cancelJobScreen()
        super.onPause()
    }

    /**
     * jobScreen is still null if focus has not yet triggered loadAndShowAd, so resuming before
     * that starts nothing.
     */
    override fun onResume() {
        jobScreen?.start(this)
        super.onResume()
    }

    private fun handleWindowFocus(
        activity: Splash2Activity,
        hasFocus: Boolean
    ) {
        // Only a gained focus acts, and the listener is removed after this call, so purchases are
        // restored and the flow starts once.
        if (!hasFocus) return
        activity.restorePurchases {
            if (activity.isActive()) {
                // isActive is checked again inside the posted block, since the activity can finish
                // between the purchase callback and the UI-thread run.
                activity.runOnUiThread {
                    if (activity.isActive()) {
                        if (isRemoveAdsPurchased()) {
                            activity.openMainActivity()
                        } else {
                            activity.loadAndShowAd()
                        }
                    }
                }
            }
        }
        activity.window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(activity.focusListener)
    }

    companion object
}
