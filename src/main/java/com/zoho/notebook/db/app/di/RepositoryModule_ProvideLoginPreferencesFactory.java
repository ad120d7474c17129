/*
 * Dagger Factory for LoginPreferences, which depends on two other bindings. get resolves a
 * ZLoginPreferenceRepo from repoProvider first and then AppPreferences from
 * appPreferencesProvider, and passes both to the module's provideLoginPreferences. Because the
 * AppPreferences binding itself needs a repo, one get here can set off a chain of provider calls.
 * Nothing is cached, and checkNotNullFromProvides throws if the module returns null.
 */
package com.zoho.notebook.db.app.di;

import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.LoginPreferences;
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
public final class RepositoryModule_ProvideLoginPreferencesFactory implements Factory<LoginPreferences> {
  private final RepositoryModule module;

  private final Provider<ZLoginPreferenceRepo> repoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RepositoryModule_ProvideLoginPreferencesFactory(RepositoryModule module,
      Provider<ZLoginPreferenceRepo> repoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public LoginPreferences get() {
    // Both arguments are evaluated left to right, so the repo provider runs before the
    // AppPreferences provider on every call.
    return provideLoginPreferences(module, repoProvider.get(), appPreferencesProvider.get());
  }

  public static RepositoryModule_ProvideLoginPreferencesFactory create(RepositoryModule module,
      Provider<ZLoginPreferenceRepo> repoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RepositoryModule_ProvideLoginPreferencesFactory(module, repoProvider, appPreferencesProvider);
  }

  public static LoginPreferences provideLoginPreferences(RepositoryModule instance,
      ZLoginPreferenceRepo repo, AppPreferences appPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginPreferences(repo, appPreferences));
  }
}
