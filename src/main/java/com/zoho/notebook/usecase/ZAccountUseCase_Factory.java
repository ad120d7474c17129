package com.zoho.notebook.usecase;

import android.content.Context;

import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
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
public final class ZAccountUseCase_Factory implements Factory<ZAccountUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UserDBRepoHelper> userRepoProvider;

  private final Provider<RepoAppDataHelper> repoHelperProvider;

  // Keeps four providers; order here must match the constructor parameters of ZAccountUseCase.
  public ZAccountUseCase_Factory(Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<RepoAppDataHelper> repoHelperProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userRepoProvider = userRepoProvider;
    this.repoHelperProvider = repoHelperProvider;
  }

  @Override
  public ZAccountUseCase get() {
    // Each call pulls all four dependencies anew, so unscoped bindings yield new objects per use
    // case built.
    return newInstance(contextProvider.get(), userPreferencesProvider.get(), userRepoProvider.get(), repoHelperProvider.get());
  }

  public static ZAccountUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<RepoAppDataHelper> repoHelperProvider) {
    return new ZAccountUseCase_Factory(contextProvider, userPreferencesProvider, userRepoProvider, repoHelperProvider);
  }

  // Argument order mirrors the ZAccountUseCase constructor; changing that constructor requires
  // regeneration.
  public static ZAccountUseCase newInstance(Context context, UserPreferences userPreferences,
      UserDBRepoHelper userRepo, RepoAppDataHelper repoHelper) {
    return new ZAccountUseCase(context, userPreferences, userRepo, repoHelper);
  }
}
