/*
 * Runs SplashActivity and MainActivity under Robolectric against a local backend. It checks the
 * settings fetch, the banner pager, the promo card, the card links, the rating prompt, the forced
 * update and the offline retry. Static settings on SplashActivity are set before home is launched
 * and reset after every test. home waits for the banner pager's adapter, and opened clicks a view
 * and returns the intent that click started.
 */
package com.pellano.liveipl.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Splash and home screen against the backend on this machine. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @After
    public void restoreSettings() {
        // Static fields keep their values between tests, so each test begins with version "1.0"
        // and ads set to "false".
        SplashActivity.latestVersion = "1.0";
        SplashActivity.appAdsFlag = "false";
    }

    static MainActivity home() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The pager gets its adapter only once the banner query answers, so callers receive a
        // fully loaded home.
        Ui.until(() -> pager.getAdapter() != null);
        return main;
    }

    static Intent opened(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Returns null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void splashFetchesTheSettingsAndOpensHome() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent[] next = new Intent[1];
        // Polls until Splash starts its next screen, keeping the intent in a one-element array
        // that the lambda can write.
        Ui.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // These values come from the backend's settings, so they change with its data.
        assertEquals("true", SplashActivity.appAdsFlag);
        assertEquals("Cricket Quiz Pro", AppConfig.promoTitle);
        assertEquals("http://127.0.0.1:1337/promo.png", AppConfig.promoImageUrl);
    }

    @Test
    public void homeShowsBannerPromoAndOpensEveryScreen() {
        // A new String, equal to "true" but not the same object, so the flag must be compared by
        // content.
        SplashActivity.appAdsFlag = new String("true");
        AppConfig.promoTitle = "Promo title";
        AppConfig.promoDescription = "Promo text";
        AppConfig.promoUrl = "https://example.com/promo";
        MainActivity main = home();
        // Twelve banner pages come from the backend.
        assertEquals(12, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());

        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_promoapp).getVisibility());
        assertEquals("Promo title", ((TextView) main.findViewById(R.id.txtTitleBanner)).getText().toString());
        assertEquals("Promo text", ((TextView) main.findViewById(R.id.txtDescBanner)).getText().toString());
        assertEquals("https://example.com/promo", opened(main, R.id.cv_promoapp).getDataString());

        ImageView arrow = main.findViewById(R.id.img_arrow);
        // The first click collapses the description and shows the up arrow; the second click
        // restores both.
        main.findViewById(R.id.relative_imgarraow).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.cv_resultdescription).getVisibility());
        assertEquals(R.drawable.ic_arrow_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.relative_imgarraow).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_resultdescription).getVisibility());
        assertEquals(R.drawable.ic_arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        // Paired by index with screens below, so adding a card means adding its class at the same
        // position.
        int[] cards = {R.id.cardview_livescore, R.id.cardview_schedule, R.id.cardview_venue, R.id.cardview_team,
                R.id.cardview_history, R.id.cardview_pointtable, R.id.cardview_camera, R.id.cardview_play, R.id.cardview_quiz};
        Class<?>[] screens = {LivescoreActivity.class, ScheduleActivity.class, VenueActivity.class, TeamActivity.class,
                HistoryActivity.class, PointtableActivity.class, CameraActivity.class, PlayCricketActivity.class, QuizActivity.class};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(screens[i].getName(), opened(main, cards[i]).getComponent().getClassName());
        }
        String store = "https://play.google.com/store/apps/details?id=com.pellano.liveipl.liveline";
        assertEquals(store, opened(main, R.id.cardview_rate).getDataString());
        assertTrue(opened(main, R.id.cardview_moreapp).getDataString().startsWith("https://play.google.com/store/apps/developer"));
        // Both views open a chooser whose wrapped intent shares the store link as its text.
        for (int share : new int[] {R.id.img_share, R.id.cardview_news}) {
            Intent chooser = opened(main, share);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(store, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void promoCardStaysHiddenWhenTheSettingsSayNo() {
        // No test sets appAdsFlag to "true" here, so the promo card must stay hidden.
        assertEquals(View.GONE, home().findViewById(R.id.cv_promoapp).getVisibility());
    }

    @Test
    public void thirdLaunchAsksForARating() {
        // Two launches show no alert dialog and the third does, so the launch count must carry
        // over between activities within one test.
        home();
        home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        home();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void newerVersionForcesTheUpdate() {
        SplashActivity.latestVersion = "1.5";
        SplashActivity.appUrl = "https://example.com/update";
        MainActivity main = home();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back does not close the update dialog. The only way on is the confirm button, which
        // opens appUrl and finishes home.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("https://example.com/update", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void sameVersionShowsNoUpdate() {
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Another kind of dialog may be showing; only a SweetAlertDialog would mean an update
        // prompt.
        assertTrue(dialog == null || !(dialog instanceof SweetAlertDialog));
    }

    @Test
    public void aFailedBannerQueryLeavesHomeWorking() throws Exception {
        try (AutoCloseable down = Ui.networkDown()) {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            // Waits a fixed second of wall-clock time for the failing query, then checks that the
            // pager has no adapter while the cards still work.
            long answered = System.currentTimeMillis() + 1000;
            Ui.until(() -> System.currentTimeMillis() > answered);
            assertNull(((ViewPager) main.findViewById(R.id.viewpager)).getAdapter());
            assertEquals(HistoryActivity.class.getName(), opened(main, R.id.cardview_history).getComponent().getClassName());
        }
    }

    @Test
    public void closingHomeStopsItsBannerTimer() {
        long before = timers();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(before + 1, timers());
        home.pause().stop().destroy();
        Ui.until(() -> timers() == before);
    }

    static long timers() {
        // Counts live threads whose names start with "Timer-", the default name of a
        // java.util.Timer thread. Home adds one such thread, and destroying home must end it.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void offlineHomeOffersARetryThatRestartsIt() {
        OfflineScreensTest.goOffline();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.offline_relative).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.online_relative).getVisibility());
        // The retry button starts MainActivity again and finishes this one.
        assertEquals(MainActivity.class.getName(), opened(main, R.id.button_offline).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
