/*
 * Supplies ZTagRepo to Dagger's object graph by forwarding to UserRepositoryModule.provideTag. The
 * graph builds the factory through create, passing the module and four providers. Each get() pulls
 * a Context, RepoAppDataHelper, LoginPreferences and UserDBHelper from those providers and passes
 * them to the static provideTag, which calls the module and refuses a null result. Nothing here
 * keeps the repository between calls.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZTagRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope and qualifier metadata have no arguments, so this binding is recorded as unscoped and
 * unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryModule_ProvideTagFactory implements Factory<ZTagRepo> {
  /**
   * The module instance whose provideTag builds the repository; the same instance serves every
   * get() call.
   */
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideTagFactory(UserRepositoryModule module,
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
  public ZTagRepo get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order on each
    // call; if one throws, the later providers and the module are never reached.
    return provideTag(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideTagFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideTagFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  /**
   * Can be called directly with ready-made dependencies, skipping the providers;
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static ZTagRepo provideTag(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDb, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideTag(context, appDb, loginPreferences, userDbHelper));
  }
}
