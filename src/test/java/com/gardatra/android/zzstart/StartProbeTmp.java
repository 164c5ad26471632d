package com.gardatra.android.zzstart;

import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;
import com.gardatra.android.presentation.launch.LaunchActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

// Temporary probe (start helper): drawer, search, row tap, back. Deleted after the run.
public class StartProbeTmp extends AppTest {
    private static String top(LaunchActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
        Toolbar t = a.findViewById(R.id.toolbar);
        DrawerLayout d = a.findViewById(R.id.drawerLayout);
        return (f == null ? "null" : f.getClass().getSimpleName()) + " title=" + t.getTitle() + " lock=" + d.getDrawerLockMode(android.view.Gravity.START)
                + " stack=" + a.getSupportFragmentManager().getBackStackEntryCount();
    }

    @Test
    public void probe() {
        LaunchActivity a = launch();
        await(() -> texts(a.getWindow().getDecorView()).contains("Harbor Lights"));
        System.out.println("P start: " + top(a));
        NavigationView nav = a.findViewById(R.id.navigation);
        int[] items = {R.id.itemMovies, R.id.itemShows, R.id.itemAbout, R.id.itemAbout, R.id.itemPopular};
        for (int id : items) {
            MenuItem item = nav.getMenu().findItem(id);
            System.out.println("P select " + item.getTitle() + " -> " + a.onNavigationItemSelected(item));
            idle();
            System.out.println("P   " + top(a));
        }
        a.onOptionsItemSelected(new RoboMenuItem(R.id.itemSearch));
        idle();
        System.out.println("P search: " + top(a));
        a.onBackPressed();
        idle();
        System.out.println("P back: " + top(a));
        android.support.v7.widget.RecyclerView rv = a.findViewById(R.id.recyclerView);
        await(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        idle();
        System.out.println("P row: " + top(a));
        a.onBackPressed();
        idle();
        System.out.println("P back: " + top(a));
    }
}
