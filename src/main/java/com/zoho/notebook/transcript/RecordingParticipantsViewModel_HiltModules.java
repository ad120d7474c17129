package com.zoho.notebook.transcript;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = RecordingParticipantsViewModel.class
)
public final class RecordingParticipantsViewModel_HiltModules {
  private RecordingParticipantsViewModel_HiltModules() {
  }

  /**
   * Installed in the activity-retained component so the key set outlives configuration changes,
   * matching view model lifetime.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RecordingParticipantsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters; the value is always true and marks this view model
      // as known to Hilt.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the view model class key to its instance inside the view model component; a second
     * binding under the same key fails the graph build.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RecordingParticipantsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RecordingParticipantsViewModel vm);
  }
}
