/*
 * Declares the Dagger Factory for ZEntityUCHelper, annotated with Dagger's scope, qualifier and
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
public final class ZEntityUCHelper_Factory implements Factory<ZEntityUCHelper> {
  @Override
  public final ZEntityUCHelper get() {
    throw null;
  }
}
