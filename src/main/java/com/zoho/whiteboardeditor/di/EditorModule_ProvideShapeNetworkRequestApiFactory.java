/*
 * Supplies a ShapeNetworkRequestApi by handing the OkHttpClient from its provider to the module's
 * provideShapeNetworkRequestApi. In the component, the same client provider also feeds the network
 * service and the repository, so all three receive one client.
 */
package com.zoho.whiteboardeditor.di;

import com.zoho.shapes.ShapeNetworkRequestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorModule_ProvideShapeNetworkRequestApiFactory implements Factory<ShapeNetworkRequestApi> {
  private final EditorModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public EditorModule_ProvideShapeNetworkRequestApiFactory(EditorModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ShapeNetworkRequestApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static EditorModule_ProvideShapeNetworkRequestApiFactory create(EditorModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EditorModule_ProvideShapeNetworkRequestApiFactory(module, okHttpClientProvider);
  }

  // Fetches the client on each call and calls the module again; no result is cached here.
  public static ShapeNetworkRequestApi provideInstance(EditorModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideShapeNetworkRequestApi(module, okHttpClientProvider.get());
  }

  // A null result from the module becomes NullPointerException, so get never returns null.
  public static ShapeNetworkRequestApi proxyProvideShapeNetworkRequestApi(EditorModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideShapeNetworkRequestApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
