/*
 * Supplies ZNoteBoardsRemoteRepo by calling InteractorModule.provideZNoteBoardsRepoImpl on a held
 * module instance, with the Retrofit and ConnectivityInterceptor taken from their providers.
 * create stores the module and both providers. get resolves the providers and goes through the
 * static method, which does the null check.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.di;

import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZNoteBoardsRemoteRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

/**
 * The empty scope metadata matches the unscoped provides method: nothing is cached, and each get()
 * returns a new ZNoteBoardsRemoteRepoImpl.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InteractorModule_ProvideZNoteBoardsRepoImplFactory implements Factory<ZNoteBoardsRemoteRepo> {
  /**
   * The module is needed because InteractorModule's provides methods are instance methods.
   */
  private final InteractorModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  public InteractorModule_ProvideZNoteBoardsRepoImplFactory(InteractorModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
  }

  @Override
  public ZNoteBoardsRemoteRepo get() {
    return provideZNoteBoardsRepoImpl(module, retrofitProvider.get(), connectivityInterceptorProvider.get());
  }

  public static InteractorModule_ProvideZNoteBoardsRepoImplFactory create(InteractorModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    return new InteractorModule_ProvideZNoteBoardsRepoImplFactory(module, retrofitProvider, connectivityInterceptorProvider);
  }

  public static ZNoteBoardsRemoteRepo provideZNoteBoardsRepoImpl(InteractorModule instance,
      Retrofit retrofit, ConnectivityInterceptor connectivityInterceptor) {
    // NullPointerException is thrown if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideZNoteBoardsRepoImpl(retrofit, connectivityInterceptor));
  }
}
