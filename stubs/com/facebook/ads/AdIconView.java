/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no JVM host can run and
 * which has no ad server here: every loadAd() reports onError ("No fill") on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
