package com.gardatra.android.data.repository;

import com.gardatra.android.data.model.Show;

public interface ShowRepository extends ModelRepository<Show> {

}
