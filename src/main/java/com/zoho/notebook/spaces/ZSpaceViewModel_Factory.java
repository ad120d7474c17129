/*
 * Builds ZSpaceViewModel instances for the dependency graph. The constructor, or the static
 * create, stores one provider for each of the three use cases. Each get call asks every provider
 * for a value and passes the three values, in order, to newInstance, which calls the view-model
 * constructor. Callers that already hold the use cases can call newInstance directly without any
 * providers.
 */
package com.zoho.notebook.spaces;

import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZPageUseCase;
import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZRtcpUseCase;
import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZWhiteBoardUseCase;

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
    "rawtypes"
})
public final class ZSpaceViewModel_Factory implements Factory<ZSpaceViewModel> {
  private final Provider<ZWhiteBoardUseCase> zWhiteBoardUseCaseProvider;

  private final Provider<ZPageUseCase> zPageUseCaseProvider;

  private final Provider<ZRtcpUseCase> zRtcpUseCaseProvider;

  public ZSpaceViewModel_Factory(Provider<ZWhiteBoardUseCase> zWhiteBoardUseCaseProvider,
      Provider<ZPageUseCase> zPageUseCaseProvider, Provider<ZRtcpUseCase> zRtcpUseCaseProvider) {
    this.zWhiteBoardUseCaseProvider = zWhiteBoardUseCaseProvider;
    this.zPageUseCaseProvider = zPageUseCaseProvider;
    this.zRtcpUseCaseProvider = zRtcpUseCaseProvider;
  }

  @Override
  public ZSpaceViewModel get() {
    // The providers are read on every call and their results are not cached here, so whether two
    // view models share a use case depends only on how each provider is scoped.
    return newInstance(zWhiteBoardUseCaseProvider.get(), zPageUseCaseProvider.get(), zRtcpUseCaseProvider.get());
  }

  public static ZSpaceViewModel_Factory create(
      Provider<ZWhiteBoardUseCase> zWhiteBoardUseCaseProvider,
      Provider<ZPageUseCase> zPageUseCaseProvider, Provider<ZRtcpUseCase> zRtcpUseCaseProvider) {
    return new ZSpaceViewModel_Factory(zWhiteBoardUseCaseProvider, zPageUseCaseProvider, zRtcpUseCaseProvider);
  }

  public static ZSpaceViewModel newInstance(ZWhiteBoardUseCase zWhiteBoardUseCase,
      ZPageUseCase zPageUseCase, ZRtcpUseCase zRtcpUseCase) {
    return new ZSpaceViewModel(zWhiteBoardUseCase, zPageUseCase, zRtcpUseCase);
  }
}
