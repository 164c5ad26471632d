/*
 * Smoke test: after launch it waits for "Harbor Lights" to appear, prints the toolbar title and
 * the window's texts to standard output, and checks that the title reads "Popular".
 */
package com.gardatra.android.presentation.launch;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void startShowsPopularWithData() {
        LaunchActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        await(() -> texts(activity.getWindow().getDecorView()).contains("Harbor Lights"));
        System.out.println("toolbar: " + toolbar.getTitle());
        System.out.println("screen: " + texts(activity.getWindow().getDecorView()));
        // contentEquals compares against the CharSequence title without requiring it to be a
        // String.
        assertTrue("Popular".contentEquals(toolbar.getTitle()));
    }
}
