/*
 * Builds a ShowLocalDataSource for Toothpick by pulling its three dependencies from the given
 * scope. It declares no scope or singleton marker, so it works in whatever scope it is handed.
 */
package com.gardatra.android.data.local;

import toothpick.Factory;
import toothpick.Scope;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.Localizer;

public final class ShowLocalDataSourceFactory implements Factory {
  /**
   * Resolves the executor, database and localizer from the scope, then passes them in the
   * constructor's parameter order.
   */
  public ShowLocalDataSource createRepository(Scope scope) {
    scope = getTargetScope(scope);
    final DataSource executor = scope.getInstance(DataSource.class);
    final GardatraDatabase database = scope.getInstance(GardatraDatabase.class);
    final Localizer localizer = scope.getInstance(Localizer.class);
    return new ShowLocalDataSource(executor,database,localizer);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Object createInstance(Scope scope) {
    return createRepository(scope);
  }
}
