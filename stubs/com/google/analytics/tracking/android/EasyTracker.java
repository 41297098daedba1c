// Stand-in for the Google Analytics SDK (not served here): only the members that the app calls; it logs each report.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
    private static final EasyTracker instance = new EasyTracker();
    private static final Tracker tracker = new Tracker();

    public static EasyTracker getInstance() {
        return instance;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    /**
     * Ignores the context; the real EasyTracker configures itself from it.
     */
    public void setContext(Context context) {
    }

    public void activityStart(Activity activity) {
        Log.i(Tracker.TAG, "activityStart " + activity.getLocalClassName());
    }

    public void activityStop(Activity activity) {
        Log.i(Tracker.TAG, "activityStop " + activity.getLocalClassName());
    }
}
