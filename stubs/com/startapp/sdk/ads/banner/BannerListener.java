/*
 * Stand-in for the StartApp SDK, which is not served: a Banner is a blank view that reports
 * onReceiveAd(itself) once its listener is set; StartAppAd.showAd shows nothing and logs one line.
 */
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onImpression(View view);

    void onClick(View view);
}
