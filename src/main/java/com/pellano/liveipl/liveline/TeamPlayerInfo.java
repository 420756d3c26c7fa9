/*
 * Shows one team's players in a paged list read from a Parse class whose name arrives in the
 * "name" extra. onCreate checks connectivity and either calls loadPlayers or opens TeamActivity.
 * loadPlayers fetches the class, shows the first seven rows and installs a load-more listener. For
 * each later page, the listener adds a null placeholder row, waits three seconds, removes the
 * placeholder, re-runs the same query and appends the next seven rows. The players list is shared
 * by the adapter and all of these callbacks, and its size marks where the next page starts.
 */
package com.pellano.liveipl.liveline;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellano.liveipl.liveline.adapter.PlayerInfoAdapter;
import com.pellano.liveipl.liveline.customclass.PlayerInfo;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class TeamPlayerInfo extends AppCompatActivity {
    ProgressDialog progressDialog;
    String queryName;
    PlayerInfoAdapter playerAdapter;
    RecyclerView recyclerView;
    String shortName;
    /**
     * Passed to PlayerInfoAdapter and changed in place; a null entry is present while a page is
     * loading.
     */
    public ArrayList<PlayerInfo> players;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_team_player_info);
            AdsHandler.showNativeBannerAd(this);

            Intent intent = getIntent();
            // The "sortname" value only sets the action bar title; the "name" extra below names
            // the Parse class to query.
            shortName = intent.getStringExtra("sortname");
            queryName = intent.getStringExtra("name");

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(shortName);

            progressDialog = new ProgressDialog(TeamPlayerInfo.this);
            players = new ArrayList<>();
            recyclerView = findViewById(R.id.teamplayerinfo_recyclerview);
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
            // When offline, no query runs and TeamActivity is opened on top; this activity is not
            // finished.
            if (isConnected) {
                loadPlayers();
            } else {
                Intent networkIntent = new Intent(TeamPlayerInfo.this, TeamActivity.class);
                startActivity(networkIntent);
            }


        }
    }

    /**
     * Must run after onCreate has set queryName, progressDialog and recyclerView. The dialog stays
     * up until the first query returns, whether it fails or succeeds.
     */
    public void loadPlayers() {
        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgress(0);
        progressDialog.show();

        ParseQuery<ParseObject> query = ParseQuery.getQuery(queryName);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(final List<ParseObject> object, ParseException e) {
                // A failed query brings no list: no player is shown.
                if (e != null) {
                    progressDialog.dismiss();
                    return;
                }

                // The first page reads rows 0 to 6, or all rows when there are fewer.
                for (int i = 0 ; i< 7 && i < object.size() ; i++) {
                    String PlayerId = object.get(i).getObjectId();
                    String PlayerName = object.get(i).getString("PlayerName");
                    String PlayerPlays = object.get(i).getString("PlayerPlay");
                    ParseFile PlayerImg = object.get(i).getParseFile("PlayerImg");
                    String PlayerDetail = object.get(i).getString("PlayerDetail");
                    // The "caption" column supplies the captain flag.
                    Boolean planemode = object.get(i).getBoolean("planemode");
                    Boolean captain = object.get(i).getBoolean("caption");
                    String viewmore = object.get(i).getString("PlayerViewmore");
                    players.add(new PlayerInfo(PlayerId,PlayerName, PlayerPlays, PlayerImg,PlayerDetail,planemode,captain,viewmore));
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TeamPlayerInfo.this);
                // Stacking from the end makes the list open scrolled to its last row.
                linearLayoutManager.setStackFromEnd(true);
                recyclerView.setLayoutManager(linearLayoutManager);
                // The adapter gets the full row count from the query as well as the list of at
                // most seven players. For example, 15 rows give a first page of 7, then pages of
                // rows 7 to 13 and row 14.
                playerAdapter = new PlayerInfoAdapter(TeamPlayerInfo.this, recyclerView, players, object.size());
                recyclerView.setAdapter(playerAdapter);
                progressDialog.dismiss();
                playerAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The null entry is appended and announced so that the adapter has a row
                        // at the end to show while the page loads.
                        players.add(null);
                        playerAdapter.notifyItemInserted(players.size() - 1);

                        //Load more data for reyclerview
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //Remove loading item
                                players.remove(players.size() - 1);
                                // After the removal, the old last index equals the new size, so
                                // players.size() names the placeholder's former position.
                                playerAdapter.notifyItemRemoved(players.size());
                                //Load data
                                final int index = players.size();
                                // The page covers rows index to index + 6; with 7 players loaded,
                                // it asks for rows 7 to 13. The placeholder is already gone, so
                                // index counts only real players.
                                int end = index + 7;
                                // The whole class is fetched again, and the page is cut from the
                                // result by position.
                                ParseQuery<ParseObject> query = ParseQuery.getQuery(queryName);
                                query.findInBackground(new FindCallback<ParseObject>() {
                                    @Override
                                    public void done(List<ParseObject> object, ParseException e) {
                                        // A failed page adds nothing; the next scroll asks again.
                                        if (e != null) {
                                            playerAdapter.resetLoading();
                                            return;
                                        }
                                        Log.d("fgh", "--->"+object.size());
                                        // Rows past the end of the result add nothing but still
                                        // refresh the adapter and reset its loading state. For
                                        // example, index 14 with 15 rows adds one player, and the
                                        // remaining six passes only notify.
                                        for (int i = index; i<end ; i++){
                                            if (i < object.size()) {
                                                String PlayerId = object.get(i).getObjectId();
                                                String PlayerName = object.get(i).getString("PlayerName");
                                                String PlayerPlays = object.get(i).getString("PlayerPlay");
                                                ParseFile PlayerImg = object.get(i).getParseFile("PlayerImg");
                                                String PlayerDetail = object.get(i).getString("PlayerDetail");
                                                Boolean planemode = object.get(i).getBoolean("planemode");
                                                Boolean captain = object.get(i).getBoolean("caption");
                                                String viewmore = object.get(i).getString("PlayerViewmore");
                                                players.add(new PlayerInfo(PlayerId, PlayerName, PlayerPlays, PlayerImg, PlayerDetail, planemode, captain, viewmore));
                                                playerAdapter.notifyDataSetChanged();
                                                playerAdapter.resetLoading();
                                            }
                                            else
                                            {
                                                playerAdapter.notifyDataSetChanged();
                                                playerAdapter.resetLoading();
                                            }
                                        }
                                    }
                                });
                            }
                        }, 3000);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes this screen without opening another activity, unlike the up button.
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up opens a new TeamActivity instead of finishing this one.
                Intent intent = new Intent(TeamPlayerInfo.this, TeamActivity.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
