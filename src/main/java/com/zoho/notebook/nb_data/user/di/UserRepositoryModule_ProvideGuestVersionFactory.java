/*
 * Obtains a ZGuestVersionRepo from the module method provideGuestVersion, feeding it a Context,
 * RepoAppDataHelper, LoginPreferences and UserDBHelper taken from stored providers. The factory is
 * built with create or the constructor, and either one keeps all five arguments as final fields.
 * Calling get resolves the four providers and passes their values, with the module, through the
 * static provideGuestVersion, where a null result is turned into an exception.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZGuestVersionRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideGuestVersionFactory implements Factory<ZGuestVersionRepo> {
  /**
   * This is the target of the provideGuestVersion call. The factory never checks it, so a null
   * module fails only when get reaches the method call.
   */
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideGuestVersionFactory(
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
  public ZGuestVersionRepo get() {
    // The providers are consulted in parameter order, context first and user database helper last,
    // and each exactly once per get.
    return provideGuestVersion(
        module,
        contextProvider.get(),
        appDbProvider.get(),
        loginPreferencesProvider.get(),
        userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideGuestVersionFactory create(
      UserRepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideGuestVersionFactory(
        module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  /** Proxies {@link UserRepositoryModule#provideGuestVersion(Context, RepoAppDataHelper, LoginPreferences, UserDBHelper)}. */
  public static ZGuestVersionRepo provideGuestVersion(
      UserRepositoryModule instance,
      Context context,
      RepoAppDataHelper appDb,
      LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // Guarding the return here gives the same null check to both ways of getting a
    // ZGuestVersionRepo from this class: through get and through this static method.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGuestVersion(context, appDb, loginPreferences, userDbHelper));
  }
}
