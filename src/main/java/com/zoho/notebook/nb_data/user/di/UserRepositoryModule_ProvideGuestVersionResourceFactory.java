/*
 * Hands out ZGuestVersionResourceRepo objects by delegating to provideGuestVersionResource on a
 * stored UserRepositoryModule. The factory keeps that module and providers for Context,
 * RepoAppDataHelper, LoginPreferences and UserDBHelper, and reads none of them until get. Every
 * get gathers one value from each provider and sends them with the module through the static
 * provideGuestVersionResource, which calls the module and refuses to return null.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZGuestVersionResourceRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The factory keeps no state beyond its constructor arguments, so one factory can serve many get
 * calls, each of which runs the module method afresh.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideGuestVersionResourceFactory implements Factory<ZGuestVersionResourceRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideGuestVersionResourceFactory(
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
  public ZGuestVersionResourceRepo get() {
    // If the Context provider throws, the remaining providers and the module are skipped, because
    // the arguments are evaluated left to right.
    return provideGuestVersionResource(
        module,
        contextProvider.get(),
        appDbProvider.get(),
        loginPreferencesProvider.get(),
        userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideGuestVersionResourceFactory create(
      UserRepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Passes the arguments straight through; no null checks on them happen anywhere in this class.
    return new UserRepositoryModule_ProvideGuestVersionResourceFactory(
        module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  /** Proxies {@link UserRepositoryModule#provideGuestVersionResource(Context, RepoAppDataHelper, LoginPreferences, UserDBHelper)}. */
  public static ZGuestVersionResourceRepo provideGuestVersionResource(
      UserRepositoryModule instance,
      Context context,
      RepoAppDataHelper appDb,
      LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // A null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGuestVersionResource(context, appDb, loginPreferences, userDbHelper));
  }
}
