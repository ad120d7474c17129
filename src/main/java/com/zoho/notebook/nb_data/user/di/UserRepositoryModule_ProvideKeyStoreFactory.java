/*
 * Provides a ZKeyStoreRepo by calling provideKeyStore on a stored UserRepositoryModule with values
 * from four providers. The module and the Context, RepoAppDataHelper, LoginPreferences and
 * UserDBHelper providers are set once in the constructor, which create also reaches. Each get
 * pulls fresh values from the providers in that order and forwards them through the static
 * provideKeyStore, which passes the module's result back only if it is not null.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZKeyStoreRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideKeyStoreFactory implements Factory<ZKeyStoreRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  /**
   * This provider is read last in get and is touched only after the other three have returned.
   */
  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideKeyStoreFactory(
      UserRepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  @Override
  public ZKeyStoreRepo get() {
    // A separate module call runs for every get, so whether callers share one ZKeyStoreRepo
    // depends on what provideKeyStore returns.
    return provideKeyStore(
        module,
        contextProvider.get(),
        appDbProvider.get(),
        loginPreferencesProvider.get(),
        userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideKeyStoreFactory create(
      UserRepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Behaves exactly like the constructor.
    return new UserRepositoryModule_ProvideKeyStoreFactory(
        module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  /** Proxies {@link UserRepositoryModule#provideKeyStore(Context, RepoAppDataHelper, LoginPreferences, UserDBHelper)}. */
  public static ZKeyStoreRepo provideKeyStore(
      UserRepositoryModule instance,
      Context context,
      RepoAppDataHelper appDb,
      LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // Throws NullPointerException when provideKeyStore yields null instead of a repository.
    return Preconditions.checkNotNullFromProvides(
        instance.provideKeyStore(context, appDb, loginPreferences, userDbHelper));
  }
}
