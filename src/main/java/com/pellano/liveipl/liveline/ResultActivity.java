/*
 * Shows the quiz score from the "score" extra as text, a half-star rating and one of six images.
 * The rating is the score divided by two for scores 1 to 10; any other score leaves the bar at its
 * layout value. The image is chosen by bands of two scores, with 8 to 10 sharing the top band. The
 * up arrow opens MainActivity.
 */
package com.pellano.liveipl.liveline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ResultActivity extends AppCompatActivity {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);

        AdsHandler.showNativeBannerAd(ResultActivity.this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView textScore = (TextView) findViewById(R.id.score);

        RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
        ImageView img = (ImageView) findViewById(R.id.img1);
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, which behaves like a score of zero.
        int score = bundle.getInt("score");

        // Each point adds half a star: a score of 7 gives 3.5 of 5. A score of 0, or one above 10,
        // matches no branch.
        if (score == 1) {

            ratingBar.setRating(0.5F);
        } else if (score == 2) {
            ratingBar.setRating(1.0F);
        } else if (score == 3) {
            ratingBar.setRating(1.5F);
        } else if (score == 4) {
            ratingBar.setRating(2.0F);
        } else if (score == 5) {
            ratingBar.setRating(2.5F);
        } else if (score == 6) {
            ratingBar.setRating(3.0F);
        } else if (score == 7) {
            ratingBar.setRating(3.5F);
        } else if (score == 8) {
            ratingBar.setRating(4.0F);
        } else if (score == 9) {
            ratingBar.setRating(4.5F);
        } else if (score == 10) {
            ratingBar.setRating(5.0F);
        }

        textScore.setText(String.valueOf(score));
        // Make the rating bar read-only
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Returning true consumes every touch event before the bar can react to it.
                return true;
            }
        });

        // Bands: below 0 gives score_0, 0–1 score_1, 2–3 score_2, 4–5 score_3, 6–7 score_4 and
        // 8–10 score_5. Above 10, no branch matches and the image keeps its layout source.
        if (score < 0) {
            img.setImageResource(R.drawable.score_0);
        } else if (score < 2) {
            img.setImageResource(R.drawable.score_1);
        } else if (score < 4) {
            img.setImageResource(R.drawable.score_2);
        } else if (score < 6) {
            img.setImageResource(R.drawable.score_3);
        } else if (score < 8) {
            img.setImageResource(R.drawable.score_4);
        } else if (score <= 10) {
            img.setImageResource(R.drawable.score_5);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow starts MainActivity as a new activity instead of finishing this one.
            case android.R.id.home:
                startActivity(new Intent(ResultActivity.this, MainActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
