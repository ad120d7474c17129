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
public final class ZAssociationUseCase_Factory implements Factory<ZAssociationUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  // Stores only the provider; nothing is resolved until get().
  public ZAssociationUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZAssociationUseCase get() {
    // The repository is fetched per call; sharing depends on its binding's scope.
    return newInstance(userRepoProvider.get());
  }

  public static ZAssociationUseCase_Factory create(Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZAssociationUseCase_Factory(userRepoProvider);
  }

  public static ZAssociationUseCase newInstance(UserDBRepoHelper userRepo) {
    return new ZAssociationUseCase(userRepo);
  }
}
