/*
 * Builds ZNoteBoardUseCase objects, each wrapping an ApiRepoHelper drawn from the stored provider.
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
public final class ZNoteBoardUseCase_Factory implements Factory<ZNoteBoardUseCase> {
  private final Provider<ApiRepoHelper> apiRepoHelperProvider;

  public ZNoteBoardUseCase_Factory(Provider<ApiRepoHelper> apiRepoHelperProvider) {
    this.apiRepoHelperProvider = apiRepoHelperProvider;
  }

  @Override
  public ZNoteBoardUseCase get() {
    // The provider is consulted and a new use case is built on every call. Whether separate use
    // cases share one helper depends on that provider.
    return newInstance(apiRepoHelperProvider.get());
  }

  public static ZNoteBoardUseCase_Factory create(
      Provider<ApiRepoHelper> apiRepoHelperProvider) {
    return new ZNoteBoardUseCase_Factory(apiRepoHelperProvider);
  }

  public static ZNoteBoardUseCase newInstance(ApiRepoHelper apiRepoHelper) {
    return new ZNoteBoardUseCase(apiRepoHelper);
  }
}
