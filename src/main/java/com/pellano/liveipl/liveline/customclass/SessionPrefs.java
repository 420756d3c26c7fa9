package com.pellano.liveipl.liveline.customclass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One boolean flag kept in the app's SharedPreferences, so it survives restarts.
 */
public class SessionPrefs {
    private SharedPreferences prefs;

    public SessionPrefs(Context context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public boolean isFlagSet() {
        return prefs.getBoolean("flag", false);
    }

    public void setFlag(boolean flag) {
        prefs.edit().putBoolean("flag", flag).apply();
    }
}
