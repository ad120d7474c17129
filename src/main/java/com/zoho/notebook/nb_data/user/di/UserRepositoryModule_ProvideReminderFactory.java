/*
 * Builds ZReminderRepo for injection by calling UserRepositoryModule.provideReminder. The module
 * and four providers are captured once, through the constructor or create. Every get() takes a
 * Context, RepoAppDataHelper, LoginPreferences and UserDBHelper from those providers and sends
 * them through the static provideReminder, which fails on a null result. Nothing is cached, so
 * each get() invokes the module method again.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZReminderRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRepositoryModule_ProvideReminderFactory implements Factory<ZReminderRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideReminderFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // No null checks are made on the stored references; a null provider only fails with a
    // NullPointerException when get() calls it.
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  // Providers are queried once each per call, left to right: context, app data helper, login
  // preferences, user DB helper.
  @Override
  public ZReminderRepo get() {
    return provideReminder(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideReminderFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideReminderFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  // Callers holding all four dependencies can build the repository here without providers;
  // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
  // result is always non-null.
  public static ZReminderRepo provideReminder(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDbHelper, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideReminder(context, appDbHelper, loginPreferences, userDbHelper));
  }
}
