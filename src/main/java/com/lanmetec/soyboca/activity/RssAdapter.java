/*
 * Feeds a list view with RssItem rows, each showing a title, a short HTML body in a WebView and a
 * button that opens the full note. getView inflates rss_item once per recycled row and caches its
 * child views in a ViewHolder kept as the view's tag. It then rebinds those views to the item at
 * the given position. Pressing the button logs an analytics event and starts NotaCompleta with the
 * item's title, link and long body as extras. All iframes are stripped from the short body before
 * it is loaded.
 */
package com.lanmetec.soyboca.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanmetec.soyboca.R;
import com.lanmetec.soyboca.ga.GoogleAnalyticsTrackerHelperLM;

import java.util.List;

public class RssAdapter extends BaseAdapter {
    private final Context context;
    private final List<RssItem> items;

    static class ViewHolder {
        Button btnNote;
        WebView itemBody;
        TextView itemTitle;
    }

    public RssAdapter(Context context, List<RssItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the list position, so ids do not follow an item if the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.rss_item, null);
            holder = new ViewHolder();
            holder.itemTitle = (TextView) convertView.findViewById(R.id.itemTitle);
            holder.itemBody = (WebView) convertView.findViewById(R.id.itemBody);
            holder.btnNote = (Button) convertView.findViewById(R.id.btnNote);
            // JavaScript and the touch listener are set only when a row is first inflated;
            // recycled rows keep them.
            holder.itemBody.getSettings().setJavaScriptEnabled(true);
            // Swallow move events so the body doesn't scroll on its own
            holder.itemBody.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The button's tag carries the bound title. The click handler checks it against the item
        // at the captured position, so a recycled button only opens the note whose title it
        // currently shows.
        holder.btnNote.setTag(this.items.get(position).getTitle());
        holder.btnNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RssAdapter.this.items.get(position).getTitle().equals(v.getTag().toString())) {
                    GoogleAnalyticsTrackerHelperLM.trackPostListArticlePress();
                    Bundle params = new Bundle();
                    params.putString("title", RssAdapter.this.items.get(position).getTitle());
                    params.putString("link", RssAdapter.this.items.get(position).getLink());
                    params.putString("longDescription", RssAdapter.this.items.get(position).getBodyLong());
                    Intent mIntent = new Intent(RssAdapter.this.context, NotaCompleta.class);
                    mIntent.putExtras(params);
                    RssAdapter.this.context.startActivity(mIntent);
                }
            }
        });
        holder.itemTitle.setText(this.items.get(position).getTitle());
        String html = "<style>.title{font-size:1.4em}.notitle{font-size:1em}ul{list-style: none;}table img {width: 100%;margin-bottom:10px;height: auto;}</style>"
                + "<table width='100%' cellspacing='0' cellpadding='0' border='0' style='border:none;'>"
                + "<tr><td><span class='notitle'>" + this.items.get(position).getBodyShort() + "</span></td></tr>"
                + "</table>";
        // Unlike NotaCompleta, this removes every iframe, YouTube or not. Each pass cuts the first
        // remaining iframe, to the end of the string if it is unclosed, along with all identical
        // copies, until none remains past index 0.
        while (html.indexOf("<iframe") > 0) {
            int iframeEnd = html.indexOf("/iframe>", html.indexOf("<iframe"));
            html = html.replace(html.substring(html.indexOf("<iframe"), iframeEnd < 0 ? html.length() : iframeEnd + 8), "");
        }
        holder.itemBody.loadData(html, "text/html", "UTF-8");
        return convertView;
    }
}
