/*
 * Builds ZRtcpUseCase objects around an ApiRepoHelper supplied by the stored provider. get fetches
 * the helper and passes it to newInstance, which calls the constructor.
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
public final class ZRtcpUseCase_Factory implements Factory<ZRtcpUseCase> {
  private final Provider<ApiRepoHelper> apiRepoHelperProvider;

  public ZRtcpUseCase_Factory(Provider<ApiRepoHelper> apiRepoHelperProvider) {
    this.apiRepoHelperProvider = apiRepoHelperProvider;
  }

  @Override
  public ZRtcpUseCase get() {
    // Each call asks the provider again and returns a fresh use case. Whether helpers are shared
    // depends on that provider.
    return newInstance(apiRepoHelperProvider.get());
  }

  public static ZRtcpUseCase_Factory create(Provider<ApiRepoHelper> apiRepoHelperProvider) {
    return new ZRtcpUseCase_Factory(apiRepoHelperProvider);
  }

  public static ZRtcpUseCase newInstance(ApiRepoHelper apiRepoHelper) {
    return new ZRtcpUseCase(apiRepoHelper);
  }
}
