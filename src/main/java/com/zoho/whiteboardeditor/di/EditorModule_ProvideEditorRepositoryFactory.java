/*
 * Supplies an EditorRepository from the module's provideEditorRepository, passing in a network
 * service and an OkHttpClient fetched from their providers. Every get pulls fresh values from both
 * providers and calls the module again. Whether instances are shared depends only on what those
 * providers return, and in the component they are DoubleCheck-wrapped.
 */
package com.zoho.whiteboardeditor.di;

import com.zoho.whiteboardeditor.domain.EditorRepository;
import com.zoho.whiteboardeditor.network.EditorNetworkServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorModule_ProvideEditorRepositoryFactory implements Factory<EditorRepository> {
  private final EditorModule module;

  private final Provider<EditorNetworkServiceApi> networkServiceApiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public EditorModule_ProvideEditorRepositoryFactory(EditorModule module,
      Provider<EditorNetworkServiceApi> networkServiceApiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.networkServiceApiProvider = networkServiceApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public EditorRepository get() {
    return provideInstance(module, networkServiceApiProvider, okHttpClientProvider);
  }

  public static EditorModule_ProvideEditorRepositoryFactory create(EditorModule module,
      Provider<EditorNetworkServiceApi> networkServiceApiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EditorModule_ProvideEditorRepositoryFactory(module, networkServiceApiProvider, okHttpClientProvider);
  }

  // Dependencies are resolved here, the network service before the client. The proxy method then
  // takes plain instances, so it can also be called directly with objects built elsewhere.
  public static EditorRepository provideInstance(EditorModule module,
      Provider<EditorNetworkServiceApi> networkServiceApiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideEditorRepository(module, networkServiceApiProvider.get(), okHttpClientProvider.get());
  }

  // A null repository from the module fails with NullPointerException carrying the message below,
  // so get never returns null.
  public static EditorRepository proxyProvideEditorRepository(EditorModule instance,
      EditorNetworkServiceApi networkServiceApi, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideEditorRepository(networkServiceApi, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
