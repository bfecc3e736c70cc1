// Plain stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads is not served here).
// It carries nothing: the stand-in loaders never reach an ad server.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
