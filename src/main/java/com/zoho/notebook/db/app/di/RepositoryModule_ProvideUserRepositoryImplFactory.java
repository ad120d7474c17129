/*
 * Supplies a ZUserRepo by resolving AppDB from its provider and passing it to
 * RepositoryModule.provideUserRepositoryImpl, which turns a null result into an exception. Nothing
 * is cached, so each get call repeats both steps.
 */
package com.zoho.notebook.db.app.di;

import com.zoho.notebook.db.app.AppDB;
import com.zoho.notebook.db.app.repository.ZUserRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideUserRepositoryImplFactory
    implements Factory<ZUserRepo> {
  private final RepositoryModule module;

  /**
   * Resolved only in get, never in the constructor, so building the factory does not touch the
   * database.
   */
  private final Provider<AppDB> appDbProvider;

  public RepositoryModule_ProvideUserRepositoryImplFactory(
      RepositoryModule module, Provider<AppDB> appDbProvider) {
    this.module = module;
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ZUserRepo get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideUserRepositoryImpl(appDbProvider.get()));
  }

  public static RepositoryModule_ProvideUserRepositoryImplFactory create(
      RepositoryModule module, Provider<AppDB> appDbProvider) {
    return new RepositoryModule_ProvideUserRepositoryImplFactory(module, appDbProvider);
  }

  /** Proxies {@link RepositoryModule#provideUserRepositoryImpl} . */
  public static ZUserRepo provideUserRepositoryImpl(RepositoryModule instance, AppDB appDB) {
    // For callers that already hold an AppDB; applies the same null check as get.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepositoryImpl(appDB));
  }
}
