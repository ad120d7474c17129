/*
 * Supplies the ConnectivityInterceptor to the graph by passing the application Context to
 * APIModules.provideConnectivityInterceptor. The ApplicationContext qualifier means the Context
 * comes from the application binding, not from an activity.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.di;

import android.content.Context;

import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class APIModules_ProvideConnectivityInterceptorFactory implements Factory<ConnectivityInterceptor> {
  private final Provider<Context> contextProvider;

  public APIModules_ProvideConnectivityInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityInterceptor get() {
    // Each get() builds a new interceptor; the single shared instance comes only from the
    // component's Singleton caching, not from this factory.
    return provideConnectivityInterceptor(contextProvider.get());
  }

  public static APIModules_ProvideConnectivityInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new APIModules_ProvideConnectivityInterceptorFactory(contextProvider);
  }

  public static ConnectivityInterceptor provideConnectivityInterceptor(Context context) {
    return Preconditions.checkNotNullFromProvides(APIModules.INSTANCE.provideConnectivityInterceptor(context));
  }
}
