/*
 * Stand-in for the StartApp SDK, which is not served: a Banner is a blank view that reports
 * onReceiveAd(itself) once its listener is set; StartAppAd.showAd shows nothing and logs one line.
 */
package com.startapp.sdk.ads.banner;

import android.content.Context;

import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;

public class Banner extends BannerStandard {
    public Banner(Context context) {
        super(context);
    }
}
