// Stand-in for Facebook Audience Network, which here never has an ad.
package com.facebook.ads;

public interface Ad {
    default LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    default void loadAd(LoadAdConfig config) {
        config.fail(this);
    }
}
