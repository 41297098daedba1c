/*
 * Walks the app by hand and prints it. Brings Home up with the served feed and prints every row's
 * title and body HTML, then presses the first row's button and prints the note it opens.
 */
package com.lanmetec.soyboca.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.lanmetec.soyboca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static void print(View view) {
        System.out.println(SoyBocaTest.title(view) + "\n" + SoyBocaTest.body(view) + "\n");
    }

    @Test
    public void run() throws Exception {
        // Sends logs, including the analytics stub's lines, to standard output.
        ShadowLog.stream = System.out;
        Home home = SoyBocaTest.startHome(true);
        ListAdapter list = home.getListAdapter();
        for (int i = 0; i < list.getCount(); i++) {
            print(list.getView(i, null, home.getListView()));
        }
        list.getView(0, null, home.getListView()).findViewById(R.id.btnNote).performClick();
        // The intent Home started is only recorded, so it is built into the note here.
        NotaCompleta note = Robolectric.buildActivity(NotaCompleta.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(note.getWindow().getDecorView());
    }
}
