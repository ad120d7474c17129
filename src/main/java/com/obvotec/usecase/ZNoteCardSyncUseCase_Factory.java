/*
 * Declares the Dagger Factory for ZNoteCardSyncUseCase, annotated with Dagger's scope, qualifier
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
public final class ZNoteCardSyncUseCase_Factory implements Factory<ZNoteCardSyncUseCase> {
  @Override
  public final ZNoteCardSyncUseCase get() {
    throw null;
  }
}
