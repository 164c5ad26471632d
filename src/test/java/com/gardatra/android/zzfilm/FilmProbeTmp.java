package com.gardatra.android.zzfilm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;
import com.gardatra.android.presentation.launch.LaunchActivity;
import com.gardatra.android.presentation.navigation.ExternalNavigator;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import toothpick.Toothpick;

// TEMPORARY probe by the film helper; deleted after the run.
public class FilmProbeTmp extends AppTest {
    static void handlers(LaunchActivity activity) {
        try {
            org.robolectric.shadows.ShadowPackageManager pm = shadowOf(activity.getPackageManager());
            android.content.ComponentName c = new android.content.ComponentName("other.app", "other.app.Main");
            pm.addActivityIfNotPresent(c);
            android.content.IntentFilter send = new android.content.IntentFilter(Intent.ACTION_SEND);
            send.addCategory(Intent.CATEGORY_DEFAULT);
            send.addDataType("text/plain");
            pm.addIntentFilterForActivity(c, send);
            android.content.IntentFilter view = new android.content.IntentFilter(Intent.ACTION_VIEW);
            view.addCategory(Intent.CATEGORY_DEFAULT);
            view.addDataScheme("https"); view.addDataScheme("market");
            pm.addIntentFilterForActivity(c, view);
            android.content.IntentFilter mail = new android.content.IntentFilter(Intent.ACTION_SENDTO);
            mail.addCategory(Intent.CATEGORY_DEFAULT);
            mail.addDataScheme("mailto");
            pm.addIntentFilterForActivity(c, mail);
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void about() {
        LaunchActivity activity = launch();
        handlers(activity);
        activity.presenter.openScreen("screen_about");
        await(() -> texts(activity.getWindow().getDecorView()).toString().contains("version"));
        idle();
        await(() -> texts(activity.getWindow().getDecorView()).toString().contains("song"));
        System.out.println("ABOUT: " + texts(activity.getWindow().getDecorView()));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 4; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            System.out.println("ITEM " + i + ": " + intent + " " + (intent != null ? intent.getExtras() : null) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        View cover = activity.findViewById(R.id.textFact);
        System.out.println("FACT: " + (cover != null));
        activity.findViewById(R.id.imageCover).performClick();
        idle();
        System.out.println("AFTER COVER: " + texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void film() {
        LaunchActivity activity = launch();
        ExternalNavigator router = Toothpick.openScope(activity.getApplication())
                .getInstance(ExternalNavigator.class);
        handlers(activity);
        router.navigateTo("screen_movie", 1);
        try {
            await(() -> texts(activity.getWindow().getDecorView()).toString().contains("Sleeper Car"));
        } catch (AssertionError e) {
            RecyclerView l = activity.findViewById(R.id.recyclerView);
            System.out.println("FILMFAIL: " + texts(activity.getWindow().getDecorView()) + " adapter=" + l.getAdapter() + " count=" + (l.getAdapter() != null ? l.getAdapter().getItemCount() : -1)
                + " frags=" + activity.getSupportFragmentManager().getFragments());
            throw e;
        }
        System.out.println("FILM: " + texts(activity.getWindow().getDecorView()));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        System.out.println("NOURL: " + texts(activity.getWindow().getDecorView()));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        shadowOf(activity).clickMenuItem(R.id.itemShare);
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println("SHARE: " + intent + " " + (intent != null ? intent.getExtras() : null) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        if (intent != null && intent.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
            System.out.println("SHARE TEXT: " + ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
