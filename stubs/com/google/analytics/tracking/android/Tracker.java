// Stand-in for the Google Analytics SDK's Tracker (not served here): it logs each hit that it is handed.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
    static final String TAG = "GAV2";

    public void sendView(String appScreen) {
        // Only logs; the real Tracker sends hits.
        Log.i(TAG, "view " + appScreen);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        Log.i(TAG, "event " + category + "/" + action + "/" + label);
    }
}
