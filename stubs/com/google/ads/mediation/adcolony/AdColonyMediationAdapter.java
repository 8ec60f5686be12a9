// Stand-in for the AdColony mediation adapter of Google Mobile Ads, which is not served here.
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {

    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    // The options shared by every request made through the adapter
    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }
}
