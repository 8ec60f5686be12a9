package app.ads;

/**
 * Ad settings that AdHelper reads and writes.
 */
public class AdConfig {

    public static boolean adsDisabled = false;
    public static boolean useAppLovin = false;
    // 0 is the standard banner, 1 the native ad, 2 the AppLovin banner
    public static int bannerType = 0;
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    // Every interstitialFrequency-th showInterstitialWithDialog(..., true) call shows an ad
    public static int interstitialFrequency = 3;
    public static int interstitialCounter = 0;
    public static long s1StartTime;
    public static long s2StartTime;
    // In seconds
    public static double s1Duration;
    public static double s2Duration;
}
