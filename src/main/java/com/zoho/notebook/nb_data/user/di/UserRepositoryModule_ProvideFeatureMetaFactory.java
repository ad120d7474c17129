/*
 * Turns a UserRepositoryModule and four providers into a source of ZFeatureMetaDataRepo objects.
 * Setup stores references only; the Context, RepoAppDataHelper, LoginPreferences and UserDBHelper
 * values are resolved lazily, one from each provider on every get. Those values pass through the
 * static provideFeatureMeta to the module's provideFeatureMeta, and a null return is stopped
 * before it leaves the factory.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZFeatureMetaDataRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideFeatureMetaFactory implements Factory<ZFeatureMetaDataRepo> {
  private final UserRepositoryModule module;

  /**
   * This provider is queried anew on each get, so the Context passed to the module is whatever the
   * provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideFeatureMetaFactory(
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
  public ZFeatureMetaDataRepo get() {
    // The four provider calls happen left to right before the module method starts, so a provider
    // that throws keeps provideFeatureMeta from running at all.
    return provideFeatureMeta(
        module,
        contextProvider.get(),
        appDbProvider.get(),
        loginPreferencesProvider.get(),
        userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideFeatureMetaFactory create(
      UserRepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideFeatureMetaFactory(
        module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  /** Proxies {@link UserRepositoryModule#provideFeatureMeta(Context, RepoAppDataHelper, LoginPreferences, UserDBHelper)}. */
  public static ZFeatureMetaDataRepo provideFeatureMeta(
      UserRepositoryModule instance,
      Context context,
      RepoAppDataHelper appDb,
      LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // Because this method is public and static, callers that already hold the dependencies can
    // invoke it without a factory instance and still get the null check.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFeatureMeta(context, appDb, loginPreferences, userDbHelper));
  }
}
