/*
 * Holds the class-name map key for the key-set entry of ZSpaceViewModel, with the same string as
 * the binding key.
 */
package com.zoho.notebook.spaces;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ZSpaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zoho.notebook.spaces.ZSpaceViewModel";

  @KeepFieldType
  static ZSpaceViewModel keepFieldType;
}
