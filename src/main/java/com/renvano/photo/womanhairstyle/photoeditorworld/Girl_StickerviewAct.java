/*
 * Lists the files in the sticker asset folder as a grid. When one is tapped, it stores that file's
 * asset-relative path in Utils.str and closes with RESULT_OK, so the screen that started it can
 * read the choice. The back button leaves without setting a result.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class Girl_StickerviewAct extends Activity {
    private static final String FOLDER = "sticker";
    ArrayList<String> assetList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tattoo_grid);
        ((TextView) findViewById(R.id.textView142)).setTypeface(Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf"));
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            for (String name : getAssets().list(FOLDER)) {
                assetList.add("assets://" + FOLDER + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView stickerGrid = findViewById(R.id.tattooGrid);
        stickerGrid.setAdapter(new FlowerAdpt(getApplicationContext(), assetList));
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the editor opens this path from the assets
                Utils.str = assetList.get(position).replace("assets://", "");
                setResult(RESULT_OK, new Intent());
                finish();
                Utils.preventTwoClick(view);
            }
        });
    }
}
