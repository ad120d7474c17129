/*
 * Sets the zSyncUseCase field of a ZDBMigrationService from a ZSyncUseCase provider kept since
 * construction. injectMembers takes one value from the provider and passes it to the static
 * setter. The static setter writes the field directly and can be used on its own to supply a
 * value.
 */
package com.zoho.notebook.service;

import com.obvotec.usecase.ZSyncUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZDBMigrationService_MembersInjector implements MembersInjector<ZDBMigrationService> {
  private final Provider<ZSyncUseCase> zSyncUseCaseProvider;

  public ZDBMigrationService_MembersInjector(Provider<ZSyncUseCase> zSyncUseCaseProvider) {
    this.zSyncUseCaseProvider = zSyncUseCaseProvider;
  }

  public static MembersInjector<ZDBMigrationService> create(
      Provider<ZSyncUseCase> zSyncUseCaseProvider) {
    return new ZDBMigrationService_MembersInjector(zSyncUseCaseProvider);
  }

  @Override
  public void injectMembers(ZDBMigrationService instance) {
    // A value is fetched per injection, with no caching in this class.
    injectZSyncUseCase(instance, zSyncUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.zoho.notebook.service.ZDBMigrationService.zSyncUseCase")
  public static void injectZSyncUseCase(ZDBMigrationService instance, ZSyncUseCase zSyncUseCase) {
    instance.zSyncUseCase = zSyncUseCase;
  }
}
