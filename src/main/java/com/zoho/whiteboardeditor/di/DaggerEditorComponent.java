/*
 * Builds and holds the editor's object graph from an EditorModule. One OkHttpClient feeds the
 * network service, the repository and the shape network request API; the shape API is built on
 * that request API, and the whiteboard renderer API is built on both shape APIs. Each provider is
 * wrapped in DoubleCheck, so the module method behind it runs at most once per component and later
 * calls return the same instance. Callers get a component through
 * builder().editorModule(...).build(), then use the getters or inject a fragment.
 */
package com.zoho.whiteboardeditor.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zoho.shapes.ShapeApi;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.whiteboardeditor.api.AuthenticationHelper;
import com.zoho.whiteboardeditor.domain.EditorRepository;
import com.zoho.whiteboardeditor.network.EditorNetworkServiceApi;
import com.zoho.whiteboardeditor.renderer.WhiteBoardRendererApi;
import com.zoho.whiteboardeditor.view.WhitebordEditorFragment;
import com.zoho.whiteboardeditor.view.WhitebordEditorFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerEditorComponent implements EditorComponent {
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<EditorNetworkServiceApi> provideNetworkServiceProvider;

  private Provider<EditorRepository> provideEditorRepositoryProvider;

  private Provider<AuthenticationHelper> provideAuthenticationHelperProvider;

  private Provider<ShapeNetworkRequestApi> provideShapeNetworkRequestApiProvider;

  private Provider<ShapeApi> provideShapeApiProvider;

  private Provider<WhiteBoardRendererApi> provideWhiteboardRendererApiProvider;

  private DaggerEditorComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters because each factory captures the provider fields passed to it when it is
  // created. A provider must therefore be assigned before any provider that depends on it, or the
  // dependent factory would hold null. Nothing is built here; instances are created on the first
  // get.
  private void initialize(final Builder builder) {
    this.provideOkHttpClientProvider = DoubleCheck.provider(EditorModule_ProvideOkHttpClientFactory.create(builder.editorModule));
    this.provideNetworkServiceProvider = DoubleCheck.provider(EditorModule_ProvideNetworkServiceFactory.create(builder.editorModule, provideOkHttpClientProvider));
    this.provideEditorRepositoryProvider = DoubleCheck.provider(EditorModule_ProvideEditorRepositoryFactory.create(builder.editorModule, provideNetworkServiceProvider, provideOkHttpClientProvider));
    this.provideAuthenticationHelperProvider = DoubleCheck.provider(EditorModule_ProvideAuthenticationHelperFactory.create(builder.editorModule));
    this.provideShapeNetworkRequestApiProvider = DoubleCheck.provider(EditorModule_ProvideShapeNetworkRequestApiFactory.create(builder.editorModule, provideOkHttpClientProvider));
    this.provideShapeApiProvider = DoubleCheck.provider(EditorModule_ProvideShapeApiFactory.create(builder.editorModule, provideShapeNetworkRequestApiProvider));
    this.provideWhiteboardRendererApiProvider = DoubleCheck.provider(EditorModule_ProvideWhiteboardRendererApiFactory.create(builder.editorModule, provideShapeApiProvider, provideShapeNetworkRequestApiProvider));
  }

  // Only the renderer API is set on the fragment, taken from its memoized provider.
  @Override
  public void inject(WhitebordEditorFragment whitebordEditorActivity) {
    injectWhitebordEditorFragment(whitebordEditorActivity);
  }

  // Returns the same client instance on every call, the same one used by the other network-backed
  // objects.
  @Override
  public OkHttpClient getOkhttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public AuthenticationHelper getAuthenticationHelper() {
    return provideAuthenticationHelperProvider.get();
  }

  @Override
  public EditorRepository getEditorRepository() {
    return provideEditorRepositoryProvider.get();
  }

  @CanIgnoreReturnValue
  private WhitebordEditorFragment injectWhitebordEditorFragment(WhitebordEditorFragment instance) {
    WhitebordEditorFragment_MembersInjector.injectWhiteBoardRendererApiImpl(instance, provideWhiteboardRendererApiProvider.get());
    return instance;
  }

  public static final class Builder {
    private EditorModule editorModule;

    private Builder() {
    }

    public Builder editorModule(EditorModule editorModule) {
      // A null module is rejected here with NullPointerException rather than at build time.
      this.editorModule = Preconditions.checkNotNull(editorModule);
      return this;
    }

    public EditorComponent build() {
      // build fails with IllegalStateException if editorModule was never called.
      if (editorModule == null) {
        throw new IllegalStateException(EditorModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditorComponent(this);
    }
  }
}
