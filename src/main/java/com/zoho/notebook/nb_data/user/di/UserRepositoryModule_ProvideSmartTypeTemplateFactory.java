/*
 * Creates ZSmartTypeTemplateRepo values for dependency injection by calling
 * UserRepositoryModule.provideSmartTypeTemplate. Data moves from the four stored providers,
 * through get(), into the static provideSmartTypeTemplate. That static method invokes the module
 * and verifies the repository is not null. Providers are read lazily on each get(), never in the
 * constructor. Because nothing is kept, two get() calls may yield different objects unless the
 * module returns a shared one.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZSmartTypeTemplateRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideSmartTypeTemplateFactory
    implements Factory<ZSmartTypeTemplateRepo> {
  /**
   * The module acts as the receiver for provideSmartTypeTemplate; get() passes this stored
   * reference to the static helper.
   */
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideSmartTypeTemplateFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    // Stored unresolved; the login preferences value is fetched only inside get().
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  @Override
  public ZSmartTypeTemplateRepo get() {
    // Arguments are resolved left to right, so the context provider is queried first and the user
    // DB helper provider last.
    return provideSmartTypeTemplate(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideSmartTypeTemplateFactory create(
      UserRepositoryModule module, Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Builds a new factory on every call; it performs no deduplication or caching of factory
    // instances.
    return new UserRepositoryModule_ProvideSmartTypeTemplateFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZSmartTypeTemplateRepo provideSmartTypeTemplate(UserRepositoryModule instance,
      Context context, RepoAppDataHelper appDb, LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // A null return from the module is turned into a NullPointerException here, so any object this
    // method returns is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideSmartTypeTemplate(context, appDb, loginPreferences, userDbHelper));
  }
}
