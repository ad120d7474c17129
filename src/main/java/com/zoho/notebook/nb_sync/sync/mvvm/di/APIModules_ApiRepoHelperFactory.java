/*
 * Builds the ApiRepoHelper for the Dagger graph by pulling the page, whiteboard, ZRTCP and note
 * board repositories from their providers and handing them to APIModules.apiRepoHelper. create
 * wraps four providers in a factory, and get resolves each one and calls the static apiRepoHelper.
 * That static method can also be called directly with ready instances.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.di;

import com.zoho.notebook.nb_sync.sync.mvvm.ApiRepoHelper;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZNoteBoardsRemoteRepo;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZPageRemoteRepo;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZRTCPRemoteRepo;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZWhiteBoardRemoteRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded here, but the factory keeps no instance itself. Every get() asks all
 * four providers again and builds a new helper, so a single shared helper relies on the component
 * caching the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class APIModules_ApiRepoHelperFactory implements Factory<ApiRepoHelper> {
  private final Provider<ZPageRemoteRepo> zSpaceRemoteRepoProvider;

  private final Provider<ZWhiteBoardRemoteRepo> zWhiteBoardRemoteRepoProvider;

  private final Provider<ZRTCPRemoteRepo> zRtcpRemoteRepoProvider;

  private final Provider<ZNoteBoardsRemoteRepo> zBoardsRemoteRepoProvider;

  public APIModules_ApiRepoHelperFactory(Provider<ZPageRemoteRepo> zSpaceRemoteRepoProvider,
      Provider<ZWhiteBoardRemoteRepo> zWhiteBoardRemoteRepoProvider,
      Provider<ZRTCPRemoteRepo> zRtcpRemoteRepoProvider,
      Provider<ZNoteBoardsRemoteRepo> zBoardsRemoteRepoProvider) {
    this.zSpaceRemoteRepoProvider = zSpaceRemoteRepoProvider;
    this.zWhiteBoardRemoteRepoProvider = zWhiteBoardRemoteRepoProvider;
    this.zRtcpRemoteRepoProvider = zRtcpRemoteRepoProvider;
    this.zBoardsRemoteRepoProvider = zBoardsRemoteRepoProvider;
  }

  @Override
  public ApiRepoHelper get() {
    // Provider order matches the parameter order of APIModules.apiRepoHelper: page, whiteboard,
    // ZRTCP, then note boards.
    return apiRepoHelper(zSpaceRemoteRepoProvider.get(), zWhiteBoardRemoteRepoProvider.get(), zRtcpRemoteRepoProvider.get(), zBoardsRemoteRepoProvider.get());
  }

  public static APIModules_ApiRepoHelperFactory create(
      Provider<ZPageRemoteRepo> zSpaceRemoteRepoProvider,
      Provider<ZWhiteBoardRemoteRepo> zWhiteBoardRemoteRepoProvider,
      Provider<ZRTCPRemoteRepo> zRtcpRemoteRepoProvider,
      Provider<ZNoteBoardsRemoteRepo> zBoardsRemoteRepoProvider) {
    return new APIModules_ApiRepoHelperFactory(zSpaceRemoteRepoProvider, zWhiteBoardRemoteRepoProvider, zRtcpRemoteRepoProvider, zBoardsRemoteRepoProvider);
  }

  public static ApiRepoHelper apiRepoHelper(ZPageRemoteRepo zSpaceRemoteRepo,
      ZWhiteBoardRemoteRepo zWhiteBoardRemoteRepo, ZRTCPRemoteRepo zRtcpRemoteRepo,
      ZNoteBoardsRemoteRepo zBoardsRemoteRepo) {
    // APIModules is a Kotlin object, so its single INSTANCE is called; checkNotNullFromProvides
    // throws NullPointerException if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(APIModules.INSTANCE.apiRepoHelper(zSpaceRemoteRepo, zWhiteBoardRemoteRepo, zRtcpRemoteRepo, zBoardsRemoteRepo));
  }
}
