/*
 * Maps Movie objects to and from rows of the movies table through Room. Writes go through adapters
 * built once in the constructor. Each adapter pairs an SQL string with a bind method that fills
 * its placeholders in column order. Reads build a RoomSQLiteQuery and run it on the shared
 * database. Each cursor row becomes a Movie through the same column-to-constructor mapping, and
 * then the cursor is closed and the statement released. The interface methods getById, getAll,
 * search, getPopular and getRandom pass straight to public query methods, while the two paged
 * methods return factories whose data sources load pages on demand.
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

import com.gardatra.android.data.model.Movie;

import java.util.ArrayList;
import java.util.List;

public class MovieDaoImpl implements MovieDao {
    /**
     * Database that every adapter, shared statement and query in this class runs against; it is
     * set once in the constructor and never replaced.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole Movie rows; its bind method fixes which Movie getter feeds which of the eight
     * columns.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMovie;
    /**
     * Deletes the movies row that matches the id of the given Movie; only the id is bound, so the
     * other fields play no part.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMovie;
    /**
     * Rewrites every column of the movies row located by the given Movie's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMovie;
    /**
     * Reusable delete-by-id statement; SharedSQLiteStatement lets repeated calls share one
     * compiled statement instead of compiling the SQL each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * Reusable statement that removes every row of movies.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Builds the adapters and shared statements over the given database; each createQuery supplies
     * its SQL when that statement is first acquired.
     */
    public MovieDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that inserting a movie whose id already has a row replaces that
                // row, so insert also works as an upsert. The order of the eight column names
                // fixes the placeholder order that bind must follow.
                return "INSERT OR REPLACE INTO `movies`(`id`,`name`,`name_rus`,`is_popular`,`song_count`,`background`,`poster`,`link`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Movie value) {
                // Placeholder indexes are 1-based and follow the column list: 1 is id, 2 is name,
                // 3 is name_rus, and so on up to 8 for link.
                stmt.bindLong(1, value.getId());
                // A null string is bound as SQL NULL through bindNull rather than being handed to
                // bindString.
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
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // queryPopular selects on the value 1.
                final int _tmp = value.isPopular() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getSongCount());
                if (value.getBackground() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBackground());
                }
                if (value.getPoster() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPoster());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLink());
                }
            }
        };
        this.__deletionAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
            @Override
            public String createQuery() {
                // Matches by id alone, so a Movie carrying stale names or counts still deletes the
                // row with its id.
                return "DELETE FROM `movies` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Movie value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure abort this statement and undo its change.
                // The id is both written and matched, so the row keeps its id, and an id with no
                // row updates nothing.
                return "UPDATE OR ABORT `movies` SET `id` = ?,`name` = ?,`name_rus` = ?,`is_popular` = ?,`song_count` = ?,`background` = ?,`poster` = ?,`link` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Movie value) {
                // Index 1 writes the id column and index 9 fills the WHERE clause, and both take
                // the same value. For example, a Movie with id 42 changes only the row whose id is
                // 42, and that row keeps id 42.
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getName());
                stmt.bindString(3, value.getRus());
                stmt.bindLong(4, value.isPopular() ? 1 : 0);
                stmt.bindLong(5, value.getSongCount());
                stmt.bindString(6, value.getBackground());
                stmt.bindString(7, value.getPoster());
                stmt.bindString(8, value.getLink());
                stmt.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The id placeholder has to be bound before each execution of this shared
                // statement.
                final String _query = "DELETE FROM movies WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so executing it empties the whole table.
                final String _query = "DELETE FROM movies";
                return _query;
            }
        };
    }

    /**
     * Returns the single movie read by queryById, or null when no row has this id.
     */
    @Override
    public Movie getById(int id) {
        return queryById(id);
    }

    @Override
    public void insert(Movie[] movies) {
        // All rows go in one transaction. If any bind or insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row already written, so the batch is
        // stored in full or not at all.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMovie.insert(movies);
            __db.setTransactionSuccessful();
        } finally {
            // Sits in finally so the transaction is ended on both the normal path and the
            // exception path.
            __db.endTransaction();
        }
    }

    /**
     * Returns every row of the table; an empty table gives a zero-length array, not null.
     */
    @Override
    public Movie[] getAll() {
        return queryAll();
    }

    /**
     * The text reaches LIKE unchanged, so callers have to add any % or _ wildcards themselves.
     */
    @Override
    public Movie[] search(String query) {
        return queryByName(query);
    }

    @Override
    public Movie[] getPopular() {
        return queryPopular();
    }

    /**
     * Reads only the first row of the result and maps it to a Movie.
     */
    public Movie queryById(int id) {
        final String _sql = "SELECT * FROM movies WHERE id = ?";
        // acquire takes a statement from Room's pool, sized here for one argument; the finally
        // block gives it back with release, so each acquire is matched by one release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Runs on the calling thread; Room refuses this on the main thread unless the database was
        // built to allow main-thread queries.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before any row is read; a missing
            // column throws IllegalArgumentException here, before any Movie is built.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfRus = _cursor.getColumnIndexOrThrow("name_rus");
            final int _cursorIndexOfPopular = _cursor.getColumnIndexOrThrow("is_popular");
            final int _cursorIndexOfSongCount = _cursor.getColumnIndexOrThrow("song_count");
            final int _cursorIndexOfBackground = _cursor.getColumnIndexOrThrow("background");
            final int _cursorIndexOfPoster = _cursor.getColumnIndexOrThrow("poster");
            final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            final Movie _result;
            // moveToFirst returns false on an empty result, and that is how an unknown id turns
            // into a null return.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpRus;
                _tmpRus = _cursor.getString(_cursorIndexOfRus);
                final boolean _tmpIsPopular;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPopular);
                // Any non-zero stored value reads as true, not only 1.
                _tmpIsPopular = _tmp != 0;
                final int _tmpSongCount;
                _tmpSongCount = _cursor.getInt(_cursorIndexOfSongCount);
                final String _tmpBackground;
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                final String _tmpPoster;
                _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                // Arguments follow the Movie constructor's order: id, name, name_rus, popular
                // flag, song count, background, poster, link.
                _result = new Movie(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSongCount,_tmpBackground,_tmpPoster,_tmpLink);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, both on return and
            // on an exception.
            _cursor.close();
            _statement.release();
        }
    }

    public Movie[] queryByName(final String query) {
        // The same text is tested against both name columns, the results are sorted by name_rus,
        // and at most 15 rows come back. SQLite's LIKE ignores case for ASCII letters by default,
        // so %star% matches both Star and STAR.
        final String _sql = "SELECT * FROM movies WHERE name LIKE ? OR name_rus LIKE ? ORDER BY name_rus LIMIT 15";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null query binds NULL, and a LIKE against NULL is never true in SQL, so no row matches
        // and the method returns an empty array.
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        // The second placeholder gets the same value as the first, one for each name column.
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfRus = _cursor.getColumnIndexOrThrow("name_rus");
            final int _cursorIndexOfPopular = _cursor.getColumnIndexOrThrow("is_popular");
            final int _cursorIndexOfSongCount = _cursor.getColumnIndexOrThrow("song_count");
            final int _cursorIndexOfBackground = _cursor.getColumnIndexOrThrow("background");
            final int _cursorIndexOfPoster = _cursor.getColumnIndexOrThrow("poster");
            final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            // The array is sized from the row count before the loop, so it has no empty slots, and
            // LIMIT 15 caps it at 15 movies.
            final Movie[] _result = new Movie[_cursor.getCount()];
            int _index = 0;
            // The cursor starts before the first row, so moveToNext visits each row once and
            // _index ends equal to the array length.
            while(_cursor.moveToNext()) {
                final Movie _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpRus;
                _tmpRus = _cursor.getString(_cursorIndexOfRus);
                final boolean _tmpIsPopular;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPopular);
                _tmpIsPopular = _tmp != 0;
                final int _tmpSongCount;
                _tmpSongCount = _cursor.getInt(_cursorIndexOfSongCount);
                final String _tmpBackground;
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                final String _tmpPoster;
                _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                _item = new Movie(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSongCount,_tmpBackground,_tmpPoster,_tmpLink);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public Movie[] queryAll() {
        // There is no ORDER BY, so the array follows whatever order SQLite returns the rows in.
        final String _sql = "SELECT * FROM movies";
        // Takes zero arguments, so nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfRus = _cursor.getColumnIndexOrThrow("name_rus");
            final int _cursorIndexOfPopular = _cursor.getColumnIndexOrThrow("is_popular");
            final int _cursorIndexOfSongCount = _cursor.getColumnIndexOrThrow("song_count");
            final int _cursorIndexOfBackground = _cursor.getColumnIndexOrThrow("background");
            final int _cursorIndexOfPoster = _cursor.getColumnIndexOrThrow("poster");
            final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            // Sized from the row count, so an empty table gives a zero-length array rather than
            // null.
            final Movie[] _result = new Movie[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final Movie _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpRus;
                _tmpRus = _cursor.getString(_cursorIndexOfRus);
                final boolean _tmpIsPopular;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPopular);
                _tmpIsPopular = _tmp != 0;
                final int _tmpSongCount;
                _tmpSongCount = _cursor.getInt(_cursorIndexOfSongCount);
                final String _tmpBackground;
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                final String _tmpPoster;
                _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                _item = new Movie(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSongCount,_tmpBackground,_tmpPoster,_tmpLink);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public Movie[] queryPopular() {
        // Matches only the 1 that the insertion adapter writes for true, so rows stored as 0 are
        // left out.
        final String _sql = "SELECT * FROM movies WHERE is_popular = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfRus = _cursor.getColumnIndexOrThrow("name_rus");
            final int _cursorIndexOfPopular = _cursor.getColumnIndexOrThrow("is_popular");
            final int _cursorIndexOfSongCount = _cursor.getColumnIndexOrThrow("song_count");
            final int _cursorIndexOfBackground = _cursor.getColumnIndexOrThrow("background");
            final int _cursorIndexOfPoster = _cursor.getColumnIndexOrThrow("poster");
            final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            // Filled in cursor order; no popular rows gives an empty array.
            final Movie[] _result = new Movie[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final Movie _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpRus;
                _tmpRus = _cursor.getString(_cursorIndexOfRus);
                final boolean _tmpIsPopular;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPopular);
                _tmpIsPopular = _tmp != 0;
                final int _tmpSongCount;
                _tmpSongCount = _cursor.getInt(_cursorIndexOfSongCount);
                final String _tmpBackground;
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                final String _tmpPoster;
                _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                _item = new Movie(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSongCount,_tmpBackground,_tmpPoster,_tmpLink);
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
    public DataSource.Factory<Integer, Movie> getAllPagedByRusName() {
        // COLLATE NOCASE makes the sort ignore ASCII case, so apple and Apple sort next to each
        // other; name_rus is the sort key.
        final String _sql = "SELECT * FROM movies ORDER BY name_rus COLLATE NOCASE";
        // Acquired once each time this method is called, and every data source the returned
        // factory creates is built from this same query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Movie>() {
            @Override
            public DataSource create() {
                // The paging library calls create again after a data source is invalidated, so
                // each call returns a fresh instance.
                return createDataSource();
            }

            public LimitOffsetDataSource<Movie> createDataSource() {
                // LimitOffsetDataSource adds LIMIT and OFFSET to the query for each page it loads.
                // The false means loads are not wrapped in a transaction, and movies is the table
                // whose changes invalidate this data source.
                return new LimitOffsetDataSource<Movie>(MovieDaoImpl.this.__db, _statement, false, "movies") {
                    @Override
                    protected List<Movie> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
                        final int _cursorIndexOfRus = cursor.getColumnIndexOrThrow("name_rus");
                        final int _cursorIndexOfPopular = cursor.getColumnIndexOrThrow("is_popular");
                        final int _cursorIndexOfSongCount = cursor.getColumnIndexOrThrow("song_count");
                        final int _cursorIndexOfBackground = cursor.getColumnIndexOrThrow("background");
                        final int _cursorIndexOfPoster = cursor.getColumnIndexOrThrow("poster");
                        final int _cursorIndexOfLink = cursor.getColumnIndexOrThrow("link");
                        // Capacity is taken from the page's row count, so the list never resizes
                        // while rows are added.
                        final List<Movie> _result = new ArrayList<Movie>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final Movie _item;
                            final int _tmpId;
                            _tmpId = cursor.getInt(_cursorIndexOfId);
                            final String _tmpName;
                            _tmpName = cursor.getString(_cursorIndexOfName);
                            final String _tmpRus;
                            _tmpRus = cursor.getString(_cursorIndexOfRus);
                            final boolean _tmpIsPopular;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfPopular);
                            _tmpIsPopular = _tmp != 0;
                            final int _tmpSongCount;
                            _tmpSongCount = cursor.getInt(_cursorIndexOfSongCount);
                            final String _tmpBackground;
                            _tmpBackground = cursor.getString(_cursorIndexOfBackground);
                            final String _tmpPoster;
                            _tmpPoster = cursor.getString(_cursorIndexOfPoster);
                            final String _tmpLink;
                            _tmpLink = cursor.getString(_cursorIndexOfLink);
                            _item = new Movie(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSongCount,_tmpBackground,_tmpPoster,_tmpLink);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public DataSource.Factory<Integer, Movie> getAllPagedByName() {
        // This query has no is_popular filter, so it pages through all movies, ordered by name
        // without case.
        final String _sql = "SELECT * FROM movies ORDER BY name COLLATE NOCASE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Movie>() {
            @Override
            public DataSource create() {
                return createDataSource();
            }

            public LimitOffsetDataSource<Movie> createDataSource() {
                // Watches the movies table, so an insert or delete there invalidates the loaded
                // pages and the paging library asks the factory for a new data source.
                return new LimitOffsetDataSource<Movie>(MovieDaoImpl.this.__db, _statement, false, "movies") {
                    @Override
                    protected List<Movie> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
                        final int _cursorIndexOfRus = cursor.getColumnIndexOrThrow("name_rus");
                        final int _cursorIndexOfPopular = cursor.getColumnIndexOrThrow("is_popular");
                        final int _cursorIndexOfSongCount = cursor.getColumnIndexOrThrow("song_count");
                        final int _cursorIndexOfBackground = cursor.getColumnIndexOrThrow("background");
                        final int _cursorIndexOfPoster = cursor.getColumnIndexOrThrow("poster");
                        final int _cursorIndexOfLink = cursor.getColumnIndexOrThrow("link");
                        final List<Movie> _result = new ArrayList<Movie>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final Movie _item;
                            final int _tmpId;
                            _tmpId = cursor.getInt(_cursorIndexOfId);
                            final String _tmpName;
                            _tmpName = cursor.getString(_cursorIndexOfName);
                            final String _tmpRus;
                            _tmpRus = cursor.getString(_cursorIndexOfRus);
                            final boolean _tmpIsPopular;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfPopular);
                            _tmpIsPopular = _tmp != 0;
                            final int _tmpSongCount;
                            _tmpSongCount = cursor.getInt(_cursorIndexOfSongCount);
                            final String _tmpBackground;
                            _tmpBackground = cursor.getString(_cursorIndexOfBackground);
                            final String _tmpPoster;
                            _tmpPoster = cursor.getString(_cursorIndexOfPoster);
                            final String _tmpLink;
                            _tmpLink = cursor.getString(_cursorIndexOfLink);
                            _item = new Movie(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSongCount,_tmpBackground,_tmpPoster,_tmpLink);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public Movie getRandom() {
        return queryRandom();
    }

    public Movie queryRandom() {
        // RANDOM() gives every row a random key, and the whole table is sorted before LIMIT 1
        // keeps one row. The cost grows with the table size, and repeated calls can return the
        // same movie.
        final String _sql = "SELECT * FROM movies ORDER BY RANDOM() LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfRus = _cursor.getColumnIndexOrThrow("name_rus");
            final int _cursorIndexOfPopular = _cursor.getColumnIndexOrThrow("is_popular");
            final int _cursorIndexOfSongCount = _cursor.getColumnIndexOrThrow("song_count");
            final int _cursorIndexOfBackground = _cursor.getColumnIndexOrThrow("background");
            final int _cursorIndexOfPoster = _cursor.getColumnIndexOrThrow("poster");
            final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            final Movie _result;
            // An empty table makes moveToFirst return false, and the method then returns null.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpRus;
                _tmpRus = _cursor.getString(_cursorIndexOfRus);
                final boolean _tmpIsPopular;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPopular);
                _tmpIsPopular = _tmp != 0;
                final int _tmpSongCount;
                _tmpSongCount = _cursor.getInt(_cursorIndexOfSongCount);
                final String _tmpBackground;
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                final String _tmpPoster;
                _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                _result = new Movie(_tmpId,_tmpName,_tmpRus,_tmpIsPopular,_tmpSongCount,_tmpBackground,_tmpPoster,_tmpLink);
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
