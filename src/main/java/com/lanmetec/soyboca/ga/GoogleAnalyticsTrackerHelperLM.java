/*
 * Static facade that logs each analytics call and forwards it to a GoogleAnalyticsTrackerImplLM as
 * a page view or an event. initHelper must run first to store a context. After that,
 * getTrackerImpl rebuilds the tracker from the stored context whenever it is null.
 */
package com.lanmetec.soyboca.ga;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTrackerHelperLM {
    private static Context mContext;
    private static GoogleAnalyticsTrackerImplLM trackerImpl;

    public static void initHelper(Context context) {
        trackerImpl = GoogleAnalyticsTrackerImplLM.getInstance(context);
        mContext = context;
    }

    private static GoogleAnalyticsTrackerImplLM getTrackerImpl() {
        if (trackerImpl == null) {
            initHelper(mContext);
        }
        return trackerImpl;
    }

    public static void trackPostListArticlePress() {
        Log.i("GOOGLE TRACKER", "SoyBocaBtnArticle");
        getTrackerImpl().trackEvent("PostsList", "Article", "ButtonPress");
    }

    public static void trackHomeScreen() {
        Log.i("GOOGLE TRACKER", "trackHomeScreen");
        getTrackerImpl().trackPage("Home");
    }

    public static void trackNotaCompletaScreen() {
        Log.i("GOOGLE TRACKER", "trackNotaCompletaScreen");
        getTrackerImpl().trackPage("Nota Completa");
    }
}
