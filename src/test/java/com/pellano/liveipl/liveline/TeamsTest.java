/*
 * Follows the team grid to one team's players, which arrive seven per page, fetched again each
 * time the list is scrolled to its end after a 3 s delay. It then opens one player's details. The
 * second test checks that the grid, an unloaded player list and a further page all cope with every
 * Parse request failing.
 */
package com.pellano.liveipl.liveline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Teams grid, a team's players page by page, and one player's information. */
@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    @Test
    public void teamPlayersLoadByPagesAndOpenTheirInformation() {
        TeamActivity teams = Robolectric.setupActivity(TeamActivity.class);
        RecyclerView grid = teams.findViewById(R.id.team_recyclerview);
        Ui.until(() -> grid.getAdapter() != null);
        assertEquals(8, grid.getAdapter().getItemCount());
        // A layout 20000 px tall binds every row, so findViewHolderForAdapterPosition does not
        // return null for position 4.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 20000);
        // the fifth team seeded is Mumbai Indians, with seventeen players
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.relative_item).performClick();
        Intent team = shadowOf(teams).getNextStartedActivity();
        // The "name" extra is a team key, while the title checked below is the display name.
        assertEquals("MumbaiIndiansTeam", team.getStringExtra("name"));

        TeamPlayerInfo players = Robolectric.buildActivity(TeamPlayerInfo.class, team).setup().get();
        assertEquals("Mumbai Indians", players.getSupportActionBar().getTitle().toString());
        RecyclerView list = players.findViewById(R.id.teamplayerinfo_recyclerview);
        Ui.until(() -> list.getAdapter() != null);
        // The first page holds seven players; rows ignores the null loading row.
        assertEquals(7, rows(players));

        // scrolling to the end asks for the next page of seven, 3 s later
        for (int page = 2; page <= 3; page++) {
            // The count is taken anew for each page, because the wait below only checks that it
            // grew.
            long before = rows(players);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // idle() lets the scroll callbacks run. idleFor then advances the paused looper's
            // clock by 3 s, so the delayed fetch fires without real waiting.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Ui.until(() -> rows(players) > before);
        }
        // Two more pages after the first: 7 + 7 + 3 = 17, the last page being short.
        assertEquals(17, rows(players));
        // Index 16 holds the seventeenth player, so the list keeps players in order with no null
        // before them.
        assertEquals("MI Player 17", players.players.get(16).getName());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // The list is laid out again because rows were added since, so the holder at position 1,
        // the second player, is bound.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.player_relativelayout).performClick();
        Intent player = shadowOf(players).getNextStartedActivity();
        // Built from the intent the click started, so the details screen sees only what that click
        // put into it.
        ShowInformationActivity info = Robolectric.buildActivity(ShowInformationActivity.class, player).setup().get();
        assertEquals("MI Player 2", ParseScreensTest.text(info, R.id.txtplayername));
        assertEquals("All-rounder", ParseScreensTest.text(info, R.id.txtplayerplay));
        assertEquals("All-rounder number 2 of the Mumbai Indians.", ParseScreensTest.text(info, R.id.txtplayerdesc));
    }

    @Test
    public void teamsAndPlayersSurviveTheNetworkDropping() throws Exception {
        // This list loads while the network works, so it has a page to scroll from once requests
        // fail.
        Intent team = new Intent(RuntimeEnvironment.getApplication(), TeamPlayerInfo.class).putExtra("name", "MumbaiIndiansTeam");
        TeamPlayerInfo players = Robolectric.buildActivity(TeamPlayerInfo.class, team).setup().get();
        RecyclerView list = players.findViewById(R.id.teamplayerinfo_recyclerview);
        Ui.until(() -> list.getAdapter() != null);
        try (AutoCloseable down = Ui.networkDown()) {
            TeamActivity teams = Robolectric.setupActivity(TeamActivity.class);
            Ui.until(() -> !teams.progressDialog.isShowing());
            // This is the same team opened with no network. No players can arrive, so only the
            // closing of its dialog is checked.
            TeamPlayerInfo none = Robolectric.buildActivity(TeamPlayerInfo.class, team).setup().get();
            Ui.until(() -> !none.progressDialog.isShowing());

            // the next page fails: the seven players stay and the list may ask again
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Waits until the adapter's loading flag clears, meaning the failed fetch has ended.
            // The count then shows no players were added or lost; it says nothing about the
            // loading row.
            Ui.until(() -> !players.playerAdapter.loading);
            assertEquals(7, rows(players));
        }
    }

    /** The players shown, without the loading row. */
    static long rows(TeamPlayerInfo players) {
        // The loading row is a null entry in players, so counting non-null entries gives the real
        // players only.
        return players.players.stream().filter(Objects::nonNull).count();
    }
}
