/*
 * Creates UserPreferences by calling its constructor with a Context, ZUserPreferenceRepo,
 * LoginPreferences and AppPreferences resolved from four providers on each get call. It yields the
 * same type as RepositoryModule_ProvideUserPreferencesFactory. Unlike that factory, it calls the
 * constructor directly instead of a module method, so no null check applies.
 */
package com.zoho.notebook.db.app.helper;

import android.content.Context;

import com.zoho.notebook.db.app.repository.ZUserPreferenceRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserPreferences_Factory implements Factory<UserPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<ZUserPreferenceRepo> repoProvider;

  /**
   * Together with appPreferencesProvider, this supplies two preference objects. Whether the
   * LoginPreferences holds the same AppPreferences as the one passed here depends on how the
   * providers are scoped, not on this class.
   */
  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public UserPreferences_Factory(
      Provider<Context> contextProvider,
      Provider<ZUserPreferenceRepo> repoProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public UserPreferences get() {
    // Providers are called in argument order, context first and app preferences last, and a new
    // object is built on every call.
    return new UserPreferences(
        contextProvider.get(),
        repoProvider.get(),
        loginPreferencesProvider.get(),
        appPreferencesProvider.get());
  }

  public static UserPreferences_Factory create(
      Provider<Context> contextProvider,
      Provider<ZUserPreferenceRepo> repoProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new UserPreferences_Factory(
        contextProvider, repoProvider, loginPreferencesProvider, appPreferencesProvider);
  }

  /** Proxies {@link UserPreferences#UserPreferences} . */
  public static UserPreferences newInstance(
      Context context,
      ZUserPreferenceRepo repo,
      LoginPreferences loginPreferences,
      AppPreferences appPreferences) {
    // Builds from ready dependencies without touching the providers.
    return new UserPreferences(context, repo, loginPreferences, appPreferences);
  }
}
