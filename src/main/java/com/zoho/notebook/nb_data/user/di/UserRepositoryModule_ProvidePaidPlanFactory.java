/*
 * Yields ZPaidPlanRepo for injection by forwarding to UserRepositoryModule.providePaidPlan. The
 * module and four providers are fixed at construction, directly or through create. Each get()
 * obtains one Context, RepoAppDataHelper, LoginPreferences and UserDBHelper from those providers
 * and routes them through the static providePaidPlan, which rejects a null return. The factory
 * holds no previous result, so every get() runs the module method once more.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZPaidPlanRepo;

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
public final class UserRepositoryModule_ProvidePaidPlanFactory implements Factory<ZPaidPlanRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvidePaidPlanFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // References are kept as given with no validation; a null provider leads to a
    // NullPointerException only inside get().
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  // One value per provider per call, requested in argument order: context, app data helper, login
  // preferences, then user DB helper.
  @Override
  public ZPaidPlanRepo get() {
    return providePaidPlan(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvidePaidPlanFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvidePaidPlanFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  // Lets a caller with the dependencies in hand skip the providers; checkNotNullFromProvides
  // throws a NullPointerException if providePaidPlan on the module returns null, so null is never
  // passed on.
  public static ZPaidPlanRepo providePaidPlan(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDbHelper, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.providePaidPlan(context, appDbHelper, loginPreferences, userDbHelper));
  }
}
