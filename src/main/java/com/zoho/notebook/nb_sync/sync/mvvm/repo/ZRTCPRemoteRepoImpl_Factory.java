/*
 * Builds ZRTCPRemoteRepoImpl objects by calling its constructor with a Retrofit and a
 * ConnectivityInterceptor supplied by two providers. create and the constructor only record the
 * providers. get takes one value from each and forwards them to newInstance.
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
public final class ZRTCPRemoteRepoImpl_Factory implements Factory<ZRTCPRemoteRepoImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  public ZRTCPRemoteRepoImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
  }

  @Override
  public ZRTCPRemoteRepoImpl get() {
    // A new repo is created on each call, with the Retrofit provider asked first and the
    // interceptor provider second; nothing is cached.
    return newInstance(retrofitProvider.get(), connectivityInterceptorProvider.get());
  }

  public static ZRTCPRemoteRepoImpl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    return new ZRTCPRemoteRepoImpl_Factory(retrofitProvider, connectivityInterceptorProvider);
  }

  /**
   * Works from concrete dependencies rather than providers, so a caller holding both can build the
   * repo directly.
   */
  public static ZRTCPRemoteRepoImpl newInstance(Retrofit retrofit,
      ConnectivityInterceptor connectivityInterceptor) {
    return new ZRTCPRemoteRepoImpl(retrofit, connectivityInterceptor);
  }
}
