/*
 * Declares the Dagger Factory for ZNoteBookSyncUseCase, annotated with Dagger's scope, qualifier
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
public final class ZNoteBookSyncUseCase_Factory implements Factory<ZNoteBookSyncUseCase> {
  @Override
  public final ZNoteBookSyncUseCase get() {
    throw null;
  }
}
