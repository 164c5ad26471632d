/*
 * Reads and writes rows of the shows table as Show objects through one RoomDatabase. The
 * constructor builds the insert, delete and update adapters and the two shared delete statements,
 * all tied to that database. Each bind fills a fixed set of numbered placeholder slots, and that
 * order must match its SQL text. Each query helper acquires a RoomSQLiteQuery and runs it. It then
 * maps each cursor row to a Show in constructor order, and closes the cursor and releases the
 * statement in finally. The paged methods return factories whose LimitOffsetDataSource loads the
 * sorted query one page at a time and watches the shows table for changes.
 */
package com.gardatra.android.data.local;

import android.arch.paging.DataSource;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.database.Cursor;

import com.gardatra.android.data.model.Show;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields and the create() override use raw types, so unchecked warnings are suppressed
 * for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class ShowDaoImpl implements com.gardatra.android.data.local.ShowDao {
  // The one database that every adapter, shared statement, query and the insert transaction below
  // go through.
  private final RoomDatabase database;

  // Compiled once and reused for every insert call. Because the SQL says INSERT OR REPLACE, a Show
  // whose id already exists replaces that row instead of failing.
  private final EntityInsertionAdapter insertAdapter;

  // Deletes a row by its id alone. The other fields of the passed Show are never read.
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  // Rewrites all ten columns of the row whose id matches. UPDATE OR ABORT makes a constraint
  // failure abort the statement instead of replacing rows.
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  // No parameters are bound here. A caller acquires it, binds the id to placeholder 1, executes it
  // and then releases it so it can be reused.
  private final SharedSQLiteStatement deleteByIdStatement;

  // Has no placeholders, so it empties the whole shows table each time it runs.
  private final SharedSQLiteStatement deleteAllStatement;

  // Only builds the adapter and statement objects. No SQL is compiled or executed until one of
  // them is first used.
  public ShowDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<Show>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder numbers 1 to 10 that bind() fills. Adding or
        // moving a column means changing both places in the same way.
        return "INSERT OR REPLACE INTO `shows`(`id`,`name`,`name_rus`,`is_popular`,`season_count`,`episode_count`,`song_count`,`poster`,`background`,`link`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Show value) {
        // The int id is widened to a long, because SQLite integers are bound through bindLong.
        stmt.bindLong(1, value.getId());
        // A null field is bound with bindNull instead of bindString, so it is stored as SQL NULL.
        // The same pattern repeats for every String column.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getRus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRus());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn any nonzero value back into true.
        stmt.bindLong(4, value.isPopular() ? 1 : 0);
        stmt.bindLong(5, value.getSeasonCount());
        stmt.bindLong(6, value.getEpisodeCount());
        stmt.bindLong(7, value.getSongCount());
        if (value.getPoster() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPoster());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackground());
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Show>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `shows` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Show value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Show>(__db) {
      @Override
      public String createQuery() {
        // There are eleven placeholders: ten SET values, then the WHERE key in slot 11.
        return "UPDATE OR ABORT `shows` SET `id` = ?,`name` = ?,`name_rus` = ?,`is_popular` = ?,`season_count` = ?,`episode_count` = ?,`song_count` = ?,`poster` = ?,`background` = ?,`link` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Show value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getRus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRus());
        }
        stmt.bindLong(4, value.isPopular() ? 1 : 0);
        stmt.bindLong(5, value.getSeasonCount());
        stmt.bindLong(6, value.getEpisodeCount());
        stmt.bindLong(7, value.getSongCount());
        if (value.getPoster() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPoster());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackground());
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
        // The WHERE key is the Show's own id, the same value bound in slot 1. If that id is not in
        // the table, no row changes.
        stmt.bindLong(11, value.getId());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shows WHERE id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shows";
        return _query;
      }
    };
  }

  @Override
  public Show getById(int id) {
    // Returns the matching Show, or null when no row has that id.
    return this.queryById(id);
  }

  @Override
  public void insert(Show[] shows) {
    // The whole array is written in one transaction, so either every row is stored or none are. An
    // exception skips setTransactionSuccessful, and endTransaction then rolls the batch back.
    database.beginTransaction();
    try {
      insertAdapter.insert(shows);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Show[] getAll() {
    // The query has no ORDER BY, so callers must not rely on the order of the array.
    return this.queryAll();
  }

  @Override
  public Show[] search(String query) {
    // The string is used unchanged as a LIKE pattern, so wildcards are up to the caller. For
    // example, "%star%" matches names containing star, but a plain "star" matches only names that
    // are exactly star (case-insensitive for ASCII letters).
    return this.queryByName(query);
  }

  public Show queryById(int id) {
    final String _sql = "SELECT * FROM shows WHERE id = ?";
    // The second argument is the number of argument slots, here one for the id. Acquired
    // statements come from a pool and are returned by the release() call in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRus = _cursor.getColumnIndexOrThrow("name_rus");
      final int _cursorIndexOfIsPopular = _cursor.getColumnIndexOrThrow("is_popular");
      final int _cursorIndexOfSeasonCount = _cursor.getColumnIndexOrThrow("season_count");
      final int _cursorIndexOfEpisodeCount = _cursor.getColumnIndexOrThrow("episode_count");
      final int _cursorIndexOfSongCount = _cursor.getColumnIndexOrThrow("song_count");
      final int _cursorIndexOfPoster = _cursor.getColumnIndexOrThrow("poster");
      final int _cursorIndexOfBackground = _cursor.getColumnIndexOrThrow("background");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final Show _result;
      // Only the first row is read. If the cursor is empty, moveToFirst returns false and the
      // method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRus;
        _tmpRus = _cursor.getString(_cursorIndexOfRus);
        final boolean _tmpIsPopular;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPopular);
        // Any nonzero value counts as popular. For example, 1 gives true and 0 gives false.
        _tmpIsPopular = _tmp != 0;
        final int _tmpSeasonCount;
        _tmpSeasonCount = _cursor.getInt(_cursorIndexOfSeasonCount);
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSongCount;
        _tmpSongCount = _cursor.getInt(_cursorIndexOfSongCount);
        final String _tmpPoster;
        _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        final String _tmpBackground;
        _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        // The arguments must stay in the same order as the Show constructor's parameters. Swapping
        // two String arguments would compile but mix up the fields.
        _result = new Show(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSeasonCount,_tmpEpisodeCount,_tmpSongCount,_tmpPoster,_tmpBackground,_tmpLink);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The finally block runs even when mapping throws, so the cursor is always closed and the
      // statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  public Show[] queryByName(String q) {
    // The same pattern is tested against both name columns, so a hit in either one returns the
    // row. Results are sorted by name_rus and capped at 15 rows.
    final String _sql = "SELECT * FROM shows WHERE name LIKE ? OR name_rus LIKE ? ORDER BY name_rus LIMIT 15";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null q binds NULL to both slots. LIKE NULL is never true in SQLite, so the result is an
    // empty array.
    if (q == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q);
    }
    _argIndex = 2;
    if (q == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRus = _cursor.getColumnIndexOrThrow("name_rus");
      final int _cursorIndexOfIsPopular = _cursor.getColumnIndexOrThrow("is_popular");
      final int _cursorIndexOfSeasonCount = _cursor.getColumnIndexOrThrow("season_count");
      final int _cursorIndexOfEpisodeCount = _cursor.getColumnIndexOrThrow("episode_count");
      final int _cursorIndexOfSongCount = _cursor.getColumnIndexOrThrow("song_count");
      final int _cursorIndexOfPoster = _cursor.getColumnIndexOrThrow("poster");
      final int _cursorIndexOfBackground = _cursor.getColumnIndexOrThrow("background");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      // The array is sized from the cursor's row count before the loop, and _index fills slots 0
      // to count-1. For example, 3 matching rows give an array of length 3.
      final Show[] _result = new Show[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Show _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRus;
        _tmpRus = _cursor.getString(_cursorIndexOfRus);
        final boolean _tmpIsPopular;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPopular);
        _tmpIsPopular = _tmp != 0;
        final int _tmpSeasonCount;
        _tmpSeasonCount = _cursor.getInt(_cursorIndexOfSeasonCount);
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSongCount;
        _tmpSongCount = _cursor.getInt(_cursorIndexOfSongCount);
        final String _tmpPoster;
        _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        final String _tmpBackground;
        _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item = new Show(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSeasonCount,_tmpEpisodeCount,_tmpSongCount,_tmpPoster,_tmpBackground,_tmpLink);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Show[] getPopular() {
    return this.queryPopular();
  }

  @Override
  public DataSource.Factory<Integer, Show> getAllPagedByRusName() {
    // COLLATE NOCASE ignores ASCII letter case when sorting, so "alpha" sorts before "Beta"
    // instead of after it.
    final String _sql = "SELECT * FROM shows ORDER BY name_rus COLLATE NOCASE";
    // Acquired once and shared by every data source this factory creates. Each
    // LimitOffsetDataSource adds its own LIMIT and OFFSET around this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return (new DataSource.Factory<Integer, Show>() {
      @Override
      public DataSource create() {
        // Returns a new source on each call. The paging library calls create() again after a
        // source is invalidated by a change to the shows table.
        return createSource();
      }

      public LimitOffsetDataSource<Show> createSource() {
        // The false argument means page loads are not wrapped in a transaction. The name "shows"
        // is the table whose changes invalidate this source.
        return new LimitOffsetDataSource<Show>(database, _statement, false, "shows") {
          @Override
          protected List<Show> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfRus = cursor.getColumnIndexOrThrow("name_rus");
            final int _cursorIndexOfIsPopular = cursor.getColumnIndexOrThrow("is_popular");
            final int _cursorIndexOfSeasonCount = cursor.getColumnIndexOrThrow("season_count");
            final int _cursorIndexOfEpisodeCount = cursor.getColumnIndexOrThrow("episode_count");
            final int _cursorIndexOfSongCount = cursor.getColumnIndexOrThrow("song_count");
            final int _cursorIndexOfPoster = cursor.getColumnIndexOrThrow("poster");
            final int _cursorIndexOfBackground = cursor.getColumnIndexOrThrow("background");
            final int _cursorIndexOfLink = cursor.getColumnIndexOrThrow("link");
            // The list is pre-sized to the page's row count, so it does not grow while rows are
            // added.
            final List<Show> _result = new ArrayList<Show>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Show _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              final String _tmpRus;
              _tmpRus = cursor.getString(_cursorIndexOfRus);
              final boolean _tmpIsPopular;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsPopular);
              _tmpIsPopular = _tmp != 0;
              final int _tmpSeasonCount;
              _tmpSeasonCount = cursor.getInt(_cursorIndexOfSeasonCount);
              final int _tmpEpisodeCount;
              _tmpEpisodeCount = cursor.getInt(_cursorIndexOfEpisodeCount);
              final int _tmpSongCount;
              _tmpSongCount = cursor.getInt(_cursorIndexOfSongCount);
              final String _tmpPoster;
              _tmpPoster = cursor.getString(_cursorIndexOfPoster);
              final String _tmpBackground;
              _tmpBackground = cursor.getString(_cursorIndexOfBackground);
              final String _tmpLink;
              _tmpLink = cursor.getString(_cursorIndexOfLink);
              _item = new Show(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSeasonCount,_tmpEpisodeCount,_tmpSongCount,_tmpPoster,_tmpBackground,_tmpLink);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Show> getAllPagedByName() {
    // This query has no is_popular filter, so it pages through all shows, sorted by name rather
    // than name_rus as in getAllPagedByRusName.
    final String _sql = "SELECT * FROM shows ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return (new DataSource.Factory<Integer, Show>() {
      @Override
      public DataSource create() {
        return createSource();
      }

      public LimitOffsetDataSource<Show> createSource() {
        // Works the same way as the source in getAllPagedByRusName. Only the ORDER BY clause in
        // the shared statement differs.
        return new LimitOffsetDataSource<Show>(database, _statement, false, "shows") {
          @Override
          protected List<Show> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfRus = cursor.getColumnIndexOrThrow("name_rus");
            final int _cursorIndexOfIsPopular = cursor.getColumnIndexOrThrow("is_popular");
            final int _cursorIndexOfSeasonCount = cursor.getColumnIndexOrThrow("season_count");
            final int _cursorIndexOfEpisodeCount = cursor.getColumnIndexOrThrow("episode_count");
            final int _cursorIndexOfSongCount = cursor.getColumnIndexOrThrow("song_count");
            final int _cursorIndexOfPoster = cursor.getColumnIndexOrThrow("poster");
            final int _cursorIndexOfBackground = cursor.getColumnIndexOrThrow("background");
            final int _cursorIndexOfLink = cursor.getColumnIndexOrThrow("link");
            final List<Show> _result = new ArrayList<Show>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Show _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              final String _tmpRus;
              _tmpRus = cursor.getString(_cursorIndexOfRus);
              final boolean _tmpIsPopular;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsPopular);
              _tmpIsPopular = _tmp != 0;
              final int _tmpSeasonCount;
              _tmpSeasonCount = cursor.getInt(_cursorIndexOfSeasonCount);
              final int _tmpEpisodeCount;
              _tmpEpisodeCount = cursor.getInt(_cursorIndexOfEpisodeCount);
              final int _tmpSongCount;
              _tmpSongCount = cursor.getInt(_cursorIndexOfSongCount);
              final String _tmpPoster;
              _tmpPoster = cursor.getString(_cursorIndexOfPoster);
              final String _tmpBackground;
              _tmpBackground = cursor.getString(_cursorIndexOfBackground);
              final String _tmpLink;
              _tmpLink = cursor.getString(_cursorIndexOfLink);
              _item = new Show(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSeasonCount,_tmpEpisodeCount,_tmpSongCount,_tmpPoster,_tmpBackground,_tmpLink);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    });
  }

  @Override
  public Show getRandom() {
    // Returns a random row, and null on an empty table.
    return this.queryRandom();
  }

  public Show[] queryAll() {
    // With no WHERE clause, every row is loaded into one array at once, unlike the paged factories
    // above.
    final String _sql = "SELECT * FROM shows";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRus = _cursor.getColumnIndexOrThrow("name_rus");
      final int _cursorIndexOfIsPopular = _cursor.getColumnIndexOrThrow("is_popular");
      final int _cursorIndexOfSeasonCount = _cursor.getColumnIndexOrThrow("season_count");
      final int _cursorIndexOfEpisodeCount = _cursor.getColumnIndexOrThrow("episode_count");
      final int _cursorIndexOfSongCount = _cursor.getColumnIndexOrThrow("song_count");
      final int _cursorIndexOfPoster = _cursor.getColumnIndexOrThrow("poster");
      final int _cursorIndexOfBackground = _cursor.getColumnIndexOrThrow("background");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final Show[] _result = new Show[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Show _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRus;
        _tmpRus = _cursor.getString(_cursorIndexOfRus);
        final boolean _tmpIsPopular;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPopular);
        _tmpIsPopular = _tmp != 0;
        final int _tmpSeasonCount;
        _tmpSeasonCount = _cursor.getInt(_cursorIndexOfSeasonCount);
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSongCount;
        _tmpSongCount = _cursor.getInt(_cursorIndexOfSongCount);
        final String _tmpPoster;
        _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        final String _tmpBackground;
        _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item = new Show(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSeasonCount,_tmpEpisodeCount,_tmpSongCount,_tmpPoster,_tmpBackground,_tmpLink);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public Show[] queryPopular() {
    // Matches only the stored value 1. The insert and update binds write exactly 1 for a popular
    // Show, and 0 otherwise.
    final String _sql = "SELECT * FROM shows WHERE is_popular = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRus = _cursor.getColumnIndexOrThrow("name_rus");
      final int _cursorIndexOfIsPopular = _cursor.getColumnIndexOrThrow("is_popular");
      final int _cursorIndexOfSeasonCount = _cursor.getColumnIndexOrThrow("season_count");
      final int _cursorIndexOfEpisodeCount = _cursor.getColumnIndexOrThrow("episode_count");
      final int _cursorIndexOfSongCount = _cursor.getColumnIndexOrThrow("song_count");
      final int _cursorIndexOfPoster = _cursor.getColumnIndexOrThrow("poster");
      final int _cursorIndexOfBackground = _cursor.getColumnIndexOrThrow("background");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final Show[] _result = new Show[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Show _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRus;
        _tmpRus = _cursor.getString(_cursorIndexOfRus);
        final boolean _tmpIsPopular;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPopular);
        _tmpIsPopular = _tmp != 0;
        final int _tmpSeasonCount;
        _tmpSeasonCount = _cursor.getInt(_cursorIndexOfSeasonCount);
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSongCount;
        _tmpSongCount = _cursor.getInt(_cursorIndexOfSongCount);
        final String _tmpPoster;
        _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        final String _tmpBackground;
        _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item = new Show(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSeasonCount,_tmpEpisodeCount,_tmpSongCount,_tmpPoster,_tmpBackground,_tmpLink);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public Show queryRandom() {
    // SQLite computes RANDOM() for every row, sorts by it and keeps one row. Each call can return
    // a different Show.
    final String _sql = "SELECT * FROM shows ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRus = _cursor.getColumnIndexOrThrow("name_rus");
      final int _cursorIndexOfIsPopular = _cursor.getColumnIndexOrThrow("is_popular");
      final int _cursorIndexOfSeasonCount = _cursor.getColumnIndexOrThrow("season_count");
      final int _cursorIndexOfEpisodeCount = _cursor.getColumnIndexOrThrow("episode_count");
      final int _cursorIndexOfSongCount = _cursor.getColumnIndexOrThrow("song_count");
      final int _cursorIndexOfPoster = _cursor.getColumnIndexOrThrow("poster");
      final int _cursorIndexOfBackground = _cursor.getColumnIndexOrThrow("background");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final Show _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRus;
        _tmpRus = _cursor.getString(_cursorIndexOfRus);
        final boolean _tmpIsPopular;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPopular);
        _tmpIsPopular = _tmp != 0;
        final int _tmpSeasonCount;
        _tmpSeasonCount = _cursor.getInt(_cursorIndexOfSeasonCount);
        final int _tmpEpisodeCount;
        _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
        final int _tmpSongCount;
        _tmpSongCount = _cursor.getInt(_cursorIndexOfSongCount);
        final String _tmpPoster;
        _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        final String _tmpBackground;
        _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _result = new Show(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSeasonCount,_tmpEpisodeCount,_tmpSongCount,_tmpPoster,_tmpBackground,_tmpLink);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
