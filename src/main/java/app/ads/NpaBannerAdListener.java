package app.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * The listener of the non-personalized banner; a failed load falls back as BannerAdListener's does.
 */
public class NpaBannerAdListener extends BannerAdListener {

    public NpaBannerAdListener(AdHelper helper, AdView adView, FrameLayout nativeAdLayout, LinearLayout linearLayout) {
        super(helper, adView, nativeAdLayout, linearLayout);
    }
}
