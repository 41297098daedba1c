/*
 * Robolectric tests of the feed list, the note screen and its ads. They run against a local feed
 * server and are judged by what the analytics stub logs under GAV2 and by the SoyBocaPrefs
 * counter. startHome brings Home up and waits for its adapter, and open builds a note from extras.
 * The small helpers read a view's title, the HTML loaded into its WebView, and the counter.
 */
package com.lanmetec.soyboca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanmetec.soyboca.R;
import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SoyBocaTest {
    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper each time so that the adapter
     * posted by Home's thread gets set; it returns even if the list never arrives. Without
     * serveFeed nothing listens, so the feed read fails.
     */
    static Home startHome(boolean serveFeed) throws Exception {
        // The server takes the host, port and path of feed_url, so Home reads from it unchanged.
        HttpServer server = serveFeed ? FeedServer.start(RuntimeEnvironment.getApplication().getString(R.string.feed_url)) : null;
        try {
            Home home = Robolectric.buildActivity(Home.class).setup().get();
            for (int i = 0; i < 500 && home.getListAdapter() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return home;
        } finally {
            if (server != null) {
                server.stop(0);
            }
        }
    }

    private static NotaCompleta open(String body) {
        Intent intent = new Intent().putExtra("title", "Gol").putExtra("longDescription", body);
        NotaCompleta note = Robolectric.buildActivity(NotaCompleta.class, intent).setup().get();
        // Runs posted work, such as the stub interstitial's load result, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return note;
    }

    static String body(View view) {
        return shadowOf((WebView) view.findViewById(R.id.itemBody)).getLastLoadData().data;
    }

    static String title(View view) {
        return ((TextView) view.findViewById(R.id.itemTitle)).getText().toString();
    }

    private static boolean tracked(String hit) {
        return ShadowLog.getLogsForTag("GAV2").stream().anyMatch(log -> log.msg.equals(hit));
    }

    private static int notesReaded() {
        // -1 means the counter was never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SoyBocaPrefs", 0).getInt("NotesReaded", -1);
    }

    @Test
    public void homeListsTheFeedInOrderOrNothingWhenUnreadableAndIsTracked() throws Exception {
        ListAdapter list = startHome(true).getListAdapter();
        assertEquals(3, list.getCount());
        assertEquals("Triunfo en casa", ((RssItem) list.getItem(0)).getTitle());
        assertEquals("Se viene el clásico", ((RssItem) list.getItem(1)).getTitle());
        assertEquals("Entradas agotadas", ((RssItem) list.getItem(2)).getTitle());
        assertTrue(tracked("view Home"));
        // With no server the adapter exists but is empty.
        assertEquals(0, startHome(false).getListAdapter().getCount());
    }

    @Test
    public void rowShowsItsItemWithoutIframeAndItsButtonOpensTheNote() throws Exception {
        Home home = startHome(true);
        View row = home.getListAdapter().getView(2, null, home.getListView());
        assertEquals("Entradas agotadas", title(row));
        assertTrue(body(row).contains("<p>No quedan entradas.</p></span>"));

        row.findViewById(R.id.btnNote).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(NotaCompleta.class.getName(), started.getComponent().getClassName());
        assertEquals("Entradas agotadas", started.getStringExtra("title"));
        assertEquals("http://localhost:8765/3", started.getStringExtra("link"));
        // The note gets the item's full text, not the description shown in the row.
        assertEquals("<p>Se vendieron todas en una hora.</p>", started.getStringExtra("longDescription"));
        assertTrue(tracked("event PostsList/Article/ButtonPress"));

        // There are three iframes and the last is unclosed; all of them are cut, leaving only ABC.
        RssItem mapas = new RssItem("Mapas", "", "A<iframe src='a'></iframe>B<iframe src='b'></iframe>C<iframe src='c'>", "");
        assertTrue(body(new RssAdapter(home, Arrays.asList(mapas)).getView(0, null, null)).endsWith("ABC"));
    }

    @Test
    public void noteKeepsOnlyYouTubeIframesLoadsItsBannerAndIsTracked() {
        View note = open("Video<iframe src='https://www.youtube.com/embed/a'></iframe>").getWindow().getDecorView();
        assertEquals("Gol", title(note));
        assertTrue(body(note).contains("Video<iframe src='https://www.youtube.com/embed/a'></iframe>"));
        // The stub AdView paints a background only in loadAd, so a background shows that the
        // banner was loaded.
        assertNotNull(note.findViewById(R.id.adView).getBackground());
        assertTrue(tracked("view Nota Completa"));

        // A non-YouTube iframe is cut out, and an unclosed one removes the rest of the text.
        String other = body(open("Antes <iframe src='https://vimeo.com/a'></iframe>despues").getWindow().getDecorView());
        assertTrue(other.contains("Antes despues"));
        assertTrue(body(open("Mapa <iframe src='https://vimeo.com/a'>").getWindow().getDecorView()).endsWith("Mapa "));
    }

    @Test
    public void everyThirdNoteShowsTheInterstitialAndResetsTheCount() {
        open("1");
        // The count lives in shared preferences, so it carries across notes within this test: 1,
        // 2, then back to 0 on the third.
        assertEquals(1, notesReaded());
        open("2");
        assertEquals(2, notesReaded());
        open("3");
        assertEquals(0, notesReaded());
    }

    @Test
    public void failedInterstitialIsDroppedWithoutCountingTheNote() {
        Context app = RuntimeEnvironment.getApplication();
        // No active network makes the stub interstitial fail to load.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(open("1").mInterstitialAd);
        assertEquals(-1, notesReaded());
    }
}
