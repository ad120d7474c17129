/*
 * Creates ZFeatureLimitRepo instances on request from a UserRepositoryModule and four injected
 * inputs. The module reference and the providers for Context, RepoAppDataHelper, LoginPreferences
 * and UserDBHelper are held in final fields that the constructor sets once. When get is called,
 * each provider is read once, and the values go with the module to the static provideFeatureLimit,
 * which calls the module and checks its answer for null.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZFeatureLimitRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The factory holds no repository itself, so repeated get calls repeat the module call. Sharing
 * one repository must come from the module's own code or from a caller that keeps the result.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideFeatureLimitFactory implements Factory<ZFeatureLimitRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideFeatureLimitFactory(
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
  public ZFeatureLimitRepo get() {
    return provideFeatureLimit(
        module,
        contextProvider.get(),
        appDbProvider.get(),
        loginPreferencesProvider.get(),
        userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideFeatureLimitFactory create(
      UserRepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Equivalent to the constructor. Because the arguments are stored as given, a null here is not
    // reported until get runs.
    return new UserRepositoryModule_ProvideFeatureLimitFactory(
        module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  /** Proxies {@link UserRepositoryModule#provideFeatureLimit(Context, RepoAppDataHelper, LoginPreferences, UserDBHelper)}. */
  public static ZFeatureLimitRepo provideFeatureLimit(
      UserRepositoryModule instance,
      Context context,
      RepoAppDataHelper appDb,
      LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // A null from provideFeatureLimit raises NullPointerException here instead of reaching the
    // caller of get.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFeatureLimit(context, appDb, loginPreferences, userDbHelper));
  }
}
