/*
 * Supplies the key-set marker for ZSpaceViewModel as a Factory. It keeps no state, so create
 * always returns the one shared instance from InstanceHolder. Each get call returns the module's
 * constant true through provide.
 */
package com.zoho.notebook.spaces;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ZSpaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ZSpaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ZSpaceViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The holder class is initialised on the first create call, which builds the single instance
     * lazily.
     */
    static final ZSpaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ZSpaceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
