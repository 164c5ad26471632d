package com.gardatra.android.data.local;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.EpisodeTitleFormatter;

public final class ShowRepositoryFactory implements h.a_2 {
  /**
   * Resolves the executor, database and formatter from the scope and builds a new repository on
   * every call, with no caching.
   */
  public ShowRepository createRepository(h.f_2 scope) {
    scope = b(scope);
    final DataSource executor = scope.a(DataSource.class);
    final GardatraDatabase database = scope.a(GardatraDatabase.class);
    final EpisodeTitleFormatter localizer = scope.a(EpisodeTitleFormatter.class);
    return new ShowRepository(executor,database,localizer);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public h.f_2 b(h.f_2 scope) {
    return scope;
  }

  @Override
  public boolean b() {
    return false;
  }

  @Override
  public Object c(h.f_2 scope) {
    return createRepository(scope);
  }
}
