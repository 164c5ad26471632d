/*
 * A WorkManager Worker whose final doWork always calls prepare and then work on the worker thread,
 * returning work's result; subclasses supply both steps.
 */
package com.gardatra.android.data.base;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public abstract class ExtendedWorker extends Worker {
  public ExtendedWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  // Runs the preparation step before the actual work.
  @Override
  public final Worker.Result doWork() {
    this.prepare();
    return this.work();
  }

  public abstract void prepare();

  public abstract Worker.Result work();
}
