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
public final class ZNoteTypeTemplateUseCase_Factory implements Factory<ZNoteTypeTemplateUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDBRepoHelper> userRepoProvider;

  // Context and repository providers, resolved only in get().
  public ZNoteTypeTemplateUseCase_Factory(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider) {
    this.contextProvider = contextProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZNoteTypeTemplateUseCase get() {
    // New use case per call; no caching here.
    return newInstance(contextProvider.get(), userRepoProvider.get());
  }

  public static ZNoteTypeTemplateUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZNoteTypeTemplateUseCase_Factory(contextProvider, userRepoProvider);
  }

  public static ZNoteTypeTemplateUseCase newInstance(Context context, UserDBRepoHelper userRepo) {
    return new ZNoteTypeTemplateUseCase(context, userRepo);
  }
}
