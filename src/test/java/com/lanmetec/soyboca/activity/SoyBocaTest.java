package com.lanmetec.soyboca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmetec.soyboca.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SoyBocaTest {
    private static NotaCompleta open(String body) {
        Intent intent = new Intent().putExtra("title", "Gol").putExtra("longDescription", body);
        NotaCompleta note = Robolectric.buildActivity(NotaCompleta.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return note;
    }

    private static String body(View view) {
        return shadowOf((WebView) view.findViewById(R.id.itemBody)).getLastLoadData().data;
    }

    private static String title(View view) {
        return ((TextView) view.findViewById(R.id.itemTitle)).getText().toString();
    }

    private static boolean tracked(String hit) {
        return ShadowLog.getLogsForTag("GAV2").stream().anyMatch(log -> log.msg.equals(hit));
    }

    private static int notesReaded() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SoyBocaPrefs", 0).getInt("NotesReaded", -1);
    }

    @Test
    public void rowShowsItemAndItsButtonOpensTheNote() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RssItem item = new RssItem("Gol", "http://n/1", "Corto<iframe src='x'></iframe> fin", "Largo");
        View row = new RssAdapter(activity, Arrays.asList(item)).getView(0, null, null);
        assertEquals("Gol", title(row));
        assertTrue(body(row).contains("Corto fin"));

        row.findViewById(R.id.btnNote).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotaCompleta.class.getName(), started.getComponent().getClassName());
        assertEquals("Gol", started.getStringExtra("title"));
        assertEquals("http://n/1", started.getStringExtra("link"));
        assertEquals("Largo", started.getStringExtra("longDescription"));
    }

    @Test
    public void noteKeepsOnlyYouTubeIframesLoadsItsBannerAndIsTracked() {
        View note = open("Video<iframe src='https://www.youtube.com/embed/a'></iframe>").getWindow().getDecorView();
        assertEquals("Gol", title(note));
        assertTrue(body(note).contains("Video<iframe src='https://www.youtube.com/embed/a'></iframe>"));
        assertNotNull(note.findViewById(R.id.adView).getBackground());
        assertTrue(tracked("view Nota Completa"));

        String other = body(open("Antes <iframe src='https://vimeo.com/a'></iframe>despues").getWindow().getDecorView());
        assertTrue(other.contains("Antes despues"));
    }

    @Test
    public void everyThirdNoteShowsTheInterstitialAndResetsTheCount() {
        open("1");
        assertEquals(1, notesReaded());
        open("2");
        assertEquals(2, notesReaded());
        open("3");
        assertEquals(0, notesReaded());
    }

    @Test
    public void failedInterstitialIsDroppedWithoutCountingTheNote() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(open("1").mInterstitialAd);
        assertEquals(-1, notesReaded());
    }
}
