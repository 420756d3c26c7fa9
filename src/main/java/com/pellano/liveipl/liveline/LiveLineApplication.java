package com.pellano.liveipl.liveline;

import android.app.Application;

import com.parse.Parse;

/**
 * Connects the Parse SDK to the server named in strings.xml before any screen starts.
 */
public class LiveLineApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
