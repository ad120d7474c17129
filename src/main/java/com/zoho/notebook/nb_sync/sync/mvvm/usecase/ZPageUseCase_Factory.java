/*
 * Builds ZPageUseCase objects around an ApiRepoHelper taken from the stored provider. get fetches
 * the helper and hands it to newInstance, which runs the constructor.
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
public final class ZPageUseCase_Factory implements Factory<ZPageUseCase> {
  private final Provider<ApiRepoHelper> apiRepoHelperProvider;

  public ZPageUseCase_Factory(Provider<ApiRepoHelper> apiRepoHelperProvider) {
    this.apiRepoHelperProvider = apiRepoHelperProvider;
  }

  @Override
  public ZPageUseCase get() {
    // Produces a new use case on each call. Whether separate use cases share one helper is decided
    // by the provider, not here.
    return newInstance(apiRepoHelperProvider.get());
  }

  public static ZPageUseCase_Factory create(Provider<ApiRepoHelper> apiRepoHelperProvider) {
    return new ZPageUseCase_Factory(apiRepoHelperProvider);
  }

  public static ZPageUseCase newInstance(ApiRepoHelper apiRepoHelper) {
    return new ZPageUseCase(apiRepoHelper);
  }
}
