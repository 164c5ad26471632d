// Stand-in for com.google.firebase.DataCollectionDefaultChange (Firebase common, not served here),
// under the name the decompiled com.google.firebase.analytics.connector.b_2 uses: the event payload
// saying whether data collection is now on by default (field a).
package com.google.firebase;

public class a_2 {
    public final boolean a;

    public a_2(boolean enabled) {
        this.a = enabled;
    }
}
