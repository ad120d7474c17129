/*
 * Declares the Dagger Factory for ZSmartContentNetworkSyncUseCase, annotated with Dagger's scope,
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
public final class ZSmartContentNetworkSyncUseCase_Factory implements Factory<ZSmartContentNetworkSyncUseCase> {
  @Override
  public final ZSmartContentNetworkSyncUseCase get() {
    throw null;
  }
}
