/*
 * Supplies ZTagLookUpUseCase instances whose only dependency is the user database helper. The
 * provider is stored by the constructor or by create and read in get, which hands the value to
 * newInstance to run the ZTagLookUpUseCase constructor.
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
public final class ZTagLookUpUseCase_Factory implements Factory<ZTagLookUpUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  public ZTagLookUpUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZTagLookUpUseCase get() {
    // Reads the provider on every call and returns a new use case.
    return newInstance(userRepoProvider.get());
  }

  public static ZTagLookUpUseCase_Factory create(Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZTagLookUpUseCase_Factory(userRepoProvider);
  }

  public static ZTagLookUpUseCase newInstance(UserDBRepoHelper userRepoHelper) {
    return new ZTagLookUpUseCase(userRepoHelper);
  }
}
