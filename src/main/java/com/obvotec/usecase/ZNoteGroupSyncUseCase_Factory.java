/*
 * Declares the Dagger Factory for ZNoteGroupSyncUseCase, annotated with Dagger's scope, qualifier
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
public final class ZNoteGroupSyncUseCase_Factory implements Factory<ZNoteGroupSyncUseCase> {
  @Override
  public final ZNoteGroupSyncUseCase get() {
    throw null;
  }
}
