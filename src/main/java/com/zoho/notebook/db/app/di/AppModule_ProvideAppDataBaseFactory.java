/*
 * Dagger Factory that yields an AppDB. get pulls a Context from contextProvider and passes it to
 * the provideAppDataBase method of the AppModule singleton. This factory caches nothing, so every
 * get call reaches that module method again. checkNotNullFromProvides throws if the module returns
 * null, so callers never receive a null database.
 */
package com.zoho.notebook.db.app.di;

import android.content.Context;

import com.zoho.notebook.db.app.AppDB;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppDataBaseFactory implements Factory<AppDB> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppDataBaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDB get() {
    return provideAppDataBase(contextProvider.get());
  }

  public static AppModule_ProvideAppDataBaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDataBaseFactory(contextProvider);
  }

  public static AppDB provideAppDataBase(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppDataBase(context));
  }
}
