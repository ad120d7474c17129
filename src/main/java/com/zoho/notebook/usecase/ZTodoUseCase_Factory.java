/*
 * Supplies ZTodoUseCase instances that need only the user database helper. The provider is stored
 * when the factory is made and read only in get. get forwards the helper to newInstance and so to
 * the ZTodoUseCase constructor.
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
public final class ZTodoUseCase_Factory implements Factory<ZTodoUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  public ZTodoUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZTodoUseCase get() {
    // Builds a fresh ZTodoUseCase each time it is called.
    return newInstance(userRepoProvider.get());
  }

  public static ZTodoUseCase_Factory create(Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZTodoUseCase_Factory(userRepoProvider);
  }

  public static ZTodoUseCase newInstance(UserDBRepoHelper userRepoHelper) {
    return new ZTodoUseCase(userRepoHelper);
  }
}
