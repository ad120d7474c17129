/*
 * Supplies ZUserPreferenceRepo by passing an AppDB to
 * UserRepositoryModule.provideUserPreferenceRepositoryImpl. Unlike the neighbouring factories, it
 * depends only on AppDB, not on Context, LoginPreferences, UserDBHelper or RepoAppDataHelper. The
 * constructor and create only store their arguments; the work happens on each get().
 */
package com.zoho.notebook.nb_data.user.di;

import com.zoho.notebook.db.app.AppDB;
import com.zoho.notebook.nb_data.user.repository.ZUserPreferenceRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryModule_ProvideUserPreferenceRepositoryImplFactory implements Factory<ZUserPreferenceRepo> {
  private final UserRepositoryModule module;

  /**
   * The single dependency; the provider is read on every get() call, so whether the same database
   * object is returned is decided by how that provider is bound.
   */
  private final Provider<AppDB> appDbProvider;

  public UserRepositoryModule_ProvideUserPreferenceRepositoryImplFactory(
      UserRepositoryModule module, Provider<AppDB> appDbProvider) {
    this.module = module;
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ZUserPreferenceRepo get() {
    // Resolves the AppDB, then delegates, so a failing AppDB provider means the module is never
    // called.
    return provideUserPreferenceRepositoryImpl(module, appDbProvider.get());
  }

  public static UserRepositoryModule_ProvideUserPreferenceRepositoryImplFactory create(
      UserRepositoryModule module, Provider<AppDB> appDbProvider) {
    return new UserRepositoryModule_ProvideUserPreferenceRepositoryImplFactory(module, appDbProvider);
  }

  public static ZUserPreferenceRepo provideUserPreferenceRepositoryImpl(UserRepositoryModule instance,
      AppDB appDb) {
    // Turns a null returned by the module into a NullPointerException instead of handing it on.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPreferenceRepositoryImpl(appDb));
  }
}
