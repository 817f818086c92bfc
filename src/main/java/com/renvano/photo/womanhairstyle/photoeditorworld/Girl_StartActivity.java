/*
 * Shows the start screen, whose start button opens the main screen. The back key opens the exit
 * screen instead of closing this one.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Girl_StartActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Girl_StartActivity.this, Girl_MainActivity.class));
                // The button stays disabled for half a second after the tap, so a quick second tap
                // cannot open the main screen twice.
                Utils.preventTwoClick(v);
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Girl_Exit_Activity.class));
    }
}
