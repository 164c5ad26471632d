/*
 * Cicerone navigator for one activity. Besides fragment screens, it handles the app's
 * NavigationCommand subclasses by building an implicit intent for another app. applyCommand maps
 * each external command to an intent, wraps music search in a chooser, and starts the intent only
 * if some activity resolves it; otherwise it shows an error toast. forward tries createIntent,
 * then createDialog, then a fragment transaction. replace tries createIntent and finishes this
 * activity, or else falls back to a fragment replace.
 */
package com.gardatra.android.presentation.navigation;

import android.app.PendingIntent;
import android.app.SearchManager;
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

public abstract class ActivityNavigator extends SupportFragmentNavigator {
    private final FragmentActivity activity;
    /**
     * Used by forward() to show dialogs.
     */
    private final FragmentManager fragmentManager;

    /**
     * A null result makes forward() fall through to a fragment transaction.
     */
    protected abstract AppCompatDialogFragment createDialog(Context context, String screenKey, Object data);

    /**
     * A null result sends forward() on to createDialog and sends replace() to a fragment replace.
     */
    protected abstract Intent createIntent(Context context, String screenKey, Object data);

    public ActivityNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(fragmentManager, "manager");
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void exit() {
        // Leaving the navigation chain closes the whole activity.
        this.activity.finish();
    }

    @Override
    protected void applyCommand(Command command) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        // Other commands, such as Forward or Replace, go to the superclass handling.
        if (!(command instanceof NavigationCommand)) {
            super.applyCommand(command);
            return;
        }
        Intent intent;
        if (command instanceof NavigationCommand.OpenUrlCommand) {
            intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(((NavigationCommand.OpenUrlCommand) command).getUrl()));
        } else if (command instanceof NavigationCommand.ShareCommand) {
            intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, ((NavigationCommand.ShareCommand) command).getData()).setType(((NavigationCommand.ShareCommand) command).getType());
        } else {
            if (command instanceof NavigationCommand.SearchMusicCommand) {
                // The search query joins artist and name with " - ". For example, artist "Foo" and
                // name "Bar" give "Foo - Bar".
                intent = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH).putExtra(MediaStore.EXTRA_MEDIA_FOCUS, MediaStore.Audio.Media.ENTRY_CONTENT_TYPE).putExtra(MediaStore.EXTRA_MEDIA_ARTIST, ((NavigationCommand.SearchMusicCommand) command).getArtist()).putExtra(MediaStore.EXTRA_MEDIA_TITLE, ((NavigationCommand.SearchMusicCommand) command).getName()).putExtra(SearchManager.QUERY, ((NavigationCommand.SearchMusicCommand) command).getArtist() + " - " + ((NavigationCommand.SearchMusicCommand) command).getName());
                String chooserTitle = this.activity.getString(R.string.find_on);
                // The three-argument createChooser exists from API 22. Its IntentSender sends the
                // ACTION_0 broadcast, limited to this app's package, when the user picks a target.
                // FLAG_ONE_SHOT lets it fire only once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Intent chosenIntent = new Intent("com.gardatra.android/ACTION_0").setPackage(this.activity.getPackageName());
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this.activity, 0, chosenIntent, PendingIntent.FLAG_ONE_SHOT);
                    Intrinsics.checkExpressionValueIsNotNull(pendingIntent, "pendingIntent");
                    intent = Intent.createChooser(intent, chooserTitle, pendingIntent.getIntentSender());
                } else {
                    intent = Intent.createChooser(intent, chooserTitle);
                }
            } else if (command instanceof NavigationCommand.SendEmailCommand) {
                // A bare mailto: data URI limits resolution to email apps. Recipients and subject
                // travel as extras.
                intent = new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, ((NavigationCommand.SendEmailCommand) command).getAddresses()).putExtra(Intent.EXTRA_SUBJECT, ((NavigationCommand.SendEmailCommand) command).getSubject());
            } else if (command instanceof NavigationCommand.OpenMarketCommand) {
                // NEW_DOCUMENT with MULTIPLE_TASK opens the store page in a task of its own, and
                // NO_HISTORY keeps it off the back stack.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.gardatra.android")).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            } else {
                // Reached only by a NavigationCommand subtype not listed above.
                throw new NoWhenBranchMatchedException();
            }
        }
        // startActivity would throw ActivityNotFoundException when no activity resolves the
        // intent, so a toast is shown instead.
        if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivity(intent);
        } else {
            Toast.makeText(this.activity, R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void forward(Forward command) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        String screenKey = command.getScreenKey();
        Object data = command.getTransitionData();
        // For the same screen key, an activity intent wins over a dialog, and a dialog wins over a
        // fragment.
        Intent intent = createIntent(this.activity, screenKey, data);
        if (intent != null) {
            startIntent(screenKey, intent, createExtras(command, intent));
            return;
        }
        AppCompatDialogFragment dialog = createDialog(this.activity, screenKey, data);
        if (dialog != null) {
            // The dialog's debug string serves as its fragment tag.
            String tag = GeneralExtensionsKt.toDebugString(dialog);
            dialog.show(this.fragmentManager, tag);
            return;
        }
        super.forward(command);
    }

    @Override
    protected void replace(Replace command) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        Intent intent = createIntent(this.activity, command.getScreenKey(), command.getTransitionData());
        if (intent != null) {
            Bundle extras = createExtras(command, intent);
            String screenKey = command.getScreenKey();
            Intrinsics.checkExpressionValueIsNotNull(screenKey, "command.screenKey");
            startIntent(screenKey, intent, extras);
            // Finishing after the new activity starts lets it take this one's place, like a
            // fragment replace.
            this.activity.finish();
            return;
        }
        super.replace(command);
    }

    private final void startIntent(String screenKey, Intent activityIntent, Bundle extras) {
        // When nothing resolves, the intent goes to onLaunchIntent, which is empty by default, so
        // no exception is raised.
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
     * The default null passes no options bundle to startActivity. Subclasses may return options
     * built from the command and intent.
     */
    protected Bundle createExtras(Command command, Intent activityIntent) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        Intrinsics.checkParameterIsNotNull(activityIntent, "activityIntent");
        return null;
    }
}
