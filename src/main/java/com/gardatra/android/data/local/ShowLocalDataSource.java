/*
 * Works like the movie data source but for shows: the constructor passes the executor and
 * localizer to BaseRepository and takes the show DAO from the database, and getSource returns it
 * through getDao.
 */
package com.gardatra.android.data.local;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.base.BaseRepository;
import com.gardatra.android.data.base.ModelDao;
import com.gardatra.android.data.model.Show;

public final class ShowLocalDataSource extends BaseRepository<Show> {
  private final ShowDao showDao;

  public ShowLocalDataSource(DataSource executor, GardatraDatabase database, Localizer localizer) {
    super(executor, localizer);
    showDao = database.showDao();
  }

  @Override
  public ModelDao getSource() {
    return getDao();
  }

  protected ShowDao getDao() {
    return showDao;
  }
}
