package com.zoho.notebook.usecase;

import android.content.Context;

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
public final class ZCommonUseCase_Factory implements Factory<ZCommonUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDBRepoHelper> userRepoProvider;

  // Context and repository are both deferred behind providers until get().
  public ZCommonUseCase_Factory(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider) {
    this.contextProvider = contextProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZCommonUseCase get() {
    // Builds a new use case each call; this factory carries no scope of its own.
    return newInstance(contextProvider.get(), userRepoProvider.get());
  }

  public static ZCommonUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZCommonUseCase_Factory(contextProvider, userRepoProvider);
  }

  public static ZCommonUseCase newInstance(Context context, UserDBRepoHelper userRepo) {
    return new ZCommonUseCase(context, userRepo);
  }
}
