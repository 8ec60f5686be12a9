package app.ads.listeners;

public interface AdResultListener {

    // Called once when the ad step of showInterstitialWithDialog is over
    void onAdFinished(int resultCode, String action);
}
