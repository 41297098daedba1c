/*
 * Contract for an analytics tracker: activity start and stop hooks plus event and page tracking.
 */
package com.lanmetec.soyboca.ga;

import android.app.Activity;

public interface GoogleAnalyticsTrackerInterfaceLM {
    void startActivity(Activity activity);

    void stopActivity(Activity activity);

    void trackEvent(String category, String action, String label);

    void trackPage(String page);
}
