/*
 * Forwards the app's analytics calls to EasyTracker through one shared instance. getInstance gives
 * EasyTracker the context on every call before returning it, and the other methods pass activity
 * starts and stops, events and page views straight on.
 */
package com.lanmetec.soyboca.ga;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

public class GoogleAnalyticsTrackerImplLM implements GoogleAnalyticsTrackerInterfaceLM {
    private static final GoogleAnalyticsTrackerImplLM instance = new GoogleAnalyticsTrackerImplLM();

    public static GoogleAnalyticsTrackerImplLM getInstance(Context context) {
        EasyTracker.getInstance().setContext(context);
        return instance;
    }

    @Override
    public void startActivity(Activity activity) {
        EasyTracker.getInstance().activityStart(activity);
    }

    @Override
    public void stopActivity(Activity activity) {
        EasyTracker.getInstance().activityStop(activity);
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        // No numeric value goes with events.
        EasyTracker.getTracker().sendEvent(category, action, label, null);
    }

    @Override
    public void trackPage(String page) {
        EasyTracker.getTracker().sendView(page);
    }
}
