/*
 * Holds the map key for the view-model binding as a class-name string, so the map can be keyed
 * without loading the class.
 */
package com.zoho.notebook.spaces;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ZSpaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zoho.notebook.spaces.ZSpaceViewModel";

  @KeepFieldType
  static ZSpaceViewModel keepFieldType;
}
