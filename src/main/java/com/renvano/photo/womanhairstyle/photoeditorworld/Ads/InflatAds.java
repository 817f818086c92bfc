/*
 * Puts a loaded native ad into a caller's container. Each method builds a minimal view around one
 * field of the ad, clears the container and adds that view, so only the latest ad stays shown. One
 * method takes a Google Mobile Ads native ad and the other a Facebook Audience Network ad.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.Ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Collections;

public class InflatAds {
    private final Activity activity;

    public InflatAds(Activity activity) {
        this.activity = activity;
    }

    public void inflat_admobnative(NativeAd ad, ViewGroup group) {
        NativeAdView adView = new NativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        adView.addView(headline);
        // The headline view is registered on the NativeAdView before setNativeAd, so the ad view
        // treats it as the ad's headline asset.
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad);
        group.removeAllViews();
        group.addView(adView);
    }

    public void inflat_facebooknative(com.facebook.ads.NativeAd ad, ViewGroup group) {
        TextView advertiser = new TextView(activity);
        advertiser.setText(ad.getAdvertiserName());
        group.removeAllViews();
        group.addView(advertiser);
        // The advertiser text is both the registered ad view and its only clickable view.
        ad.registerViewForInteraction(advertiser, Collections.singletonList(advertiser));
    }
}
