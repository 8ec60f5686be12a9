// Stand-in for the AdMob adapter of Google Mobile Ads, which is not served here: only the key of
// its network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
