/*
 * Lists the teams stored in the remote TeamTable class in a two-column grid, loaded through a
 * Parse query when the device is online. When offline it shows a retry panel whose button
 * relaunches this activity, which repeats the connectivity check.
 */
package com.pellano.liveipl.liveline;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellano.liveipl.liveline.adapter.TeamAdapter;
import com.pellano.liveipl.liveline.customclass.TeamInfo;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class TeamActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    Button offlineButton;
    TeamAdapter teamAdapter;
    RelativeLayout offlineLayout;
    public ArrayList<TeamInfo> teams;
    RecyclerView teamRecycler;

    /**
     * Shows the progress dialog and queries every TeamTable row asynchronously. Each row becomes a
     * TeamInfo holding the object id, both names and the image as a ParseFile, and the list is
     * handed to TeamAdapter.
     */
    public void loadTeams() {
        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgress(0);
        progressDialog.show();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("TeamTable");
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> objects, ParseException e) {
                // A failed query brings no list: no team is shown.
                if (e != null) {
                    progressDialog.dismiss();
                    return;
                }
                for (int i = 0; i < objects.size(); i++) {
                    String objectId = objects.get(i).getObjectId();
                    String teamName = objects.get(i).getString("Teamname");
                    String teamShortName = objects.get(i).getString("TeamSortName");
                    ParseFile teamImage = objects.get(i).getParseFile("TeamImg");
                    teams.add(new TeamInfo(objectId,teamName,teamShortName,teamImage));
                    // The grid and adapter are rebuilt after every appended row, so the final
                    // adapter holds all rows in the order the query returned them.
                    teamRecycler.setLayoutManager(new GridLayoutManager(TeamActivity.this,2));
                    teamAdapter = new TeamAdapter(TeamActivity.this, teams);
                    teamRecycler.setAdapter(teamAdapter);
                }
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        AdsHandler.showNativeBannerAd(TeamActivity.this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("IPL Teams");
        progressDialog = new ProgressDialog(this);
        teams = new ArrayList<>();
        teamRecycler = findViewById(R.id.team_recyclerview);
        offlineLayout = findViewById(R.id.teamoffline_relative);
        offlineButton = findViewById(R.id.teambutton_offline);

        ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            offlineLayout.setVisibility(View.GONE);
            teamRecycler.setVisibility(View.VISIBLE);
            loadTeams();
        } else {
            offlineLayout.setVisibility(View.VISIBLE);
            teamRecycler.setVisibility(View.GONE);
            // Retry by restarting this screen
            offlineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting a fresh copy and finishing this one reruns onCreate, so a restored
                    // connection takes the online branch.
                    startActivity(new Intent(TeamActivity.this, TeamActivity.class));
                    finish();
                }
            });
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Up starts the main screen without finishing this one.
                startActivity(new Intent(TeamActivity.this, MainActivity.class));
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
