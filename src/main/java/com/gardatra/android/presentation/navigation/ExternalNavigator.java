/*
 * Router with one method per external action. Each method wraps its arguments in the matching
 * NavigationCommand and hands it to executeCommands, where the attached ActivityNavigator turns it
 * into an intent. Null arguments fail at the Kotlin parameter checks before any command is built.
 */
package com.gardatra.android.presentation.navigation;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.presentation.navigation.NavigationCommand.OpenMarketCommand;
import com.gardatra.android.presentation.navigation.NavigationCommand.OpenUrlCommand;
import com.gardatra.android.presentation.navigation.NavigationCommand.SearchMusicCommand;
import com.gardatra.android.presentation.navigation.NavigationCommand.SendEmailCommand;
import com.gardatra.android.presentation.navigation.NavigationCommand.ShareCommand;

import ru.terrakok.cicerone.Router;

public final class ExternalNavigator extends Router {
    // Uses "text/plain" as the type when bit 2 of the mask is set.
    public static void share$default(ExternalNavigator navigator, String data, String type, int mask, Object marker) {
        // With mask 2, meaning the type argument was omitted, this calls share(data, "text/plain")
        // and ignores the passed type. With mask 0, the given type is used.
        navigator.share(data, (mask & 2) != 0 ? "text/plain" : type);
    }

    public final void openUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        executeCommands(new OpenUrlCommand(url));
    }

    public final void searchMusic(String artist, String name) {
        Intrinsics.checkParameterIsNotNull(artist, "artist");
        Intrinsics.checkParameterIsNotNull(name, "name");
        executeCommands(new SearchMusicCommand(artist, name));
    }

    public final void share(String data, String type) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(type, "type");
        executeCommands(new ShareCommand(data, type));
    }

    public final void sendEmail(String[] addresses, String subject) {
        Intrinsics.checkParameterIsNotNull(addresses, "addresses");
        Intrinsics.checkParameterIsNotNull(subject, "subject");
        executeCommands(new SendEmailCommand(addresses, subject));
    }

    public final void openMarket() {
        // The market command carries no data, so its single shared instance is reused on every
        // call.
        executeCommands(OpenMarketCommand.INSTANCE);
    }
}
