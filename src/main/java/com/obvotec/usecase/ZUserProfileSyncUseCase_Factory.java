/*
 * Declares the Dagger Factory for ZUserProfileSyncUseCase, annotated with Dagger's scope,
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
public final class ZUserProfileSyncUseCase_Factory implements Factory<ZUserProfileSyncUseCase> {
  @Override
  public final ZUserProfileSyncUseCase get() {
    throw null;
  }
}
