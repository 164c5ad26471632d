/*
 * Show-typed ModelRepository with no extra members, giving it a distinct injection type.
 */
package com.gardatra.android.data.repository

import com.gardatra.android.data.model.Show

interface ShowRepository : ModelRepository<Show> {

}
