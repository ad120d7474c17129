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
public final class ZNoteGroupUseCase_Factory implements Factory<ZNoteGroupUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDBRepoHelper> userRepoProvider;

  private final Provider<ZCommonUseCase> zCommonUseCaseProvider;

  // Takes ZCommonUseCase as a dependency besides context and repository.
  public ZNoteGroupUseCase_Factory(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<ZCommonUseCase> zCommonUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userRepoProvider = userRepoProvider;
    this.zCommonUseCaseProvider = zCommonUseCaseProvider;
  }

  @Override
  public ZNoteGroupUseCase get() {
    // Each call resolves all three, including a ZCommonUseCase instance.
    return newInstance(contextProvider.get(), userRepoProvider.get(), zCommonUseCaseProvider.get());
  }

  public static ZNoteGroupUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<ZCommonUseCase> zCommonUseCaseProvider) {
    return new ZNoteGroupUseCase_Factory(contextProvider, userRepoProvider, zCommonUseCaseProvider);
  }

  public static ZNoteGroupUseCase newInstance(Context context, UserDBRepoHelper userRepo,
      ZCommonUseCase zCommonUseCase) {
    return new ZNoteGroupUseCase(context, userRepo, zCommonUseCase);
  }
}
