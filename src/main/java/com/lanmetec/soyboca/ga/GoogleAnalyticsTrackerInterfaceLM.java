package com.lanmetec.soyboca.ga;

import android.app.Activity;

public interface GoogleAnalyticsTrackerInterfaceLM {
    void startActivity(Activity activity);

    void stopActivity(Activity activity);

    void trackEvent(String str, String str2, String str3);

    void trackPage(String str);
}
