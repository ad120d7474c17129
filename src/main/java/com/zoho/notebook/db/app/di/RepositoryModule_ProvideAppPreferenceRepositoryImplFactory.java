/*
 * Dagger Factory that builds a ZAppPreferenceRepo. get first obtains an AppDB from appDbProvider
 * and then hands it to the module instance's provideAppPreferenceRepositoryImpl. Because nothing
 * is cached here, repeated get calls reach the module each time. The static method lets callers
 * supply their own AppDB, and any null returned by the module is rejected by
 * checkNotNullFromProvides.
 */
package com.zoho.notebook.db.app.di;

import com.zoho.notebook.db.app.AppDB;
import com.zoho.notebook.db.app.repository.ZAppPreferenceRepo;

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
public final class RepositoryModule_ProvideAppPreferenceRepositoryImplFactory implements Factory<ZAppPreferenceRepo> {
  private final RepositoryModule module;

  private final Provider<AppDB> appDbProvider;

  public RepositoryModule_ProvideAppPreferenceRepositoryImplFactory(RepositoryModule module,
      Provider<AppDB> appDbProvider) {
    this.module = module;
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ZAppPreferenceRepo get() {
    return provideAppPreferenceRepositoryImpl(module, appDbProvider.get());
  }

  public static RepositoryModule_ProvideAppPreferenceRepositoryImplFactory create(
      RepositoryModule module, Provider<AppDB> appDbProvider) {
    return new RepositoryModule_ProvideAppPreferenceRepositoryImplFactory(module, appDbProvider);
  }

  public static ZAppPreferenceRepo provideAppPreferenceRepositoryImpl(RepositoryModule instance,
      AppDB AppDB) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreferenceRepositoryImpl(AppDB));
  }
}
