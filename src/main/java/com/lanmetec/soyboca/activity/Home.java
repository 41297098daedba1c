/*
 * Shows the news feed as a list: onCreate starts the analytics helper, reads the RSS feed named by
 * feed_url on a new thread, and hands the items to an RssAdapter back on the UI thread. onStart
 * reports the home screen view every time the screen starts.
 */
package com.lanmetec.soyboca.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.lanmetec.soyboca.R;
import com.lanmetec.soyboca.ga.GoogleAnalyticsTrackerHelperLM;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Home extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleAnalyticsTrackerHelperLM.initHelper(getApplicationContext());
        final String feedUrl = getString(R.string.feed_url);
        // Parsing runs off the main thread, and the adapter is set only through runOnUiThread, so
        // getListAdapter stays null until the feed has been read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<RssItem> items = readFeed(feedUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setListAdapter(new RssAdapter(Home.this, items));
                    }
                });
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTrackerHelperLM.trackHomeScreen();
    }

    private static List<RssItem> readFeed(String feedUrl) {
        List<RssItem> items = new ArrayList<RssItem>();
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(feedUrl).getElementsByTagName("item");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element item = (Element) nodes.item(i);
                items.add(new RssItem(text(item, "title"), text(item, "link"), text(item, "description"), text(item, "content:encoded")));
            }
        } catch (Exception e) {
            // A failed read is only logged; the items gathered so far are returned, so the caller
            // never gets null.
            Log.e(Constants.TAG, "Can't read the feed " + feedUrl, e);
        }
        return items;
    }

    private static String text(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        // A missing tag gives an empty string, and of several matches only the first counts.
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }
}
