/*
 * Assisted factory for building SyncManagerWorker through Hilt's WorkManager integration.
 */
package com.obvotec;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncManagerWorker_AssistedFactory extends WorkerAssistedFactory<SyncManagerWorker> {
}
