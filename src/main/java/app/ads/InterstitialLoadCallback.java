package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The on-demand load of AdHelper.showInterstitial: a loaded ad is shown as a preloaded one is, and
 * a failed load falls back to the AppLovin interstitial; both end the dialog and end in one
 * onAdFinished call.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public AdHelper helper;
    public int resultCode;
    public String action;

    public InterstitialLoadCallback(AdHelper helper, int resultCode, String action) {
        this.helper = helper;
        this.resultCode = resultCode;
        this.action = action;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        helper.mInterstitialAd = interstitialAd;
        helper.showInterstitial(resultCode, action);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        helper.showMaxInterstitial(resultCode, action);
    }
}
