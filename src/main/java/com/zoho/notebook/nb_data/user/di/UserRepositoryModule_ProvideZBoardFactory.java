/*
 * Supplies ZBoardRepo by forwarding to UserRepositoryModule.provideZBoard. The factory keeps the
 * module and providers for Context, RepoAppDataHelper, LoginPreferences and UserDBHelper, set once
 * through create or the constructor. Each get() resolves the four values in declaration order and
 * routes them through the static provideZBoard, which calls the module and guards against null.
 * Because nothing is cached, a graph that wants one shared board repository must add that reuse
 * around this factory or inside the module.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZBoardRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty metadata marks the binding as having no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryModule_ProvideZBoardFactory implements Factory<ZBoardRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  /**
   * Only assigns the fields; no provider is touched until get() runs.
   */
  public UserRepositoryModule_ProvideZBoardFactory(UserRepositoryModule module,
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
  public ZBoardRepo get() {
    // Fetches fresh values from all four providers each time, then lets provideZBoard build and
    // check the result.
    return provideZBoard(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideZBoardFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideZBoardFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZBoardRepo provideZBoard(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDb, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    // A null board repository from the module is reported as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideZBoard(context, appDb, loginPreferences, userDbHelper));
  }
}
