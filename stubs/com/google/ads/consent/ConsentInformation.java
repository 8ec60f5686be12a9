// Stand-in for the Google consent SDK, which is not served here.
// No consent form is shown here, so the status stays UNKNOWN.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    private static ConsentInformation instance;

    // The shared instance
    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    // The consent status
    public ConsentStatus getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }
}
