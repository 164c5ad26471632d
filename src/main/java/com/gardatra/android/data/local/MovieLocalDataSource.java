/*
 * Gives BaseRepository its movie storage: the constructor passes the executor and localizer up and
 * takes the movie DAO from the database, and getSource returns that DAO through getDao.
 */
package com.gardatra.android.data.local;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.base.BaseRepository;
import com.gardatra.android.data.base.ModelDao;
import com.gardatra.android.data.model.Movie;

public final class MovieLocalDataSource extends BaseRepository<Movie>
{
    private final MovieDao dao;

    // Constructor and public methods

    public MovieLocalDataSource(DataSource executor, GardatraDatabase database, Localizer localizer)
    {
        super(executor,localizer);
        dao = database.movieDao();

    }

    @Override
    public ModelDao getSource()
    {
        return getDao();
    }

    protected MovieDao getDao()
    {
        return dao;
    }
}
