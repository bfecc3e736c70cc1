/*
 * Loads and shows one AdMob interstitial at a time, holding the loaded ad in a field that isLoaded
 * checks. loadAd fills that field asynchronously. showAd consumes it, clearing it once the ad is
 * shown, dismissed or fails to show, so loadAd has to run again before the next show. isLoadFailed
 * records the last load outcome, and isShowing tracks display, and callers read both.
 */
package ads

import android.app.Activity
import android.content.Context
import logging.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialManager(
    private var context: Context,
    idAdsInter: String
) {

    private var adUnitId: String = idAdsInter
    private var mInterstitialAd: InterstitialAd? = null
    var isLoadFailed: Boolean = false
        private set
    var isShowing: Boolean = false
        private set

    fun isLoaded(): Boolean = mInterstitialAd != null

    /**
     * The optional callback is only invoked for an ad already held or for a failed load, never on
     * a fresh successful load.
     */
    fun loadAd(callback: ((ad: InterstitialAd?) -> Unit)? = null) {
        isShowing = false
        if (isLoaded()) {
            // An ad already held is handed back at once and no new request is made.
            callback?.invoke(mInterstitialAd)
            return
        }
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    isLoadFailed = false
                    mInterstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    callback?.invoke(null)
                    isLoadFailed = true
                    mInterstitialAd = null
                }
            })
    }

    fun showAd(activity: Activity, onFinished: (() -> Unit)?) {
        // With no ad, or after a failed load, onFinished runs immediately so the caller can
        // continue its flow.
        if (!isLoaded() || isLoadFailed) {
            onFinished?.invoke()
            return
        }
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                mInterstitialAd = null
                isShowing = false
                onFinished?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                mInterstitialAd = null
                Logger.d("onAdFailedToShowFullScreenContent")
                onFinished?.invoke()
            }

            override fun onAdShowedFullScreenContent() {
                Logger.d("onAdShowedFullScreenContent")
                // The ad is dropped as soon as it appears, so isLoaded turns false during display
                // and a new loadAd will request a fresh ad.
                mInterstitialAd = null
                isShowing = true
            }

        }
        // Set before show so isShowing is already true before the SDK reports the ad as shown.
        isShowing = true
        mInterstitialAd?.show(activity)
    }

    companion object
}
