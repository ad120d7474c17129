/*
 * Supplies the Retrofit instance by resolving the Context and the shared OkHttpClient and passing
 * both to APIModules.provideRetrofit, which fixes the base URL from the signed-in user's data
 * centre.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class APIModules_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public APIModules_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Resolving the OkHttpClient provider here is what ties Retrofit to the client that carries
    // the auth interceptor. Each call to get() reads the current user's data centre again and
    // builds another Retrofit.
    return provideRetrofit(contextProvider.get(), okHttpClientProvider.get());
  }

  public static APIModules_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new APIModules_ProvideRetrofitFactory(contextProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(APIModules.INSTANCE.provideRetrofit(context, okHttpClient));
  }
}
