/*
 * Immutable value object holding one feed entry's title, link, and short and long HTML bodies;
 * RssAdapter shows the short body in the list and passes the long one to NotaCompleta.
 */
package com.lanmetec.soyboca.activity;

public class RssItem {
    private final String bodyLong;
    private final String bodyShort;
    private final String link;
    private final String title;

    public RssItem(String title, String link, String bodyShort, String bodyLong) {
        this.title = title;
        this.link = link;
        this.bodyShort = bodyShort;
        this.bodyLong = bodyLong;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLink() {
        return this.link;
    }

    public String getBodyShort() {
        return this.bodyShort;
    }

    public String getBodyLong() {
        return this.bodyLong;
    }
}
