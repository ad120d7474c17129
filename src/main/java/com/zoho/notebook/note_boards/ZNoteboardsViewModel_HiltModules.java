/*
 * Hilt modules that register ZNoteboardsViewModel as an injectable view model. BindsModule is
 * installed in the view-model component and puts the instance into the view-model map under its
 * class key. KeyModule is installed in the activity-retained component and adds that same class
 * key to the key set, so the view model is listed before any instance exists.
 */
package com.zoho.notebook.note_boards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ZNoteboardsViewModel.class
)
public final class ZNoteboardsViewModel_HiltModules {
  private ZNoteboardsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ZNoteboardsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ZNoteboardsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ZNoteboardsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; the key set uses the class key, not this boolean.
      return true;
    }
  }
}
