/*
 * Shows the records of the Parse "History" class as a scrolling list, or an offline panel when
 * there is no active network. onCreate sets up the views and the progress dialog, then checks
 * connectivity. If the device is online it calls loadHistory; otherwise the offline button starts
 * HistoryActivity again. loadHistory queries in the background and turns each returned object into
 * a HistoryItem appended to historyList. It then hands that list to a HistoryAdapter on the
 * recycler, and the dialog is dismissed whether the query fails or succeeds.
 */
package com.pellano.liveipl.liveline;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellano.liveipl.liveline.adapter.HistoryAdapter;
import com.pellano.liveipl.liveline.customclass.HistoryItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends AppCompatActivity {

    HistoryAdapter historyAdapter;
    RecyclerView historyRecycler;

    /**
     * creating arraylist for HistoryActivity
     */
    public ArrayList<HistoryItem> historyList;

    RelativeLayout offlineLayout;
    Button offlineButton;

    /**
     * Created in onCreate before loadHistory is called, because loadHistory shows it at once and
     * the query callback dismisses it.
     */
    ProgressDialog progressDialog;


    /**
     * loadhistory method is loading or rendering data from parse server
     */
    public void loadHistory() {

        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgress(0);
        progressDialog.show();

        // Reads the "History" class; the callback takes the TeamName, TeamYear and TeamDesc
        // strings and the TeamImg file from every row.
        ParseQuery<ParseObject> historyquery = ParseQuery.getQuery("History");

        // The callback runs once the background query ends, so the dialog stays up until then.
        historyquery.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> objects, ParseException e) {
                String teamName, teamdesc, teamYear;
                // A failed query brings no list: nothing is added.
                if (e != null) {
                    progressDialog.dismiss();
                    return;
                }

                // One HistoryItem per returned object, in the order the server returns them;
                // historyList is never cleared here, so a second call would append duplicates. An
                // empty result never reaches the adapter lines, leaving the recycler without an
                // adapter.
                for (int i = 0; i < objects.size(); i++) {
                    teamName = objects.get(i).getString("TeamName");
                    teamYear = objects.get(i).getString("TeamYear");
                    teamdesc = objects.get(i).getString("TeamDesc");
                    ParseFile parseFile = objects.get(i).getParseFile("TeamImg");

                    HistoryItem item = new HistoryItem(teamName, teamYear, teamdesc, parseFile);
                    historyList.add(item);


                    LinearLayoutManager layoutManager = new LinearLayoutManager(HistoryActivity.this);
                    // Stacking from the end makes the list fill from the bottom, so the view
                    // starts at the last items.
                    layoutManager.setStackFromEnd(true);
                    historyRecycler.setLayoutManager(layoutManager);

                    // The adapter holds the same historyList instance the loop appends to.
                    historyAdapter = new HistoryAdapter(HistoryActivity.this, historyList);
                    historyRecycler.setAdapter(historyAdapter);

                }
                progressDialog.dismiss();

            }
        });

    }

    /**
     * in the oncreate method all data collected, rendered and initialized.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        AdsHandler.showNativeBannerAd(HistoryActivity.this);

        /**
         * title bar name and back arrow button.
         */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("History");
        // Must exist before loadHistory runs, since the query callback appends to it.
        historyList = new ArrayList<>();

        /**
         * findViewByid of recyclerview, RelativeLayout for Internet and offline and offline Button
         */
        progressDialog = new ProgressDialog(this);

        historyRecycler = findViewById(R.id.recyclerview_history);
        offlineLayout = findViewById(R.id.historyoffline_relative);
        offlineButton = findViewById(R.id.historybutton_offline);

        /**
         * check the internet connectivity or Internet capability
         * if Internet is on then call loadHistory method or offlineLayout is visible.
         */
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and the null check keeps that
        // case on the offline branch.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            historyRecycler.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);

            loadHistory();
        } else {
            offlineLayout.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.GONE);

            offlineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a fresh HistoryActivity on top of this one, which runs the
                    // connectivity check again; the offline screen stays beneath it in the back
                    // stack.
                    startActivity(new Intent(HistoryActivity.this, HistoryActivity.class));
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow starts MainActivity as a new activity rather than finishing this one.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(HistoryActivity.this, MainActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
