/*
 * Robolectric tests of AppManage's interstitial, banner and native ad paths, each steered through
 * string preferences written with MainScreenTest.set. Every test counts how often the listener
 * given to ShowIntertistialAds runs, meaning the app carried on past the ad. It also checks when
 * the qu dialog, the one holding imgButtom and ImgClose, appears instead.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import static com.renvano.photo.womanhairstyle.photoeditorworld.MainScreenTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.AppManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Girl_StartActivity activity;
    int calls;
    final AppManage.OnIntertistialAdsListner listener = () -> calls++;

    @Before
    public void setUp() {
        // AppManage keeps its click counters and loaded ads in static fields, so they are reset
        // here; otherwise clicks from one test would shift the ad turn in the next.
        AppManage.ads_clickcounter = 0;
        AppManage.count_click_for_alt = -1;
        AppManage.banner_count_click_for_alt = -1;
        AppManage.FBinterstitialAd = null;
        AppManage.ADMOBInterstitialAd = null;
        activity = Robolectric.buildActivity(Girl_StartActivity.class).setup().get();
        set("game_link", "https://game.example/");
    }

    void show() {
        AppManage.getInstance(activity).ShowIntertistialAds(activity, listener);
    }

    /**
     * Returns the latest dialog only if it is showing and contains imgButtom, so any other dialog
     * counts as none.
     */
    Dialog quDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.imgButtom) != null ? d : null;
    }

    @Test
    public void adsOffGoesStraightOnAndCounterSpacesQuInterstitials() {
        show();
        assertEquals(1, calls);
        assertNull(quDialog());
        set("is_ads_show", "yes");
        set("counter", "2");
        set("ads_flaw", "fix");
        set("ads_priority", "qu");
        set("adsdialogshow", "on");
        // With counter 2, the test expects the first two calls to go straight on (calls 2 and 3)
        // and the third to show the qu dialog, with the listener held back until ImgClose is
        // clicked (calls 4).
        show();
        show();
        assertEquals(3, calls);
        assertNull(quDialog());
        show();
        Dialog qu = quDialog();
        assertFalse(AppManage.dialog.isShowing());
        assertEquals(3, calls);
        qu.findViewById(R.id.imgButtom).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertEquals("https://game.example/", game.getDataString());
        qu.findViewById(R.id.ImgClose).performClick();
        assertFalse(qu.isShowing());
        assertEquals(4, calls);
        // The count starts over after an ad, so the next call goes straight on again.
        show();
        assertEquals(5, calls);
    }

    @Test
    public void interstitialFallsThroughGoogleAndFacebookToQu() {
        set("is_ads_show", "yes");
        set("counter", "0");
        set("ads_flaw", "fix");
        set("ads_priority", "am,fb,qu");
        // With counter 0 and no am or fb ad loaded, the test expects the first call to go straight
        // on and the second to end in the qu dialog.
        show();
        assertEquals(1, calls);
        assertNull(quDialog());
        show();
        assertEquals(1, calls);
        quDialog().findViewById(R.id.ImgClose).performClick();
        assertEquals(2, calls);
        set("ads_priority", "am");
        // With only am listed and nothing loaded, the call is expected to go straight on with no
        // dialog.
        show();
        assertEquals(3, calls);
    }

    @Test
    public void rotatingOrderStartsEachTimeOneFurther() {
        set("is_ads_show", "yes");
        set("counter", "0");
        set("ads_priority", "qu,fb");
        // Without ads_flaw set to fix, the order qu,fb is expected to start one entry further on
        // each call: qu first, then fb with nothing loaded, then qu again.
        show();
        quDialog().findViewById(R.id.ImgClose).performClick();
        assertEquals(1, calls);
        show();
        assertEquals(2, calls);
        assertNull(quDialog());
        show();
        assertNotNull(quDialog());

        // A second banner request, made after the first view was cleared, adds nothing at once;
        // its view only appears once the main looper runs posted work.
        FrameLayout banner = new FrameLayout(activity);
        AppManage.getInstance(activity).ShowBannerAds(activity, banner);
        assertEquals(1, banner.getChildCount());
        banner.removeAllViews();
        AppManage.getInstance(activity).ShowBannerAds(activity, banner);
        assertEquals(0, banner.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void mainScreenNativeAdFallsThroughToQu() {
        set("is_ads_show", "yes");
        set("ads_flaw", "fix");
        set("ads_priority", "am,fb,qu");
        // The main screen's native ad slot is expected to hold one view whose clickQureka opens
        // the game link.
        Girl_MainActivity main = Robolectric.buildActivity(Girl_MainActivity.class).setup().get();
        ViewGroup ads = main.findViewById(R.id.nativeads);
        assertEquals(1, ads.getChildCount());
        ads.findViewById(R.id.clickQureka).performClick();
        assertEquals("https://game.example/", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
