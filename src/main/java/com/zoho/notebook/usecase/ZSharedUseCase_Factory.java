/*
 * Supplies ZSharedUseCase instances whose only dependency is the user database helper. The
 * constructor and create just keep the provider. get reads it and passes the value to newInstance,
 * which calls the ZSharedUseCase constructor.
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
public final class ZSharedUseCase_Factory implements Factory<ZSharedUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  public ZSharedUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZSharedUseCase get() {
    // The provider is read anew on each call.
    return newInstance(userRepoProvider.get());
  }

  public static ZSharedUseCase_Factory create(Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZSharedUseCase_Factory(userRepoProvider);
  }

  public static ZSharedUseCase newInstance(UserDBRepoHelper userRepoHelper) {
    return new ZSharedUseCase(userRepoHelper);
  }
}
