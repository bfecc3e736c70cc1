// Plain stand-in for the Google Mobile Ads SDK's AdListener (play-services-ads is not served here).
// The stand-in AdView only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
