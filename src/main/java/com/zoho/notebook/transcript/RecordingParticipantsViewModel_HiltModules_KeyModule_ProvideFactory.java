package com.zoho.notebook.transcript;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class RecordingParticipantsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns a shared holder instance since the factory has no state.
  public static RecordingParticipantsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecordingParticipantsViewModel_HiltModules.KeyModule.provide();
  }

  // Lazy holder idiom: the instance is created on first use of create(), thread-safe by class
  // initialization rules.
  public static final class InstanceHolder {
    static final RecordingParticipantsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecordingParticipantsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
