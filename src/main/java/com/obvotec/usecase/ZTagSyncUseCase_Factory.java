/*
 * Declares the Dagger Factory for ZTagSyncUseCase, annotated with Dagger's scope, qualifier and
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
public final class ZTagSyncUseCase_Factory implements Factory<ZTagSyncUseCase> {
  @Override
  public final ZTagSyncUseCase get() {
    throw null;
  }
}
