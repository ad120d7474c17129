/*
 * Supplies the zSyncUseCase field of a ZYetToKnowNoteTypeNotes from a ZSyncUseCase provider held
 * since construction. create wraps the constructor. injectMembers draws one value per call and
 * delegates to the static injectZSyncUseCase, which assigns the field directly.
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
public final class ZYetToKnowNoteTypeNotes_MembersInjector implements MembersInjector<ZYetToKnowNoteTypeNotes> {
  private final Provider<ZSyncUseCase> zSyncUseCaseProvider;

  public ZYetToKnowNoteTypeNotes_MembersInjector(Provider<ZSyncUseCase> zSyncUseCaseProvider) {
    this.zSyncUseCaseProvider = zSyncUseCaseProvider;
  }

  public static MembersInjector<ZYetToKnowNoteTypeNotes> create(
      Provider<ZSyncUseCase> zSyncUseCaseProvider) {
    return new ZYetToKnowNoteTypeNotes_MembersInjector(zSyncUseCaseProvider);
  }

  @Override
  public void injectMembers(ZYetToKnowNoteTypeNotes instance) {
    // Each injected service triggers its own get(), and sharing depends on the provider's binding.
    injectZSyncUseCase(instance, zSyncUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.zoho.notebook.service.ZYetToKnowNoteTypeNotes.zSyncUseCase")
  public static void injectZSyncUseCase(ZYetToKnowNoteTypeNotes instance,
      ZSyncUseCase zSyncUseCase) {
    instance.zSyncUseCase = zSyncUseCase;
  }
}
