/*
 * Produces UserPreferences through RepositoryModule.provideUserPreferences, feeding it an Android
 * Context, the user preference repository, LoginPreferences and AppPreferences taken from four
 * providers. The module's return value is checked for null before it leaves either get or the
 * static proxy. No instance is kept, so each get call asks all four providers and the module
 * again.
 */
package com.zoho.notebook.db.app.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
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
public final class RepositoryModule_ProvideUserPreferencesFactory
    implements Factory<UserPreferences> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ZUserPreferenceRepo> repoProvider;

  /**
   * LoginPreferences and AppPreferences each come from their own provider. Whether get receives
   * shared or separate instances depends on how those providers were built, not on this class.
   */
  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RepositoryModule_ProvideUserPreferencesFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<ZUserPreferenceRepo> repoProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public UserPreferences get() {
    // Arguments are resolved left to right: context, repository, login preferences, then app
    // preferences. An exception from one provider stops the remaining ones and the module call.
    return Preconditions.checkNotNullFromProvides(
        module.provideUserPreferences(
            contextProvider.get(),
            repoProvider.get(),
            loginPreferencesProvider.get(),
            appPreferencesProvider.get()));
  }

  public static RepositoryModule_ProvideUserPreferencesFactory create(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<ZUserPreferenceRepo> repoProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RepositoryModule_ProvideUserPreferencesFactory(
        module, contextProvider, repoProvider, loginPreferencesProvider, appPreferencesProvider);
  }

  /** Proxies {@link RepositoryModule#provideUserPreferences} . */
  public static UserPreferences provideUserPreferences(
      RepositoryModule instance,
      Context context,
      ZUserPreferenceRepo repo,
      LoginPreferences loginPreferences,
      AppPreferences appPreferences) {
    // Direct route for callers that hold all four dependencies, still guarded by the null check.
    return Preconditions.checkNotNullFromProvides(
        instance.provideUserPreferences(context, repo, loginPreferences, appPreferences));
  }
}
