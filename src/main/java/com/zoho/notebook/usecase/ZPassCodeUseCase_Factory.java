/*
 * Supplies ZPassCodeUseCase instances from a Context, the user database helper, user preferences
 * and a ZUserPreferencesUseCase. Construction or create only stores the four providers. get reads
 * each one and forwards the values to newInstance, which runs the ZPassCodeUseCase constructor.
 * Callers that already hold the objects can use newInstance directly.
 */
package com.zoho.notebook.usecase;

import android.content.Context;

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
public final class ZPassCodeUseCase_Factory implements Factory<ZPassCodeUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDBRepoHelper> userRepoHelperProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Provides another use case object, so building a pass code use case also builds, or reuses,
   * whatever this provider returns for ZUserPreferencesUseCase.
   */
  private final Provider<ZUserPreferencesUseCase> userPreferencesUseCaseProvider;

  public ZPassCodeUseCase_Factory(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoHelperProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ZUserPreferencesUseCase> userPreferencesUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userRepoHelperProvider = userRepoHelperProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userPreferencesUseCaseProvider = userPreferencesUseCaseProvider;
  }

  @Override
  public ZPassCodeUseCase get() {
    // The providers are queried in parameter order on every call, and every call yields a fresh
    // ZPassCodeUseCase.
    return newInstance(contextProvider.get(), userRepoHelperProvider.get(), userPreferencesProvider.get(), userPreferencesUseCaseProvider.get());
  }

  public static ZPassCodeUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoHelperProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ZUserPreferencesUseCase> userPreferencesUseCaseProvider) {
    return new ZPassCodeUseCase_Factory(contextProvider, userRepoHelperProvider, userPreferencesProvider, userPreferencesUseCaseProvider);
  }

  public static ZPassCodeUseCase newInstance(Context context, UserDBRepoHelper userRepoHelper,
      UserPreferences userPreferences, ZUserPreferencesUseCase userPreferencesUseCase) {
    // The parameter order here fixes the order that get and create must follow.
    return new ZPassCodeUseCase(context, userRepoHelper, userPreferences, userPreferencesUseCase);
  }
}
