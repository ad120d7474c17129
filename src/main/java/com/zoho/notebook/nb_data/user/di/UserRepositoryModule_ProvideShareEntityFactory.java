/*
 * Produces ZShareEntityRepo for a Dagger graph through UserRepositoryModule.provideShareEntity.
 * Control flows from get(), which draws a value from each stored provider, into the static
 * provideShareEntity, which calls the module and checks the result for null. The providers stay
 * unresolved until get() runs, so constructing the factory does not create any dependency. Each
 * get() asks the module for a repository afresh.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZShareEntityRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideShareEntityFactory
    implements Factory<ZShareEntityRepo> {
  /**
   * Held only so get() can pass it as the receiver to the static provideShareEntity.
   */
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideShareEntityFactory(UserRepositoryModule module,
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
  public ZShareEntityRepo get() {
    // The order of lookups matches the parameter order of the module method: context, app data
    // helper, login preferences, user DB helper.
    return provideShareEntity(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideShareEntityFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Equivalent to the constructor and performs no work beyond storing the arguments.
    return new UserRepositoryModule_ProvideShareEntityFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZShareEntityRepo provideShareEntity(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDb, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    // The module's result is returned unchanged once it passes the null check. A null result
    // throws a NullPointerException instead of propagating.
    return Preconditions.checkNotNullFromProvides(instance.provideShareEntity(context, appDb, loginPreferences, userDbHelper));
  }
}
