/*
 * Declares the Dagger Factory for ZResourceNetworkSyncUseCase, annotated with Dagger's scope,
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
public final class ZResourceNetworkSyncUseCase_Factory implements Factory<ZResourceNetworkSyncUseCase> {
  @Override
  public final ZResourceNetworkSyncUseCase get() {
    throw null;
  }
}
