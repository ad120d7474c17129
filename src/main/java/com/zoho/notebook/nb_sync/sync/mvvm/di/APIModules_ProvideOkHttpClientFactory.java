/*
 * Supplies the OkHttpClient by passing the application Context and LoginPreferences from their
 * providers to APIModules.provideOkHttpClient, whose interceptor adds the User-Agent and the
 * signed-in user's token.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.di;

import android.content.Context;

import com.zoho.notebook.db.app.helper.LoginPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class APIModules_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  public APIModules_ProvideOkHttpClientFactory(Provider<Context> contextProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  @Override
  public OkHttpClient get() {
    // A new client with its own interceptor is built on every get(). The component must keep the
    // Singleton scope recorded above so that all requests share one client and its connection
    // pool.
    return provideOkHttpClient(contextProvider.get(), loginPreferencesProvider.get());
  }

  public static APIModules_ProvideOkHttpClientFactory create(Provider<Context> contextProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return new APIModules_ProvideOkHttpClientFactory(contextProvider, loginPreferencesProvider);
  }

  public static OkHttpClient provideOkHttpClient(Context context,
      LoginPreferences loginPreferences) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(APIModules.INSTANCE.provideOkHttpClient(context, loginPreferences));
  }
}
