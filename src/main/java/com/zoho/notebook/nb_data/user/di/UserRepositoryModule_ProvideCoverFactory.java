/*
 * Produces a ZCoverRepo by passing a stored UserRepositoryModule, plus the current values of four
 * providers, to the module's provideCover. The constructor and create only record their arguments,
 * so any failure in building the dependencies is deferred to get. Nothing is cached here: every
 * get fetches fresh provider values and calls the module method again, and the module decides
 * whether that gives a new repository.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZCoverRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideCoverFactory implements Factory<ZCoverRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideCoverFactory(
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

  /**
   * On each call the context, app database helper, login preferences and user database helper are
   * fetched in that sequence, and then provideCover runs once.
   */
  @Override
  public ZCoverRepo get() {
    return provideCover(
        module,
        contextProvider.get(),
        appDbProvider.get(),
        loginPreferencesProvider.get(),
        userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideCoverFactory create(
      UserRepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Adds no validation over the constructor, so null providers are accepted and fail later
    // inside get.
    return new UserRepositoryModule_ProvideCoverFactory(
        module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  /** Proxies {@link UserRepositoryModule#provideCover(Context, RepoAppDataHelper, LoginPreferences, UserDBHelper)}. */
  public static ZCoverRepo provideCover(
      UserRepositoryModule instance,
      Context context,
      RepoAppDataHelper appDb,
      LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException rather
    // than passing it on to the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCover(context, appDb, loginPreferences, userDbHelper));
  }
}
