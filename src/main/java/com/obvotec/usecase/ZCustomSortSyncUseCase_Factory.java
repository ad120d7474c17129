/*
 * Declares the Dagger Factory for ZCustomSortSyncUseCase, annotated with Dagger's scope, qualifier
 * and generation metadata.
 */
package com.obvotec.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZCustomSortSyncUseCase_Factory implements Factory<ZCustomSortSyncUseCase> {
  @Override
  public final ZCustomSortSyncUseCase get() {
    throw null;
  }
}
