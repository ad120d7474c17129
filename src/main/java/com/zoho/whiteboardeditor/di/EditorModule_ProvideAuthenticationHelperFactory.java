/*
 * Supplies an AuthenticationHelper by calling the module's provideAuthenticationHelper on each
 * get, with no caching of its own; the component's DoubleCheck wrapper is what makes it a single
 * instance. A null result becomes a NullPointerException with an explanatory message.
 */
package com.zoho.whiteboardeditor.di;

import com.zoho.whiteboardeditor.api.AuthenticationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorModule_ProvideAuthenticationHelperFactory implements Factory<AuthenticationHelper> {
  private final EditorModule module;

  public EditorModule_ProvideAuthenticationHelperFactory(EditorModule module) {
    this.module = module;
  }

  // get, provideInstance and the proxy method all end in the same module call.
  @Override
  public AuthenticationHelper get() {
    return provideInstance(module);
  }

  public static EditorModule_ProvideAuthenticationHelperFactory create(EditorModule module) {
    return new EditorModule_ProvideAuthenticationHelperFactory(module);
  }

  public static AuthenticationHelper provideInstance(EditorModule module) {
    return proxyProvideAuthenticationHelper(module);
  }

  public static AuthenticationHelper proxyProvideAuthenticationHelper(EditorModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthenticationHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
