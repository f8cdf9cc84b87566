// Stand-in for Crashlytics crash reporting: log messages go to the Android log instead of a
// crash-report service.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
