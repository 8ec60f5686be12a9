// Stand-in for SafeDK's SpecialsBridge, which is not served here.
package com.safedk.android.internal.special;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class SpecialsBridge {

    // Shows the interstitial over the activity; the Google Mobile Ads stand-in loads no ad, so
    // there is never one to show here.
    public static void interstitialAdShow(InterstitialAd interstitialAd, Activity activity) {
    }
}
