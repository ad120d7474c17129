/*
 * Supplies a ZUserPreferenceRepo by resolving the AppDB provider and passing the database to
 * RepositoryModule.provideUserPreferenceRepositoryImpl. Each get call repeats this and turns a
 * null result from the module into an exception.
 */
package com.zoho.notebook.db.app.di;

import com.zoho.notebook.db.app.AppDB;
import com.zoho.notebook.db.app.repository.ZUserPreferenceRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideUserPreferenceRepositoryImplFactory
    implements Factory<ZUserPreferenceRepo> {
  private final RepositoryModule module;

  /**
   * Read only in get, so the database is obtained only when a repository is requested, not when
   * this factory is built.
   */
  private final Provider<AppDB> appDbProvider;

  public RepositoryModule_ProvideUserPreferenceRepositoryImplFactory(
      RepositoryModule module, Provider<AppDB> appDbProvider) {
    this.module = module;
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ZUserPreferenceRepo get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideUserPreferenceRepositoryImpl(appDbProvider.get()));
  }

  public static RepositoryModule_ProvideUserPreferenceRepositoryImplFactory create(
      RepositoryModule module, Provider<AppDB> appDbProvider) {
    return new RepositoryModule_ProvideUserPreferenceRepositoryImplFactory(module, appDbProvider);
  }

  /** Proxies {@link RepositoryModule#provideUserPreferenceRepositoryImpl} . */
  public static ZUserPreferenceRepo provideUserPreferenceRepositoryImpl(
      RepositoryModule instance, AppDB appDB) {
    // Bypasses the provider for callers that already have an AppDB, with the same null check as
    // get.
    return Preconditions.checkNotNullFromProvides(
        instance.provideUserPreferenceRepositoryImpl(appDB));
  }
}
