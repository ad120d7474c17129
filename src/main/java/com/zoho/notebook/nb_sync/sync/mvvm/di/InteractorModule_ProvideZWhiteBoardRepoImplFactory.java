/*
 * Supplies a ZPageRemoteRepo by asking an InteractorModule to build one from a Retrofit and a
 * ConnectivityInterceptor. Each get call takes a value from both providers and passes them, with
 * the stored module, to the static provideZWhiteBoardRepoImpl. That helper delegates to the module
 * and refuses a null result.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.di;

import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZPageRemoteRepo;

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
public final class InteractorModule_ProvideZWhiteBoardRepoImplFactory implements Factory<ZPageRemoteRepo> {
  /**
   * Module whose provideZWhiteBoardRepoImpl method performs the construction; it is held for as
   * long as this factory lives.
   */
  private final InteractorModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  public InteractorModule_ProvideZWhiteBoardRepoImplFactory(InteractorModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
  }

  @Override
  public ZPageRemoteRepo get() {
    // Arguments are evaluated left to right, so the Retrofit provider is asked before the
    // interceptor provider. No instance is kept here, so each call goes back to the module.
    return provideZWhiteBoardRepoImpl(module, retrofitProvider.get(), connectivityInterceptorProvider.get());
  }

  public static InteractorModule_ProvideZWhiteBoardRepoImplFactory create(InteractorModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    return new InteractorModule_ProvideZWhiteBoardRepoImplFactory(module, retrofitProvider, connectivityInterceptorProvider);
  }

  public static ZPageRemoteRepo provideZWhiteBoardRepoImpl(InteractorModule instance,
      Retrofit retrofit, ConnectivityInterceptor connectivityInterceptor) {
    // If the module hands back null, checkNotNullFromProvides throws NullPointerException instead
    // of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideZWhiteBoardRepoImpl(retrofit, connectivityInterceptor));
  }
}
