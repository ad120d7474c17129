/*
 * Builds the whiteboard renderer API for dependency injection. get() pulls a ShapeApi and a
 * ShapeNetworkRequestApi from their providers and passes both to
 * EditorModule.provideWhiteboardRendererApi, rejecting a null result.
 */
package com.zoho.whiteboardeditor.di;

import com.zoho.shapes.ShapeApi;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.whiteboardeditor.renderer.WhiteBoardRendererApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_ProvideWhiteboardRendererApiFactory implements Factory<WhiteBoardRendererApi> {
  private final EditorModule module;

  private final Provider<ShapeApi> shapeApiProvider;

  private final Provider<ShapeNetworkRequestApi> shapeNetworkRequestApiProvider;

  /**
   * Only stores the module and the two providers; neither provider is queried until get() runs.
   */
  public EditorModule_ProvideWhiteboardRendererApiFactory(EditorModule module,
      Provider<ShapeApi> shapeApiProvider,
      Provider<ShapeNetworkRequestApi> shapeNetworkRequestApiProvider) {
    this.module = module;
    this.shapeApiProvider = shapeApiProvider;
    this.shapeNetworkRequestApiProvider = shapeNetworkRequestApiProvider;
  }

  @Override
  public WhiteBoardRendererApi get() {
    return provideInstance(module, shapeApiProvider, shapeNetworkRequestApiProvider);
  }

  public static EditorModule_ProvideWhiteboardRendererApiFactory create(EditorModule module,
      Provider<ShapeApi> shapeApiProvider,
      Provider<ShapeNetworkRequestApi> shapeNetworkRequestApiProvider) {
    return new EditorModule_ProvideWhiteboardRendererApiFactory(module, shapeApiProvider, shapeNetworkRequestApiProvider);
  }

  public static WhiteBoardRendererApi provideInstance(EditorModule module,
      Provider<ShapeApi> shapeApiProvider,
      Provider<ShapeNetworkRequestApi> shapeNetworkRequestApiProvider) {
    // Both providers are asked again on every call, so whether the renderer shares instances
    // depends on how those providers scope what they return.
    return proxyProvideWhiteboardRendererApi(module, shapeApiProvider.get(), shapeNetworkRequestApiProvider.get());
  }

  public static WhiteBoardRendererApi proxyProvideWhiteboardRendererApi(EditorModule instance,
      ShapeApi shapeApi, ShapeNetworkRequestApi shapeNetworkRequestApi) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideWhiteboardRendererApi(shapeApi, shapeNetworkRequestApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
