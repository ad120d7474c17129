/*
 * Creates ZNoteTypeTemplateRepo instances for injection by calling
 * UserRepositoryModule.provideNoteTypeTemplate. The module and four providers for the Context,
 * RepoAppDataHelper, LoginPreferences and UserDBHelper are held from construction onward, whether
 * built directly or through create. Each get() reads one value from every provider and sends them
 * through the static provideNoteTypeTemplate, which throws on a null result. Nothing is remembered
 * between calls, so the module method is executed on every get().
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZNoteTypeTemplateRepo;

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
public final class UserRepositoryModule_ProvideNoteTypeTemplateFactory implements Factory<ZNoteTypeTemplateRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideNoteTypeTemplateFactory(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // The four providers and the module are kept exactly as passed; a null one is not caught here
    // and only fails with a NullPointerException during get().
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDbProvider = appDbProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.userDbHelperProvider = userDbHelperProvider;
  }

  // Argument order fixes the provider query order per call: context first, then app data helper,
  // login preferences and user DB helper, each once.
  @Override
  public ZNoteTypeTemplateRepo get() {
    return provideNoteTypeTemplate(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideNoteTypeTemplateFactory create(
      UserRepositoryModule module, Provider<Context> contextProvider,
      Provider<RepoAppDataHelper> appDbProvider, Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideNoteTypeTemplateFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  // Usable without providers when the caller already has all four dependencies.
  // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
  // callers never receive null.
  public static ZNoteTypeTemplateRepo provideNoteTypeTemplate(UserRepositoryModule instance,
      Context context, RepoAppDataHelper appDbHelper, LoginPreferences loginPreferences,
      UserDBHelper userDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideNoteTypeTemplate(context, appDbHelper, loginPreferences, userDbHelper));
  }
}
