/*
 * Shows the launch screen and, if any network is connected, fetches a remote JSON configuration in
 * the background before moving to the main screen. FetchConfigTask writes the fetched values into
 * static fields here and in AppConfig, which later screens read. When the fetch or parse fails,
 * those fields keep the values they already held. With no connection a dialog is shown instead,
 * and confirming it closes this screen without going on.
 */
package com.pellano.liveipl.liveline;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Replaced in onCreate by the config_base_url string resource before the task runs; the static
     * fields below are defaults that a successful fetch overwrites.
     */
    public String baseUrl = "https://appconfig.example/";
    public static String latestVersion = "1.0";
    public static String appUrl = "https://play.google.com/store/apps/details?id=";
    public static String appAdsFlag = "false";
    /**
     * Returns true as soon as any network the system reports is in the CONNECTED state; it returns
     * false when the service or the list is missing or none is connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null){
            NetworkInfo [] activeNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (activeNetworkInfo != null){
                for (NetworkInfo info : activeNetworkInfo){
                    if (info.getState() == NetworkInfo.State.CONNECTED){
                        return true;
                    }
                }
            }

        }
        return false;
    }
    public class FetchConfigTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Fetch the remote app and ad settings
            try {
                StringBuilder builder = new StringBuilder();
                String readLine;
                try {
                    // The request address is baseUrl followed by AppConfig.jsonApiPath; lines are
                    // joined without separators, which does not change the parsed JSON.
                    URL url = new URL(baseUrl+ AppConfig.jsonApiPath);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                    while ((readLine = reader.readLine()) != null) {
                        builder.append(readLine);



                    }
                    reader.close();
                    urlConnection.disconnect();
                    if (builder.toString() != null) {
                        // Fields are assigned in order and getString throws JSONException on a
                        // missing key. If "appads" is absent, for example, the values read before
                        // it are already stored, while it and the promo fields keep their previous
                        // values.
                        JSONObject json = new JSONObject(builder.toString());
                        latestVersion = json.getString("version");
                        appUrl = json.getString("appurl");
                        AppConfig.nativeBannerEnabled = json.getString("ShowFacebookBannerAds");
                        AppConfig.interstitialEnabled = json.getString("ShowFacebookFullscreenAds");
                        AppConfig.nativeBannerPlacementId = json.getString("facebook_native_banner_id");
                        AppConfig.interstitialPlacementId = json.getString("facebook_full_id");
                        appAdsFlag = json.getString("appads");
                        AppConfig.promoImageUrl = json.getString("ProAdsImg");
                        AppConfig.promoTitle = json.getString("ProAdsTitle");
                        AppConfig.promoDescription = json.getString("ProAdsDesc");
                        AppConfig.promoUrl = json.getString("ProAdsUrl");
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Nothing is returned; results travel only through the static fields.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // After a 500 ms pause on a separate thread, the main screen is started and the splash
            // finished, whether or not the fetch succeeded.
            Thread thread = new Thread(){
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };

            thread.start();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        baseUrl = getString(R.string.config_base_url);
        getSupportActionBar().hide();
        try {
            if(isNetworkAvailable()){
                new FetchConfigTask().execute();
            } else {

                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SplashActivity.this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setCanceledOnTouchOutside(false);
                sweetAlertDialog.setTitleText("OOps!");
                sweetAlertDialog.setContentText("Network Not Available! Please Check your Internet Connection!!");
                sweetAlertDialog.setConfirmText("OK");
                sweetAlertDialog.showCancelButton(false);
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        finish();
                    }
                });
                sweetAlertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
