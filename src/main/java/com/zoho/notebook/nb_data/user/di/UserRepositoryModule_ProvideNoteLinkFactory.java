/*
 * Supplies ZNoteLinkRepo for injection by delegating to UserRepositoryModule.provideNoteLink. A
 * module and four providers are bound once, by the constructor or the equivalent create. Each
 * get() fetches one Context, RepoAppDataHelper, LoginPreferences and UserDBHelper and hands them
 * to the static provideNoteLink, which refuses a null repository. The factory stores no result, so
 * the module method runs on every get().
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZNoteLinkRepo;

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
public final class UserRepositoryModule_ProvideNoteLinkFactory implements Factory<ZNoteLinkRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideNoteLinkFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // No validation happens here; a null provider only shows up later as a NullPointerException
    // inside get().
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  // Because arguments evaluate left to right, providers are queried once each per call in the
  // order context, app data helper, login preferences, user DB helper.
  @Override
  public ZNoteLinkRepo get() {
    return provideNoteLink(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideNoteLinkFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideNoteLinkFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  // Offers the same construction path without providers, for callers that already hold the
  // dependencies; checkNotNullFromProvides throws a NullPointerException when the module returns
  // null, so the result is never null.
  public static ZNoteLinkRepo provideNoteLink(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDbHelper, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideNoteLink(context, appDbHelper, loginPreferences, userDbHelper));
  }
}
