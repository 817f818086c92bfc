// Stand-in for Google Mobile Ads, which here never has an ad.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no size here, unlike the real BANNER, which is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
