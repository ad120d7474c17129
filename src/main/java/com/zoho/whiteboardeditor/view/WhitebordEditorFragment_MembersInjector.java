/*
 * Sets the fragment's renderer API field from a provider. injectMembers fetches an instance from
 * the provider on each call and writes it straight into whiteBoardRendererApiImpl, so that field
 * must be reachable from this package.
 */
package com.zoho.whiteboardeditor.view;

import com.zoho.whiteboardeditor.renderer.WhiteBoardRendererApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhitebordEditorFragment_MembersInjector implements MembersInjector<WhitebordEditorFragment> {
  private final Provider<WhiteBoardRendererApi> whiteBoardRendererApiImplProvider;

  public WhitebordEditorFragment_MembersInjector(
      Provider<WhiteBoardRendererApi> whiteBoardRendererApiImplProvider) {
    this.whiteBoardRendererApiImplProvider = whiteBoardRendererApiImplProvider;
  }

  public static MembersInjector<WhitebordEditorFragment> create(
      Provider<WhiteBoardRendererApi> whiteBoardRendererApiImplProvider) {
    return new WhitebordEditorFragment_MembersInjector(whiteBoardRendererApiImplProvider);
  }

  @Override
  public void injectMembers(WhitebordEditorFragment instance) {
    injectWhiteBoardRendererApiImpl(instance, whiteBoardRendererApiImplProvider.get());
  }

  /**
   * Static, so a caller that already holds an instance can set the field without the provider.
   */
  public static void injectWhiteBoardRendererApiImpl(WhitebordEditorFragment instance,
      WhiteBoardRendererApi whiteBoardRendererApiImpl) {
    instance.whiteBoardRendererApiImpl = whiteBoardRendererApiImpl;
  }
}
