/*
 * Chooses in onCreate between three screens. When the intent carries an "image" byte array and
 * code "123", it builds a selfie screen around that picture. Otherwise, with a connected network,
 * it shows a captain list filled by the background Parse query in loadCaptains. Otherwise it shows
 * an offline panel whose button restarts the activity. In selfie mode the camera is started for a
 * result, and onActivityResult joins its photo with captainImage, which only the selfie branch
 * sets.
 */
package com.pellano.liveipl.liveline;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellano.liveipl.liveline.adapter.CameraAdapter;
import com.pellano.liveipl.liveline.customclass.CameraItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Without extras, lists the team captains of the Parse "Camera" class. Opened again by
 * CameraAdapter with the chosen picture ("image") and code "123", it takes a photo with the
 * phone's camera and shows it side by side with the captain's picture.
 */
public class CameraActivity extends AppCompatActivity {
    /**
     * Passed to startActivityForResult and checked in onActivityResult, so only the camera's
     * answer becomes a selfie.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    ProgressDialog progressDialog;
    Button offlineButton, selfieButton;
    CameraAdapter cameraAdapter;
    RelativeLayout offlineLayout;
    LinearLayout selfieLayout;
    ImageView selfieImage;
    Bitmap captainImage;
    /**
     * Filled by loadCaptains and handed to CameraAdapter; rows are appended, never cleared.
     */
    public ArrayList<CameraItem> cameraItems;
    RecyclerView cameraRecycler;

    /**
     * Shows the dialog, then fetches all "Camera" rows in the background. The callback makes one
     * CameraItem per row from "TeamName" and "TeamImg", then attaches the adapter. progressDialog
     * must already exist when this is called.
     */
    public void loadCaptains() {
        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgress(0);
        progressDialog.show();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Camera");
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> objects, ParseException e) {
                // A failed query closes the dialog without attaching an adapter, so the list stays
                // empty.
                if (e != null) {
                    progressDialog.dismiss();
                    return;
                }
                for (int i = 0; i < objects.size(); i++) {
                    cameraItems.add(new CameraItem(objects.get(i).getString("TeamName"), objects.get(i).getParseFile("TeamImg")));
                }
                // Attached only after all rows are added, so a list that has an adapter means the
                // query has answered.
                cameraRecycler.setLayoutManager(new LinearLayoutManager(CameraActivity.this));
                cameraAdapter = new CameraAdapter(CameraActivity.this, cameraItems);
                cameraRecycler.setAdapter(cameraAdapter);
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        AdsHandler.showNativeBannerAd(CameraActivity.this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Camera");
        progressDialog = new ProgressDialog(this);
        cameraItems = new ArrayList<>();
        cameraRecycler = findViewById(R.id.camera_recyclerview);
        offlineLayout = findViewById(R.id.cameraoffline_relative);
        offlineButton = findViewById(R.id.camerabutton_offline);
        selfieLayout = findViewById(R.id.selfie_linear);
        selfieImage = findViewById(R.id.img_selfie);
        selfieButton = findViewById(R.id.button_selfie);

        byte[] image = getIntent().getByteArrayExtra("image");
        ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        // Extras win over connectivity, and both are needed: an image without code "123", or the
        // code without an image, falls through to the list or offline branch.
        if (image != null && "123".equals(getIntent().getStringExtra("code"))) {
            // The captain's picture is shown, and the camera adds the user's photo beside it.
            cameraRecycler.setVisibility(View.GONE);
            selfieLayout.setVisibility(View.VISIBLE);
            captainImage = BitmapFactory.decodeByteArray(image, 0, image.length);
            selfieImage.setImageBitmap(captainImage);
            selfieButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no output location given, the camera returns a small bitmap in the
                    // "data" extra, which onActivityResult reads.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
                }
            });
        } else if (networkInfo != null && networkInfo.isConnected()) {
            offlineLayout.setVisibility(View.GONE);
            cameraRecycler.setVisibility(View.VISIBLE);
            loadCaptains();
        } else {
            offlineLayout.setVisibility(View.VISIBLE);
            cameraRecycler.setVisibility(View.GONE);
            // Retry by restarting this screen
            offlineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new instance repeats the connectivity check, and finishing this one
                    // keeps retries from stacking screens.
                    startActivity(new Intent(CameraActivity.this, CameraActivity.class));
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or another request code leaves the captain picture shown unchanged.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK && data != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            // The photo on the left, the captain on the right, in one picture.
            Bitmap selfie = Bitmap.createBitmap(photo.getWidth() + captainImage.getWidth(),
                    Math.max(photo.getHeight(), captainImage.getHeight()), Bitmap.Config.ARGB_8888);
            // Example: a 40x30 photo and a 64x64 captain make a 104x64 bitmap, with the photo at x
            // 0 and the captain at x 40; the area below the shorter picture stays transparent.
            Canvas canvas = new Canvas(selfie);
            canvas.drawBitmap(photo, 0, 0, null);
            canvas.drawBitmap(captainImage, photo.getWidth(), 0, null);
            selfieImage.setImageBitmap(selfie);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Up starts MainActivity as a new screen.
                startActivity(new Intent(CameraActivity.this, MainActivity.class));
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
