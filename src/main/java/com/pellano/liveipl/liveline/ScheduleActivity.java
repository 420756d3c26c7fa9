/*
 * Shows the season schedule in one of two lists: the full schedule parsed from a bundled JSON
 * asset, or a per-team list built from the remote "Schedule" class through a Parse query. onCreate
 * checks connectivity, loads the full list and decides whether the filter menu item is offered.
 * Picking a team in the filter dialog sets teamCode and calls loadMatches, while picking the first
 * entry reloads the full list. The two RecyclerViews share the screen and each load path toggles
 * which one is visible. venueCode, read from the launching intent, decides both whether filtering
 * is offered and which screen back and up navigation open.
 */
package com.pellano.liveipl.liveline;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellano.liveipl.liveline.adapter.ScheduleAdapter;
import com.pellano.liveipl.liveline.adapter.ScheduleListAdapter;
import com.pellano.liveipl.liveline.customclass.MatchDateComparator;
import com.pellano.liveipl.liveline.customclass.ScheduleItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleActivity extends AppCompatActivity {

    /**
     * filterActive records whether the team list is on screen, so picking the first dialog entry
     * reloads only when leaving a filter; showFilter is set on every onCreate branch and read by
     * onCreateOptionsMenu.
     */
    Boolean filterActive = false, showFilter;
    ProgressDialog progressDialog;
    /**
     * teamCode is compared with the Team1Name and Team2Name columns of each row in loadMatches;
     * venueCode is null unless the launching intent carried a "venuecode" extra.
     */
    String teamCode,venueCode;
    RecyclerView scheduleRecycler,filterRecycler;
    ScheduleAdapter scheduleAdapter;
    ScheduleListAdapter matchAdapter;
    /**
     * scheduleItems backs the full list and matchItems the filtered one; each is cleared before
     * its reload so repeated selections do not append duplicates.
     */
    ArrayList<ScheduleItem> scheduleItems;
    ArrayList<ScheduleItem> matchItems;
    /**
     * Passed back as the checked item so the dialog reopens with the current choice marked; 0
     * means the full schedule.
     */
    int selectedTeamIndex = 0;

    private void showTeamFilterDialog()
    {
        // Positions here must match the case numbers below, which map each position to a bar title
        // and a team code; position 0 means no filter.
        final String[] teamList ={"All Teams","Delhi Capitals","Chennai Super Kings","Kolkata Knight Riders",
                "Kings XI Punjab","Mumbai Indians","Rajasthan Royals","Royal Challengers Bangalore ",
                "Sunrisers Hyderabad"};
        AlertDialog.Builder singleBuilder = new AlertDialog.Builder(ScheduleActivity.this);
        singleBuilder.setTitle("Select Team Schedule");
        singleBuilder.setSingleChoiceItems(teamList, selectedTeamIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An interstitial may appear on every pick, before the list changes.
                AdsHandler.showInterstitialIfNeeded(ScheduleActivity.this);
                switch (which) {
                    case 0:
                        selectedTeamIndex = 0;
                        // The full list needs restoring only when a team list is showing: the
                        // adapter is detached and the items cleared before loadScheduleList
                        // refills them, otherwise the asset rows would be appended a second time.
                        if (filterActive) {
                            getSupportActionBar().setTitle("Schedule");
                            teamCode = "null";
                            scheduleRecycler.setVisibility(View.VISIBLE);
                            filterRecycler.setVisibility(View.GONE);
                            scheduleItems.clear();
                            scheduleRecycler.setAdapter(null);
                            loadScheduleList();
                            filterActive = false;
                            dialog.dismiss();}
                        else {dialog.dismiss();}
                        break;
                    // Each team case repeats the same steps: remember the index, mark the filter
                    // active, retitle the bar, set the code loadMatches compares against, then
                    // start the query and close the dialog.
                    case 1:
                        selectedTeamIndex = 1;
                        filterActive= true;
                        getSupportActionBar().setTitle("Delhi Capitals");
                        teamCode = "DC";
                        loadMatches();
                        dialog.dismiss();

                        break;
                    case 2:
                        selectedTeamIndex = 2;
                        filterActive= true;
                        getSupportActionBar().setTitle("Chennai Super Kings");
                        teamCode = "CSK";
                        loadMatches();
                        dialog.dismiss();
                        break;
                    case 3:
                        selectedTeamIndex = 3;
                        filterActive= true;
                        getSupportActionBar().setTitle("Kolkata Knight Riders");
                        teamCode = "KKR";
                        loadMatches();
                        dialog.dismiss();
                        break;
                    case 4:
                        selectedTeamIndex = 4;
                        filterActive= true;
                        getSupportActionBar().setTitle("Kings XI Punjab");
                        teamCode = "KXIP";
                        loadMatches();
                        dialog.dismiss();
                        break;
                    case 5:
                        selectedTeamIndex = 5;
                        filterActive= true;
                        getSupportActionBar().setTitle("Mumbai Indians");
                        teamCode = "MI";
                        dialog.dismiss();
                        loadMatches();
                        break;
                    case 6:
                        selectedTeamIndex = 6;
                        filterActive= true;
                        getSupportActionBar().setTitle("Rajasthan Royals");
                        teamCode = "RR";
                        dialog.dismiss();
                        loadMatches();
                        break;
                    case 7:
                        selectedTeamIndex = 7;
                        filterActive= true;
                        getSupportActionBar().setTitle("Royal Challengers Bangalore");
                        teamCode = "RCB";
                        dialog.dismiss();
                        loadMatches();
                        break;
                    case 8:
                        selectedTeamIndex = 8;
                        filterActive= true;
                        getSupportActionBar().setTitle("Sunrisers Hyderabad");
                        teamCode = "SRH";
                        dialog.dismiss();
                        loadMatches();
                        break;
                }
            }
        });
        Dialog singleDialog = singleBuilder.create();
        // A tap outside the dialog does not close it.
        singleDialog.setCanceledOnTouchOutside(false);
        singleDialog.show();
    }


    /**
     * Swaps to the filtered list and fills it asynchronously: every row of the Schedule class is
     * fetched and kept only if teamCode equals either team column. For example, with teamCode
     * "MI", a row whose Team1Name or Team2Name is "MI" is kept. The progress dialog stays up until
     * the callback runs.
     */
    public void loadMatches() {
        scheduleRecycler.setVisibility(View.GONE);
        filterRecycler.setVisibility(View.VISIBLE);
        matchItems.clear();
        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgress(0);
        progressDialog.show();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Schedule");
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> objects, ParseException e) {
                // A failed query brings no list: the filtered list stays empty.
                if (e != null) {
                    progressDialog.dismiss();
                    return;
                }
                for (int i = 0; i < objects.size(); i++) {
                    String date = objects.get(i).getString("MatchDate");
                    String team1 = objects.get(i).getString("Team1Name");
                    String team2 = objects.get(i).getString("Team2Name");
                    String stadium = objects.get(i).getString("Stadium");

                    // Keep only the matches of the selected team
                    if (teamCode.equals(team1) || teamCode.equals(team2)) {
                        Log.d("iop","---->"+team1);
                        Log.d("iop","----====>"+team2);
                        matchItems.add(new ScheduleItem(date, team1, team2, stadium, ""));
                        // Each kept row rebinds the list: the layout manager is replaced,
                        // matchItems is re-sorted with MatchDateComparator and a new adapter is
                        // set, so after the loop the list holds every kept row in that
                        // comparator's order. Stacking from the end lays the list out from its
                        // last item.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ScheduleActivity.this);
                        layoutManager.setStackFromEnd(true);
                        filterRecycler.setLayoutManager(layoutManager);
                        for (ScheduleItem b : matchItems) System.out.println(b);
                        Collections.sort(matchItems, new MatchDateComparator());
                        for (ScheduleItem b : matchItems) Log.d("asd","----sorted"+b);
                        matchAdapter = new ScheduleListAdapter(ScheduleActivity.this, matchItems);
                        filterRecycler.setAdapter(matchAdapter);
                    }
                }
                // Also reached when no row matches, which leaves the filtered list empty.
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Reads the whole bundled schedule asset as one UTF-8 string, sizing the buffer from
     * available() and filling it with a single read; an IOException yields null.
     */
    public String readScheduleAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("iplscheads.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Parses the asset into scheduleItems, one ScheduleItem per element of the "schedule" array.
     * The adapter is given the recycler and the row count. getString throws on a missing key, so
     * one entry lacking any of date, team1, team2, place or timing ends the parse there, with
     * earlier rows already added but no adapter bound.
     */
    public void loadScheduleList() {
        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgress(0);
        progressDialog.show();
        String jsonString;
        try {
            jsonString = readScheduleAsset();
            JSONObject json = new JSONObject(jsonString);
            JSONArray all = json.getJSONArray("schedule");
            for (int i = 0; i < all.length(); i++) {
                JSONObject scheduleData = all.getJSONObject(i);
                String date = scheduleData.getString("date");
                String team1 = scheduleData.getString("team1");
                String team2 = scheduleData.getString("team2");
                String place = scheduleData.getString("place");
                String timing = scheduleData.getString("timing");

                scheduleItems.add(new ScheduleItem(date, team1, team2, place, timing));
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(ScheduleActivity.this);
            layoutManager.setStackFromEnd(true);
            scheduleRecycler.setLayoutManager(layoutManager);
            scheduleRecycler.setHasFixedSize(false);

            scheduleAdapter = new ScheduleAdapter(this,scheduleRecycler, scheduleItems, all.length());
            scheduleRecycler.setAdapter(scheduleAdapter);
            progressDialog.dismiss();

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the screen this one was reached from, judged by venueCode, then lets the default back
     * handling close this activity.
     */
    @Override
    public void onBackPressed() {
        if (venueCode == null) {
            startActivity(new Intent(ScheduleActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(ScheduleActivity.this, VenueActivity.class));
        }
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        AdsHandler.showNativeBannerAd(ScheduleActivity.this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Schedule");

        venueCode = getIntent().getStringExtra("venuecode");
        progressDialog = new ProgressDialog(this);
        scheduleItems = new ArrayList<>();
        matchItems = new ArrayList<>();
        scheduleRecycler = findViewById(R.id.recyclerview_schedule);
        filterRecycler = findViewById(R.id.recyclerview_filter);
        // With a venue the full list is still loaded, but the filter item is hidden and the
        // recycler visibilities stay as the layout sets them. Offline, nothing is loaded and the
        // main screen is started without finishing this one.
        ConnectivityManager conn = (ConnectivityManager) getSystemService( CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if(venueCode == null) {
                scheduleRecycler.setVisibility(View.VISIBLE);
                filterRecycler.setVisibility(View.GONE);
                loadScheduleList();
                showFilter = true;
            } else {
                loadScheduleList();
                showFilter = false;
            }
        } else {
            showFilter = false;
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.schedule_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_filter);
        // The filter item is visible only when the activity was opened online without a venue
        // code.
        menuItem.setVisible(showFilter);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Uses the same target choice as onBackPressed but starts the target without finishing
            // this activity.
            case android.R.id.home: {
                if (venueCode == null) {
                    startActivity(new Intent(ScheduleActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(ScheduleActivity.this, VenueActivity.class));
                }
                return true;
            }
            case R.id.menu_filter: {
                showTeamFilterDialog();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
