/*
 * Dagger module installed in the singleton component and linked to DownloadResourceWorker; it
 * declares no bindings.
 */
package com.obvotec.helper;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = DownloadResourceWorker.class
)
public interface DownloadResourceWorker_HiltModule {
}
