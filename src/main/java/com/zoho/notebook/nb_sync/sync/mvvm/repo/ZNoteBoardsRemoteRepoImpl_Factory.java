/*
 * Builds ZNoteBoardsRemoteRepoImpl objects by calling its constructor with a Retrofit and a
 * ConnectivityInterceptor taken from two providers. create and the constructor only store the
 * providers. get draws one value from each and forwards them to newInstance.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo;

import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ZNoteBoardsRemoteRepoImpl_Factory implements Factory<ZNoteBoardsRemoteRepoImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  public ZNoteBoardsRemoteRepoImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
  }

  @Override
  public ZNoteBoardsRemoteRepoImpl get() {
    // A new repo is constructed on every call, with the Retrofit provider queried before the
    // interceptor provider. Nothing is reused between calls.
    return newInstance(retrofitProvider.get(), connectivityInterceptorProvider.get());
  }

  public static ZNoteBoardsRemoteRepoImpl_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    return new ZNoteBoardsRemoteRepoImpl_Factory(retrofitProvider, connectivityInterceptorProvider);
  }

  /**
   * Takes the dependencies directly rather than through providers, so a caller that already holds
   * both can build the repo without this factory.
   */
  public static ZNoteBoardsRemoteRepoImpl newInstance(Retrofit retrofit,
      ConnectivityInterceptor connectivityInterceptor) {
    return new ZNoteBoardsRemoteRepoImpl(retrofit, connectivityInterceptor);
  }
}
