/*
 * Holds the class-name string Dagger uses as the lazy map key for the BindsModule binding. The
 * @KeepFieldType field ties that name to the ZNoteboardsViewModel type.
 */
package com.zoho.notebook.note_boards;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ZNoteboardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ZNoteboardsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zoho.notebook.note_boards.ZNoteboardsViewModel";
}
