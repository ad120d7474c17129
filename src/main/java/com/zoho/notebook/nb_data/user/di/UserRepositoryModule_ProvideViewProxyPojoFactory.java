/*
 * Supplies ZViewProxyPojoRepo through UserRepositoryModule.provideViewProxyPojo. The graph calls
 * create with the module and providers for Context, RepoAppDataHelper, LoginPreferences and
 * UserDBHelper, and the factory keeps them unchanged. Each get() resolves all four in declaration
 * order and passes them to the static provideViewProxyPojo, which calls the module and rejects
 * null. The factory holds no other state, so its behaviour across calls follows from the module
 * and the providers alone.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZViewProxyPojoRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope and qualifier metadata mean the binding carries neither a scope nor a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryModule_ProvideViewProxyPojoFactory implements Factory<ZViewProxyPojoRepo> {
  /**
   * The module whose provideViewProxyPojo builds each repository returned by get().
   */
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideViewProxyPojoFactory(UserRepositoryModule module,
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
  public ZViewProxyPojoRepo get() {
    // Every call reads each provider again; a provider that throws stops the chain before the
    // module runs.
    return provideViewProxyPojo(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideViewProxyPojoFactory create(
      UserRepositoryModule module, Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Equivalent to the constructor; it gives a single entry point that takes the module and the
    // four providers.
    return new UserRepositoryModule_ProvideViewProxyPojoFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZViewProxyPojoRepo provideViewProxyPojo(UserRepositoryModule instance,
      Context context, RepoAppDataHelper appDb, LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // checkNotNullFromProvides throws a NullPointerException on a null result, so a missing
    // repository fails here rather than later at its point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideViewProxyPojo(context, appDb, loginPreferences, userDbHelper));
  }
}
