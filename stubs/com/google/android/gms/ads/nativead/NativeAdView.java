// Stand-in for Google Mobile Ads, which here never has an ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    /**
     * Ignores the ad, unlike the real view, which registers it with its asset views.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
