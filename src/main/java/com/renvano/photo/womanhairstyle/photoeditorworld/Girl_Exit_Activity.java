/*
 * Exit screen with a native ad, rate, stay and exit buttons, and an optional game link. Values
 * read through Preference decide two things. A "qureka" value of "off" hides the game link. A
 * "backads" value of "on" makes back press wait for an interstitial. Exit waits for an
 * interstitial to close and then opens Girl_ThankuActivity.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.AppManage;
import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.Preference;

public class Girl_Exit_Activity extends Activity {
    ImageView girl_no_btn;
    ImageView girl_rate_btn;
    ImageView girl_yes_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_);
        AppManage.getInstance(this).ShowNativeAds(this, findViewById(R.id.nativeads));
        // equals is called on the returned string, so getString must not return null for "qureka".
        // Any value other than "off" shows the button.
        if (Preference.getString(this, "qureka").equals("off")) {
            findViewById(R.id.qureka).setVisibility(View.GONE);
        } else {
            findViewById(R.id.qureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the stored "game_link" address in a Custom Tab.
                    new CustomTabsIntent.Builder().build().launchUrl(Girl_Exit_Activity.this, Uri.parse(Preference.getString(Girl_Exit_Activity.this, "game_link")));
                }
            });
        }
        this.girl_rate_btn = findViewById(R.id.rate_us);
        this.girl_no_btn = findViewById(R.id.no_btn);
        this.girl_yes_btn = findViewById(R.id.exit_btn);
        this.girl_rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the Play Store web link from this package name. If no app can handle it,
                // the ActivityNotFoundException becomes a toast.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Girl_Exit_Activity.this.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    Girl_Exit_Activity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Girl_Exit_Activity.this.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
                Utils.preventTwoClick(v);
            }
        });
        this.girl_no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen, returning to whatever started it.
                Girl_Exit_Activity.this.finish();
                Utils.preventTwoClick(v);
            }
        });
        this.girl_yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AppManage.getInstance(Girl_Exit_Activity.this).ShowIntertistialAds(Girl_Exit_Activity.this, new AppManage.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsDismissed() {
                        // Starts Girl_ThankuActivity without finishing this activity.
                        Girl_Exit_Activity.this.startActivity(new Intent(Girl_Exit_Activity.this, Girl_ThankuActivity.class));
                        Utils.preventTwoClick(v);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With "on", finish happens only after the ad is dismissed. Any other value finishes at
        // once.
        if (Preference.getString(this, "backads").equals("on")) {
            AppManage.getInstance(this).ShowIntertistialAds(this, new AppManage.OnIntertistialAdsListner() {
                @Override
                public void onAdsDismissed() {
                    Girl_Exit_Activity.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
