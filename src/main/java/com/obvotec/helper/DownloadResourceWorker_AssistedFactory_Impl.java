/*
 * Dagger-generated implementation of the DownloadResourceWorker assisted factory; create receives
 * the Context and WorkerParameters that WorkManager supplies.
 */
package com.obvotec.helper;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadResourceWorker_AssistedFactory_Impl implements DownloadResourceWorker_AssistedFactory {
  @Override
  public final DownloadResourceWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
