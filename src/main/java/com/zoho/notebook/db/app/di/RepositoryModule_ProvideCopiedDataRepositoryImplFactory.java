/*
 * Dagger Factory that supplies a ZCopiedDataRepo. get asks appDbProvider for an AppDB and passes
 * it to provideCopiedDataRepositoryImpl on the held RepositoryModule. create only wraps the
 * constructor, and the static provider method performs the same call with a database the caller
 * already has. The factory stores no result, and checkNotNullFromProvides throws if the module
 * returns null.
 */
package com.zoho.notebook.db.app.di;

import com.zoho.notebook.db.app.AppDB;
import com.zoho.notebook.db.app.repository.ZCopiedDataRepo;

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
public final class RepositoryModule_ProvideCopiedDataRepositoryImplFactory implements Factory<ZCopiedDataRepo> {
  private final RepositoryModule module;

  private final Provider<AppDB> appDbProvider;

  public RepositoryModule_ProvideCopiedDataRepositoryImplFactory(RepositoryModule module,
      Provider<AppDB> appDbProvider) {
    this.module = module;
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ZCopiedDataRepo get() {
    return provideCopiedDataRepositoryImpl(module, appDbProvider.get());
  }

  public static RepositoryModule_ProvideCopiedDataRepositoryImplFactory create(
      RepositoryModule module, Provider<AppDB> appDbProvider) {
    return new RepositoryModule_ProvideCopiedDataRepositoryImplFactory(module, appDbProvider);
  }

  public static ZCopiedDataRepo provideCopiedDataRepositoryImpl(RepositoryModule instance,
      AppDB appDB) {
    return Preconditions.checkNotNullFromProvides(instance.provideCopiedDataRepositoryImpl(appDB));
  }
}
