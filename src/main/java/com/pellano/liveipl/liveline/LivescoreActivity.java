/*
 * Shows one match's teams, scores and status, read in the background from the Parse "LiveScore"
 * class. onCreate binds the text views through initViews after setContentView. Then, only when a
 * network is connected, it creates progressDialog and calls loadLiveScore, whose callback fills
 * the views and closes the dialog. Offline, nothing is loaded and the views keep their layout
 * text.
 */
package com.pellano.liveipl.liveline;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * Shows the current match, read from the Parse class "LiveScore": both teams, their scores and
 * the match status.
 */
public class LivescoreActivity extends AppCompatActivity {
    TextView team1Name, team2Name, team1Score, team2Score, matchStatus;
    /**
     * Created in onCreate only on the connected path, just before loadLiveScore, which needs it.
     */
    ProgressDialog progressDialog;

    /**
     * Must run after setContentView, since findViewById searches the inflated layout.
     */
    public void initViews() {
        team1Name = findViewById(R.id.live_team1name);
        team2Name = findViewById(R.id.live_team2name);
        team1Score = findViewById(R.id.live_team1score);
        team2Score = findViewById(R.id.live_team2score);
        matchStatus = findViewById(R.id.live_status);
    }

    public void loadLiveScore() {

        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgress(0);
        progressDialog.show();

        ParseQuery<ParseObject> query = ParseQuery.getQuery("LiveScore");

        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> objects, ParseException e) {
                // On a failed query the dialog closes and the views keep what they already showed.
                if (e != null) {
                    progressDialog.dismiss();
                    return;
                }
                // Each row overwrites the same five views, so with several rows the last one is
                // shown, and with no rows the views are left unchanged.
                for (int i = 0; i < objects.size(); i++) {
                    team1Name.setText(objects.get(i).getString("Team1Name"));
                    team2Name.setText(objects.get(i).getString("Team2Name"));
                    team1Score.setText(objects.get(i).getString("Team1Score"));
                    team2Score.setText(objects.get(i).getString("Team2Score"));
                    matchStatus.setText(objects.get(i).getString("MatchStatus"));
                }
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up starts MainActivity as a new screen.
                startActivity(new Intent(LivescoreActivity.this, MainActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livescore);

        AdsHandler.showNativeBannerAd(LivescoreActivity.this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Live Score");
        initViews();

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            progressDialog = new ProgressDialog(this);

            loadLiveScore();
        }
    }
}
