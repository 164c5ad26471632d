/*
 * DataException with a fixed local-data-source message; constructor takes no arguments.
 */
package com.gardatra.android.data;

public final class DataNotFoundException extends DataException {

    public DataNotFoundException() {
        super("Data not found in local data source");
    }
}
