// Plain stand-in for the Google Mobile Ads SDK's MobileAds entry point (play-services-ads is not
// served here). It only keeps the request configuration; no ad is ever requested.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class MobileAds {

    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void setRequestConfiguration(@NonNull RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
