/*
 * Shows a points table of eight teams with six figures each, read from the Parse class PointTable.
 * onCreate inflates the layout and binds all forty-eight TextViews through initViews. Only when
 * the active network reports connected does it create the progress dialog and call loadPointTable.
 * That query runs in the background, and its callback writes each team's column values into the
 * matching views and dismisses the dialog. When offline, no query is made and the views keep what
 * the layout gives them.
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

public class PointtableActivity extends AppCompatActivity {
    /**
     * Each prefix pairs a row of six views with a group of PointTable columns, for example cskWon
     * with CSKwon and cskNetRr with CSknetrr.
     */
    TextView cskMatch, cskWon, cskTied, cskLost, cskPoints, cskNetRr;
    TextView dcMatch, dcWon, dcTied, dcLost, dcPoints, dcNetRr;
    TextView kkrMatch, kkrWon, kkrTied, kkrLost, kkrPoints, kkrNetRr;
    TextView kxipMatch, kxipWon, kxipTied, kxipLost, kxipPoints, kxipNetRr;
    TextView miMatch, miWon, miTied, miLost, miPoints, miNetRr;
    TextView rcbMatch, rcbWon, rcbTied, rcbLost, rcbPoints, rcbNetRr;
    TextView rrMatch, rrWon, rrTied, rrLost, rrPoints, rrNetRr;
    TextView srhMatch, srhWon, srhTied, srhLost, srhPoints, srhNetRr;
    /**
     * Created in onCreate only on the connected path. loadPointTable calls it directly, so it must
     * be built before that call.
     */
    ProgressDialog progressDialog;

    /**
     * Must run after setContentView, since findViewById searches the inflated layout. Every field
     * bound here is written by the loadPointTable callback.
     */
    public void initViews() {
        cskMatch = findViewById(R.id.csk_match);
        cskWon = findViewById(R.id.csk_won);
        cskLost = findViewById(R.id.csk_lost);
        cskTied = findViewById(R.id.csk_tied);
        cskNetRr = findViewById(R.id.csk_netrr);
        cskPoints = findViewById(R.id.csk_pts);

        dcMatch = findViewById(R.id.dc_match);
        dcWon = findViewById(R.id.dc_won);
        dcLost = findViewById(R.id.dc_lost);
        dcTied = findViewById(R.id.dc_tied);
        dcNetRr = findViewById(R.id.dc_netrr);
        dcPoints = findViewById(R.id.dc_pts);

        kkrMatch = findViewById(R.id.kkr_match);
        kkrWon = findViewById(R.id.kkr_won);
        kkrLost = findViewById(R.id.kkr_lost);
        kkrTied = findViewById(R.id.kkr_tied);
        kkrNetRr = findViewById(R.id.kkr_netrr);
        kkrPoints = findViewById(R.id.kkr_pts);

        kxipMatch = findViewById(R.id.kxip_match);
        kxipWon = findViewById(R.id.kxip_won);
        kxipLost = findViewById(R.id.kxip_lost);
        kxipTied = findViewById(R.id.kxip_tied);
        kxipNetRr = findViewById(R.id.kxip_netrr);
        kxipPoints = findViewById(R.id.kxip_pts);

        miMatch = findViewById(R.id.mi_match);
        miWon = findViewById(R.id.mi_won);
        miLost = findViewById(R.id.mi_lost);
        miTied = findViewById(R.id.mi_tied);
        miNetRr = findViewById(R.id.mi_netrr);
        miPoints = findViewById(R.id.mi_pts);

        rcbMatch = findViewById(R.id.rcb_match);
        rcbWon = findViewById(R.id.rcb_won);
        rcbLost = findViewById(R.id.rcb_lost);
        rcbTied = findViewById(R.id.rcb_tied);
        rcbNetRr = findViewById(R.id.rcb_netrr);
        rcbPoints = findViewById(R.id.rcb_pts);

        rrMatch = findViewById(R.id.rr_match);
        rrWon = findViewById(R.id.rr_won);
        rrLost = findViewById(R.id.rr_lost);
        rrTied = findViewById(R.id.rr_tied);
        rrNetRr = findViewById(R.id.rr_netrr);
        rrPoints = findViewById(R.id.rr_pts);

        srhMatch = findViewById(R.id.srh_match);
        srhWon = findViewById(R.id.srh_won);
        srhLost = findViewById(R.id.srh_lost);
        srhTied = findViewById(R.id.srh_tied);
        srhNetRr = findViewById(R.id.srh_netrr);
        srhPoints = findViewById(R.id.srh_pts);
    }

    /**
     * The dialog is shown before the query so it covers the whole round trip, and each branch of
     * the callback dismisses it.
     */
    public void loadPointTable() {

        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgress(0);
        progressDialog.show();

        // A query with no constraints asks for every row of PointTable, up to Parse's default
        // result limit.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PointTable");

        // findInBackground returns at once. Parse calls done on the main thread, which is why the
        // callback can set view text directly.
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> objects, ParseException e) {
                // A failed query brings no list: the table stays empty.
                if (e != null) {
                    progressDialog.dismiss();
                    return;
                }
                // Every row writes the same TextViews, so with several rows the last one decides
                // what is shown. With zero rows nothing is written.
                for (int i = 0; i < objects.size(); i++) {
                    // Column keys are matched exactly as written, case included. CSKTied and
                    // CSknetrr differ in case from the other keys and still have to match the
                    // stored column names.
                    cskMatch.setText(objects.get(i).getString("CSKmatch"));
                    cskWon.setText(objects.get(i).getString("CSKwon"));
                    cskLost.setText(objects.get(i).getString("CSKlost"));
                    cskTied.setText(objects.get(i).getString("CSKTied"));
                    cskNetRr.setText(objects.get(i).getString("CSknetrr"));
                    cskPoints.setText(objects.get(i).getString("CSKpts"));

                    dcMatch.setText(objects.get(i).getString("DCmatch"));
                    dcWon.setText(objects.get(i).getString("DCwon"));
                    dcLost.setText(objects.get(i).getString("DClost"));
                    dcTied.setText(objects.get(i).getString("DCtied"));
                    dcNetRr.setText(objects.get(i).getString("DCnetrr"));
                    dcPoints.setText(objects.get(i).getString("DCpts"));

                    kkrMatch.setText(objects.get(i).getString("KKRmatch"));
                    kkrWon.setText(objects.get(i).getString("KKRwon"));
                    kkrLost.setText(objects.get(i).getString("KKRlost"));
                    kkrTied.setText(objects.get(i).getString("KKRtied"));
                    kkrNetRr.setText(objects.get(i).getString("KKRnetrr"));
                    kkrPoints.setText(objects.get(i).getString("KKRpts"));

                    kxipMatch.setText(objects.get(i).getString("KXIPmatch"));
                    kxipWon.setText(objects.get(i).getString("KXIPwon"));
                    kxipLost.setText(objects.get(i).getString("KXIPlost"));
                    kxipTied.setText(objects.get(i).getString("KXIPtied"));
                    kxipNetRr.setText(objects.get(i).getString("KXIPnetrr"));
                    kxipPoints.setText(objects.get(i).getString("KXIPpts"));

                    miMatch.setText(objects.get(i).getString("MImatch"));
                    miWon.setText(objects.get(i).getString("MIwon"));
                    miLost.setText(objects.get(i).getString("MIlost"));
                    miTied.setText(objects.get(i).getString("MItied"));
                    miNetRr.setText(objects.get(i).getString("MInetrr"));
                    miPoints.setText(objects.get(i).getString("MIpts"));

                    rcbMatch.setText(objects.get(i).getString("RCBmatch"));
                    rcbWon.setText(objects.get(i).getString("RCBwon"));
                    rcbLost.setText(objects.get(i).getString("RCBlost"));
                    rcbTied.setText(objects.get(i).getString("RCBtied"));
                    rcbNetRr.setText(objects.get(i).getString("RCBnetrr"));
                    rcbPoints.setText(objects.get(i).getString("RCBpts"));

                    rrMatch.setText(objects.get(i).getString("RRmatch"));
                    rrWon.setText(objects.get(i).getString("RRwon"));
                    rrLost.setText(objects.get(i).getString("RRlost"));
                    rrTied.setText(objects.get(i).getString("RRtied"));
                    rrNetRr.setText(objects.get(i).getString("RRnetrr"));
                    rrPoints.setText(objects.get(i).getString("RRpts"));

                    srhMatch.setText(objects.get(i).getString("SRHmatch"));
                    srhWon.setText(objects.get(i).getString("SRHwon"));
                    srhLost.setText(objects.get(i).getString("SRHlost"));
                    srhTied.setText(objects.get(i).getString("SRHtied"));
                    srhNetRr.setText(objects.get(i).getString("SRHnetrr"));
                    srhPoints.setText(objects.get(i).getString("SRHpts"));


                }
                // Dismissed only after every row has been written. With zero rows the dialog
                // closes over an unchanged table.
                progressDialog.dismiss();
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow starts MainActivity as a new activity instead of finishing this one.
            case android.R.id.home:
                startActivity(new Intent(PointtableActivity.this, MainActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointtable);

        AdsHandler.showNativeBannerAd(PointtableActivity.this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Point Table");
        initViews();

        // Connectivity is read once at creation. A network that comes up later does not start a
        // load.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no network at all, so it counts as offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            progressDialog = new ProgressDialog(this);

            loadPointTable();
        }
    }
}
