/*
 * Dagger factory for ZNoteboardsViewModel. It keeps a provider of ZNoteBoardUseCase, and each
 * get() call takes one use case from that provider and passes it to newInstance, which builds the
 * view model.
 */
package com.zoho.notebook.note_boards;

import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZNoteBoardUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZNoteboardsViewModel_Factory implements Factory<ZNoteboardsViewModel> {
  private final Provider<ZNoteBoardUseCase> zNoteBoardUseCaseProvider;

  public ZNoteboardsViewModel_Factory(Provider<ZNoteBoardUseCase> zNoteBoardUseCaseProvider) {
    this.zNoteBoardUseCaseProvider = zNoteBoardUseCaseProvider;
  }

  @Override
  public ZNoteboardsViewModel get() {
    // The use case is resolved only when get() runs, so creating the factory resolves no
    // dependency, and each view model gets whatever the provider returns at that moment.
    return newInstance(zNoteBoardUseCaseProvider.get());
  }

  public static ZNoteboardsViewModel_Factory create(
      Provider<ZNoteBoardUseCase> zNoteBoardUseCaseProvider) {
    return new ZNoteboardsViewModel_Factory(zNoteBoardUseCaseProvider);
  }

  /**
   * Static entry point that builds the view model from a given use case without using a provider.
   */
  public static ZNoteboardsViewModel newInstance(ZNoteBoardUseCase zNoteBoardUseCase) {
    return new ZNoteboardsViewModel(zNoteBoardUseCase);
  }
}
