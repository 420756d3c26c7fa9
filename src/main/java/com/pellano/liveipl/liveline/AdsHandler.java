/*
 * Decides whether and which ads appear on an activity, with the Facebook Audience Network as the
 * first source and StartApp as the fallback. showNativeBannerAd checks the AppConfig switch and
 * then calls loadNativeBannerAd. That method requests a native banner whose listener either fills
 * the native_banner_ad_container layout through populateNativeBannerView or, on error, adds a
 * StartApp banner to the startapp_banner layout. showInterstitialIfNeeded needs a connection, the
 * interstitial switch and a one-in-three random draw before loadInterstitialAd runs. The
 * interstitial shows itself as soon as it loads, and a load error shows a StartApp interstitial
 * instead.
 */
package com.pellano.liveipl.liveline;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;
import java.util.Random;

public class AdsHandler {
    /**
     * Replaced on every loadInterstitialAd call. The listener reads this field rather than the ad
     * it is passed, so it acts on the most recently created interstitial.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Returns 0, 1 or 2 with equal odds, because nextInt(3) excludes 3. showInterstitialIfNeeded
     * counts only 0 as a hit, so about one call in three loads an interstitial. A new Random is
     * built on each call.
     */
    public static int getRandomNumber() {
        Random rand = new Random();
        int n = rand.nextInt(3);
        Log.e("AdsHandler", "  RateDialog RandomNumber: " + n);
        return n;
    }


    /**
     * Builds the banner's views inside the given container. It inflates facebook_native_banner,
     * fills the title, social context and call-to-action from the loaded ad, and registers the
     * layout so the SDK can track interaction. onAdLoaded calls it once the ad is ready. Any
     * exception is printed, and the container keeps whatever was already added to it.
     */
    public static void populateNativeBannerView(com.facebook.ads.NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout, Activity activity) {
        try {
            // Unregister last ad
            nativeBannerAd.unregisterView();

            // attachToRoot is false, so the container only supplies layout params; the view is
            // added explicitly on the next line.
            LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.facebook_native_banner, nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

            AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the other views keep their
            // positions when the ad has no call to action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

            // Register the Title and CTA button to listen for clicks.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and the button are registered as clickable. The icon view is passed
            // separately so the SDK can fill it with the ad's icon.
            nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True only when an active network exists and reports itself connected. With no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Creates a fresh interstitial for the configured placement, attaches the listener and starts
     * an asynchronous load. Nothing is shown here; display happens in onAdLoaded. Exceptions from
     * creation or loading are only printed, and no fallback ad follows them.
     */
    public static void loadInterstitialAd(final Activity activity) {
        try {
            interstitialAd = new InterstitialAd(activity, AppConfig.interstitialPlacementId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e("AdsHandler", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e("AdsHandler", "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("AdsHandler", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    // When the Facebook interstitial fails to load, a StartApp interstitial is
                    // requested for the same activity instead, so a winning draw still leads to an
                    // ad request.
                    StartAppAd.showAd(activity);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d("AdsHandler", "Interstitial ad is loaded and ready to be displayed!");
                    // Show the ad
                    if (interstitialAd.isAdLoaded()) {
                        // The ad appears as soon as it finishes loading, with no user action in
                        // between; the isAdLoaded check guards the call.
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("AdsHandler", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("AdsHandler", "Interstitial ad impression logged!");
                }
            };
            // The listener is attached before loadAd so that the load callbacks reach it.
            interstitialAd.setAdListener(interstitialAdListener);

            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The switch is a string compared with "true". Any other value, including "True", hides the
     * container instead of requesting an ad.
     */
    public static void showNativeBannerAd(Activity activity) {
        if (AppConfig.nativeBannerEnabled.equals("true")) {
            loadNativeBannerAd(activity);
        } else {
            // The activity's layout must contain native_banner_ad_container; otherwise
            // findViewById returns null and setVisibility throws.
            View adContainer = activity.findViewById(R.id.native_banner_ad_container);
            adContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Requests one native banner for the configured placement. The container is looked up once
     * here and captured by the callbacks. On success the container is shown and filled; on error a
     * StartApp banner is added elsewhere instead.
     */
    public static void loadNativeBannerAd(final Activity activity) {
        try {
            final com.facebook.ads.NativeBannerAd nativeBannerAd = new com.facebook.ads.NativeBannerAd(activity, AppConfig.nativeBannerPlacementId);
            final NativeAdLayout nativeAdLayout =  (NativeAdLayout) activity.findViewById(R.id.native_banner_ad_container);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e("AdsHandler", "onError: " + adError.getErrorMessage());
                    // The fallback needs a RelativeLayout with the id startapp_banner in the
                    // activity. The banner is pinned bottom-centre within it, and each error adds
                    // one more banner view.
                    RelativeLayout startapp_banner = (RelativeLayout) activity.findViewById(R.id.startapp_banner);
                    BannerStandard banner = new Banner(activity);
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    startapp_banner.addView(banner, bannerParameters);
                    banner.setBannerListener(new BannerListener() {
                        @Override
                        public void onReceiveAd(View view) {
                            // The layout is made visible only once StartApp delivers a banner; if
                            // none arrives, its visibility stays as the layout file set it.
                            startapp_banner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailedToReceiveAd(View view) {

                        }

                        @Override
                        public void onImpression(View view) {

                        }

                        @Override
                        public void onClick(View view) {

                        }
                    });
                }

                // Only the ad created by this call is rendered; a callback carrying any other ad
                // object returns without touching the layout. The container is made visible before
                // it is filled.
                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    // Inflate Native Banner Ad into Container
                    populateNativeBannerView(nativeBannerAd, nativeAdLayout, activity);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };
            // The listener is set before loadAd so that onAdLoaded and onError are delivered to
            // it.
            nativeBannerAd.setAdListener(nativeAdListener);

            // Request an ad
            nativeBannerAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies three gates in order: a connected network, interstitialEnabled equal to "true", and
     * getRandomNumber() returning 0. For example, a draw of 2 makes the call do nothing. Without a
     * connection, no draw is made at all.
     */
    public static void showInterstitialIfNeeded(final Activity activity) {

        if (isNetworkConnected(activity)) {
            if (AppConfig.interstitialEnabled.equals("true")) {
                if (AdsHandler.getRandomNumber() == 0) {
                    AdsHandler.loadInterstitialAd(activity);
                }
            }
        }

    }
}
