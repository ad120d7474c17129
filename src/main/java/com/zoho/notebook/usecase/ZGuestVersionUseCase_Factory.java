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
public final class ZGuestVersionUseCase_Factory implements Factory<ZGuestVersionUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  // Provider is held unresolved until get().
  public ZGuestVersionUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZGuestVersionUseCase get() {
    // New use case per call, with the repository from its provider.
    return newInstance(userRepoProvider.get());
  }

  public static ZGuestVersionUseCase_Factory create(
      Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZGuestVersionUseCase_Factory(userRepoProvider);
  }

  public static ZGuestVersionUseCase newInstance(UserDBRepoHelper userRepo) {
    return new ZGuestVersionUseCase(userRepo);
  }
}
