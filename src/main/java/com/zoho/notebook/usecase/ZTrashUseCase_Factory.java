/*
 * Supplies ZTrashUseCase instances that need only the user database helper. Construction or create
 * stores the provider without reading it. get fetches the helper and passes it to newInstance,
 * which calls the ZTrashUseCase constructor.
 */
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
public final class ZTrashUseCase_Factory implements Factory<ZTrashUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  public ZTrashUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZTrashUseCase get() {
    // Builds a fresh ZTrashUseCase each time it is called.
    return newInstance(userRepoProvider.get());
  }

  public static ZTrashUseCase_Factory create(Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZTrashUseCase_Factory(userRepoProvider);
  }

  public static ZTrashUseCase newInstance(UserDBRepoHelper userRepoHelper) {
    return new ZTrashUseCase(userRepoHelper);
  }
}
