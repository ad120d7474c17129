/*
 * Builds ZWhiteBoardRemoteRepoImpl objects by calling its constructor with a Retrofit and a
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
public final class ZWhiteBoardRemoteRepoImpl_Factory implements Factory<ZWhiteBoardRemoteRepoImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  public ZWhiteBoardRemoteRepoImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
  }

  @Override
  public ZWhiteBoardRemoteRepoImpl get() {
    // Each call constructs a separate repo, querying the Retrofit provider before the interceptor
    // provider. No instance is kept between calls.
    return newInstance(retrofitProvider.get(), connectivityInterceptorProvider.get());
  }

  public static ZWhiteBoardRemoteRepoImpl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    return new ZWhiteBoardRemoteRepoImpl_Factory(retrofitProvider, connectivityInterceptorProvider);
  }

  /**
   * Takes both dependencies directly rather than as providers, so a caller that already has them
   * can construct the repo without this factory.
   */
  public static ZWhiteBoardRemoteRepoImpl newInstance(Retrofit retrofit,
      ConnectivityInterceptor connectivityInterceptor) {
    return new ZWhiteBoardRemoteRepoImpl(retrofit, connectivityInterceptor);
  }
}
