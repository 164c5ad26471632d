package com.gardatra.android.presentation.navigation;

import c.e.b.i;

import com.gardatra.android.presentation.navigation.NavigationCommand.OpenMarketCommand;
import com.gardatra.android.presentation.navigation.NavigationCommand.OpenUrlCommand;
import com.gardatra.android.presentation.navigation.NavigationCommand.SearchMusicCommand;
import com.gardatra.android.presentation.navigation.NavigationCommand.SendEmailCommand;
import com.gardatra.android.presentation.navigation.NavigationCommand.ShareCommand;

import g.a.a.b.c_2;
import g.a.a.f_2;

/**
 * Entry point for leaving the app; each call queues a NavigationCommand that ActivityNavigator
 * turns into an intent.
 */
public final class ExternalNavigator extends f_2 {
    // Uses "text/plain" as the type when bit 2 of the mask is set.
    public static void share$default(ExternalNavigator navigator, String data, String type, int mask, Object marker) {
        // Bit 2 of the mask marks an omitted type and falls back to plain text; other bits are
        // ignored.
        navigator.share(data, (mask & 2) != 0 ? "text/plain" : type);
    }

    public final void openUrl(String url) {
        i.b(url, "url");
        a((c_2) new OpenUrlCommand(url));
    }

    public final void searchMusic(String artist, String name) {
        i.b(artist, "artist");
        i.b(name, "name");
        a((c_2) new SearchMusicCommand(artist, name));
    }

    public final void share(String data, String type) {
        i.b(data, "data");
        i.b(type, "type");
        a((c_2) new ShareCommand(data, type));
    }

    /**
     * The addresses array is stored as given, so later changes to it show up in the command.
     */
    public final void sendEmail(String[] addresses, String subject) {
        i.b(addresses, "addresses");
        i.b(subject, "subject");
        a((c_2) new SendEmailCommand(addresses, subject));
    }

    public final void openMarket() {
        a((c_2) OpenMarketCommand.INSTANCE);
    }
}
