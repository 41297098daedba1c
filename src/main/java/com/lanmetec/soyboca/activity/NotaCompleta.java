/*
 * Shows one full article, received as intent extras, in a title view and a WebView, with a banner
 * ad and an occasional interstitial ad. onCreate reads a persisted count of opened notes and
 * starts loading both ads. It then reads the extras and calls initViews. initViews wraps the
 * article HTML in a styled table, strips every iframe that does not mention youtube, and attaches
 * the interstitial listener that bumps the count and shows the ad on every third loaded note.
 * onStart reports the screen to the analytics helper each time the activity becomes visible.
 */
package com.lanmetec.soyboca.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmetec.soyboca.R;
import com.lanmetec.soyboca.ga.GoogleAnalyticsTrackerHelperLM;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class NotaCompleta extends Activity {
    private Context context;
    private String link;
    private String linkTxt;
    private WebView longDescription;
    private String longDescriptionTxt;
    InterstitialAd mInterstitialAd;
    /**
     * Count of notes opened since the last interstitial was shown, loaded from SoyBocaPrefs in
     * onCreate; onAdLoaded increments it and writes it back.
     */
    private int readedNotes;
    private TextView title;
    private String titleTxt;
    final String PREFS_NAME = "SoyBocaPrefs";
    final String NOTES_READED = "NotesReaded";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nota_completa);
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        this.readedNotes = settings.getInt(NOTES_READED, 0);
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        requestNewInterstitial();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1").addTestDevice("YOUR_TEST_DEVICE_ID_2").build();
        mAdView.loadAd(adRequest);
        this.context = getApplicationContext();
        // The starting intent must carry extras under these three keys, as RssAdapter supplies
        // them; they must be read before initViews, which renders them.
        this.titleTxt = getIntent().getExtras().getString("title");
        this.link = getIntent().getExtras().getString("link");
        this.longDescriptionTxt = getIntent().getExtras().getString("longDescription");
        initViews();
    }

    private void requestNewInterstitial() {
        AdRequest adIntersRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1").addTestDevice("YOUR_TEST_DEVICE_ID_2").build();
        this.mInterstitialAd.loadAd(adIntersRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTrackerHelperLM.trackNotaCompletaScreen();
    }

    private void initViews() {
        this.title = (TextView) findViewById(R.id.itemTitle);
        this.longDescription = (WebView) findViewById(R.id.itemBody);
        this.longDescription.getSettings().setJavaScriptEnabled(true);
        // Swallow move events so the body doesn't scroll on its own
        this.longDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_MOVE is consumed; taps and other events still reach the WebView's
                // own handling.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        String html = "<style>.title{font-size:1.4em}.notitle{font-size:1em}ul{list-style: none;}table img {width: 100%;margin-bottom:10px;height: auto;}iframe {max-width: 100%; height: auto;}</style>"
                + "<table width='100%' cellspacing='0' cellpadding='0' border='0' style='border:none;'>"
                + "<tr><td><span class='notitle'>" + this.longDescriptionTxt + "</span></td></tr>"
                + "</table>";
        // Keep only YouTube iframes
        int iframeStart = html.indexOf("<iframe");
        // The search can start past index 0 because html always begins with the style block. A
        // non-YouTube iframe is cut out everywhere it repeats, and the search resumes at the same
        // index. A kept iframe advances the start by one, so the next search skips it. An unclosed
        // iframe is cut to the end of the string. Example: a body with a map iframe followed by a
        // youtube iframe keeps only the second.
        while (iframeStart > 0) {
            int iframeEnd = html.indexOf("/iframe>", iframeStart);
            // Adding 8, the length of "/iframe>", makes the slice include the closing tag.
            String iframString = html.substring(iframeStart, iframeEnd < 0 ? html.length() : iframeEnd + 8);
            if (iframString.toLowerCase().indexOf("youtube") <= 0) {
                html = html.replace(iframString, "");
            } else {
                iframeStart++;
            }
            iframeStart = html.indexOf("<iframe", iframeStart);
        }
        this.longDescription.setWebChromeClient(new WebChromeClient());
        this.longDescription.loadData(html, "text/html", "UTF-8");
        this.title.setText(this.titleTxt);
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                SharedPreferences settings = NotaCompleta.this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Example: a stored count of 2 becomes 3, a multiple of 3, so the ad shows. A
                // stored 0 becomes 1, and the ad stays hidden until two more notes have loaded it.
                NotaCompleta.this.readedNotes++;
                editor.putInt(NOTES_READED, NotaCompleta.this.readedNotes);
                editor.commit();
                // Show the interstitial every third note
                if (NotaCompleta.this.readedNotes % 3 == 0) {
                    NotaCompleta.this.mInterstitialAd.show();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                SharedPreferences settings = NotaCompleta.this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Only the stored count is reset; the in-memory readedNotes is left as it is, and
                // the next NotaCompleta reads 0.
                editor.putInt(NOTES_READED, 0);
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                NotaCompleta.this.mInterstitialAd = null;
            }
        });
    }
}
