/*
 * Robolectric tests of LaunchActivity's navigation drawer. top reads the fragment in the container
 * and title reads the action bar title. The first test selects each drawer item in turn, checks
 * that it becomes a root screen with an empty back stack, and checks that selecting it again keeps
 * the same fragment instance. The second test checks that back closes an open drawer before
 * anything else, that the nested search screen locks the drawer and shows a back arrow, and that
 * back from the root finishes the activity.
 */
package com.gardatra.android.presentation.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageButton;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;
import com.gardatra.android.presentation.search.SearchFragment;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class DrawerTest extends AppTest {
    private static Fragment top(LaunchActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String title(LaunchActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void eachItemOpensItsScreenAsRootAndTheSameItemAgainNothing() {
        LaunchActivity activity = launch();
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation)).getMenu();
        // items and titles are parallel arrays: item i must set title i.
        int[] items = {R.id.itemMovies, R.id.itemShows, R.id.itemAbout, R.id.itemPopular};
        String[] titles = {"Films", "TV shows", "About", "Popular"};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            idle();
            Fragment screen = top(activity);
            assertEquals(titles[i], title(activity));
            assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
            menu.performIdentifierAction(items[i], 0);
            idle();
            // assertSame rather than assertEquals, because selecting the current item must not
            // swap in a new fragment instance.
            assertSame(screen, top(activity));
        }
    }

    @Test
    public void nestedScreenLocksDrawerAndBackClosesAnOpenDrawerFirst() {
        LaunchActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        Fragment popular = top(activity);
        // Opening without animation makes the drawer open at once, before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // computeScroll stands for the frames a device draws while the drawer slides shut
        await(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertSame(popular, top(activity));
        // The back press was spent closing the drawer, so the screen stays and the activity keeps
        // running.
        assertFalse(activity.isFinishing());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.itemSearch));
        idle();
        assertTrue(top(activity) instanceof SearchFragment);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        // the toolbar's arrow goes back
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; the navigation arrow is expected to be
        // among them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
        assertSame(popular, top(activity));
        assertEquals("Popular", title(activity));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        // At the root with the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
