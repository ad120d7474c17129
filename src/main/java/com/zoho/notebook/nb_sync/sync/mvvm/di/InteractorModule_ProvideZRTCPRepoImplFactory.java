/*
 * Supplies ZRTCPRemoteRepo. get resolves the Retrofit and ConnectivityInterceptor providers and
 * passes them, with the held InteractorModule, to the static provideZRTCPRepoImpl, which calls the
 * module's method and rejects a null result. Both dependencies are Singleton-scoped in APIModules,
 * so within one component repeated calls receive the same two objects.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.di;

import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZRTCPRemoteRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

/**
 * Unscoped: a new ZRTCPRemoteRepoImpl is built on each get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InteractorModule_ProvideZRTCPRepoImplFactory implements Factory<ZRTCPRemoteRepo> {
  private final InteractorModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  public InteractorModule_ProvideZRTCPRepoImplFactory(InteractorModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
  }

  @Override
  public ZRTCPRemoteRepo get() {
    return provideZRTCPRepoImpl(module, retrofitProvider.get(), connectivityInterceptorProvider.get());
  }

  public static InteractorModule_ProvideZRTCPRepoImplFactory create(InteractorModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    return new InteractorModule_ProvideZRTCPRepoImplFactory(module, retrofitProvider, connectivityInterceptorProvider);
  }

  /**
   * Static, so the module instance can be passed in explicitly and the method called without
   * building a factory.
   */
  public static ZRTCPRemoteRepo provideZRTCPRepoImpl(InteractorModule instance,
      Retrofit retrofit, ConnectivityInterceptor connectivityInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideZRTCPRepoImpl(retrofit, connectivityInterceptor));
  }
}
