/*
 * Drives QuizActivity through every question of the IPLquestion array in server/seed-data.json,
 * answering two in three correctly. It then checks that the ResultActivity intent it starts
 * carries that score. The second test checks that the loading dialog closes when every Parse
 * request fails.
 */
package com.pellano.liveipl.liveline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The quiz over the seeded questions, answered partly right, to its result. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    public void answeringEveryQuestionScoresTheRightOnes() throws Exception {
        // The path is relative to the working directory, so the test must run from the project
        // root. The quiz must ask the questions in this array's order, since each step waits for
        // the next entry's text.
        JSONArray rows = new JSONObject(new String(Files.readAllBytes(Paths.get("server/seed-data.json")),
                StandardCharsets.UTF_8)).getJSONArray("IPLquestion");
        QuizActivity quiz = Robolectric.setupActivity(QuizActivity.class);
        TextView question = quiz.findViewById(R.id.question);
        Ui.until(() -> question.getText().length() > 0);

        // Pressing Next before choosing an answer must only show the toast and leave the first
        // question in place, as the loop's first wait expects.
        quiz.findViewById(R.id.button_next).performClick();
        assertEquals("Please Read Question", ShadowToast.getTextOfLatestToast());

        int right = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            String asked = row.getString("Question");
            Ui.until(() -> question.getText().toString().equals(asked));
            // every third answer is wrong: the first choice that is not the right one
            boolean answerRight = i % 3 != 0;
            String correct = row.getString("CurrentAns");
            for (int id : new int[] {R.id.radio_btn1, R.id.radio_btn2, R.id.radio_btn3, R.id.radio_btn4}) {
                RadioButton choice = quiz.findViewById(id);
                // This clicks the first button whose "is correct" test equals answerRight. For i =
                // 0, answerRight is false, so the first button not showing CurrentAns is clicked.
                // If no button matches, nothing is clicked, but the answer is still counted below.
                if (choice.getText().toString().equals(correct) == answerRight) {
                    choice.performClick();
                    break;
                }
            }
            right += answerRight ? 1 : 0;
            quiz.findViewById(R.id.button_next).performClick();
        }
        // This is null unless the last Next started an activity, and the following line then
        // throws.
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Six right fits nine or ten questions: indices 0, 3 and 6 (and 9 with ten) are answered
        // wrong.
        assertEquals(6, right);
        // The default of −1 makes a missing "score" extra fail rather than pass by chance.
        assertEquals(right, result.getIntExtra("score", -1));
    }

    @Test
    public void aFailedQueryClosesTheDialog() throws Exception {
        try (AutoCloseable down = Ui.networkDown()) {
            QuizActivity quiz = Robolectric.setupActivity(QuizActivity.class);
            Ui.until(() -> !quiz.progressDialog.isShowing());
        }
    }
}
