/*
 * Builds ZPageRemoteRepoImpl objects by calling its constructor with a Retrofit and a
 * ConnectivityInterceptor obtained from two providers. create and the constructor only keep the
 * providers. get reads one value from each and forwards them to newInstance.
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
public final class ZPageRemoteRepoImpl_Factory implements Factory<ZPageRemoteRepoImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  public ZPageRemoteRepoImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
  }

  @Override
  public ZPageRemoteRepoImpl get() {
    // Every call produces a fresh repo; the Retrofit provider is consulted before the interceptor
    // provider, and no result is retained.
    return newInstance(retrofitProvider.get(), connectivityInterceptorProvider.get());
  }

  public static ZPageRemoteRepoImpl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    return new ZPageRemoteRepoImpl_Factory(retrofitProvider, connectivityInterceptorProvider);
  }

  /**
   * Accepts ready dependencies instead of providers, letting a caller that already has both
   * construct the repo without a factory.
   */
  public static ZPageRemoteRepoImpl newInstance(Retrofit retrofit,
      ConnectivityInterceptor connectivityInterceptor) {
    return new ZPageRemoteRepoImpl(retrofit, connectivityInterceptor);
  }
}
