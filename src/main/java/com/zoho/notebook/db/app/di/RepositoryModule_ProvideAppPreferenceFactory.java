/*
 * Dagger Factory for AppPreferences. get resolves a ZAppPreferenceRepo from repoProvider and
 * passes it to provideAppPreference on the stored module instance. The static provideAppPreference
 * runs the same step for callers that already hold a repo, and create is an alternative to the
 * constructor. No result is kept, so each get calls the module again, and a null result makes
 * checkNotNullFromProvides throw.
 */
package com.zoho.notebook.db.app.di;

import com.zoho.notebook.db.app.helper.AppPreferences;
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
public final class RepositoryModule_ProvideAppPreferenceFactory implements Factory<AppPreferences> {
  private final RepositoryModule module;

  private final Provider<ZAppPreferenceRepo> repoProvider;

  public RepositoryModule_ProvideAppPreferenceFactory(RepositoryModule module,
      Provider<ZAppPreferenceRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public AppPreferences get() {
    return provideAppPreference(module, repoProvider.get());
  }

  public static RepositoryModule_ProvideAppPreferenceFactory create(RepositoryModule module,
      Provider<ZAppPreferenceRepo> repoProvider) {
    return new RepositoryModule_ProvideAppPreferenceFactory(module, repoProvider);
  }

  public static AppPreferences provideAppPreference(RepositoryModule instance,
      ZAppPreferenceRepo repo) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreference(repo));
  }
}
