/*
 * Shows ads through the Google Mobile Ads SDK and AppLovin MAX, choosing between them with static
 * flags and counters kept in AdConfig. Banner slots go through showBanner, which picks an adaptive
 * AdMob banner, an AdMob native ad or a MAX banner; a failed native load falls back to a MAX
 * banner. Interstitials start in showInterstitialWithDialog, which creates the shared
 * progressDialog and then hands off to the AdMob or MAX path; the callbacks in this class dismiss
 * that dialog and call resultListener.onAdFinished once the ad closes or cannot be shown. The two
 * constructors that take a listener preload an AdMob interstitial into mInterstitialAd unless MAX
 * is in use, and it is reloaded after each show. getAdSize, getScreenWidth, showInterstitial and
 * showMaxInterstitial cast context to Activity, so those methods need an Activity context.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.RaldaDex.BoanoiteImagem.R;
import com.adcolony.sdk.AdColonyAppOptions;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.snackbar.Snackbar;

import app.ads.listeners.AdCallback;
import app.ads.listeners.AdResultListener;

public class AdHelper {

    public Context context;
    /**
     * Created anew by each showInterstitialWithDialog call and read by showInterstitial and
     * showMaxInterstitial, so it must be set before either of those runs.
     */
    public ProgressDialog progressDialog;
    /**
     * Told when an interstitial flow ends, whether the ad was shown, skipped or failed, so the
     * caller can go on with resultCode and action.
     */
    public AdResultListener resultListener;
    /**
     * Holds a loaded AdMob interstitial, or null when none is ready; it is set by load callbacks
     * and cleared once an ad has been shown.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Stored by the three-argument constructor; the methods below do not read it.
     */
    public AdCallback listener;

    /**
     * Leaves resultListener null and preloads nothing, so the interstitial methods, which report
     * through resultListener, need one of the other constructors.
     */
    public AdHelper(@NonNull Context context) {
        this.context = context;
    }

    public AdHelper(Context context, AdResultListener resultListener) {
        this.context = context;
        this.resultListener = resultListener;
        // Preloading is skipped when MAX is in use, because interstitials then come from
        // showMaxInterstitial.
        if (!AdConfig.useAppLovin) {
            loadInterstitial();
        }
    }

    public AdHelper(Context context, AdResultListener resultListener, AdCallback callback) {
        this.context = context;
        this.resultListener = resultListener;
        this.listener = callback;
        if (!AdConfig.useAppLovin) {
            loadInterstitial();
        }

    }

    /**
     * Returns an anchored adaptive banner size for the screen width in dp. For example, 1080 px at
     * density 2.75 gives 392.7, and the int cast truncates it to 392 dp.
     */
    public final AdSize getAdSize() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Width in physical pixels, not dp, taken from the activity's default display.
     */
    public int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Loads in the background and returns at once; mInterstitialAd stays as it was until one of
     * the callbacks runs.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, AdConfig.interstitialAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field makes showInterstitial take its load-on-demand branch
                        // on the next call.
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * The banner goes into linearLayout, and nativeAdLayout holds a native ad. bannerType 0
     * matches no case and so runs default: an AdMob banner, or a MAX banner when useAppLovin is
     * set. Type 1 gives a native ad, or a MAX banner with MAX; type 2 always gives a MAX banner.
     */
    public void showBanner(LinearLayout linearLayout, FrameLayout nativeAdLayout) {
        // Without a native ad unit only the plain banner can be used
        if (AdConfig.nativeAdUnitId == null || AdConfig.nativeAdUnitId.isEmpty()) {
            // This writes the shared static, so later calls from any screen also see type 0.
            AdConfig.bannerType = 0;
        }
        switch (AdConfig.bannerType) {
            default:
                if (!AdConfig.useAppLovin) {
                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                        // "npa" requests non-personalized ads
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        // The view is attached and its load started before the listener is set;
                        // the listener receives this helper, the view and both layouts.
                        AdView adView = new AdView(context);
                        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                        adView.setAdUnitId(AdConfig.bannerAdUnitId);
                        adView.setAdSize(getAdSize());
                        linearLayout.addView(adView);
                        adView.loadAd(adRequest);
                        adView.setAdListener(new NpaBannerAdListener(this, adView,
                                nativeAdLayout, linearLayout));
                    } else {
                        AdView adView = new AdView(context);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.setAdUnitId(AdConfig.bannerAdUnitId);
                        adView.setAdSize(getAdSize());
                        linearLayout.addView(adView);
                        adView.loadAd(adRequest);
                        adView.setAdListener(new BannerAdListener(this, adView,
                                nativeAdLayout, linearLayout));
                    }
                    break;
                }
                // falls through to the AppLovin banner
            case 1:
                if (AdConfig.useAppLovin) {
                    loadMaxBanner(linearLayout);
                } else {
                    loadNativeAd(nativeAdLayout, linearLayout);
                }
                break;
            case 2:
                loadMaxBanner(linearLayout);
                break;
        }
    }

    public void configureConsent(String consent) {
        AdColonyAppOptions appOptions = AdColonyMediationAdapter.getAppOptions();
        appOptions.setKeepScreenOn(true);
        appOptions.setGDPRConsentString(consent);
        appOptions.setGDPRRequired(true);
    }

    public void trackTiming(String state, String timing) {
        switch (state) {
            case "start":
                switch (timing) {
                    case "s1":
                        AdConfig.s1StartTime = System.currentTimeMillis();
                        break;
                    case "s2":
                        AdConfig.s2StartTime = System.currentTimeMillis();
                        break;
                }
                break;
            case "end":
                switch (timing) {
                    case "s1":
                        AdConfig.s1Duration = (System.currentTimeMillis() - AdConfig.s1StartTime) / 1000.0;
                        break;
                    case "s2":
                        AdConfig.s2Duration = (System.currentTimeMillis() - AdConfig.s2StartTime) / 1000.0;
                        break;
                }
                break;
        }
    }

    public void showSnackbar(View view, String msg) {
        Snackbar s = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        s.getView().setBackgroundResource(R.drawable.bg_gradient_toolbar);
        s.show();
    }

    /**
     * When ads are disabled, or on a counted call that is not due, the dialog is never shown or is
     * dismissed at once, and onAdFinished fires synchronously before this method returns.
     */
    public void showInterstitialWithDialog(final int resultCode, final String action, boolean isApi) {
        progressDialog = new ProgressDialog(context);
        if (!AdConfig.adsDisabled) {
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            if (!isApi) {
                if (!AdConfig.useAppLovin) {
                    showInterstitial(resultCode, action);
                } else {
                    showMaxInterstitial(resultCode, action);
                }
            } else {
                // Only every n-th call shows an interstitial
                AdConfig.interstitialCounter++;
                // With a frequency of 3, the ad shows when the counter reaches 3, 6, 9 and so on.
                // A frequency of 0 makes the integer modulo throw ArithmeticException.
                if (AdConfig.interstitialCounter % AdConfig.interstitialFrequency == 0) {
                    if (!AdConfig.useAppLovin) {
                        showInterstitial(resultCode, action);
                    } else {
                        showMaxInterstitial(resultCode, action);
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    resultListener.onAdFinished(resultCode, action);
                }
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            resultListener.onAdFinished(resultCode, action);
        }
    }

    /**
     * Expects progressDialog to be set. With an ad cached, it shows that ad; otherwise it starts a
     * load and passes this helper, resultCode and action to InterstitialLoadCallback.
     */
    public final void showInterstitial(final int resultCode, final String action) {
        if (mInterstitialAd != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A show failure falls through to the MAX interstitial. That path reports the
                    // result itself, so onAdFinished is not called here.
                    showMaxInterstitial(resultCode, action);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The shown ad is single-use, so the reference is dropped as soon as it
                    // appears.
                    mInterstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    resultListener.onAdFinished(resultCode, action);
                }
            });
            // Shows the ad over the activity, with context cast to Activity, so this path
            // requires an Activity context.
            mInterstitialAd.show((Activity) context);
            // Starts loading the next ad right after show is called; its onAdLoaded later stores
            // the new ad in mInterstitialAd.
            loadInterstitial();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, AdConfig.interstitialAdUnitId, adRequest, new InterstitialLoadCallback(this, resultCode, action));
        }
    }

    public void loadMaxBanner(LinearLayout linearLayout) {
        MaxAdView adView = new MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", context);
        // The height is 150 raw pixels, not dp, so the banner's physical size changes with screen
        // density.
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 150));
        linearLayout.addView(adView);
        adView.loadAd();
        // The listener is set after loadAd is called, and only the load callbacks act: a loaded ad
        // makes the view visible and refreshing, and a failure hides it and stops refresh.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                adView.setVisibility(View.VISIBLE);
                adView.startAutoRefresh();
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                adView.setVisibility(View.GONE);
                adView.stopAutoRefresh();
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {

            }

            @Override
            public void onAdHidden(final MaxAd ad) {

            }

            @Override
            public void onAdClicked(final MaxAd ad) {

            }

            @Override
            public void onAdExpanded(final MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

            }
        });
    }

    /**
     * A new MAX interstitial is built on every call and shown from onAdLoaded, so nothing is
     * cached between calls. Every terminal callback (load failure, hidden, display failure)
     * dismisses progressDialog before reporting to resultListener.
     */
    public final void showMaxInterstitial(final int resultCode, final String action) {
        final MaxInterstitialAd maxInterstitial = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", ((Activity) context));
        maxInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                maxInterstitial.showAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                resultListener.onAdFinished(resultCode, action);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                resultListener.onAdFinished(resultCode, action);
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                resultListener.onAdFinished(resultCode, action);
            }
        });
        // The ad is requested only after the listener is in place, so onAdLoaded cannot run
        // without it.
        maxInterstitial.loadAd();
    }

    /**
     * The native ad replaces whatever nativeAdLayout held; linearLayout is only used for the MAX
     * banner fallback.
     */
    public void loadNativeAd(FrameLayout nativeAdLayout, LinearLayout linearLayout) {
        AdLoader adLoader = new AdLoader.Builder(context, AdConfig.nativeAdUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Inflated with no parent so the view can be added to nativeAdLayout once
                        // it has been filled in.
                        NativeAdView adView = (NativeAdView) ((LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                .inflate(R.layout.adv_native_adview, null);
                        populateNativeAdView(nativeAd, adView);
                        nativeAdLayout.removeAllViews();
                        nativeAdLayout.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Fall back to the AppLovin banner
                        nativeAdLayout.removeAllViews();
                        loadMaxBanner(linearLayout);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        // Uses the same consent check as the AdMob banner path, so native and banner requests
        // carry the same personalization setting.
        if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adLoader.loadAd(new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build());
        } else {
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * The layout must provide TextViews for headline, advertiser and body and a Button for the
     * call to action, or the casts throw ClassCastException. setNativeAd comes last, after every
     * asset view has been registered.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setNativeAd(nativeAd);
    }
}
