// Stand-in for Facebook Audience Network, which here never has an ad.
// A load config from buildLoadAdConfig(): loading it tells its listener that there is no ad.
package com.facebook.ads;

import com.google.android.gms.ads.NoAd;

public class LoadAdConfig {
    private AdListener listener;

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }

    void fail(Ad ad) {
        NoAd.post(() -> listener.onError(ad, new AdError("No fill")));
    }
}
