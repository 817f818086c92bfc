// Stand-in for Facebook Audience Network, which here never has an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {
    }

    public String getAdvertiserName() {
        return null;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }
}
