/*
 * Runs VenueActivity under Robolectric to check how AdsHandler handles its ads. A native banner
 * that fails to fill is replaced by a StartApp banner in startapp_banner. Setting
 * nativeBannerEnabled to "false" hides the native container and adds no fallback. A failed
 * interstitial logs once under the "StartAppAd" tag. Each test idles the main looper so queued ad
 * callbacks run before the assertions.
 */
package com.pellano.liveipl.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.sdk.ads.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Native banner with its StartApp fallback, and the interstitial's fallback. */
@RunWith(RobolectricTestRunner.class)
public class AdsHandlerTest {

    @After
    public void switchAdsBackOn() {
        // nativeBannerEnabled is static and outlives a test, so it is reset to "true" for the next
        // one.
        AppConfig.nativeBannerEnabled = "true";
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void noFillPutsAStartAppBannerInItsPlace() {
        // as parsed from the settings JSON: equal to "true", not the same object
        AppConfig.nativeBannerEnabled = new String("true");
        VenueActivity venue = Robolectric.setupActivity(VenueActivity.class);
        // Idling runs the callbacks queued on the main thread before the fallback layout is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout fallback = venue.findViewById(R.id.startapp_banner);
        assertEquals(View.VISIBLE, fallback.getVisibility());
        assertTrue(fallback.getChildAt(0) instanceof Banner);
        // laid out at a phone's size, the banner leaves the list most of the screen
        View root = venue.getWindow().getDecorView();
        // Measuring the whole window at exactly 360 by 640 pixels gives the list a real height,
        // which must exceed 320.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        assertTrue(venue.findViewById(R.id.venue_recyclerview).getHeight() > 640 / 2);
    }

    @Test
    public void switchedOffHidesTheNativeBanner() {
        AppConfig.nativeBannerEnabled = "false";
        VenueActivity venue = Robolectric.setupActivity(VenueActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, venue.findViewById(R.id.native_banner_ad_container).getVisibility());
        assertEquals(0, ((RelativeLayout) venue.findViewById(R.id.startapp_banner)).getChildCount());
    }

    @Test
    public void failedInterstitialFallsBackToStartApp() {
        VenueActivity venue = Robolectric.setupActivity(VenueActivity.class);
        AdsHandler.loadInterstitialAd(venue);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry is required, so the fallback must run once, neither zero nor two
        // times.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }
}
