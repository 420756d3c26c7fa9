/*
 * Exercises the screens that work without the backend, plus the offline paths of Splash, Schedule
 * and Play cricket, by removing the emulated network with goOffline before launching. Each test
 * reads views, dialogs, toasts and started intents through Robolectric shadows after setup
 * returns.
 */
package com.pellano.liveipl.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens that need no backend: Splash and Schedule offline, Venue, Result and Play cricket. */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing every network and the active network info makes getActiveNetworkInfo return
        // null, which the activities read as offline.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void splashOfflineWarnsAndOkClosesTheApp() {
        goOffline();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text);
        assertTrue(content.getText().toString().startsWith("Network Not Available!"));
        // Idling the main looper runs any work the click queued before finishing is checked.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void venueListsEightStadiumsAndOpensTheirSchedule() {
        VenueActivity venue = Robolectric.setupActivity(VenueActivity.class);
        RecyclerView list = venue.findViewById(R.id.venue_recyclerview);
        assertEquals(8, list.getAdapter().getItemCount());
        // Measuring and laying out a tall list binds its rows, so a view holder exists for
        // position 1.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Feroz Shah Kotla Stadium, Delhi", ((TextView) second.findViewById(R.id.item_txt)).getText().toString());
        second.performClick();
        Intent next = shadowOf(venue).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), next.getComponent().getClassName());
        // The stadium's code reaches ScheduleActivity as the "venuecode" extra.
        assertEquals("feroz", next.getStringExtra("venuecode"));
    }

    @Test
    public void scheduleOfflineOpensTheHomeScreen() {
        goOffline();
        ScheduleActivity schedule = Robolectric.setupActivity(ScheduleActivity.class);
        // Offline, Schedule starts home instead of showing its list.
        assertEquals(MainActivity.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
    }

    static ResultActivity result(int score) {
        // The score arrives as an int "score" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("score", score);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void resultShowsScoreHalfStarsAndBandImage() {
        ResultActivity seven = result(7);
        assertEquals("7", ((TextView) seven.findViewById(R.id.score)).getText().toString());
        // Score 7 gives 3.5 stars, half a star per point, and the score_4 picture; score 0 gives
        // no stars and the score_1 picture.
        assertEquals(3.5f, ((RatingBar) seven.findViewById(R.id.ratingBar1)).getRating(), 0.001);
        assertEquals(R.drawable.score_4, shadowOf(((ImageView) seven.findViewById(R.id.img1)).getDrawable()).getCreatedFromResId());

        ResultActivity zero = result(0);
        assertEquals("0", ((TextView) zero.findViewById(R.id.score)).getText().toString());
        assertEquals(0f, ((RatingBar) zero.findViewById(R.id.ratingBar1)).getRating(), 0.001);
        assertEquals(R.drawable.score_1, shadowOf(((ImageView) zero.findViewById(R.id.img1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playCricketLoadsTheGameOnline() {
        // gameLoaded is static, so it is reset to 0 before each launch to keep an earlier test
        // from affecting this one.
        AppConfig.gameLoaded = 0;
        PlayCricketActivity play = Robolectric.setupActivity(PlayCricketActivity.class);
        WebView web = play.findViewById(R.id.web_view_play_game);
        // Online, the game page is loaded into the WebView and a toast tells the user to tap.
        assertEquals("https://doodlecricket.github.io/", shadowOf(web).getLastLoadedUrl());
        assertEquals("TAP! to play game", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playCricketOfflineToastsNoInternet() {
        AppConfig.gameLoaded = 0;
        goOffline();
        PlayCricketActivity play = Robolectric.setupActivity(PlayCricketActivity.class);
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        // Offline, nothing is loaded into the WebView.
        assertEquals(null, shadowOf((WebView) play.findViewById(R.id.web_view_play_game)).getLastLoadedUrl());
    }
}
