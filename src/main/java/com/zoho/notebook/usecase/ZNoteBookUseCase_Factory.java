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
public final class ZNoteBookUseCase_Factory implements Factory<ZNoteBookUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDBRepoHelper> userRepoProvider;

  private final Provider<ZCommonUseCase> zCommonUseCaseProvider;

  private final Provider<ZCoverUseCase> zCoverUseCaseProvider;

  // Depends on two other use cases as well as context and repository, so those factories must
  // resolve first.
  public ZNoteBookUseCase_Factory(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<ZCommonUseCase> zCommonUseCaseProvider,
      Provider<ZCoverUseCase> zCoverUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userRepoProvider = userRepoProvider;
    this.zCommonUseCaseProvider = zCommonUseCaseProvider;
    this.zCoverUseCaseProvider = zCoverUseCaseProvider;
  }

  @Override
  public ZNoteBookUseCase get() {
    // Pulls ZCommonUseCase and ZCoverUseCase through providers, building them too unless they are
    // scoped.
    return newInstance(contextProvider.get(), userRepoProvider.get(), zCommonUseCaseProvider.get(), zCoverUseCaseProvider.get());
  }

  public static ZNoteBookUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<ZCommonUseCase> zCommonUseCaseProvider,
      Provider<ZCoverUseCase> zCoverUseCaseProvider) {
    return new ZNoteBookUseCase_Factory(contextProvider, userRepoProvider, zCommonUseCaseProvider, zCoverUseCaseProvider);
  }

  public static ZNoteBookUseCase newInstance(Context context, UserDBRepoHelper userRepo,
      ZCommonUseCase zCommonUseCase, ZCoverUseCase zCoverUseCase) {
    return new ZNoteBookUseCase(context, userRepo, zCommonUseCase, zCoverUseCase);
  }
}
