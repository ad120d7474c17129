/*
 * Builds ZWhiteBoardUseCase objects, each holding an ApiRepoHelper drawn from the stored provider.
 * get fetches the helper and passes it to newInstance, which calls the constructor.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.usecase;

import com.zoho.notebook.nb_sync.sync.mvvm.ApiRepoHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ZWhiteBoardUseCase_Factory implements Factory<ZWhiteBoardUseCase> {
  private final Provider<ApiRepoHelper> apiRepoHelperProvider;

  public ZWhiteBoardUseCase_Factory(Provider<ApiRepoHelper> apiRepoHelperProvider) {
    this.apiRepoHelperProvider = apiRepoHelperProvider;
  }

  @Override
  public ZWhiteBoardUseCase get() {
    // The provider is consulted and a new use case is built on every call. Whether separate use
    // cases share one helper is up to that provider.
    return newInstance(apiRepoHelperProvider.get());
  }

  public static ZWhiteBoardUseCase_Factory create(Provider<ApiRepoHelper> apiRepoHelperProvider) {
    return new ZWhiteBoardUseCase_Factory(apiRepoHelperProvider);
  }

  public static ZWhiteBoardUseCase newInstance(ApiRepoHelper apiRepoHelper) {
    return new ZWhiteBoardUseCase(apiRepoHelper);
  }
}
