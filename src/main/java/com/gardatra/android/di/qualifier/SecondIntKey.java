/*
 * Qualifier kept at runtime; EpisodeFragmentModule binds the episode id's IntWrapper under it.
 */
package com.gardatra.android.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@javax.inject.Qualifier
public @interface SecondIntKey {
}
