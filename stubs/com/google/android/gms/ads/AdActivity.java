// Plain stand-in for the Google Mobile Ads SDK's AdActivity, the screen that hosts full-screen ads
// (play-services-ads is not served here). The stand-in never shows an ad, so it is never started;
// it exists for the app's "is this the ad screen" checks.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
