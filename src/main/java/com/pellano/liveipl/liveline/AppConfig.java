/*
 * Holds app-wide settings as mutable static fields that other classes read; the placement ids and
 * the two switches feed AdsHandler.
 */
package com.pellano.liveipl.liveline;

public class AppConfig {
    public static String jsonApiPath = "JSONAPI/SampleStudio/IPL2020.json";
    public static String nativeBannerPlacementId = "YOUR_NATIVE_BANNER_PLACEMENT_ID";
    public static String interstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Read as text: AdsHandler enables a feature only when the value equals "true" exactly.
     */
    public static String nativeBannerEnabled = "true";
    public static String interstitialEnabled = "true";
    public static int gameLoaded = 0;
    public static String promoImageUrl = "";
    public static String promoTitle = "";
    public static String promoDescription = "";
    public static String promoUrl = "https://play.google.com/store/apps/details?id=";


}
