/*
 * Dagger-generated implementation of the SyncManagerWorker assisted factory; create receives the
 * Context and WorkerParameters that WorkManager supplies.
 */
package com.obvotec;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SyncManagerWorker_AssistedFactory_Impl implements SyncManagerWorker_AssistedFactory {
  @Override
  public final SyncManagerWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
