/*
 * Home screen that, when online, fills an auto-advancing banner pager from the Parse "History"
 * class and wires a grid of cards to other screens and to share or store intents. It also shows an
 * optional promotional card and checks for a newer app version. onCreate picks the online or
 * offline layout from the active network, and only the online path loads data, starts the banner
 * Timer and registers the card listeners. The banner position lives in static fields shared by the
 * Timer runnable, the page-change listener and nextPageIndex. onClick routes each registered view
 * by id after offering an interstitial ad, and onDestroy cancels the Timer.
 */
package com.pellano.liveipl.liveline;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.pellano.liveipl.liveline.adapter.HistorySliderAdapter;
import com.pellano.liveipl.liveline.customclass.HistoryItem;
import com.pellano.liveipl.liveline.customclass.SessionPrefs;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import com.kobakei.ratethisapp.RateThisApp;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * CardView variables
     */
    CardView resultDescCard, promoCard;
    CardView liveScoreCard, scheduleCard, venueCard, teamCard, historyCard, pointTableCard;
    CardView playCard, newsCard, cameraCard, moreAppCard, rateCard, quizCard;

    /**
     * ImageView and TextView variables
     */
    ImageView shareImage, arrowImage, iplLogo, promoIcon;
    TextView promoTitle, promoDesc;

    ImageView liveScoreImage, scheduleImage, venueImage, teamImage, historyImage, pointTableImage, playImage, newsImage, cameraImage, rateImage, moreAppImage, quizImage;

    /**
     * RelativeLayout variables
     */
    RelativeLayout arrowLayout, onlineLayout, offlineLayout;

    /**
     * Button object
     */
    Button offlineButton;

    /**
     * Boolean to check and set visibility
     */
    Boolean resultVisible = true;

    /**
     * Built in onCreate on the application context; on the online path its flag is set to true the
     * first time it is found unset.
     */
    SessionPrefs prefs;

    /**
     * Filled only by the Parse callback, so it is empty until the query returns; the page listener
     * reads its size, which is 0 before then and makes size() - 1 equal to -1.
     */
    public ArrayList<HistoryItem> historyItems;
    /**
     * Static, so every MainActivity instance shares one reference, and each onCreate overwrites it
     * through bindViews.
     */
    public static ViewPager bannerPager;

    HistorySliderAdapter bannerAdapter;

    /**
     * Stays at its previous value, 0 at first, until the banner query finishes and sets it to the
     * item count. The runnable wraps currentPage back to 0 when it reaches this value.
     */
    public static int pageCount;
    /**
     * Written by the runnable through nextPageIndex and by onPageSelected; being static, it keeps
     * its value when the activity is recreated in the same process.
     */
    public static int currentPage;
    Timer bannerTimer;

    /**
     * to implement view pager page indexing
     *
     * @return next page for viewpager
     */
    static int nextPageIndex() {
        // Post-increment returns the old value and then raises the field, so with currentPage 2
        // the caller gets 2 and the field becomes 3.
        return currentPage++;
    }

    /**
     * @param view1 to implement Scale_and_UnScale Animation
     */
    public static void scaleAndUnscaleAnimation(View view1) {
        // Scales the view from full size to 95% on both axes around its own centre.
        ScaleAnimation scale = new ScaleAnimation(
                1, 0.95f,
                1, 0.95f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        scale.setDuration(1000);
        // With fillAfter, REVERSE and INFINITE repeats, the view shrinks over 1000 ms, grows back
        // over the next 1000 ms and keeps pulsing until another animation replaces it.
        scale.setFillAfter(true);
        scale.setRepeatCount(ValueAnimator.INFINITE);
        scale.setRepeatMode(ValueAnimator.REVERSE);
        view1.startAnimation(scale);
    }

    /**
     * bindViews method bind all IDs
     */
    public void bindViews() {
        // Must run after setContentView, since findViewById searches the inflated layout; every
        // listener and Glide load later in onCreate uses these fields.
        shareImage = (ImageView) findViewById(R.id.img_share);
        arrowLayout = (RelativeLayout) findViewById(R.id.relative_imgarraow);
        resultDescCard = (CardView) findViewById(R.id.cv_resultdescription);
        arrowImage = (ImageView) findViewById(R.id.img_arrow);
        liveScoreCard = (CardView) findViewById(R.id.cardview_livescore);
        scheduleCard = (CardView) findViewById(R.id.cardview_schedule);
        venueCard = (CardView) findViewById(R.id.cardview_venue);
        teamCard = (CardView) findViewById(R.id.cardview_team);
        historyCard = (CardView) findViewById(R.id.cardview_history);
        pointTableCard = (CardView) findViewById(R.id.cardview_pointtable);
        rateCard = (CardView) findViewById(R.id.cardview_rate);
        playCard = (CardView) findViewById(R.id.cardview_play);
        newsCard = (CardView) findViewById(R.id.cardview_news);
        moreAppCard = (CardView) findViewById(R.id.cardview_moreapp);
        cameraCard = (CardView) findViewById(R.id.cardview_camera);
        // No cast is needed here because findViewById is generic in AppCompatActivity and infers
        // CardView from the field.
        quizCard = findViewById(R.id.cardview_quiz);
        iplLogo = (ImageView) findViewById(R.id.img_ipllogo);
        liveScoreImage = (ImageView) findViewById(R.id.mainimg_livescore);
        scheduleImage = (ImageView) findViewById(R.id.mainimg_schedule);
        playImage = (ImageView) findViewById(R.id.mainimg_play);
        venueImage = (ImageView) findViewById(R.id.mainimg_venue);
        teamImage = (ImageView) findViewById(R.id.mainimg_team);
        historyImage = (ImageView) findViewById(R.id.mainimg_history);
        pointTableImage = (ImageView) findViewById(R.id.mainimg_pointtable);
        cameraImage = (ImageView) findViewById(R.id.mainimg_camera);
        rateImage = (ImageView) findViewById(R.id.mainimg_rate);
        moreAppImage = (ImageView) findViewById(R.id.mainimg_moreapp);
        quizImage = (ImageView) findViewById(R.id.mainimg_quiz);
        newsImage = (ImageView) findViewById(R.id.mainimg_news);
        onlineLayout = (RelativeLayout) findViewById(R.id.online_relative);
        offlineLayout = (RelativeLayout) findViewById(R.id.offline_relative);
        offlineButton = (Button) findViewById(R.id.button_offline);
        bannerPager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * checkForUpdate method to update app if new version available.
     */
    private String currentVersion;
    /**
     * Compares the installed versionName with SplashActivity.latestVersion as floats and, when the
     * installed one is lower, shows a blocking dialog that sends the user to
     * SplashActivity.appUrl.
     */
    public void checkForUpdate(){
        try {
            // If the package lookup fails, currentVersion keeps its old value, null on a first
            // call, and the parse below throws into the outer catch.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Example: installed "1.4" parses to 1.4 and latest "1.5" to 1.5, so the dialog shows;
            // equal or higher values show nothing. A null or non-numeric string throws and is
            // swallowed by the catch, so no dialog appears.
            if (Float.parseFloat(currentVersion) < Float.parseFloat(SplashActivity.latestVersion)) {
                final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                // With both cancel paths off and no cancel button, the confirm button is the only
                // way to close the dialog.
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setCancelable(false);
                pDialog.setTitleText("Update App!");
                pDialog.setContentText("New Update Available Please update App!!");
                pDialog.setConfirmText("Update Now");
                pDialog.showCancelButton(false);
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.appUrl)));
                        sDialog.cancel();
                        // The screen closes after the store link is launched, so returning from it
                        // does not land on a home screen still blocked by the dialog.
                        finish();
                    }
                });
                pDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onCreate method start Execution and all Rendering Data load onCreate method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The RateThisApp calls go in this order: init sets the config, onCreate records this
        // launch, and showRateDialogIfNeeded decides from those counts whether to prompt.
        RateThisApp.init(new RateThisApp.Config(5, 3));
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);

        AdsHandler.showNativeBannerAd(MainActivity.this);

        prefs = new SessionPrefs(getApplicationContext());
        historyItems = new ArrayList<>();

        // Runs before the connectivity check because both branches use the bound layouts and the
        // offline button.
        bindViews();

        /**
         * check the internet connectivity or Internet capability
         * if Internet is on then call onlineLayout method setup.
         * else offline layout setup.
         */
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            offlineLayout.setVisibility(View.GONE);
            onlineLayout.setVisibility(View.VISIBLE);
            // The flag is only ever set to true here, never cleared.
            if (!prefs.isFlagSet()) {
                prefs.setFlag(true);
            }

            // Same Parse class as HistoryActivity; here the items feed the banner pager instead of
            // a list.
            ParseQuery<ParseObject> historyBanner = ParseQuery.getQuery("History");

            historyBanner.findInBackground(new FindCallback<ParseObject>() {
                @Override
                public void done(List<ParseObject> objects, ParseException e) {
                    String name, description, year;
                    // A failed query brings no list: the banner stays empty.
                    if (e != null) {
                        return;
                    }
                    // Each object becomes one HistoryItem appended to historyItems, which onCreate
                    // has just created empty.
                    for (int i = 0; i < objects.size(); i++) {
                        name = objects.get(i).getString("TeamName");
                        year = objects.get(i).getString("TeamYear");
                        ParseFile file = objects.get(i).getParseFile("TeamImg");
                        description = objects.get(i).getString("TeamDesc");

                        HistoryItem items = new HistoryItem(name, year, description, file);
                        historyItems.add(items);

                    }
                    // The adapter is set once, after the loop, and pageCount is taken from the
                    // final list size; with 4 rows pageCount becomes 4.
                    bannerAdapter = new HistorySliderAdapter(MainActivity.this, historyItems);
                    bannerPager.setAdapter(bannerAdapter);
                    pageCount = historyItems.size();
                }
            });

            /**
             * Auto Scroll through View Pager
             */
            final Handler handler = new Handler();
            // Each tick wraps currentPage to 0 once it equals pageCount, then moves the pager to
            // the value nextPageIndex returns while raising currentPage by one. Example with
            // pageCount 4 and currentPage 4: it resets to 0, scrolls to page 0 and leaves
            // currentPage at 1.
            final Runnable pageRunnable = new Runnable() {
                @Override
                public void run() {
                    if (currentPage == pageCount) {
                        currentPage = 0;
                    }
                    bannerPager.setCurrentItem(nextPageIndex(), true);
                }
            };
            // The first tick comes 3000 ms after this call, and then one follows every 3000 ms,
            // until onDestroy cancels the timer.
            bannerTimer = new Timer();
            // TimerTask runs on the Timer's own thread, so it posts the runnable to the Handler
            // made here on the main thread, where the pager may be changed.
            bannerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(pageRunnable);
                }
            }, 3000, 3000);

            TabLayout tabLayout = findViewById(R.id.tab);
            // Binds the tab strip to the pager so there is one tab per banner page and the
            // selected tab follows the current page.
            tabLayout.setupWithViewPager(bannerPager, true);
            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // once the pager is idle, jump from one end of the list to the other
                    if (i == ViewPager.SCROLL_STATE_IDLE) {
                        int page;
                        if (currentPage == 0) {
                            page = historyItems.size() - 1;
                            bannerPager.setCurrentItem(page, false);
                        } else if (currentPage == historyItems.size() - 1) {
                            page = 0;
                            bannerPager.setCurrentItem(page, false);
                        }
                    }
                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps the shared counter in step with swipes and programmatic moves, so the
                    // next timer tick continues from the page actually shown.
                    currentPage = i;
                }
            });

            // The card listeners are registered only on the online path; when offline, only
            // offlineButton reaches onClick.
            shareImage.setOnClickListener(this);
            resultDescCard.setOnClickListener(this);
            arrowLayout.setOnClickListener(this);
            liveScoreCard.setOnClickListener(this);
            scheduleCard.setOnClickListener(this);
            venueCard.setOnClickListener(this);
            teamCard.setOnClickListener(this);
            historyCard.setOnClickListener(this);
            pointTableCard.setOnClickListener(this);
            playCard.setOnClickListener(this);
            newsCard.setOnClickListener(this);
            cameraCard.setOnClickListener(this);
            moreAppCard.setOnClickListener(this);
            rateCard.setOnClickListener(this);
            quizCard.setOnClickListener(this);


            // thumbnail(0.1f) first shows a copy at a tenth of the full size while the full
            // drawable loads.
            Glide.with(this).load(R.drawable.ic_ipl).thumbnail(0.1f).into(iplLogo);
            Glide.with(this).load(R.drawable.live_score).thumbnail(0.1f).into(liveScoreImage);
            Glide.with(this).load(R.drawable.schedule).thumbnail(0.1f).into(scheduleImage);
            Glide.with(this).load(R.drawable.venue).thumbnail(0.1f).into(venueImage);
            Glide.with(this).load(R.drawable.team).thumbnail(0.1f).into(teamImage);
            Glide.with(this).load(R.drawable.history3).thumbnail(0.1f).into(historyImage);
            Glide.with(this).load(R.drawable.point_table).thumbnail(0.1f).into(pointTableImage);
            Glide.with(this).load(R.drawable.live_score).thumbnail(0.1f).into(playImage);
            Glide.with(this).load(R.drawable.shareapp).thumbnail(0.1f).into(newsImage);
            Glide.with(this).load(R.drawable.camera).thumbnail(0.1f).into(cameraImage);
            Glide.with(this).load(R.drawable.rate).thumbnail(0.1f).into(rateImage);
            Glide.with(this).load(R.drawable.more_app).thumbnail(0.1f).into(moreAppImage);
            Glide.with(this).load(R.drawable.quiz).thumbnail(0.1f).into(quizImage);

            // Image loader configuration
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
            // The loader setup must reach init before displayImage is called for the promo icon
            // below.
            config.threadPriority(3);
            config.denyCacheImageMultipleSizesInMemory();
            config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
            // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache, with file names made by the MD5
            // name generator.
            config.diskCacheSize(50 * 1024 * 1024);
            // LIFO makes the loader serve the most recently queued image requests first.
            config.tasksProcessingOrder(QueueProcessingType.LIFO);
            config.writeDebugLogs();
            ImageLoader.getInstance().init(config.build());

            // Promotional Banner
            promoCard = (CardView) findViewById(R.id.cv_promoapp);
            promoIcon = (ImageView) findViewById(R.id.imgAppIconHeader);
            promoTitle = (TextView) findViewById(R.id.txtTitleBanner);
            promoDesc = (TextView) findViewById(R.id.txtDescBanner);

            // The pulse starts even when the card stays hidden because the flag below is not
            // "true".
            scaleAndUnscaleAnimation(promoCard);

            try {
                // A null appAdsFlag throws here and the catch skips the whole promo block.
                if (SplashActivity.appAdsFlag.equals("true")) {

                    promoCard.setVisibility(View.VISIBLE);

                    String imageUrl = AppConfig.promoImageUrl;
                    // A null or empty URL leaves the icon as laid out; otherwise the launcher icon
                    // shows while loading, for an empty URI and on failure.
                    if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                        ImageLoader.getInstance().displayImage(imageUrl, promoIcon,
                                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageOnLoading(R.mipmap.ic_launcher).showImageForEmptyUri(R.mipmap.ic_launcher).showImageOnFail(R.mipmap.ic_launcher).build());
                    }
                    promoTitle.setText(AppConfig.promoTitle);
                    promoDesc.setText(AppConfig.promoDescription);

                    promoCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens AppConfig.promoUrl as read when the card is tapped, not when
                            // the listener is set.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.promoUrl)));
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**
             * Update App if new Version available
             */
            checkForUpdate();
        }
        else{
            // Offline path: no data, timer or card listeners are set up, only the retry button.
            onlineLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            // The retry button is handled by the button_offline case in onClick.
            offlineButton.setOnClickListener(this);
        }
    }

    /**
     * onClick method handle all event(or) click operation to go anywhere
     */
    @Override
    public void onClick(View view) {

        // Called before the switch, so every click routed here, including the arrow toggle and the
        // retry button, first offers an interstitial ad.
        AdsHandler.showInterstitialIfNeeded(MainActivity.this);
        switch (view.getId()) {

            case R.id.cardview_livescore:
                startActivity(new Intent(MainActivity.this, LivescoreActivity.class));
                break;

            case R.id.cardview_schedule:
                startActivity(new Intent(MainActivity.this, ScheduleActivity.class));
                break;

            case R.id.cardview_venue:
                startActivity(new Intent(MainActivity.this, VenueActivity.class));
                break;

            case R.id.cardview_pointtable:
                startActivity(new Intent(MainActivity.this, PointtableActivity.class));
                break;

            case R.id.cardview_team:
                startActivity(new Intent(MainActivity.this, TeamActivity.class));
                break;

            case R.id.cardview_history:
                startActivity(new Intent(MainActivity.this, HistoryActivity.class));
                break;

            case R.id.cardview_camera:
                startActivity(new Intent(MainActivity.this, CameraActivity.class));
                break;

            case R.id.cardview_moreapp:
                Intent moreApp = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                // NEW_TASK with NEW_DOCUMENT opens the store page as its own task, apart from this
                // app's back stack.
                moreApp.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(moreApp);
                break;

            case R.id.cardview_news:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Add data to the intent, the receiving app will decide what to do with it.
                share.putExtra(Intent.EXTRA_SUBJECT, "IPL 2020 with Create your selfie with favourite team captain at here Install Now:\n");

                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.pellano.liveipl.liveline");
                // The chooser lets the user pick the receiving app every time instead of using a
                // default.
                startActivity(Intent.createChooser(share, "Share link"));
                break;

            case R.id.cardview_rate:
                Intent rate = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.pellano.liveipl.liveline"));
                rate.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(rate);
                break;

            case R.id.cardview_play:
                startActivity(new Intent(MainActivity.this, PlayCricketActivity.class));
                break;

            case R.id.cardview_quiz:
                startActivity(new Intent(MainActivity.this, QuizActivity.class));
                break;

            case R.id.relative_imgarraow:
                // Flips resultVisible, hiding the result card and showing the up arrow, or showing
                // it again with the down arrow.
                if (resultVisible.equals(true)) {
                    resultDescCard.setVisibility(View.GONE);
                    arrowImage.setImageResource(R.drawable.ic_arrow_up);
                    resultVisible = false;
                } else {
                    resultDescCard.setVisibility(View.VISIBLE);
                    arrowImage.setImageResource(R.drawable.ic_arrow_down);
                    resultVisible = true;
                }
                break;

            case R.id.img_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Add data to the intent, the receiving app will decide what to do with it.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Create your selfie with favourite team captain at here");

                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.pellano.liveipl.liveline");
                startActivity(Intent.createChooser(shareIntent, "Share link"));
                break;

            case R.id.button_offline:
                // Starts a fresh MainActivity and finishes this one, so the connectivity check
                // runs again.
                startActivity(new Intent(MainActivity.this,MainActivity.class));
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerTimer is only created on the online path, so it is null when the offline layout
        // was shown.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
    }

    /**
     * onBackPressed method method app kill
     */
    @Override
    public void onBackPressed() {
        // Back sends the task to the background, then kills this process and exits, so the next
        // launch starts a new process.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
