/*
 * Dagger factory with empty scope and qualifier metadata; get yields no object, because throw null
 * raises NullPointerException.
 */
package com.nb.db.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideUserPreferencesFactory
    implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
