package com.zoho.notebook.transcript;

import com.obvotec.usecase.ZSyncUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RecordingParticipantsViewModel_Factory implements Factory<RecordingParticipantsViewModel> {
  private final Provider<ZSyncUseCase> zSyncUseCaseProvider;

  // Holds providers rather than instances so each get() can build a fresh view model with whatever
  // the provider yields at that moment.
  public RecordingParticipantsViewModel_Factory(Provider<ZSyncUseCase> zSyncUseCaseProvider) {
    this.zSyncUseCaseProvider = zSyncUseCaseProvider;
  }

  @Override
  public RecordingParticipantsViewModel get() {
    // Resolves the use case at call time, so its scope is decided by how ZSyncUseCase is bound,
    // not by this factory.
    return newInstance(zSyncUseCaseProvider.get());
  }

  public static RecordingParticipantsViewModel_Factory create(
      Provider<ZSyncUseCase> zSyncUseCaseProvider) {
    return new RecordingParticipantsViewModel_Factory(zSyncUseCaseProvider);
  }

  // Lets other generated code build the view model directly from a resolved use case without going
  // through a provider.
  public static RecordingParticipantsViewModel newInstance(ZSyncUseCase zSyncUseCase) {
    return new RecordingParticipantsViewModel(zSyncUseCase);
  }
}
