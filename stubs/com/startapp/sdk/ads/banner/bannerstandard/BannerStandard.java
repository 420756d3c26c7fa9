/*
 * Stand-in for the StartApp SDK, which is not served: a Banner is a blank view that reports
 * onReceiveAd(itself) once its listener is set; StartAppAd.showAd shows nothing and logs one line.
 */
package com.startapp.sdk.ads.banner.bannerstandard;

import android.content.Context;
import android.widget.FrameLayout;

import com.startapp.sdk.ads.banner.BannerListener;

public class BannerStandard extends FrameLayout {
    public BannerStandard(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        listener.onReceiveAd(this);
    }
}
