/*
 * Hosts a browser game in a WebView under an action bar with an up arrow and a rate-app menu item.
 * onCreate binds the views, colours the status bar and then loads the game page; unless the
 * process-wide AppConfig.gameLoaded flag is already set, it first asks ConnectivityChecker, and a
 * load on that path sets the flag. PageWebViewClient keeps every link inside the WebView and hides
 * the progress bar once a page finishes. Back presses walk the WebView history before the activity
 * closes.
 */
package com.pellano.liveipl.liveline;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PlayCricketActivity extends AppCompatActivity {

    private WebView webView;
    /**
     * Both activity and context point at this instance once onCreate has assigned them; they are
     * null before that.
     */
    Activity activity;
    Context context;
    /**
     * Visible from the layout until PageWebViewClient hides it on a finished page; nothing in this
     * class shows it again.
     */
    public ProgressBar progressBar;


    /**
     * Must run after setContentView, because findViewById only searches the inflated layout.
     */
    private void initViews() {
        webView = findViewById(R.id.web_view_play_game);
        progressBar = findViewById(R.id.progressBar);

    }

    @Override
    public void onBackPressed() {
        // Consumes the press while the WebView has history, so the activity only closes from the
        // first page it loaded.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();

        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_cricket);

        AdsHandler.showNativeBannerAd(PlayCricketActivity.this);

        activity = this;
        context = this;

        initViews();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Play Cricket Game");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Clearing the translucent flag and enabling system bar backgrounds is what lets
            // setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        }

        // AppConfig.gameLoaded is a static field shared across the process. While it is non-zero,
        // the page loads without consulting ConnectivityChecker.
        if (AppConfig.gameLoaded != 0) {


            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(false);
            webView.setWebViewClient(new PageWebViewClient());
            webView.loadUrl("https://doodlecricket.github.io/");
            Toast.makeText(activity, "TAP! to play game", Toast.LENGTH_SHORT).show();
        } else {

            // When offline nothing is loaded, so the WebView stays blank and the progress bar
            // keeps showing.
            if (!ConnectivityChecker.getInstance(activity).isConnected()) {
                Toast.makeText(activity, "No Internet Connection!", Toast.LENGTH_SHORT).show();

            } else {
                webView.getSettings().setBuiltInZoomControls(false);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setSupportZoom(false);
                webView.setWebViewClient(new PageWebViewClient());
                webView.loadUrl("https://doodlecricket.github.io/");
                Toast.makeText(activity, "TAP! to play game", Toast.LENGTH_SHORT).show();
                // Once set, later creations of this activity in the same process take the first
                // branch.
                AppConfig.gameLoaded = 1;

            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_like_app) {
            final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
            // The market scheme opens the store app; if no activity can handle it, the catch opens
            // the web store page for the same package.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            // NO_HISTORY keeps the store screen out of the history once the user leaves it, and
            // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps navigation inside this
            // WebView instead of handing it to an outside browser.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
