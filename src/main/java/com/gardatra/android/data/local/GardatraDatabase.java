/*
 * Room database base class exposing the show and movie DAOs through abstract accessors. The static
 * factory companion builds a database backed by the file gardatra.db, and each create call returns
 * a new instance.
 */
package com.gardatra.android.data.local;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public abstract class GardatraDatabase extends RoomDatabase {
  public abstract ShowDao showDao();

  public abstract MovieDao movieDao();

  public static final GardatraDatabase.Companion factory = new GardatraDatabase.Companion();

  public static final class Companion {
    public final GardatraDatabase create(Context context) {
      return Room.databaseBuilder(context, GardatraDatabase.class, "gardatra.db").build();
    }

    private Companion() {
    }
  }
}
