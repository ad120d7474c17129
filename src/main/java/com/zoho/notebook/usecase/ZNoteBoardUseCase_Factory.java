package com.zoho.notebook.usecase;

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
public final class ZNoteBoardUseCase_Factory implements Factory<ZNoteBoardUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  // Provider is held unresolved until get().
  public ZNoteBoardUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZNoteBoardUseCase get() {
    // New use case per call, with the repository from its provider.
    return newInstance(userRepoProvider.get());
  }

  public static ZNoteBoardUseCase_Factory create(Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZNoteBoardUseCase_Factory(userRepoProvider);
  }

  public static ZNoteBoardUseCase newInstance(UserDBRepoHelper userRepo) {
    return new ZNoteBoardUseCase(userRepo);
  }
}
