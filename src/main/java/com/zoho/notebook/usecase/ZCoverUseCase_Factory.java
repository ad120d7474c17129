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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ZCoverUseCase_Factory implements Factory<ZCoverUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  // Parameter order here is repository then preferences, matching the ZCoverUseCase constructor.
  public ZCoverUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.userRepoProvider = userRepoProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ZCoverUseCase get() {
    // Both dependencies are resolved fresh on each call.
    return newInstance(userRepoProvider.get(), userPreferencesProvider.get());
  }

  public static ZCoverUseCase_Factory create(Provider<UserDBRepoHelper> userRepoProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ZCoverUseCase_Factory(userRepoProvider, userPreferencesProvider);
  }

  public static ZCoverUseCase newInstance(UserDBRepoHelper userRepo,
      UserPreferences userPreferences) {
    return new ZCoverUseCase(userRepo, userPreferences);
  }
}
