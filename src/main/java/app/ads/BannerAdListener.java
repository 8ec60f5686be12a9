package app.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * When the banner can't load, it is taken out of the layout and the native ad is tried instead.
 */
public class BannerAdListener extends AdListener {

    public AdHelper helper;
    public AdView adView;
    public FrameLayout nativeAdLayout;
    public LinearLayout linearLayout;

    public BannerAdListener(AdHelper helper, AdView adView, FrameLayout nativeAdLayout, LinearLayout linearLayout) {
        this.helper = helper;
        this.adView = adView;
        this.nativeAdLayout = nativeAdLayout;
        this.linearLayout = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        linearLayout.removeView(adView);
        helper.loadNativeAd(nativeAdLayout, linearLayout);
    }
}
