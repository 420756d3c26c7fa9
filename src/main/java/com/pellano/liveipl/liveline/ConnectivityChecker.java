/*
 * Reports whether the device has a connected active network, through one shared instance whose
 * context is replaced by each getInstance call. isConnected stores its last result in connected
 * and returns that stored value if the check throws.
 */
package com.pellano.liveipl.liveline;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {
    private static ConnectivityChecker instance = new ConnectivityChecker();
    static Context appContext;
    boolean connected = false;

    /**
     * Keeps the application context rather than the one passed in. isConnected depends on this
     * having been called first.
     */
    public static ConnectivityChecker getInstance(Context context) {
        appContext = context.getApplicationContext();
        return instance;
    }

    public boolean isConnected() {
        boolean isConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo != null &&
                    activeNetworkInfo.isConnected()) {
                isConnected = true;

                if (activeNetworkInfo.isConnected())
                    isConnected = true;
                else
                    isConnected = false;
            }

            connected = isConnected;
        } catch (Exception exx) {
            System.out.println("CheckConnectivity Exception: " +
                    exx.getMessage());
            // On an exception the previous result is returned, which is false before any check has
            // succeeded.
            return connected;
        }
        return connected;
    }
}
