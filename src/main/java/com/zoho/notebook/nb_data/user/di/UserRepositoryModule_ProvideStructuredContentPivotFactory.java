/*
 * Produces ZStructuredContentPivotRepo for a Dagger graph by delegating to
 * UserRepositoryModule.provideStructuredContentPivot. Construction only stores the module and four
 * providers. get() resolves the providers in the module method's parameter order and forwards them
 * to the static provideStructuredContentPivot. That method calls the module and throws if the
 * result is null. No repository is stored, so the module decides whether instances are shared.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZStructuredContentPivotRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideStructuredContentPivotFactory
    implements Factory<ZStructuredContentPivotRepo> {
  /**
   * Module instance supplying the provideStructuredContentPivot implementation; it is read on
   * every get() call.
   */
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideStructuredContentPivotFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // No argument is validated here. A null provider surfaces as a NullPointerException on the
    // first get() that uses it.
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  @Override
  public ZStructuredContentPivotRepo get() {
    // Lookup order is context, app data helper, login preferences, then user DB helper, matching
    // the module method's signature.
    return provideStructuredContentPivot(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideStructuredContentPivotFactory create(
      UserRepositoryModule module, Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Thin static wrapper over the constructor with the same parameters, kept for graph code that
    // prefers a factory method.
    return new UserRepositoryModule_ProvideStructuredContentPivotFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZStructuredContentPivotRepo provideStructuredContentPivot(
      UserRepositoryModule instance, Context context, RepoAppDataHelper appDb,
      LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    // Any caller can reach the module through this method without a factory. The null check throws
    // a NullPointerException rather than returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideStructuredContentPivot(context, appDb, loginPreferences, userDbHelper));
  }
}
