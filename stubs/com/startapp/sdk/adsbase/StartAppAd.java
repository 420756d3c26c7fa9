/*
 * Stand-in for the StartApp SDK, which is not served: a Banner is a blank view that reports
 * onReceiveAd(itself) once its listener is set; StartAppAd.showAd shows nothing and logs one line.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd: no ad network here, nothing shown");
    }
}
