/*
 * Supplies an OkHttpClient from the module's provideOkHttpClient on each get and caches nothing
 * itself. The component's DoubleCheck wrapper is what makes one client shared across the graph. A
 * null client becomes NullPointerException.
 */
package com.zoho.whiteboardeditor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final EditorModule module;

  public EditorModule_ProvideOkHttpClientFactory(EditorModule module) {
    this.module = module;
  }

  // get, provideInstance and the proxy method all end in the same module call.
  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static EditorModule_ProvideOkHttpClientFactory create(EditorModule module) {
    return new EditorModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideInstance(EditorModule module) {
    return proxyProvideOkHttpClient(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(EditorModule instance) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
