/*
 * Supplies ZSmartTypeTemplateUseCase instances from the user database helper, a ZSyncCapsuleRepo
 * and user preferences. The three providers are stored by the constructor or by create and are
 * read only in get. get passes the values to newInstance and on to the ZSmartTypeTemplateUseCase
 * constructor.
 */
package com.zoho.notebook.usecase;

import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_data.user.UserDBRepoHelper;
import com.zoho.notebook.nb_data.user.repository.ZSyncCapsuleRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZSmartTypeTemplateUseCase_Factory implements Factory<ZSmartTypeTemplateUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  /**
   * This is the only ZSyncCapsuleRepo dependency among these factories.
   */
  private final Provider<ZSyncCapsuleRepo> syncRepoProvider;

  private final Provider<UserPreferences> userPreferenceProvider;

  public ZSmartTypeTemplateUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider,
      Provider<ZSyncCapsuleRepo> syncRepoProvider,
      Provider<UserPreferences> userPreferenceProvider) {
    this.userRepoProvider = userRepoProvider;
    this.syncRepoProvider = syncRepoProvider;
    this.userPreferenceProvider = userPreferenceProvider;
  }

  @Override
  public ZSmartTypeTemplateUseCase get() {
    // Reads the helper, the sync repository and the preferences in that order, and returns a new
    // ZSmartTypeTemplateUseCase each time.
    return newInstance(userRepoProvider.get(), syncRepoProvider.get(), userPreferenceProvider.get());
  }

  public static ZSmartTypeTemplateUseCase_Factory create(
      Provider<UserDBRepoHelper> userRepoProvider, Provider<ZSyncCapsuleRepo> syncRepoProvider,
      Provider<UserPreferences> userPreferenceProvider) {
    return new ZSmartTypeTemplateUseCase_Factory(userRepoProvider, syncRepoProvider, userPreferenceProvider);
  }

  public static ZSmartTypeTemplateUseCase newInstance(UserDBRepoHelper userRepoHelper,
      ZSyncCapsuleRepo syncCapsuleRepo, UserPreferences userPreferences) {
    // Can be used without providers when all three objects already exist; the argument order
    // follows the use case constructor.
    return new ZSmartTypeTemplateUseCase(userRepoHelper, syncCapsuleRepo, userPreferences);
  }
}
