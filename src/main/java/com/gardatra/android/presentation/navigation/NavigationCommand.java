/*
 * Closed set of Cicerone commands for leaving the app: opening a URL, sharing text, searching for
 * music, writing an email and opening the store page. The private constructor limits subclasses to
 * those nested here, so ActivityNavigator can treat any other subtype as unreachable. Each command
 * only holds its values in final fields, and the navigator builds the intent from them.
 */
package com.gardatra.android.presentation.navigation;

import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.commands.Command;

public abstract class NavigationCommand implements Command {

    public static final class OpenMarketCommand extends NavigationCommand {
        /**
         * One shared instance, since the command has no fields to vary.
         */
        public static final OpenMarketCommand INSTANCE = new OpenMarketCommand();

        private OpenMarketCommand() {
            super();
        }
    }

    public static final class OpenUrlCommand extends NavigationCommand {
        /**
         * Parsed as a URI and opened with ACTION_VIEW.
         */
        private final String url;

        public OpenUrlCommand(String url) {
            super();
            Intrinsics.checkParameterIsNotNull(url, "url");
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }
    }

    public static final class SearchMusicCommand extends NavigationCommand {
        /**
         * Sent as the artist extra, and also joined with the name into the search query.
         */
        private final String artist;
        private final String name;

        public SearchMusicCommand(String artist, String name) {
            super();
            Intrinsics.checkParameterIsNotNull(artist, "artist");
            Intrinsics.checkParameterIsNotNull(name, "name");
            this.artist = artist;
            this.name = name;
        }

        public final String getArtist() {
            return this.artist;
        }

        public final String getName() {
            return this.name;
        }
    }

    public static final class SendEmailCommand extends NavigationCommand {
        /**
         * The array is stored as given, so later changes the caller makes to it show through
         * getAddresses().
         */
        private final String[] addresses;
        private final String subject;

        public SendEmailCommand(String[] addresses, String subject) {
            super();
            Intrinsics.checkParameterIsNotNull(addresses, "addresses");
            Intrinsics.checkParameterIsNotNull(subject, "subject");
            this.addresses = addresses;
            this.subject = subject;
        }

        public final String[] getAddresses() {
            return this.addresses;
        }

        public final String getSubject() {
            return this.subject;
        }
    }

    public static final class ShareCommand extends NavigationCommand {
        private final String data;
        /**
         * MIME type of the share intent. It is "text/plain" when ExternalNavigator's default is
         * used.
         */
        private final String type;

        public ShareCommand(String data, String type) {
            super();
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(type, "type");
            this.data = data;
            this.type = type;
        }

        public final String getData() {
            return this.data;
        }

        public final String getType() {
            return this.type;
        }
    }

    private NavigationCommand() {
    }
}
