/*
 * Binds ModelDao's generic operations to Movie, adding no methods of its own.
 */
package com.gardatra.android.data.local;

import com.gardatra.android.data.base.ModelDao;
import com.gardatra.android.data.model.Movie;

public interface MovieDao extends ModelDao<Movie> {
}
