/*
 * Declares the Dagger Factory for ZReminderNetworkSyncUseCase, annotated with Dagger's scope,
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
public final class ZReminderNetworkSyncUseCase_Factory implements Factory<ZReminderNetworkSyncUseCase> {
  @Override
  public final ZReminderNetworkSyncUseCase get() {
    throw null;
  }
}
