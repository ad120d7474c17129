/*
 * Declares the Dagger Factory for PlatformSyncManager, annotated with Dagger's scope, qualifier
 * and generation metadata.
 */
package com.obvotec;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlatformSyncManager_Factory implements Factory<PlatformSyncManager> {
  @Override
  public final PlatformSyncManager get() {
    throw null;
  }
}
