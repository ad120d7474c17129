/*
 * Produces ZNoteGroupRepo values for injection by forwarding to
 * UserRepositoryModule.provideNoteGroup. The module and four providers are captured once, either
 * directly or through create. On every get() the factory draws a Context, RepoAppDataHelper,
 * LoginPreferences and UserDBHelper from those providers and routes them through the static
 * provideNoteGroup, which fails on a null result. No instance is kept between calls, so each get()
 * invokes the module method afresh.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZNoteGroupRepo;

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
public final class UserRepositoryModule_ProvideNoteGroupFactory implements Factory<ZNoteGroupRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideNoteGroupFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Assignments keep the caller's references unchecked; a null provider is only noticed as a
    // NullPointerException when get() calls it.
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  // One value is taken from each provider per call, in argument order: context, app data helper,
  // login preferences, then user DB helper.
  @Override
  public ZNoteGroupRepo get() {
    return provideNoteGroup(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideNoteGroupFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideNoteGroupFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  // Callers holding concrete dependencies can use this directly instead of the providers. If the
  // module yields null, checkNotNullFromProvides throws a NullPointerException rather than passing
  // null on.
  public static ZNoteGroupRepo provideNoteGroup(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDbHelper, LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideNoteGroup(context, appDbHelper, loginPreferences, userDbHelper));
  }
}
