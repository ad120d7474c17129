/*
 * Builds ZSearchRepo objects for a Dagger graph by handing four injected dependencies to
 * UserRepositoryModule.provideSearch. The graph makes this factory through create or the
 * constructor, which keep the module and the four providers. Each get() resolves the providers and
 * passes their values to the static provideSearch. That method calls the module and rejects a null
 * result. Nothing is cached here, so every get() call reaches the module again.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZSearchRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideSearchFactory
    implements Factory<ZSearchRepo> {
  /**
   * Module whose provideSearch method builds the repository. The static provideSearch takes it as
   * an explicit argument rather than reading this field.
   */
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideSearchFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  @Override
  public ZSearchRepo get() {
    // The providers are resolved in argument order on every call: context, app data helper, login
    // preferences, then user DB helper. Whether those values are shared or fresh depends on their
    // own providers, not on this factory.
    return provideSearch(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideSearchFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideSearchFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZSearchRepo provideSearch(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDb, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this path never hands out a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideSearch(context, appDb, loginPreferences, userDbHelper));
  }
}
