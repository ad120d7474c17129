/*
 * Supplies ZTagLookUpRepo by passing four dependencies to UserRepositoryModule.provideTagLookUp.
 * The constructor and create only store the module and the providers, so no dependency is resolved
 * until get() runs. Each get() then asks every provider for a value, Context first and
 * UserDBHelper last, and routes them through the static provideTagLookUp, which rejects a null
 * module result. Whether callers see one shared repository or a new one per call is left to the
 * module and to any scoping applied outside this class.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZTagLookUpRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Both metadata annotations are empty, so no scope or qualifier is tied to this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryModule_ProvideTagLookUpFactory implements Factory<ZTagLookUpRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  /**
   * Stores the providers without calling them, so building the factory cannot fail on a missing
   * dependency.
   */
  public UserRepositoryModule_ProvideTagLookUpFactory(UserRepositoryModule module,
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
  public ZTagLookUpRepo get() {
    // All four providers are queried on every call, in argument order.
    return provideTagLookUp(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideTagLookUpFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideTagLookUpFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZTagLookUpRepo provideTagLookUp(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDb, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    // A null from provideTagLookUp becomes a NullPointerException here instead of reaching the
    // object that asked for the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideTagLookUp(context, appDb, loginPreferences, userDbHelper));
  }
}
