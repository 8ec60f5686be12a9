// Stand-in for the AdColony SDK, which is not served here.
package com.adcolony.sdk;

public class AdColonyAppOptions {

    public boolean keepScreenOn;
    public String gdprConsentString;
    public boolean gdprRequired;

    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }

    public void setGDPRConsentString(String consentString) {
        this.gdprConsentString = consentString;
    }

    public void setGDPRRequired(boolean required) {
        this.gdprRequired = required;
    }
}
