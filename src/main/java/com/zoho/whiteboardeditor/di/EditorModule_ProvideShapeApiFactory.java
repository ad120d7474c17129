/*
 * Supplies a ShapeApi by passing the ShapeNetworkRequestApi from its provider into the module's
 * provideShapeApi. Each get fetches that dependency again and calls the module again, so this
 * factory caches nothing.
 */
package com.zoho.whiteboardeditor.di;

import com.zoho.shapes.ShapeApi;
import com.zoho.shapes.ShapeNetworkRequestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorModule_ProvideShapeApiFactory implements Factory<ShapeApi> {
  private final EditorModule module;

  private final Provider<ShapeNetworkRequestApi> shapeNetworkRequestApiProvider;

  public EditorModule_ProvideShapeApiFactory(EditorModule module,
      Provider<ShapeNetworkRequestApi> shapeNetworkRequestApiProvider) {
    this.module = module;
    this.shapeNetworkRequestApiProvider = shapeNetworkRequestApiProvider;
  }

  @Override
  public ShapeApi get() {
    return provideInstance(module, shapeNetworkRequestApiProvider);
  }

  public static EditorModule_ProvideShapeApiFactory create(EditorModule module,
      Provider<ShapeNetworkRequestApi> shapeNetworkRequestApiProvider) {
    return new EditorModule_ProvideShapeApiFactory(module, shapeNetworkRequestApiProvider);
  }

  // Resolving the dependency here keeps the proxy method usable with an instance built elsewhere.
  public static ShapeApi provideInstance(EditorModule module,
      Provider<ShapeNetworkRequestApi> shapeNetworkRequestApiProvider) {
    return proxyProvideShapeApi(module, shapeNetworkRequestApiProvider.get());
  }

  // A null ShapeApi from the module fails with NullPointerException and the message below, so
  // callers of get never see null.
  public static ShapeApi proxyProvideShapeApi(EditorModule instance,
      ShapeNetworkRequestApi shapeNetworkRequestApi) {
    return Preconditions.checkNotNull(instance.provideShapeApi(shapeNetworkRequestApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
