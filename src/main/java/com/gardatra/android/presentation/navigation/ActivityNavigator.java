package com.gardatra.android.presentation.navigation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.k;
import android.support.v4.app.o;
import android.support.v7.app.n;
import android.widget.Toast;

import c.e.b.i;
import c.i_2;

import com.gardatra.android.R;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;

import g.a.a.a.a_2;
import g.a.a.b.c_2;
import g.a.a.b.d_2;
import g.a.a.b.e_2;

/**
 * Adds external intents, dialogs and activity launches to the fragment navigator; the activity is
 * finished when the chain exits.
 */
public abstract class ActivityNavigator extends a_2 {
    private final k activity;
    private final o fragmentManager;

    protected abstract n createDialog(Context context, String str, Object obj);

    protected abstract Intent createIntent(Context context, String str, Object obj);

    public ActivityNavigator(k activity, o fragmentManager, int containerId) {
        super(fragmentManager, containerId);
        i.b(activity, "activity");
        i.b(fragmentManager, "manager");
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void a() {
        this.activity.finish();
    }

    @Override
    protected void a(c_2 command) {
        i.b(command, "command");
        // Commands that are not ours go to the base navigator unchanged.
        if (!(command instanceof NavigationCommand)) {
            super.a(command);
            return;
        }
        Intent setType;
        if (command instanceof NavigationCommand.OpenUrlCommand) {
            setType = new Intent("android.intent.action.VIEW").setData(Uri.parse(((NavigationCommand.OpenUrlCommand) command).getUrl()));
        } else if (command instanceof NavigationCommand.ShareCommand) {
            setType = new Intent("android.intent.action.SEND").putExtra("android.intent.extra.TEXT", ((NavigationCommand.ShareCommand) command).getData()).setType(((NavigationCommand.ShareCommand) command).getType());
        } else {
            if (command instanceof NavigationCommand.SearchMusicCommand) {
                // The query extra joins artist and name, for example "Artist - Song".
                setType = new Intent("android.media.action.MEDIA_PLAY_FROM_SEARCH").putExtra("android.intent.extra.focus", MediaStore.Audio.Media.ENTRY_CONTENT_TYPE).putExtra("android.intent.extra.artist", ((NavigationCommand.SearchMusicCommand) command).getArtist()).putExtra("android.intent.extra.title", ((NavigationCommand.SearchMusicCommand) command).getName()).putExtra("query", ((NavigationCommand.SearchMusicCommand) command).getArtist() + " - " + ((NavigationCommand.SearchMusicCommand) command).getName());
                String string = this.activity.getString(R.string.find_on);
                // API 22 added the chooser overload that takes an IntentSender, here a broadcast
                // to this package so the picked target can be reported.
                if (Build.VERSION.SDK_INT >= 22) {
                    Intent intent = new Intent("com.gardatra.android/ACTION_0").setPackage(this.activity.getPackageName());
                    // Flag 1073741824 is FLAG_ONE_SHOT.
                    PendingIntent broadcast = PendingIntent.getBroadcast(this.activity, 0, intent, 1073741824);
                    i.a(broadcast, "pendingIntent");
                    setType = Intent.createChooser(setType, string, broadcast.getIntentSender());
                } else {
                    setType = Intent.createChooser(setType, string);
                }
            } else if (command instanceof NavigationCommand.SendEmailCommand) {
                setType = new Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:")).putExtra("android.intent.extra.EMAIL", ((NavigationCommand.SendEmailCommand) command).getAddresses()).putExtra("android.intent.extra.SUBJECT", ((NavigationCommand.SendEmailCommand) command).getSubject());
            } else if (command instanceof NavigationCommand.OpenMarketCommand) {
                // The flags are bit-combined Intent flags so the store opens as its own task
                // rather than on this back stack.
                setType = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.gardatra.android")).addFlags(1208483840);
            } else {
                throw new i_2();
            }
        }
        // Launching with no handler would throw, so the user gets an error toast instead.
        if (setType.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivity(setType);
        } else {
            Toast makeText = Toast.makeText(this.activity, (int) R.string.error_something_went_wrong, 0);
            makeText.show();
            i.a(makeText, "Toast.makeText(this, res…uration).apply { show() }");
        }
    }

    @Override
    protected void a(d_2 command) {
        i.b(command, "command");
        String screenKey = command.a();
        Object data = command.b();
        // Resolution order: an activity intent first, then a dialog, and only then the base
        // fragment handling.
        Intent createIntent = createIntent(this.activity, screenKey, data);
        if (createIntent != null) {
            startIntent(screenKey, createIntent, createExtras(command, createIntent));
            return;
        }
        n createDialog = createDialog(this.activity, screenKey, data);
        if (createDialog != null) {
            String debugString = GeneralExtensionsKt.toDebugString(createDialog);
            // The dialog's debug string is used as its fragment tag.
            createDialog.a(this.fragmentManager, debugString);
            return;
        }
        super.a(command);
    }

    @Override
    protected void a(e_2 command) {
        i.b(command, "command");
        Intent createIntent = createIntent(this.activity, command.a(), command.b());
        if (createIntent != null) {
            Bundle createExtras = createExtras(command, createIntent);
            String screenKey = command.a();
            i.a(screenKey, "command.screenKey");
            startIntent(screenKey, createIntent, createExtras);
            // Replace finishes this activity after launching, so the new screen stands in place of
            // the current one.
            this.activity.finish();
            return;
        }
        super.a(command);
    }

    private final void startIntent(String screenKey, Intent activityIntent, Bundle extras) {
        // When no activity resolves, the intent is handed to onLaunchIntent, which does nothing by
        // default.
        if (activityIntent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivity(activityIntent, extras);
        } else {
            onLaunchIntent(screenKey, activityIntent);
        }
    }

    protected void onLaunchIntent(String screenKey, Intent activityIntent) {
        i.b(screenKey, "screenKey");
        i.b(activityIntent, "activityIntent");
    }

    /**
     * Default gives no launch options; override to supply transition bundles.
     */
    protected Bundle createExtras(c_2 command, Intent activityIntent) {
        i.b(command, "command");
        i.b(activityIntent, "activityIntent");
        return null;
    }
}
