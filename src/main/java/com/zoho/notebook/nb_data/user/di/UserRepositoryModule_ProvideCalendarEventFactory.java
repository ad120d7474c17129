/*
 * Supplies a ZCalendarEventRepo by calling provideCalendarEvent on a stored UserRepositoryModule
 * with a Context, RepoAppDataHelper, LoginPreferences and UserDBHelper. Construction, directly or
 * through create, only keeps the module and the four providers, and no dependency is fetched until
 * get runs. Each get asks every provider for a value and routes the values through the static
 * provideCalendarEvent, which refuses a null result.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZCalendarEventRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideCalendarEventFactory implements Factory<ZCalendarEventRepo> {
  /**
   * The module is stored without a null check, so a null module shows up only as a
   * NullPointerException on the first get.
   */
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideCalendarEventFactory(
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
  public ZCalendarEventRepo get() {
    // Arguments are evaluated left to right, so the providers are queried in this order. If one
    // throws, the later ones are never asked and the module is not called.
    return provideCalendarEvent(
        module,
        contextProvider.get(),
        appDbProvider.get(),
        loginPreferencesProvider.get(),
        userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideCalendarEventFactory create(
      UserRepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideCalendarEventFactory(
        module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  /** Proxies {@link UserRepositoryModule#provideCalendarEvent(Context, RepoAppDataHelper, LoginPreferences, UserDBHelper)}. */
  public static ZCalendarEventRepo provideCalendarEvent(
      UserRepositoryModule instance,
      Context context,
      RepoAppDataHelper appDb,
      LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // Throws NullPointerException if the module method returns null, so get never hands back null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCalendarEvent(context, appDb, loginPreferences, userDbHelper));
  }
}
