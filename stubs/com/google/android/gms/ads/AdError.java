// Plain stand-in for the Google Mobile Ads SDK's AdError (play-services-ads is not served here).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class AdError {

    private final int code;
    @NonNull
    private final String message;
    @NonNull
    private final String domain;

    public AdError(int code, @NonNull String message, @NonNull String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @NonNull
    @Override
    public String toString() {
        return domain + " " + code + ": " + message;
    }
}
