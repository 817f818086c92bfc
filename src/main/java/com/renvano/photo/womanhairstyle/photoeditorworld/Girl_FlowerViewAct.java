package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.AppManage;
import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.Preference;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Girl_FlowerViewAct extends Activity {
    /**
     * Key read from each object of the downloaded "name" array in showImage; the constant holds
     * "title", whatever its name suggests.
     */
    private static final String IMAGE_URL = "title";
    public ArrayList<String> ImgName;
    TextView girl_back;
    public ArrayList<String> assetList;
    GridView tattooGrid;
    /**
     * Raw response text from doInBackground, stored in onPostExecute and parsed by extractJSON.
     */
    private String girl_imagesJSON;
    public JSONArray arrayImages = null;
    String[] girl_tattooName;

    private ProgressDialog girl_loading;
    String path = "assets://";
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tattoo_grid);

        // Lifts every StrictMode thread check for the main thread, so disk or network work there
        // is not reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ((TextView) findViewById(R.id.textView142)).setTypeface(Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf"));

        FindViews();

        try {
            // AssetManager.list returns bare entry names relative to the folder, which is why the
            // loop below puts "crown/" back in front of each one.
            girl_tattooName = getImage("crown");
        } catch (IOException e) {
            e.printStackTrace();
        }
        StringBuilder stringBuilder1 = new StringBuilder();
        ImgName = new ArrayList<String>();
        for (String str : girl_tattooName) {
            ImgName.add("crown" + File.separator+ str);
        }
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(path);
        // Build a comma-separated list of "assets://crown/<file>" entries
        for (int i = 0; i < ImgName.size(); i++) {

            for (int j = 0; j < pathList.size(); j++) {

                for (String temp : pathList) {
                    stringBuilder1.append(temp + ImgName.get(i) + ",");
                }
            }
        }
        // Removes the comma left after the last entry before splitting.
        stringBuilder1.deleteCharAt(stringBuilder1.length() - 1);
        // Splitting on commas gives one element per asset in listing order. Grid positions follow
        // this order.
        assetList = new ArrayList<String>(Arrays.asList(stringBuilder1.toString().split(",")));

        if (isNetworkAvailable()) {
            new GetAllImages();
        }
        isNetworkAvailable();

        tattooGrid.setAdapter(new FlowerAdpt(getApplicationContext(), assetList));

        tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Counted on every tap, even one that the offline dialog below stops.
                Utils.counter++;
                // Items past the bundled ones need a connection
                if (position > 35) {
                    if (isNetworkAvailable() == false) {
                        showdilog();
                        return;
                    }
                }
                if (!Utils.showd) {
                    Utils.showd = true;
                }
                // Keeps the shared counter between 0 and 3 after each tap: a tap that lifts it
                // from 3 to 4 resets it to 0.
                if (Utils.counter > 3) {
                    Utils.counter = 0;
                }

                // position indexes assetList directly because the adapter was built from this same
                // list.
                Utils.SelectedTattooName = assetList.get(position);
                Utils.str=Utils.SelectedTattooName;

                // The result intent carries no data; the caller reads the choice from Utils.
                setResult(RESULT_OK, new Intent());
                finish();
                Utils.preventTwoClick(view);

            }
        });
    }

    public void onResume() {
        super.onResume();

    }

    /**
     * Only id 0, requested by GetAllImages, builds a dialog. It cannot be cancelled, so the user
     * waits for the download. It is shown here as well as returned. Any other id returns null.
     */
    public Dialog onCreateDialog(int dialogId) {

        switch (dialogId) {

            case 0:
                girl_loading = new ProgressDialog(Girl_FlowerViewAct.this);
                girl_loading.setMessage("Loading");
                girl_loading.setProgress(2);
                girl_loading.setMax(100);
                girl_loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                girl_loading.setCancelable(false);
                girl_loading.setCanceledOnTouchOutside(false);
                girl_loading.getVolumeControlStream();
                girl_loading.show();

                return girl_loading;
        }
        return null;
    }

    /**
     * On a JSONException arrayImages keeps its previous value, which is null before any successful
     * parse.
     */
    private void extractJSON() {

        try {

            JSONObject jsonObject = new JSONObject(girl_imagesJSON);
            arrayImages = jsonObject.getJSONArray("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the "title" string of each object in arrayImages into Utils.imgUrls by joining them
     * with commas and splitting again. Every path returns null. A bad element ends the method
     * early and leaves Utils.imgUrls unchanged.
     */
    private Void showImage() {
        StringBuilder stringBuilder1 = new StringBuilder();
        for (int i = 0; i < arrayImages.length(); i++) {

            try {

                ArrayList<String> stringArrayList1 = new ArrayList<String>();

                JSONObject json = arrayImages.getJSONObject(i);

                String url = json.getString(IMAGE_URL);

                stringArrayList1.add(url);

                // The list holds only the current title, so each title is appended once, followed
                // by a comma.
                for (int j = 0; j < stringArrayList1.size(); j++) {

                    for (String temp : stringArrayList1) {
                        stringBuilder1.append(temp + ",");
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                return null;
            }
        }
        stringBuilder1.deleteCharAt(stringBuilder1.length() - 1);
        Utils.imgUrls = stringBuilder1.toString().split(",");

        return null;
    }

    /**
     * Background download whose first execute argument is the URL to fetch.
     */
    private class GetAllImages extends AsyncTask<String, Void, String> {

        int progress = 0;

        public void onPreExecute() {

            super.onPreExecute();
            showDialog(0);
        }

        /**
         * Reads the whole body line by line, rejoins it with newlines and trims it. Any failure,
         * such as a missing argument, a bad URL or a network error, returns null instead of
         * throwing.
         */
        public String doInBackground(String... args) {

            try {
                StringBuilder builder = new StringBuilder();
                URL url = new URL(args[0]);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                String line;
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                return builder.toString().trim();
            } catch (Exception e) {
                return null;
            }
        }

        public void onPostExecute(String result) {
            // Closes the managed dialog and also dismisses girl_loading directly, the instance
            // onCreateDialog stored.
            dismissDialog(0);
            girl_loading.dismiss();

            girl_imagesJSON = result;
            extractJSON();
            showImage();

            StringBuilder stringBuilder1 = new StringBuilder();

            String[] urlArray = Utils.imgUrls;
            ArrayList<String> pathList = new ArrayList<>();
            for (int i = 0; i < urlArray.length; i++) {

                for (int j = 0; j < pathList.size(); j++) {

                    for (String temp : pathList) {
                        stringBuilder1.append(temp + urlArray[i] + ",");
                    }
                }
            }
            stringBuilder1.deleteCharAt(stringBuilder1.length() - 1);
            Utils.urllist = new ArrayList<String>(Arrays.asList(stringBuilder1.toString().split(",")));

            // The new entries go after the bundled ones, so the positions of the bundled ones stay
            // the same.
            assetList.addAll(Utils.urllist);

            // A fresh adapter is set so the grid shows the extended list.
            tattooGrid.setAdapter(new FlowerAdpt(getApplicationContext(), assetList));

        }
    }

    private void FindViews()
    {
        tattooGrid = findViewById(R.id.tattooGrid);

        girl_back = findViewById(R.id.btnBack);
        // The back control goes through onBackPressed so that the ad check applies to it too.
        girl_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or it is not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // When the "backads" preference equals "on", the activity finishes only after the
        // interstitial is dismissed; any other value finishes at once.
        if (Preference.getString(Girl_FlowerViewAct.this, "backads").equals("on")) {
            AppManage.getInstance(this).ShowIntertistialAds(this, new AppManage.OnIntertistialAdsListner() {
                @Override
                public void onAdsDismissed() {
                    finish();
                }
            });

        }else{
            finish();
        }
    }

    private String[] getImage(String folderName) throws IOException {
        // Returns entry names only, without the folder prefix.
        return getAssets().list(folderName);
    }


    /**
     * Full-screen translucent notice inflated from edt_custome_dilog, shown for taps past position
     * 35 while offline. Its button3 only dismisses it.
     */
    public void showdilog(){

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.edt_custome_dilog, null);
        dialog.setContentView(layout);
        dialog.show();
        Button ok = layout.findViewById(R.id.button3);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }
}
