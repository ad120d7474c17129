/*
 * Declares the Dagger Factory for ZSyncUseCase, annotated with Dagger's scope, qualifier and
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
public final class ZSyncUseCase_Factory implements Factory<ZSyncUseCase> {
  @Override
  public final ZSyncUseCase get() {
    throw null;
  }
}
