package com.gardatra.android.presentation.navigation;

import c.e.b.g_2;
import c.e.b.i;

import g.a.a.b.c_2;

/**
 * Closed set of external actions; ActivityNavigator throws on any subclass it does not handle.
 */
public abstract class NavigationCommand implements c_2 {

    public static final class OpenMarketCommand extends NavigationCommand {
        /**
         * Holds no data, so a single shared instance serves every request.
         */
        public static final OpenMarketCommand INSTANCE = new OpenMarketCommand();

        private OpenMarketCommand() {
            super();
        }
    }

    public static final class OpenUrlCommand extends NavigationCommand {
        private final String url;

        public OpenUrlCommand(String url) {
            super();
            i.b(url, "url");
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }
    }

    public static final class SearchMusicCommand extends NavigationCommand {
        private final String artist;
        private final String name;

        public SearchMusicCommand(String artist, String name) {
            super();
            i.b(artist, "artist");
            i.b(name, "name");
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
        private final String[] addresses;
        private final String subject;

        /**
         * Array stored without a copy.
         */
        public SendEmailCommand(String[] addresses, String subject) {
            super();
            i.b(addresses, "addresses");
            i.b(subject, "subject");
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
        private final String type;

        public ShareCommand(String data, String type) {
            super();
            i.b(data, "data");
            i.b(type, "type");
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

    /**
     * Lets the nested subclasses call super() from outside the private constructor; the marker
     * argument is unused.
     */
    public NavigationCommand(g_2 marker) {
        this();
    }
}
