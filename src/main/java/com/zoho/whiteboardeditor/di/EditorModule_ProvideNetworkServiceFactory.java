/*
 * Supplies the editor network service API by passing the OkHttpClient from its provider into the
 * module's provideNetworkService. Each get fetches the client and calls the module again, so the
 * factory caches nothing.
 */
package com.zoho.whiteboardeditor.di;

import com.zoho.whiteboardeditor.network.EditorNetworkServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorModule_ProvideNetworkServiceFactory implements Factory<EditorNetworkServiceApi> {
  private final EditorModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public EditorModule_ProvideNetworkServiceFactory(EditorModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public EditorNetworkServiceApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static EditorModule_ProvideNetworkServiceFactory create(EditorModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EditorModule_ProvideNetworkServiceFactory(module, okHttpClientProvider);
  }

  // The client is fetched on every call, so whether instances are shared depends on the provider
  // passed to create.
  public static EditorNetworkServiceApi provideInstance(EditorModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideNetworkService(module, okHttpClientProvider.get());
  }

  // Takes a ready client, so it can be called without a provider; a null service from the module
  // becomes NullPointerException.
  public static EditorNetworkServiceApi proxyProvideNetworkService(EditorModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideNetworkService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
