/*
 * Supplies ZSearchProxyPojoRepo to Dagger by delegating to
 * UserRepositoryModule.provideSearchProxyPojo. The factory holds the module and one provider for
 * each of the four dependencies it needs. On get(), it pulls a value from each provider and
 * forwards them to a static helper. The helper makes the module call and null-checks what comes
 * back. No instance is retained, so any reuse of the repository must come from a scoped wrapper
 * around this factory.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZSearchProxyPojoRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideSearchProxyPojoFactory
    implements Factory<ZSearchProxyPojoRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideSearchProxyPojoFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // The constructor stores references as given, with no null checks. A null provider only fails
    // later, when get() calls it.
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  @Override
  public ZSearchProxyPojoRepo get() {
    // Four provider lookups happen before the module is touched. If any provider throws, no
    // repository is built for that call.
    return provideSearchProxyPojo(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideSearchProxyPojoFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Static counterpart to the constructor with identical arguments. It lets graph code obtain
    // the factory without naming the constructor.
    return new UserRepositoryModule_ProvideSearchProxyPojoFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZSearchProxyPojoRepo provideSearchProxyPojo(UserRepositoryModule instance,
      Context context, RepoAppDataHelper appDb, LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // Callers that already hold resolved dependencies can call this directly and skip the
    // providers. A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchProxyPojo(context, appDb, loginPreferences, userDbHelper));
  }
}
