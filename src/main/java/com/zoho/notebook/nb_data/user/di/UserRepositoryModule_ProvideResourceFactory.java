/*
 * Supplies ZResourceRepo for injection by forwarding to UserRepositoryModule.provideResource. The
 * module and four providers are set once, directly or through create. Each get() draws one
 * Context, RepoAppDataHelper, LoginPreferences and UserDBHelper from those providers and passes
 * them through the static provideResource, which rejects a null repository. No value survives
 * between calls, so every get() reruns the module method.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZResourceRepo;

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
public final class UserRepositoryModule_ProvideResourceFactory implements Factory<ZResourceRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideResourceFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // References are stored unchecked; a null provider is only noticed as a NullPointerException
    // once get() uses it.
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  // Each call asks every provider once, in argument order: context, app data helper, login
  // preferences, then user DB helper.
  @Override
  public ZResourceRepo get() {
    return provideResource(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideResourceFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideResourceFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  // Lets callers with concrete dependencies skip the providers; checkNotNullFromProvides converts
  // a null return from the module's provideResource into a NullPointerException, so callers never
  // get null.
  public static ZResourceRepo provideResource(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDbHelper, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideResource(context, appDbHelper, loginPreferences, userDbHelper));
  }
}
