/*
 * Drives CameraActivity through both of its online modes. The captain list is filled from the
 * backend, and a second instance is built from the intent that a row click starts; its selfie
 * button and camera result are simulated with Robolectric. A second test checks that the progress
 * dialog closes when the backend cannot be reached.
 */
package com.pellano.liveipl.liveline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Captains from Parse, then a selfie beside the chosen one (the camera answered by Robolectric). */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Test
    public void selfieIsThePhotoBesideTheCaptain() {
        CameraActivity camera = Robolectric.setupActivity(CameraActivity.class);
        RecyclerView list = camera.findViewById(R.id.camera_recyclerview);
        // The adapter is attached only in the query callback, so this waits for the backend's
        // answer.
        Ui.until(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("DC", "CSK", "KKR", "KXIP", "MI", "RCB", "RR", "SRH"), Ui.rowTexts(list, R.id.camera_item_txt));
        // Position 4 is the "MI" row, and the intent its click starts is reused below to build the
        // selfie instance.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent chosen = shadowOf(camera).getNextStartedActivity();
        assertEquals("123", chosen.getStringExtra("code"));

        CameraActivity selfie = Robolectric.buildActivity(CameraActivity.class, chosen).setup().get();
        assertEquals(View.GONE, selfie.findViewById(R.id.camera_recyclerview).getVisibility());
        selfie.findViewById(R.id.button_selfie).performClick();
        Intent capture = shadowOf(selfie).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Delivers the 40x30 bitmap as the camera's "data" extra, reaching onActivityResult with
        // REQUEST_IMAGE_CAPTURE.
        shadowOf(selfie).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Bitmap shown = ((BitmapDrawable) ((ImageView) selfie.findViewById(R.id.img_selfie)).getDrawable()).getBitmap();
        // the captain is the 64 px wide team picture
        assertEquals(40 + 64, shown.getWidth());
    }

    @Test
    public void aFailedQueryClosesTheDialog() throws Exception {
        try (AutoCloseable down = Ui.networkDown()) {
            CameraActivity camera = Robolectric.setupActivity(CameraActivity.class);
            // Passes once progressDialog stops showing, which loadCaptains brings about on a
            // failed query.
            Ui.until(() -> !camera.progressDialog.isShowing());
        }
    }
}
