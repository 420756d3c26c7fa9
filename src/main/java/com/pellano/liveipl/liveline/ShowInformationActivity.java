/*
 * Displays one player's picture, name, role and description passed as intent extras, and opens the
 * page named by the "viewmoreurl" extra when the view-more row is tapped.
 */
package com.pellano.liveipl.liveline;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ShowInformationActivity extends AppCompatActivity {
    String playerName, playerRole, playerDetail, viewMoreUrl;
    TextView nameView,roleView,detailView;
    LinearLayout viewMoreLayout;
    ImageView playerImage;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_information);
        AdsHandler.showNativeBannerAd(ShowInformationActivity.this);
        playerImage = findViewById(R.id.img_player);
        nameView = findViewById(R.id.txtplayername);
        roleView = findViewById(R.id.txtplayerplay);
        detailView = findViewById(R.id.txtplayerdesc);
        viewMoreLayout = findViewById(R.id.linear_viewmore);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Player Information");
        Intent intent = getIntent();
        byte[] byteArray = intent.getByteArrayExtra("pimage");
        // The picture arrives as encoded image bytes under "pimage" and is decoded in full here.
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        playerName = intent.getStringExtra("pname");
        playerRole = intent.getStringExtra("pplay");
        playerDetail = intent.getStringExtra("pdetail");
        viewMoreUrl = intent.getStringExtra("viewmoreurl");
        playerImage.setImageBitmap(bitmap);
        nameView.setText(playerName);
        roleView.setText(playerRole);
        detailView.setText(playerDetail);
        viewMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String url = viewMoreUrl;
                // Prefer Chrome, fall back to any browser
                try {
                    // An explicit component request throws ActivityNotFoundException when that
                    // browser app is absent; the catch then sends a plain ACTION_VIEW intent so
                    // the system picks any handler for the URL.
                    Intent browserChrome = new Intent(Intent.ACTION_MAIN);
                    browserChrome.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
                    browserChrome.addCategory(Intent.CATEGORY_LAUNCHER);
                    browserChrome.setData(Uri.parse(url));
                    startActivity(browserChrome);
                } catch (ActivityNotFoundException ex) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
            }
        });
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up behaves like back: the default back handling closes this screen and returns to
            // whatever started it.
            case android.R.id.home: {
                super.onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
