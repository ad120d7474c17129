/*
 * Assisted factory for building DownloadResourceWorker through Hilt's WorkManager integration.
 */
package com.obvotec.helper;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DownloadResourceWorker_AssistedFactory extends WorkerAssistedFactory<DownloadResourceWorker> {
}
