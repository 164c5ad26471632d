/*
 * Concrete Room database for the shows and movies tables. createOpenHelper builds a RoomOpenHelper
 * delegate that creates, drops, opens and validates the schema, then hands it to the configured
 * SQLite open helper factory. The invalidation tracker watches the same two tables. Each DAO
 * accessor lazily builds one implementation and caches it in a volatile field, and clearAllTables
 * empties both tables in one transaction off the main thread.
 */
package com.gardatra.android.data.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class GardatraDatabase_Impl extends GardatraDatabase {
  /**
   * Cached DAO, volatile so a value written inside the synchronized block is seen by the unlocked
   * first check in showDao.
   */
  private volatile ShowDao _showDao;
  private volatile MovieDao _movieDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 passed to the delegate is the schema version RoomOpenHelper compares with the
    // database file.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two data tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `shows`");
        _db.execSQL("DROP TABLE IF EXISTS `movies`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column definitions must match validateMigration exactly, with every column NOT
        // NULL and id as the sole primary key, or validation throws after a migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shows` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `name_rus` TEXT NOT NULL, `is_popular` INTEGER NOT NULL, `season_count` INTEGER NOT NULL, `episode_count` INTEGER NOT NULL, `song_count` INTEGER NOT NULL, `poster` TEXT NOT NULL, `background` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `name_rus` TEXT NOT NULL, `is_popular` INTEGER NOT NULL, `song_count` INTEGER NOT NULL, `background` TEXT NOT NULL, `poster` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash, the same value passed to RoomOpenHelper below, so later opens
        // can detect a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b02ed8554e7663cb44594de87a927c05\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set first so the tracker initialisation and the callbacks below see the open database.
        GardatraDatabase_Impl.this.mDatabase = _db;
        GardatraDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // A null mCallbacks skips notification; otherwise each registered callback gets onOpen in
        // list order.
        if(GardatraDatabase_Impl.this.mCallbacks != null) {
          int i = 0;

          for(int size = GardatraDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
            ((RoomDatabase.Callback)GardatraDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
          }
        }

      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if(GardatraDatabase_Impl.this.mCallbacks != null) {
          int i = 0;

          for(int size = GardatraDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
            ((RoomDatabase.Callback)GardatraDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
          }
        }

      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shows schema: in each Column the boolean is NOT NULL and the number is the
        // primary-key position, 1 for id and 0 for every other column.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(10);
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        columns.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        columns.put("name_rus", new TableInfo.Column("name_rus", "TEXT", true, 0));
        columns.put("is_popular", new TableInfo.Column("is_popular", "INTEGER", true, 0));
        columns.put("season_count", new TableInfo.Column("season_count", "INTEGER", true, 0));
        columns.put("episode_count", new TableInfo.Column("episode_count", "INTEGER", true, 0));
        columns.put("song_count", new TableInfo.Column("song_count", "INTEGER", true, 0));
        columns.put("poster", new TableInfo.Column("poster", "TEXT", true, 0));
        columns.put("background", new TableInfo.Column("background", "TEXT", true, 0));
        columns.put("link", new TableInfo.Column("link", "TEXT", true, 0));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo("shows", columns, foreignKeys, indices);
        // TableInfo.read inspects the real table; any difference in columns, types, nullability,
        // keys or indices makes equals false, and shows is checked before movies is read.
        TableInfo existing = TableInfo.read(_db, "shows");
        if(!expected.equals(existing)) {
          throw new IllegalStateException("Migration didn't properly handle shows(com.gardatra.android.data.model.Show).\n Expected:\n" + expected + "\n Found:\n" + existing);
        } else {
          // Reuses the same locals for movies, whose eight columns drop season_count and
          // episode_count; listing background before poster is harmless because columns are keyed
          // by name.
          columns = new HashMap<>(8);
          columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
          columns.put("name", new TableInfo.Column("name", "TEXT", true, 0));
          columns.put("name_rus", new TableInfo.Column("name_rus", "TEXT", true, 0));
          columns.put("is_popular", new TableInfo.Column("is_popular", "INTEGER", true, 0));
          columns.put("song_count", new TableInfo.Column("song_count", "INTEGER", true, 0));
          columns.put("background", new TableInfo.Column("background", "TEXT", true, 0));
          columns.put("poster", new TableInfo.Column("poster", "TEXT", true, 0));
          columns.put("link", new TableInfo.Column("link", "TEXT", true, 0));
          foreignKeys = new HashSet<>(0);
          indices = new HashSet<>(0);
          expected = new TableInfo("movies", columns, foreignKeys, indices);
          existing = TableInfo.read(_db, "movies");
          if(!expected.equals(existing)) {
            throw new IllegalStateException("Migration didn't properly handle movies(com.gardatra.android.data.model.Movie).\n Expected:\n" + expected + "\n Found:\n" + existing);
          }
        }
      }
    }, "b02ed8554e7663cb44594de87a927c05", "3187f35e57f051eaccd84c5c08ee1aea");
    // Builds the SQLite configuration with the database name and the Room callback, so create,
    // open and migration events reach the delegate above.
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these table names are tracked for change notifications to observers.
    return new InvalidationTracker(this, new String[]{"shows", "movies"});
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction; endTransaction in finally rolls back unless
      // setTransactionSuccessful was reached, so a failed second delete leaves shows intact.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `shows`");
      _db.execSQL("DELETE FROM `movies`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public ShowDao showDao() {
    // Fast path without locking; the synchronized block re-checks so two racing threads still
    // create only one ShowDaoImpl.
    if(this._showDao != null) {
      return this._showDao;
    } else {
      synchronized(this) {
        if(this._showDao == null) {
          this._showDao = new ShowDaoImpl(this);
        }

        return this._showDao;
      }
    }
  }

  @Override
  public MovieDao movieDao() {
    // Same double-checked pattern as showDao, so only one MovieDaoImpl is ever created per
    // database.
    if(this._movieDao != null) {
      return this._movieDao;
    } else {
      synchronized(this) {
        if(this._movieDao == null) {
          this._movieDao = new MovieDaoImpl(this);
        }

        return this._movieDao;
      }
    }
  }
}
