/*
 * Checked exception carrying only a message; base for data-layer failures.
 */
package com.gardatra.android.data;

public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }
}
