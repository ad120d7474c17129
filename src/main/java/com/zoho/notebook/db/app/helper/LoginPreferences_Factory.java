/*
 * Creates LoginPreferences from a ZLoginPreferenceRepo and an AppPreferences, each pulled from its
 * own provider when get is called. Every call constructs a new object.
 */
package com.zoho.notebook.db.app.helper;

import com.zoho.notebook.db.app.repository.ZLoginPreferenceRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginPreferences_Factory implements Factory<LoginPreferences> {
  private final Provider<ZLoginPreferenceRepo> repoProvider;

  /**
   * Because of this dependency, an AppPreferences provider must be available before any
   * LoginPreferences can be made.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public LoginPreferences_Factory(
      Provider<ZLoginPreferenceRepo> repoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.repoProvider = repoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public LoginPreferences get() {
    // The repository is resolved before AppPreferences because Java evaluates constructor
    // arguments left to right. An exception from the first provider means the second is never
    // called.
    return new LoginPreferences(repoProvider.get(), appPreferencesProvider.get());
  }

  public static LoginPreferences_Factory create(
      Provider<ZLoginPreferenceRepo> repoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new LoginPreferences_Factory(repoProvider, appPreferencesProvider);
  }

  /** Proxies {@link LoginPreferences#LoginPreferences} . */
  public static LoginPreferences newInstance(
      ZLoginPreferenceRepo repo, AppPreferences appPreferences) {
    // Builds from dependencies the caller already has, without going through either provider.
    return new LoginPreferences(repo, appPreferences);
  }
}
