/*
 * Declares the Dagger Factory for ZCoverSyncUseCase, annotated with Dagger's scope, qualifier and
 * generation metadata.
 */
package com.obvotec.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZCoverSyncUseCase_Factory implements Factory<ZCoverSyncUseCase> {
  @Override
  public final ZCoverSyncUseCase get() {
    throw null;
  }
}
