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
public final class RecordingParticipantsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a typed reference so shrinking tools retain the class the string names.
  @KeepFieldType
  static RecordingParticipantsViewModel keepFieldType;

  // Must stay equal to the fully qualified view model class name; the map lookup is keyed by this
  // string, so a rename without regenerating breaks it.
  public static String lazyClassKeyName = "com.zoho.notebook.transcript.RecordingParticipantsViewModel";
}
