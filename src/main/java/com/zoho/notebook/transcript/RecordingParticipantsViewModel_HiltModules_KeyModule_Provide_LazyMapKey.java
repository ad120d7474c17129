package com.zoho.notebook.transcript;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RecordingParticipantsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Typed reference that keeps the named class from being stripped.
  @KeepFieldType
  static RecordingParticipantsViewModel keepFieldType;

  // Same name string as the binds key; both must match for the key set and the binding map to line
  // up.
  public static String lazyClassKeyName = "com.zoho.notebook.transcript.RecordingParticipantsViewModel";
}
