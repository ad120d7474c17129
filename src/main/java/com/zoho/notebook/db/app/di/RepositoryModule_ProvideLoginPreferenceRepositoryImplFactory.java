/*
 * Dagger Factory producing a ZLoginPreferenceRepo. get pulls an AppDB from appDbProvider and
 * passes it to provideLoginPreferenceRepositoryImpl on the stored module. create is a static
 * counterpart of the constructor, and the static provider method accepts an existing database. No
 * instance is retained between get calls, and a null from the module makes
 * checkNotNullFromProvides throw.
 */
package com.zoho.notebook.db.app.di;

import com.zoho.notebook.db.app.AppDB;
import com.zoho.notebook.db.app.repository.ZLoginPreferenceRepo;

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
public final class RepositoryModule_ProvideLoginPreferenceRepositoryImplFactory implements Factory<ZLoginPreferenceRepo> {
  private final RepositoryModule module;

  private final Provider<AppDB> appDbProvider;

  public RepositoryModule_ProvideLoginPreferenceRepositoryImplFactory(RepositoryModule module,
      Provider<AppDB> appDbProvider) {
    this.module = module;
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ZLoginPreferenceRepo get() {
    return provideLoginPreferenceRepositoryImpl(module, appDbProvider.get());
  }

  public static RepositoryModule_ProvideLoginPreferenceRepositoryImplFactory create(
      RepositoryModule module, Provider<AppDB> appDbProvider) {
    return new RepositoryModule_ProvideLoginPreferenceRepositoryImplFactory(module, appDbProvider);
  }

  public static ZLoginPreferenceRepo provideLoginPreferenceRepositoryImpl(RepositoryModule instance,
      AppDB AppDB) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginPreferenceRepositoryImpl(AppDB));
  }
}
