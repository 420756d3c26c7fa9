/*
 * Runs a multiple-choice quiz over the rows of the Parse class IPLquestion. onCreate checks the
 * active network once. When online, it shows the quiz layout and starts two background queries,
 * cacheQuestions and loadQuestions. When offline, it shows a button that starts a fresh
 * QuizActivity. Each answer goes through btClick, which compares the checked radio button's text
 * with correctAnswer and counts matches in score. It then either advances currentIndex and queries
 * again to show the next row, or, after the last row, passes score to ResultActivity.
 * currentIndex, lastIndex, score and correctAnswer are shared between the query callbacks and the
 * click handler.
 */
package com.pellano.liveipl.liveline;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellano.liveipl.liveline.customclass.QuizQuestion;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class QuizActivity extends AppCompatActivity {

    TextView questionView;
    RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
    /**
     * currentIndex picks the row on screen. lastIndex is reset from the row count on every load,
     * so with 3 rows it is 2. score counts correct answers and is never reset within one instance.
     */
    int currentIndex = 0, lastIndex, score = 0;
    String correctAnswer;
    /**
     * Each successful query callback appends one QuizQuestion per row. The on-screen question is
     * read straight from the query results instead.
     */
    public ArrayList<QuizQuestion> questions;
    RelativeLayout offlineLayout, onlineLayout;
    ProgressDialog progressDialog;
    Button offlineButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz);

        AdsHandler.showNativeBannerAd(QuizActivity.this);

        getSupportActionBar().setTitle("Quiz");

        //Cache the questions from Parse Database
        questions = new ArrayList<>();

        progressDialog = new ProgressDialog(this);

        offlineLayout = findViewById(R.id.quizoffline_relative);
        onlineLayout = findViewById(R.id.quizonline_relative);
        offlineButton = findViewById(R.id.quizbutton_offline);
        questionView = (TextView) findViewById(R.id.question);
        radioButton1 = (RadioButton) findViewById(R.id.radio_btn1);
        radioButton2 = (RadioButton) findViewById(R.id.radio_btn2);
        radioButton3 = (RadioButton) findViewById(R.id.radio_btn3);
        radioButton4 = (RadioButton) findViewById(R.id.radio_btn4);

        Button nextQuestion = (Button) findViewById(R.id.button_next);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            // Only one of the two layouts is visible at a time, chosen by this single connectivity
            // check.
            offlineLayout.setVisibility(View.GONE);
            onlineLayout.setVisibility(View.VISIBLE);
            cacheQuestions();
            loadQuestions();

        } else {
            onlineLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);

            offlineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new instance repeats the connectivity check; this offline instance is
                    // not finished.
                    QuizActivity.this.startActivity(new Intent(QuizActivity.this, QuizActivity.class));
                }
            });
        }

    }

    /**
     * Runs again on every advance from btClick. It re-queries all rows and shows the one at the
     * current currentIndex, so the screen changes only when the callback arrives.
     */
    private void loadQuestions() {
        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgress(0);
        progressDialog.show();

        ParseQuery<ParseObject> query = ParseQuery.getQuery("IPLquestion");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> objects, ParseException e) {
                // A failed query brings no list: the question shown stays as it was.
                if (e != null) {
                    progressDialog.dismiss();
                    return;
                }
                // With zero rows lastIndex becomes -1 and the loop never runs, so the next btClick
                // goes straight to ResultActivity.
                lastIndex = objects.size() - 1;
                for (int i = 0; i < objects.size(); i++) {

                    String question = (objects.get(i).getString("Question"));
                    String ans1 = (objects.get(i).getString("Ans1"));
                    String ans2 = (objects.get(i).getString("Ans2"));
                    String ans3 = (objects.get(i).getString("Ans3"));
                    String ans4 = (objects.get(i).getString("Ans4"));
                    String correctAns = (objects.get(i).getString("CurrentAns"));

                    questions.add(new QuizQuestion(question, ans1, ans2, ans3, ans4, correctAns));

                    // Show the question at the current index
                    questionView.setText(objects.get(currentIndex).getString("Question"));
                    radioButton1.setText(objects.get(currentIndex).getString("Ans1"));
                    radioButton2.setText(objects.get(currentIndex).getString("Ans2"));
                    radioButton3.setText(objects.get(currentIndex).getString("Ans3"));
                    radioButton4.setText(objects.get(currentIndex).getString("Ans4"));
                    correctAnswer = objects.get(currentIndex).getString("CurrentAns");

                }
                progressDialog.dismiss();
            }

        });
    }

    /**
     * Appends each row to questions without touching the views or the dialog. A failed query
     * leaves the list unchanged.
     */
    public void cacheQuestions() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("IPLquestion");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> objects, ParseException e) {
                if (e != null) {
                    return;
                }
                for (int i = 0; i < objects.size(); i++) {

                    String question = (objects.get(i).getString("Question"));
                    String ans1 = (objects.get(i).getString("Ans1"));
                    String ans2 = (objects.get(i).getString("Ans2"));
                    String ans3 = (objects.get(i).getString("Ans3"));
                    String ans4 = (objects.get(i).getString("Ans4"));
                    String correctAns = (objects.get(i).getString("CurrentAns"));

                    questions.add(new QuizQuestion(question, ans1, ans2, ans3, ans4, correctAns));
                }
            }

        });
    }

    /**
     * Its View parameter is not read; the handler looks up the radio group itself.
     */
    public void btClick(View view) {

        RadioGroup group = (RadioGroup) findViewById(R.id.radioGroup1);

        // rb is used only after the NO_ID check below, which covers the case where no button is
        // checked.
        RadioButton rb = (RadioButton) findViewById(group.getCheckedRadioButtonId());

        if (group.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(QuizActivity.this, "Please Read Question", Toast.LENGTH_SHORT).show();
            return;
        }
        // correctAnswer stays null until a question has loaded; until then no answer scores.
        if (rb.getText().equals(correctAnswer)) {
            score++;
            Log.d("Score", "Your score: " + score);
        }

        // With lastIndex 2: clicks at index 0 and 1 advance to 1 and 2, and the click at index 2
        // takes the else branch and ends the quiz.
        if (currentIndex < lastIndex) {
            currentIndex++;
            loadQuestions();
        } else {
            Intent intent = new Intent(QuizActivity.this, ResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("score", score);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing removes the quiz, so going back from the result does not return to a
            // finished quiz.
            finish();
        }
        // Clears the choice so the next question starts with nothing checked. A tap before
        // choosing then hits the NO_ID toast.
        group.clearCheck();
    }
}
