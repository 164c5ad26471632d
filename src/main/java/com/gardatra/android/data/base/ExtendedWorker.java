package com.gardatra.android.data.base;

import androidx.work.r;

public abstract class ExtendedWorker extends r {
  // Runs the preparation step before the actual work.
  @Override
  public final r.a_2 g() throws InterruptedException {
    this.prepare();
    return this.doWork();
  }

  public abstract void prepare();

  public abstract r.a_2 doWork() throws InterruptedException;
}
