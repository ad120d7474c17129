/*
 * Registers ZSpaceViewModel with Hilt's view-model lookup. BindsModule, installed in the
 * view-model component, puts the injected model into the map keyed by its class. KeyModule,
 * installed in the activity-retained component, adds the same class key to the key set with a true
 * marker value, so the factory can tell that this class is injectable before it builds the
 * component.
 */
package com.zoho.notebook.spaces;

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
    topLevelClass = ZSpaceViewModel.class
)
public final class ZSpaceViewModel_HiltModules {
  private ZSpaceViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ZSpaceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ZSpaceViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ZSpaceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters, so the value is a fixed true.
      return true;
    }
  }
}
