// Plain stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads is not served here).
// The stand-in loaders report every load with one of these, code 3 (no fill).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class LoadAdError extends AdError {

    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }
}
