/*
 * Robolectric tests that start the history, point-table and live-score activities, poll with
 * Ui.until until their backend-driven views fill, and compare what they show with fixed figures.
 * The last test starts the same three screens while Ui.networkDown makes every Parse request fail,
 * and passes only if each screen's progress dialog closes.
 */
package com.pellano.liveipl.liveline;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** History, point table and live score, each filled from its Parse class. */
@RunWith(RobolectricTestRunner.class)
public class ParseScreensTest {

    /**
     * Reads a view's current text as a String. It is shared with TeamsTest. It throws a
     * NullPointerException when the id is not in the activity's layout, because findViewById then
     * gives null.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsEverySeason() {
        HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview_history);
        // Waits for an adapter to be attached, because until then getAdapter() is null and the
        // count on the next line would throw.
        Ui.until(() -> list.getAdapter() != null);
        assertEquals(12, list.getAdapter().getItemCount());
        // Index 11 is the last of the twelve rows, so the list must end with the 2019 season.
        assertEquals("2019", Ui.rowTexts(list, R.id.txt_historyyear).get(11));
    }

    @Test
    public void pointTableShowsTheSeededFigures() {
        PointtableActivity table = Robolectric.setupActivity(PointtableActivity.class);
        // An empty points field is taken as "not loaded yet". The other fields are read without a
        // wait, so they must be filled by the time the points are.
        Ui.until(() -> !text(table, R.id.mi_pts).isEmpty());
        assertEquals("14", text(table, R.id.mi_match));
        assertEquals("9", text(table, R.id.mi_won));
        assertEquals("5", text(table, R.id.mi_lost));
        // Net run rate is compared as text, sign and three decimals included, so any change in its
        // formatting fails here.
        assertEquals("+1.107", text(table, R.id.mi_netrr));
        assertEquals("18", text(table, R.id.mi_pts));
        assertEquals("0", text(table, R.id.csk_tied));
        assertEquals("-0.455", text(table, R.id.csk_netrr));
    }

    @Test
    public void liveScoreShowsTheMatch() {
        LivescoreActivity live = Robolectric.setupActivity(LivescoreActivity.class);
        // The title is read before any wait, so it must be in place as soon as setupActivity
        // returns.
        assertEquals("Live Score", live.getSupportActionBar().getTitle().toString());
        Ui.until(() -> !text(live, R.id.live_status).isEmpty());
        assertEquals("MI", text(live, R.id.live_team1name));
        assertEquals("CSK", text(live, R.id.live_team2name));
        assertEquals("164/5 (20)", text(live, R.id.live_team1score));
        assertEquals("120/3 (15.2)", text(live, R.id.live_team2score));
        // The expected figures agree with each other: the target is 165, so 165 − 120 = 45 runs,
        // and 120 balls − (15 × 6 + 2) = 28 balls remain.
        assertEquals("CSK need 45 runs in 28 balls", text(live, R.id.live_status));
    }

    @Test
    public void aFailedQueryClosesTheDialog() throws Exception {
        // Try-with-resources restores Parse's HTTP clients and retry delay even when a wait times
        // out.
        try (AutoCloseable down = Ui.networkDown()) {
            HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
            // A dialog left open makes this wait fail after Ui.until's 15 seconds, so the test
            // passes only if the failure path dismisses it.
            Ui.until(() -> !history.progressDialog.isShowing());
            PointtableActivity table = Robolectric.setupActivity(PointtableActivity.class);
            Ui.until(() -> !table.progressDialog.isShowing());
            LivescoreActivity live = Robolectric.setupActivity(LivescoreActivity.class);
            Ui.until(() -> !live.progressDialog.isShowing());
        }
    }
}
