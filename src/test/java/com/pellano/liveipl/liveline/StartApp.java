/*
 * Runs the app from the splash screen to the main screen and prints what that screen shows instead
 * of asserting on it. It fails only if a Ui.until wait times out or a view is missing. The texts
 * helper flattens each card or dialog into one line of its visible texts.
 */
package com.pellano.liveipl.liveline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.pellano.liveipl.liveline.customclass.HistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (scripts/start.sh), not a test: starts the launcher activity against the
 * backend, follows it to the home screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        final Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the intent goes into a one-element array.
        // Each poll idles the main looper, so a splash that posts its next start with a delay
        // still gets there.
        Ui.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // MainActivity is built from the splash's own intent, so any extras the splash puts there
        // reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        Ui.until(() -> pager.getAdapter() != null);

        System.out.println("== " + main.getTitle() + " ==");
        // Takes the parent of the live-score card so that every sibling card in the grid is
        // printed.
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.cardview_livescore).getParent();
        System.out.println("Cards: " + texts(grid));
        System.out.println("Banner, " + pager.getAdapter().getCount() + " pages:");
        // Reads the activity's historyItems field directly, which works only while that field is
        // visible from this package.
        for (HistoryItem item : main.historyItems) {
            System.out.println("  " + item.getYear() + " " + item.getName() + ": " + item.getDescription());
        }
        CardView promo = main.findViewById(R.id.cv_promoapp);
        // A promo card that is not VISIBLE prints "hidden" instead of its texts.
        System.out.println("Promo card: " + (promo.getVisibility() == View.VISIBLE ? texts(promo) : "hidden"));
        System.out.println("Result card: " + texts(main.findViewById(R.id.cv_resultdescription)));
        // The latest dialog may already be dismissed, so only a showing one is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + (dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "none"));
    }

    /**
     * A TextView, Buttons included, gives its text even when hidden. A ViewGroup that is not
     * VISIBLE gives "", and other views give "". Non-empty child texts are joined with " / ": a
     * card holding "MI", an empty view and "CSK" gives "MI / CSK".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    all.append(all.length() > 0 ? " / " : "").append(text);
                }
            }
        }
        return all.toString();
    }
}
