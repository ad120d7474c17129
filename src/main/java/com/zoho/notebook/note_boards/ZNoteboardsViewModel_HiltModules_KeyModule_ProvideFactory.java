/*
 * Dagger factory for KeyModule's marker boolean. create() always returns the one instance held in
 * InstanceHolder, and get() and provide() both delegate to KeyModule.provide, which returns true.
 */
package com.zoho.notebook.note_boards;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZNoteboardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ZNoteboardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ZNoteboardsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization runs once, so INSTANCE is built the first time create() touches this
   * holder, and every later call returns that same object.
   */
  public static final class InstanceHolder {
    static final ZNoteboardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ZNoteboardsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
