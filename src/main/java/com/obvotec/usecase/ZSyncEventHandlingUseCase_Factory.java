/*
 * Declares the Dagger Factory for ZSyncEventHandlingUseCase, annotated with Dagger's scope,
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
public final class ZSyncEventHandlingUseCase_Factory implements Factory<ZSyncEventHandlingUseCase> {
  @Override
  public final ZSyncEventHandlingUseCase get() {
    throw null;
  }
}
