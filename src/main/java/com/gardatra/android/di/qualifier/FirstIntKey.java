/*
 * Qualifier kept at runtime that tells IntWrapper bindings apart; the modules use it for a season
 * number.
 */
package com.gardatra.android.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@javax.inject.Qualifier
public @interface FirstIntKey {
}
