/*
 * Supplies ZStructuredContentRepo through UserRepositoryModule.provideStructuredContent for a
 * Dagger graph. The factory is assembled from the module and four providers. On each get(), those
 * providers yield a context, an app data helper, login preferences and a user DB helper. These
 * values feed the static provideStructuredContent, which asks the module for the repository and
 * null-checks it. There is no memoization, so every request goes back to the module.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZStructuredContentRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideStructuredContentFactory
    implements Factory<ZStructuredContentRepo> {
  /**
   * Receiver for provideStructuredContent. The static entry point takes its own module argument
   * instead of this field.
   */
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideStructuredContentFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Assignments only; no provider is invoked during construction, so building the factory cannot
    // trigger database or preference access.
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  @Override
  public ZStructuredContentRepo get() {
    // Each dependency is pulled from its provider at call time. A provider that throws aborts the
    // call before the module is reached.
    return provideStructuredContent(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideStructuredContentFactory create(
      UserRepositoryModule module, Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Same contract as the constructor; provided so the graph can build the factory through a
    // static method.
    return new UserRepositoryModule_ProvideStructuredContentFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZStructuredContentRepo provideStructuredContent(UserRepositoryModule instance,
      Context context, RepoAppDataHelper appDb, LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // Direct entry for callers holding concrete dependencies. The null check turns a null module
    // result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStructuredContent(context, appDb, loginPreferences, userDbHelper));
  }
}
