/*
 * Supplies ZAssociationRepo by forwarding to UserRepositoryModule.provideZAssociation. create or
 * the constructor records the module and four providers. A later get() turns them into concrete
 * values (Context, RepoAppDataHelper, LoginPreferences and UserDBHelper, in that order) and passes
 * them to the static provideZAssociation. That method calls the module and fails fast on null. No
 * instance is stored between calls, so any sharing of the association repository comes from
 * outside this factory.
 */
package com.zoho.notebook.nb_data.user.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZAssociationRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope or qualifier is declared in the metadata, so the binding is plain and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryModule_ProvideZAssociationFactory implements Factory<ZAssociationRepo> {
  private final UserRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepoAppDataHelper> appDbProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  /**
   * Read only inside get(), never in the constructor, so a cycle or a late binding is not
   * triggered while the factory is built.
   */
  private final Provider<UserDBHelper> userDbHelperProvider;

  public UserRepositoryModule_ProvideZAssociationFactory(UserRepositoryModule module,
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
  public ZAssociationRepo get() {
    // Arguments are evaluated left to right, so Context is always requested first and UserDBHelper
    // last on each call.
    return provideZAssociation(module, contextProvider.get(), appDbProvider.get(), loginPreferencesProvider.get(), userDbHelperProvider.get());
  }

  public static UserRepositoryModule_ProvideZAssociationFactory create(UserRepositoryModule module,
      Provider<Context> contextProvider, Provider<RepoAppDataHelper> appDbProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    return new UserRepositoryModule_ProvideZAssociationFactory(module, contextProvider, appDbProvider, loginPreferencesProvider, userDbHelperProvider);
  }

  public static ZAssociationRepo provideZAssociation(UserRepositoryModule instance, Context context,
      RepoAppDataHelper appDb, LoginPreferences loginPreferences, UserDBHelper userDbHelper) {
    // Usable without a factory instance; the null check throws a NullPointerException if
    // provideZAssociation returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideZAssociation(context, appDb, loginPreferences, userDbHelper));
  }
}
