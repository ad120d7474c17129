/*
 * Dagger factory for the AccountHelper binding: get reads a ZAppDataHelper, the application
 * Context and UserPreferences from their providers and passes them to
 * AppDIModule.provideAccountUtil. The metadata annotations record the Singleton scope and the
 * application-context qualifier. get itself builds a new AccountHelper on every call, so keeping
 * one instance is up to whoever holds the factory.
 */
package com.zoho.notebook.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.utils.AccountHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppDIModule_ProvideAccountUtilFactory implements Factory<AccountHelper> {
  private final Provider<ZAppDataHelper> helperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public AppDIModule_ProvideAccountUtilFactory(Provider<ZAppDataHelper> helperProvider,
      Provider<Context> contextProvider, Provider<UserPreferences> userPreferencesProvider) {
    this.helperProvider = helperProvider;
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public AccountHelper get() {
    // Each call reads all three providers again, so the dependencies are resolved only when an
    // AccountHelper is requested.
    return provideAccountUtil(helperProvider.get(), contextProvider.get(), userPreferencesProvider.get());
  }

  public static AppDIModule_ProvideAccountUtilFactory create(
      Provider<ZAppDataHelper> helperProvider, Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new AppDIModule_ProvideAccountUtilFactory(helperProvider, contextProvider, userPreferencesProvider);
  }

  public static AccountHelper provideAccountUtil(ZAppDataHelper helper, Context context,
      UserPreferences userPreferences) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(AppDIModule.INSTANCE.provideAccountUtil(helper, context, userPreferences));
  }
}
