/*
 * Supplies ZResourceUseCase instances from a Context, the user database helper and app-wide
 * preferences. The three providers are stored on construction or through create and are read only
 * in get. get forwards their values to newInstance and on to the ZResourceUseCase constructor.
 * ZNoteUseCase_Factory above takes a provider of this same type.
 */
package com.zoho.notebook.usecase;

import android.content.Context;

import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.nb_data.user.UserDBRepoHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZResourceUseCase_Factory implements Factory<ZResourceUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDBRepoHelper> userRepoProvider;

  /**
   * This is the only AppPreferences dependency among these factories; the others that take
   * preferences use UserPreferences.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public ZResourceUseCase_Factory(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.userRepoProvider = userRepoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ZResourceUseCase get() {
    // Returns one new ZResourceUseCase per call, built from one value of each provider.
    return newInstance(contextProvider.get(), userRepoProvider.get(), appPreferencesProvider.get());
  }

  public static ZResourceUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ZResourceUseCase_Factory(contextProvider, userRepoProvider, appPreferencesProvider);
  }

  public static ZResourceUseCase newInstance(Context context, UserDBRepoHelper userRepoHelper,
      AppPreferences appPreferences) {
    return new ZResourceUseCase(context, userRepoHelper, appPreferences);
  }
}
