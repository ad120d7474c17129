/*
 * Provides ZSyncCapsuleRepo to a Dagger graph by calling UserRepositoryModule.provideSyncCapsule.
 * The module and four providers are fixed at construction. Each get() resolves the providers and
 * passes the values on to the static provideSyncCapsule. That method delegates to the module and
 * guards against a null repository. The factory itself is stateless across calls and keeps no
 * instance.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZSyncCapsuleRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideSyncCapsuleFactory
    implements Factory<ZSyncCapsuleRepo> {
  /**
   * Module whose provideSyncCapsule builds the repository. get() passes it to the static helper as
   * the explicit receiver.
   */
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideSyncCapsuleFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // References are kept exactly as supplied. Providers are not called until get(), so
    // construction has no side effects.
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  @Override
  public ZSyncCapsuleRepo get() {
    // Resolves all four providers on every invocation and then hands the results to the module in
    // a single call.
    return provideSyncCapsule(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideSyncCapsuleFactory create(
      UserRepositoryModule module, Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Equivalent to invoking the constructor; it returns a new factory each time.
    return new UserRepositoryModule_ProvideSyncCapsuleFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZSyncCapsuleRepo provideSyncCapsule(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDb, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    // Throws a NullPointerException when the module yields null, so any value returned from here
    // is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncCapsule(context, appDb, loginPreferences, userDbHelper));
  }
}
