/*
 * Checks ScheduleActivity's full season list and its team filter. Picking a team from the menu
 * dialog hides the full list and fills a second list from Parse, and picking position 0 brings the
 * full list back. The last test checks that, opened with a venue code, the screen hides the filter
 * and Back starts VenueActivity.
 */
package com.pellano.liveipl.liveline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** The season from the bundled asset, one team's matches from Parse, and the venue mode. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Opens the filter menu item, takes the dialog it shows and clicks list position which. The
     * assertions below show that 0 means all teams and 5 means Mumbai Indians.
     */
    static void pickTeam(ScheduleActivity schedule, int which) {
        shadowOf(schedule).clickMenuItem(R.id.menu_filter);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
    }

    @Test
    public void filterListsATeamsMatchesByDateAndAllTeamsRestores() {
        ScheduleActivity schedule = Robolectric.setupActivity(ScheduleActivity.class);
        RecyclerView full = schedule.findViewById(R.id.recyclerview_schedule);
        RecyclerView filter = schedule.findViewById(R.id.recyclerview_filter);
        // There is no wait before this count, so the full list must be populated when
        // setupActivity returns, unlike the filtered list.
        assertEquals(13, full.getAdapter().getItemCount());
        // The thirteenth and last row shows FINAL in the first team's slot.
        assertEquals("FINAL", Ui.rowTexts(full, R.id.txt_team1name).get(12));

        pickTeam(schedule, 5);
        Ui.until(() -> filter.getAdapter() != null);
        assertEquals("Mumbai Indians", schedule.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, full.getVisibility());
        // The dates keep their trailing space and must match exactly. Their order, Sep 19 to Oct
        // 03, checks that the team's matches are sorted by date.
        assertEquals(Arrays.asList("Sep 19 ", "Sep 23 ", "Sep 28 ", "Oct 03 "), Ui.rowTexts(filter, R.id.txt_date));

        // There is no wait after this pick: restoring must happen at once, with the full adapter
        // still holding 13 rows.
        pickTeam(schedule, 0);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(View.GONE, filter.getVisibility());
        assertEquals(13, full.getAdapter().getItemCount());
    }

    @Test
    public void aFailedTeamQueryClosesTheDialog() throws Exception {
        ScheduleActivity schedule = Robolectric.setupActivity(ScheduleActivity.class);
        try (AutoCloseable down = Ui.networkDown()) {
            // Only this team query runs without a network; the activity itself was set up while
            // requests still worked.
            pickTeam(schedule, 5);
            Ui.until(() -> !schedule.progressDialog.isShowing());
        }
    }

    @Test
    public void fromAVenueThereIsNoFilterAndBackGoesToVenues() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class).putExtra("venuecode", "eden");
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        RoboMenu menu = new RoboMenu(schedule);
        // The options menu is built by hand into a RoboMenu so its items can be inspected. The
        // filter item must still exist, or findItem gives null, but it must be hidden.
        schedule.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.menu_filter).isVisible());
        schedule.onBackPressed();
        // Back must start VenueActivity, not merely finish the screen.
        assertEquals(VenueActivity.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
    }
}
