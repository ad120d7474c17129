/*
 * Dagger Factory for ZGarbageRepo. get resolves an AppDB through appDbProvider and forwards it to
 * the module's provideGarbageRepositoryImpl. Nothing is cached, so each get repeats the module
 * call. The static method lets callers pass an AppDB directly, and checkNotNullFromProvides
 * ensures that a null repository from the module raises an error instead of being returned.
 */
package com.zoho.notebook.db.app.di;

import com.zoho.notebook.db.app.AppDB;
import com.zoho.notebook.db.app.repository.ZGarbageRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideGarbageRepositoryImplFactory implements Factory<ZGarbageRepo> {
  private final RepositoryModule module;

  private final Provider<AppDB> appDbProvider;

  public RepositoryModule_ProvideGarbageRepositoryImplFactory(RepositoryModule module,
      Provider<AppDB> appDbProvider) {
    this.module = module;
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ZGarbageRepo get() {
    return provideGarbageRepositoryImpl(module, appDbProvider.get());
  }

  public static RepositoryModule_ProvideGarbageRepositoryImplFactory create(
      RepositoryModule module, Provider<AppDB> appDbProvider) {
    return new RepositoryModule_ProvideGarbageRepositoryImplFactory(module, appDbProvider);
  }

  public static ZGarbageRepo provideGarbageRepositoryImpl(RepositoryModule instance, AppDB appDB) {
    return Preconditions.checkNotNullFromProvides(instance.provideGarbageRepositoryImpl(appDB));
  }
}
