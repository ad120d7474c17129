/*
 * Dagger module installed in the singleton component and linked to SyncManagerWorker; it declares
 * no bindings.
 */
package com.obvotec;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SyncManagerWorker.class
)
public interface SyncManagerWorker_HiltModule {
}
