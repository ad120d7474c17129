/*
 * Supplies ZTodoRepo by forwarding to UserRepositoryModule.provideTodo. The factory takes the same
 * four inputs as the tag factories: a Context, a RepoAppDataHelper, LoginPreferences and a
 * UserDBHelper, each behind its own provider. On each get() the providers are read in that order
 * and the values go to the static provideTodo, which calls the module and stops a null from being
 * injected. No result is cached, so repeated get() calls reach the module each time.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZTodoRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * With no scope argument, this factory itself applies no reuse of the returned repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryModule_ProvideTodoFactory implements Factory<ZTodoRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  /**
   * The UserDBHelper arrives through a provider, so this factory does not decide whether the
   * helper is shared or created per call.
   */
  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideTodoFactory(UserRepositoryModule module,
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
  public ZTodoRepo get() {
    // A new round of provider lookups and a fresh module call happen on every invocation.
    return provideTodo(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideTodoFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideTodoFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZTodoRepo provideTodo(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDb, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    // Throws a NullPointerException when provideTodo returns null, as a providing method here may
    // not yield null.
    return Preconditions.checkNotNullFromProvides(instance.provideTodo(context, appDb, loginPreferences, userDbHelper));
  }
}
