/*
 * Creates a ZAppDataHelper around the RepoAppDataHelper returned by its provider, a type that
 * RepositoryModule_ProvideRepoHelperFactory supplies. Each get call builds a new wrapper.
 */
package com.zoho.notebook.db.app.helper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZAppDataHelper_Factory implements Factory<ZAppDataHelper> {
  private final Provider<RepoAppDataHelper> repoHelperProvider;

  public ZAppDataHelper_Factory(Provider<RepoAppDataHelper> repoHelperProvider) {
    this.repoHelperProvider = repoHelperProvider;
  }

  @Override
  public ZAppDataHelper get() {
    // When the provider is backed by the module factory, resolving the helper here pulls in all
    // seven repositories.
    return new ZAppDataHelper(repoHelperProvider.get());
  }

  public static ZAppDataHelper_Factory create(Provider<RepoAppDataHelper> repoHelperProvider) {
    return new ZAppDataHelper_Factory(repoHelperProvider);
  }

  /** Proxies {@link ZAppDataHelper#ZAppDataHelper} . */
  public static ZAppDataHelper newInstance(RepoAppDataHelper repoHelper) {
    // Wraps a helper the caller already holds, skipping the provider.
    return new ZAppDataHelper(repoHelper);
  }
}
