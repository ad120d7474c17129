/*
 * Fills the zSyncUseCase field of a DownloadFlightCardSmartContent from a ZSyncUseCase provider
 * held since construction. injectMembers fetches one value per call and passes it to the static
 * injectZSyncUseCase. That static method can also be called directly to set the field without a
 * provider.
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
public final class DownloadFlightCardSmartContent_MembersInjector implements MembersInjector<DownloadFlightCardSmartContent> {
  private final Provider<ZSyncUseCase> zSyncUseCaseProvider;

  public DownloadFlightCardSmartContent_MembersInjector(
      Provider<ZSyncUseCase> zSyncUseCaseProvider) {
    this.zSyncUseCaseProvider = zSyncUseCaseProvider;
  }

  public static MembersInjector<DownloadFlightCardSmartContent> create(
      Provider<ZSyncUseCase> zSyncUseCaseProvider) {
    return new DownloadFlightCardSmartContent_MembersInjector(zSyncUseCaseProvider);
  }

  @Override
  public void injectMembers(DownloadFlightCardSmartContent instance) {
    // There is one get() per injected instance, so whether services share a use case is decided by
    // the provider's binding and not here.
    injectZSyncUseCase(instance, zSyncUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.zoho.notebook.service.DownloadFlightCardSmartContent.zSyncUseCase")
  public static void injectZSyncUseCase(DownloadFlightCardSmartContent instance,
      ZSyncUseCase zSyncUseCase) {
    instance.zSyncUseCase = zSyncUseCase;
  }
}
