package com.gardatra.android.common;

import c.c.a.e_2;

/**
 * Exposes three sources in order of priority.
 */
public interface DataSource {
   e_2 getPrimary();

   e_2 getSecondary();

   e_2 getTertiary();
}
