/*
 * Lists eight fixed venues in a RecyclerView, each built from a display name, a short key and a
 * drawable, or shows an offline panel when no network is connected. The venue list is built only
 * in the connected branch, so nothing is loaded offline. The offline button starts a new
 * VenueActivity, which repeats the connectivity check. Both back and up lead to MainActivity.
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

import com.pellano.liveipl.liveline.adapter.VenueAdapter;
import com.pellano.liveipl.liveline.customclass.VenueInfo;

import java.util.ArrayList;

public class VenueActivity extends AppCompatActivity {

    RecyclerView venueRecycler;
    VenueAdapter venueAdapter;

    private ArrayList<VenueInfo> venues;
    Button offlineButton;
    RelativeLayout offlineLayout;


    @Override
    public void onBackPressed() {
         // super.onBackPressed() finishes this activity first, and then a new MainActivity is
         // started.
         super.onBackPressed();
        Intent intent=new Intent(VenueActivity.this,MainActivity.class);
        startActivity(intent);
     }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue);
        AdsHandler.showNativeBannerAd(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Venue");

        venues = new ArrayList<>();
        final ProgressDialog progressDialog = new ProgressDialog(VenueActivity.this);
        venueRecycler = (RecyclerView) findViewById(R.id.venue_recyclerview);
        offlineButton = findViewById(R.id.venue_button_offline);
        offlineLayout = findViewById(R.id.venue_offline_relative);

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        // Each branch sets the visibility of both the list and the offline panel, so exactly one
        // of them is shown.
        if (isConnected) {

            venueRecycler.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
               venues.add(new VenueInfo("Wankhede Stadium, Mumbai", "wankhede", R.drawable.wankhede_stadium));

        venues.add(new VenueInfo("Feroz Shah Kotla Stadium, Delhi", "feroz", R.drawable.feroz_stadium));


        venues.add(new VenueInfo("M. Chinnaswamy Stadium, Bengaluru", "mchinnaswamy", R.drawable.mchi_stadium));


        venues.add(new VenueInfo("Rajiv Gandhi International Stadium, Hyderabad", "rgi", R.drawable.rajiv_stadium));


        venues.add(new VenueInfo("MA Chidambaram Stadium, Chennai", "machidambaram", R.drawable.ma_stadium));


        venues.add(new VenueInfo("Eden Gardens Stadium, Kolkata", "eden", R.drawable.eden_stadium));


        venues.add(new VenueInfo("PCA Stadium, Mohali", "pca", R.drawable.pca_stadium));


        venues.add(new VenueInfo("Sawai Mansingh Stadium, Jaipur", "sawai", R.drawable.sawai_stadium));


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VenueActivity.this);
        // With stackFromEnd set, the list starts scrolled to the last venue.
        linearLayoutManager.setStackFromEnd(true);
        venueRecycler.setLayoutManager(linearLayoutManager);

        // The adapter receives the list only after all eight venues are added, so no change
        // notifications are needed.
        venueAdapter = new VenueAdapter(VenueActivity.this, venues);
        venueRecycler.setAdapter(venueAdapter);
    } else {
        offlineLayout.setVisibility(View.VISIBLE);
        venueRecycler.setVisibility(View.GONE);

        // Retrying opens a fresh copy of this activity; the offline copy stays below it on the
        // back stack.
        offlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VenueActivity.this, VenueActivity.class);
                startActivity(intent);
            }
        });
    }

}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up opens a new MainActivity instead of returning through the back stack.
                Intent intent = new Intent(VenueActivity.this, MainActivity.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
