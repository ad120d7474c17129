/*
 * Hands out ZSharedLookUpRepo instances by wiring four providers into
 * UserRepositoryModule.provideSharedLookUp. The constructor or create stores the module and
 * providers. Later, each get() call resolves the providers in a fixed order and sends the values
 * through the static provideSharedLookUp. That method delegates to the module and refuses a null
 * return. The factory has no state beyond its final fields and caches nothing between calls.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZSharedLookUpRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryModule_ProvideSharedLookUpFactory
    implements Factory<ZSharedLookUpRepo> {
  /**
   * Final fields set once at construction; get() only reads them, so the factory's own state never
   * changes after it is built.
   */
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideSharedLookUpFactory(UserRepositoryModule module,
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
  public ZSharedLookUpRepo get() {
    // Every call performs four fresh provider lookups followed by one module call. Repeated calls
    // therefore reach the module each time.
    return provideSharedLookUp(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideSharedLookUpFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // Convenience constructor wrapper taking the same five arguments in the same order.
    return new UserRepositoryModule_ProvideSharedLookUpFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZSharedLookUpRepo provideSharedLookUp(UserRepositoryModule instance,
      Context context, RepoAppDataHelper appDb, LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    // Usable without a factory instance when the four dependencies are already resolved. A null
    // module result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedLookUp(context, appDb, loginPreferences, userDbHelper));
  }
}
