/*
 * Supplies ZTagsUseCase instances that need only the user database helper. The constructor and
 * create keep the provider without reading it. get fetches the helper and passes it to
 * newInstance, which calls the ZTagsUseCase constructor.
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
public final class ZTagsUseCase_Factory implements Factory<ZTagsUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  public ZTagsUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZTagsUseCase get() {
    // Builds a fresh ZTagsUseCase each time it is called.
    return newInstance(userRepoProvider.get());
  }

  public static ZTagsUseCase_Factory create(Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZTagsUseCase_Factory(userRepoProvider);
  }

  public static ZTagsUseCase newInstance(UserDBRepoHelper userRepoHelper) {
    return new ZTagsUseCase(userRepoHelper);
  }
}
