package com.gardatra.android.data.local;

import android.content.Context;

public abstract class GardatraDatabase extends android.arch.c.b.f_2 {
  public abstract ShowDao showDao();

  public abstract MovieDao movieDao();

  public static final GardatraDatabase.Companion factory = new GardatraDatabase.Companion();

  public static final class Companion {
    public final GardatraDatabase create(Context context) {
      // The database file name is fixed; changing it opens a new, empty database instead of the
      // existing one.
      android.arch.c.b.f_2 database = android.arch.c.b.e_2.a(context, GardatraDatabase.class, "gardatra.db").c();
      return (GardatraDatabase)database;
    }

    private Companion() {
    }
  }
}
