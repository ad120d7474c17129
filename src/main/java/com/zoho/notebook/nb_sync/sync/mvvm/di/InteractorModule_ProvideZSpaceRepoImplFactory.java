/*
 * Supplies a ZWhiteBoardRemoteRepo by asking an InteractorModule to build one from a Retrofit and
 * a ConnectivityInterceptor. Each get call pulls a value from both providers and hands them, with
 * the stored module, to the static provideZSpaceRepoImpl. That helper delegates to the module and
 * rejects a null result.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.di;

import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZWhiteBoardRemoteRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InteractorModule_ProvideZSpaceRepoImplFactory implements Factory<ZWhiteBoardRemoteRepo> {
  /**
   * Module whose provideZSpaceRepoImpl method does the construction; it is kept for the factory's
   * whole lifetime.
   */
  private final InteractorModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  public InteractorModule_ProvideZSpaceRepoImplFactory(InteractorModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
  }

  @Override
  public ZWhiteBoardRemoteRepo get() {
    // Java evaluates arguments left to right, so the Retrofit provider is queried before the
    // interceptor provider. Nothing is cached here, so each call asks the module again.
    return provideZSpaceRepoImpl(module, retrofitProvider.get(), connectivityInterceptorProvider.get());
  }

  public static InteractorModule_ProvideZSpaceRepoImplFactory create(InteractorModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    return new InteractorModule_ProvideZSpaceRepoImplFactory(module, retrofitProvider, connectivityInterceptorProvider);
  }

  public static ZWhiteBoardRemoteRepo provideZSpaceRepoImpl(InteractorModule instance,
      Retrofit retrofit, ConnectivityInterceptor connectivityInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // never receives a null repo.
    return Preconditions.checkNotNullFromProvides(instance.provideZSpaceRepoImpl(retrofit, connectivityInterceptor));
  }
}
