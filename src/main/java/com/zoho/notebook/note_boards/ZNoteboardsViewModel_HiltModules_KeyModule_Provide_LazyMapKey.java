/*
 * Carries the class-name key for the KeyModule.provide lazy map entry. The typed @KeepFieldType
 * field ties that name to ZNoteboardsViewModel.
 */
package com.zoho.notebook.note_boards;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ZNoteboardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ZNoteboardsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zoho.notebook.note_boards.ZNoteboardsViewModel";
}
