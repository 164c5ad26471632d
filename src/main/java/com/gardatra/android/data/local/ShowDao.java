/*
 * Show-typed DAO that adds no members to ModelDao.
 */
package com.gardatra.android.data.local;

import com.gardatra.android.data.base.ModelDao;
import com.gardatra.android.data.model.Show;

public interface ShowDao extends ModelDao<Show> {
}
