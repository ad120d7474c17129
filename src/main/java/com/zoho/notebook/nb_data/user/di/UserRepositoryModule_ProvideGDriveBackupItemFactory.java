/*
 * Yields a ZGDriveBackupItemRepo each time get is called, by invoking provideGDriveBackupItem on
 * the UserRepositoryModule the factory was built with. The module and the providers of Context,
 * RepoAppDataHelper, LoginPreferences and UserDBHelper are fixed at construction and never change.
 * get reads the providers in that order and hands the results to the static
 * provideGDriveBackupItem, which forwards them to the module and throws if it returns null.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZGDriveBackupItemRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideGDriveBackupItemFactory implements Factory<ZGDriveBackupItemRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideGDriveBackupItemFactory(
      UserRepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // These assignments copy references only. No provider is invoked during construction, so
    // building this factory does not touch the dependencies.
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  @Override
  public ZGDriveBackupItemRepo get() {
    // No result is kept between calls: two gets mean two module calls and two rounds of provider
    // lookups.
    return provideGDriveBackupItem(
        module,
        contextProvider.get(),
        appDbProvider.get(),
        loginPreferencesProvider.get(),
        userDbHelperProvider.get());
  }

  /**
   * A static alternative to the constructor, with identical parameters and behaviour.
   */
  public static UserRepositoryModule_ProvideGDriveBackupItemFactory create(
      UserRepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideGDriveBackupItemFactory(
        module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  /** Proxies {@link UserRepositoryModule#provideGDriveBackupItem(Context, RepoAppDataHelper, LoginPreferences, UserDBHelper)}. */
  public static ZGDriveBackupItemRepo provideGDriveBackupItem(
      UserRepositoryModule instance,
      Context context,
      RepoAppDataHelper appDb,
      LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGDriveBackupItem(context, appDb, loginPreferences, userDbHelper));
  }
}
