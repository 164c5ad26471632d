/*
 * Closed set of about-screen entries, each a single shared instance whose id is the string
 * resource of its label. The private constructor keeps every subclass nested here. ContactUs also
 * carries the support email addresses.
 */
package com.gardatra.android.presentation.about;

import com.gardatra.android.R;
import com.gardatra.android.data.model.WithIdentifier;

public abstract class AboutItem implements WithIdentifier {
    /**
     * Private, so only the nested classes below can extend this type.
     */
    private AboutItem(int id) {
        this.id = id;
    }

    /**
     * Serves as both the row identity and the label resource.
     */
    private final int id;

    @Override
    public int getId() {
        return id;
    }

    public static final class VisitWebsite extends AboutItem {
        public static final VisitWebsite INSTANCE = new VisitWebsite();
        private VisitWebsite() {
            super(R.string.visit_website);
        }
    }

    public static final class ContactUs extends AboutItem {
        public static final ContactUs INSTANCE = new ContactUs();
        private ContactUs() {
            super(R.string.contact_us);
        }

        private static final String[] emails = new String[] {"support@mail.example", "developer@mail.example"};

        /**
         * Returns the shared static array itself, so any change a caller writes into it is seen by
         * every later caller.
         */
        public final String[] getEmails() {
            return emails;
        }
    }

    public static final class RateTheApp extends AboutItem {
        public static final RateTheApp INSTANCE = new RateTheApp();
        private RateTheApp() {
            super(R.string.rate_the_app);
        }
    }

    public static final class PrivacyPolicy extends AboutItem {
        public static final PrivacyPolicy INSTANCE = new PrivacyPolicy();
        private PrivacyPolicy() {
            super(R.string.privacy_policy);
        }
    }
}
