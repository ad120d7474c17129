/*
 * Declares the Dagger Factory for ZCommonNetworkSyncUseCase, annotated with Dagger's scope,
 * qualifier and generation metadata.
 */
package com.obvotec.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZCommonNetworkSyncUseCase_Factory implements Factory<ZCommonNetworkSyncUseCase> {
  @Override
  public final ZCommonNetworkSyncUseCase get() {
    throw null;
  }
}
