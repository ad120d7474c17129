/*
 * Creates AppPreferences by calling its constructor with a ZAppPreferenceRepo taken from the
 * provider; each get call builds a new object.
 */
package com.zoho.notebook.db.app.helper;

import com.zoho.notebook.db.app.repository.ZAppPreferenceRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<ZAppPreferenceRepo> repoProvider;

  public AppPreferences_Factory(Provider<ZAppPreferenceRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AppPreferences get() {
    // No null check is needed here because a constructor call cannot yield null.
    return new AppPreferences(repoProvider.get());
  }

  public static AppPreferences_Factory create(Provider<ZAppPreferenceRepo> repoProvider) {
    return new AppPreferences_Factory(repoProvider);
  }

  /** Proxies {@link AppPreferences#AppPreferences} . */
  public static AppPreferences newInstance(ZAppPreferenceRepo repo) {
    // Constructs directly from a repository the caller already holds, skipping the provider.
    return new AppPreferences(repo);
  }
}
