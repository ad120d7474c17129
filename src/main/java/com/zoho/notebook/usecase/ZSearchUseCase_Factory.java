/*
 * Supplies ZSearchUseCase instances from the user database helper and user preferences. The
 * constructor and create only store the two providers. get reads them in that order and hands the
 * values to newInstance, which calls the ZSearchUseCase constructor and can also be used directly
 * with existing objects.
 */
package com.zoho.notebook.usecase;

import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_data.user.UserDBRepoHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZSearchUseCase_Factory implements Factory<ZSearchUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  private final Provider<UserPreferences> userPreferenceProvider;

  public ZSearchUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider,
      Provider<UserPreferences> userPreferenceProvider) {
    this.userRepoProvider = userRepoProvider;
    this.userPreferenceProvider = userPreferenceProvider;
  }

  @Override
  public ZSearchUseCase get() {
    // Each call returns a new ZSearchUseCase; whether the helper or preferences are shared depends
    // on the providers.
    return newInstance(userRepoProvider.get(), userPreferenceProvider.get());
  }

  public static ZSearchUseCase_Factory create(Provider<UserDBRepoHelper> userRepoProvider,
      Provider<UserPreferences> userPreferenceProvider) {
    return new ZSearchUseCase_Factory(userRepoProvider, userPreferenceProvider);
  }

  public static ZSearchUseCase newInstance(UserDBRepoHelper userRepoHelper,
      UserPreferences userPreferences) {
    return new ZSearchUseCase(userRepoHelper, userPreferences);
  }
}
