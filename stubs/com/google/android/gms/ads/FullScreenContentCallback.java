// Plain stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (play-services-ads is
// not served here). The stand-in never shows an ad, so nothing ever calls these.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
