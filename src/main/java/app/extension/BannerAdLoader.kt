/*
 * Builds a Google Mobile Ads banner inside the given FrameLayout and reports through an optional
 * callback whether an ad loaded. loadBanner creates the AdView, adds it to the frame, sets its
 * unit id and adaptive size, and attaches the listener before requesting an ad, so the callback is
 * in place when the load result arrives.
 */
package app.extension

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdLoader(
    val frameBannerAds: FrameLayout,
    val activity: Activity,
) {
    /**
     * The width in dp comes from the frame's measured width, or from the display width when the
     * frame has not been laid out yet and reports 0; for example, 1080 px at density 2.75 gives
     * 392 dp.
     */
    fun adaptiveBannerSize(): AdSize {
        val outMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getRealMetrics(outMetrics)
        } else {
            @Suppress("DEPRECATION") activity.windowManager.defaultDisplay.getMetrics(outMetrics)
        }
        val density = outMetrics.density
        var adWidthPixels = frameBannerAds.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    fun loadBanner(id: String, onAdLoaded: ((Boolean) -> Unit)?) {
        val adView = AdView(activity).also {
            frameBannerAds.addView(it)
            it.adUnitId = id
            it.adSize = adaptiveBannerSize()
            attachListener(it, onAdLoaded)
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    fun attachListener(adView: AdView, onAdLoaded: ((Boolean) -> Unit)?) {
        adView.adListener = AdLoadListener(onAdLoaded)
    }

    /**
     * Maps a successful load to true and a failed load to false, and ignores the open, click and
     * close events.
     */
    private class AdLoadListener(private val onAdLoaded: ((Boolean) -> Unit)?) : AdListener() {
        override fun onAdLoaded() {
            onAdLoaded?.let { it(true) }
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            onAdLoaded?.let { it(false) }
        }

        override fun onAdOpened() {
        }

        override fun onAdClicked() {
        }

        override fun onAdClosed() {
        }
    }
}
