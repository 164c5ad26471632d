package com.gardatra.android.presentation.navigation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.Toast;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.R;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;

import ru.terrakok.cicerone.android.SupportFragmentNavigator;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Adds external intents, dialogs and activity launches to the fragment navigator; the activity is
 * finished when the chain exits.
 */
public abstract class ActivityNavigator extends SupportFragmentNavigator {
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    protected abstract AppCompatDialogFragment createDialog(Context context, String str, Object obj);

    protected abstract Intent createIntent(Context context, String str, Object obj);

    public ActivityNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(fragmentManager, "manager");
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void exit() {
        this.activity.finish();
    }

    @Override
    protected void applyCommand(Command command) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        // Commands that are not ours go to the base navigator unchanged.
        if (!(command instanceof NavigationCommand)) {
            super.applyCommand(command);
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
                    Intrinsics.checkExpressionValueIsNotNull(broadcast, "pendingIntent");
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
                throw new NoWhenBranchMatchedException();
            }
        }
        // Launching with no handler would throw, so the user gets an error toast instead.
        if (setType.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivity(setType);
        } else {
            Toast makeText = Toast.makeText(this.activity, (int) R.string.error_something_went_wrong, 0);
            makeText.show();
            Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast.makeText(this, res…uration).apply { show() }");
        }
    }

    @Override
    protected void forward(Forward command) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        String screenKey = command.getScreenKey();
        Object data = command.getTransitionData();
        // Resolution order: an activity intent first, then a dialog, and only then the base
        // fragment handling.
        Intent createIntent = createIntent(this.activity, screenKey, data);
        if (createIntent != null) {
            startIntent(screenKey, createIntent, createExtras(command, createIntent));
            return;
        }
        AppCompatDialogFragment createDialog = createDialog(this.activity, screenKey, data);
        if (createDialog != null) {
            String debugString = GeneralExtensionsKt.toDebugString(createDialog);
            // The dialog's debug string is used as its fragment tag.
            createDialog.show(this.fragmentManager, debugString);
            return;
        }
        super.forward(command);
    }

    @Override
    protected void replace(Replace command) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        Intent createIntent = createIntent(this.activity, command.getScreenKey(), command.getTransitionData());
        if (createIntent != null) {
            Bundle createExtras = createExtras(command, createIntent);
            String screenKey = command.getScreenKey();
            Intrinsics.checkExpressionValueIsNotNull(screenKey, "command.screenKey");
            startIntent(screenKey, createIntent, createExtras);
            // Replace finishes this activity after launching, so the new screen stands in place of
            // the current one.
            this.activity.finish();
            return;
        }
        super.replace(command);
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
        Intrinsics.checkParameterIsNotNull(screenKey, "screenKey");
        Intrinsics.checkParameterIsNotNull(activityIntent, "activityIntent");
    }

    /**
     * Default gives no launch options; override to supply transition bundles.
     */
    protected Bundle createExtras(Command command, Intent activityIntent) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        Intrinsics.checkParameterIsNotNull(activityIntent, "activityIntent");
        return null;
    }
}
