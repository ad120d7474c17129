/*
 * Dagger Factory that yields a ZPublicCoverRepo. get takes an AppDB from appDbProvider and passes
 * it to the module's providePublicCoverRepositoryImpl. The factory holds only the module and the
 * provider, so each get call rebuilds through the module. The static method runs the same step
 * with a caller-supplied AppDB, and checkNotNullFromProvides throws on a null result.
 */
package com.zoho.notebook.db.app.di;

import com.zoho.notebook.db.app.AppDB;
import com.zoho.notebook.db.app.repository.ZPublicCoverRepo;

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
public final class RepositoryModule_ProvidePublicCoverRepositoryImplFactory implements Factory<ZPublicCoverRepo> {
  private final RepositoryModule module;

  private final Provider<AppDB> appDbProvider;

  public RepositoryModule_ProvidePublicCoverRepositoryImplFactory(RepositoryModule module,
      Provider<AppDB> appDbProvider) {
    this.module = module;
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ZPublicCoverRepo get() {
    return providePublicCoverRepositoryImpl(module, appDbProvider.get());
  }

  public static RepositoryModule_ProvidePublicCoverRepositoryImplFactory create(
      RepositoryModule module, Provider<AppDB> appDbProvider) {
    return new RepositoryModule_ProvidePublicCoverRepositoryImplFactory(module, appDbProvider);
  }

  public static ZPublicCoverRepo providePublicCoverRepositoryImpl(RepositoryModule instance,
      AppDB appDB) {
    return Preconditions.checkNotNullFromProvides(instance.providePublicCoverRepositoryImpl(appDB));
  }
}
