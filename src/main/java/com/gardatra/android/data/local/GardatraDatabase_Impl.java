package com.gardatra.android.data.local;

import java.util.HashMap;
import java.util.HashSet;

public class GardatraDatabase_Impl extends GardatraDatabase {
  private volatile ShowDao _showDao;
  private volatile MovieDao _movieDao;

  @Override
  protected android.arch.c.a.c_2 b(android.arch.c.b.a_2 configuration) {
    // The destructive callback drops both tables, so any data in them is lost when that path runs.
    android.arch.c.b.h_2 _openCallback = new android.arch.c.b.h_2(configuration, new android.arch.c.b.h_2.a_2(1) {
      @Override
      public void a(android.arch.c.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `shows`");
        _db.c("DROP TABLE IF EXISTS `movies`");
      }

      @Override
      public void b(android.arch.c.a.b_2 _db) {
        // Columns are all NOT NULL, so every entity field must be non-null when inserted.
        _db.c("CREATE TABLE IF NOT EXISTS `shows` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `name_rus` TEXT NOT NULL, `is_popular` INTEGER NOT NULL, `season_count` INTEGER NOT NULL, `episode_count` INTEGER NOT NULL, `song_count` INTEGER NOT NULL, `poster` TEXT NOT NULL, `background` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `name_rus` TEXT NOT NULL, `is_popular` INTEGER NOT NULL, `song_count` INTEGER NOT NULL, `background` TEXT NOT NULL, `poster` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must match the one passed to the open helper below; a mismatch makes the
        // stored schema look different and fails the identity check on open.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b02ed8554e7663cb44594de87a927c05\")");
      }

      @Override
      public void c(android.arch.c.a.b_2 _db) {
        // The opened database is stored before callbacks run, so callbacks can already use it.
        GardatraDatabase_Impl.this.a = _db;
        GardatraDatabase_Impl.this.a(_db);
        if(GardatraDatabase_Impl.this.c_4 != null) {
          int i = 0;

          for(int size = GardatraDatabase_Impl.this.c_4.size(); i < size; ++i) {
            ((android.arch.c.b.f_2.b_2)GardatraDatabase_Impl.this.c_4.get(i)).b(_db);
          }
        }

      }

      @Override
      protected void d(android.arch.c.a.b_2 _db) {
        if(GardatraDatabase_Impl.this.c_4 != null) {
          int i = 0;

          for(int size = GardatraDatabase_Impl.this.c_4.size(); i < size; ++i) {
            ((android.arch.c.b.f_2.b_2)GardatraDatabase_Impl.this.c_4.get(i)).a(_db);
          }
        }

      }

      // Validates both tables against the expected columns; any difference in type, nullability or
      // primary-key position throws instead of opening silently on a wrong schema.
      @Override
      protected void e(android.arch.c.a.b_2 _db) {
        HashMap<String, android.arch.c.b.c.b_2.a_2> columns = new HashMap<>(10);
        // The final argument 1 marks id as the first (and only) primary-key column; 0 means not
        // part of the key.
        columns.put("id", new android.arch.c.b.c.b_2.a_2("id", "INTEGER", true, 1));
        columns.put("name", new android.arch.c.b.c.b_2.a_2("name", "TEXT", true, 0));
        columns.put("name_rus", new android.arch.c.b.c.b_2.a_2("name_rus", "TEXT", true, 0));
        columns.put("is_popular", new android.arch.c.b.c.b_2.a_2("is_popular", "INTEGER", true, 0));
        columns.put("season_count", new android.arch.c.b.c.b_2.a_2("season_count", "INTEGER", true, 0));
        columns.put("episode_count", new android.arch.c.b.c.b_2.a_2("episode_count", "INTEGER", true, 0));
        columns.put("song_count", new android.arch.c.b.c.b_2.a_2("song_count", "INTEGER", true, 0));
        columns.put("poster", new android.arch.c.b.c.b_2.a_2("poster", "TEXT", true, 0));
        columns.put("background", new android.arch.c.b.c.b_2.a_2("background", "TEXT", true, 0));
        columns.put("link", new android.arch.c.b.c.b_2.a_2("link", "TEXT", true, 0));
        HashSet<android.arch.c.b.c.b_2.b_3> foreignKeys = new HashSet<>(0);
        HashSet<android.arch.c.b.c.b_2.d_2> indices = new HashSet<>(0);
        android.arch.c.b.c.b_2 expected = new android.arch.c.b.c.b_2("shows", columns, foreignKeys, indices);
        android.arch.c.b.c.b_2 existing = android.arch.c.b.c.b_2.a(_db, "shows");
        // Movies is checked only after shows matches, so the first mismatching table is the one
        // reported.
        if(!expected.equals(existing)) {
          throw new IllegalStateException("Migration didn't properly handle shows(com.gardatra.android.data.model.Show).\n Expected:\n" + expected + "\n Found:\n" + existing);
        } else {
          // The movies column set mirrors its CREATE TABLE statement; both must change together.
          columns = new HashMap<>(8);
          columns.put("id", new android.arch.c.b.c.b_2.a_2("id", "INTEGER", true, 1));
          columns.put("name", new android.arch.c.b.c.b_2.a_2("name", "TEXT", true, 0));
          columns.put("name_rus", new android.arch.c.b.c.b_2.a_2("name_rus", "TEXT", true, 0));
          columns.put("is_popular", new android.arch.c.b.c.b_2.a_2("is_popular", "INTEGER", true, 0));
          columns.put("song_count", new android.arch.c.b.c.b_2.a_2("song_count", "INTEGER", true, 0));
          columns.put("background", new android.arch.c.b.c.b_2.a_2("background", "TEXT", true, 0));
          columns.put("poster", new android.arch.c.b.c.b_2.a_2("poster", "TEXT", true, 0));
          columns.put("link", new android.arch.c.b.c.b_2.a_2("link", "TEXT", true, 0));
          foreignKeys = new HashSet<>(0);
          indices = new HashSet<>(0);
          expected = new android.arch.c.b.c.b_2("movies", columns, foreignKeys, indices);
          existing = android.arch.c.b.c.b_2.a(_db, "movies");
          if(!expected.equals(existing)) {
            throw new IllegalStateException("Migration didn't properly handle movies(com.gardatra.android.data.model.Movie).\n Expected:\n" + expected + "\n Found:\n" + existing);
          }
        }
      }
    }, "b02ed8554e7663cb44594de87a927c05", "3187f35e57f051eaccd84c5c08ee1aea");
    android.arch.c.a.c_2.b_2 _sqliteConfig = android.arch.c.a.c_2.b_2.a(configuration.b).a(configuration.c).a(_openCallback).a();
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  protected android.arch.c.b.d_2 c() {
    // Table names given here are the ones observed for invalidation; a new table must be added to
    // this list.
    return new android.arch.c.b.d_2(this, new String[]{"shows", "movies"});
  }

  @Override
  public ShowDao showDao() {
    // Double-checked lazy creation: the volatile field gives a lock-free fast path, and the
    // re-check inside the lock keeps concurrent first calls from building two DAO instances.
    if(this._showDao != null) {
      return this._showDao;
    } else {
      synchronized(this) {
        if(this._showDao == null) {
          this._showDao = new ShowDao_Impl(this);
        }

        return this._showDao;
      }
    }
  }

  @Override
  public MovieDao movieDao() {
    // Same double-checked pattern as showDao, so only one MovieDao_Impl is ever created per
    // database.
    if(this._movieDao != null) {
      return this._movieDao;
    } else {
      synchronized(this) {
        if(this._movieDao == null) {
          this._movieDao = new MovieDao_Impl(this);
        }

        return this._movieDao;
      }
    }
  }
}
