/*
 * Supplies ZSharedWithMeUseCase instances from the user database helper and user preferences, with
 * the same shape as ZSearchUseCase_Factory. Construction or create stores the two providers. get
 * reads them and forwards the values to newInstance, which calls the ZSharedWithMeUseCase
 * constructor.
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
public final class ZSharedWithMeUseCase_Factory implements Factory<ZSharedWithMeUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  /**
   * This is the second constructor argument, and its value is fetched only when get runs.
   */
  private final Provider<UserPreferences> userPreferenceProvider;

  public ZSharedWithMeUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider,
      Provider<UserPreferences> userPreferenceProvider) {
    this.userRepoProvider = userRepoProvider;
    this.userPreferenceProvider = userPreferenceProvider;
  }

  @Override
  public ZSharedWithMeUseCase get() {
    // Reads the helper first and the preferences second, and every call yields a new
    // ZSharedWithMeUseCase.
    return newInstance(userRepoProvider.get(), userPreferenceProvider.get());
  }

  public static ZSharedWithMeUseCase_Factory create(Provider<UserDBRepoHelper> userRepoProvider,
      Provider<UserPreferences> userPreferenceProvider) {
    return new ZSharedWithMeUseCase_Factory(userRepoProvider, userPreferenceProvider);
  }

  public static ZSharedWithMeUseCase newInstance(UserDBRepoHelper userRepoHelper,
      UserPreferences userPreferences) {
    return new ZSharedWithMeUseCase(userRepoHelper, userPreferences);
  }
}
