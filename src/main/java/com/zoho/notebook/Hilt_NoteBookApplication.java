/*
 * Abstract application base that sets up Hilt dependency injection at app start. A single
 * ApplicationComponentManager holds a supplier that builds the singleton component, passing this
 * application as its context. onCreate injects this instance through that component once, before
 * the parent onCreate runs.
 */
package com.zoho.notebook;

import androidx.annotation.CallSuper;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NoteBookApplication extends NoteBookBaseApplication implements GeneratedComponentManagerHolder {
  /**
   * Set on the first injection so that later calls to hiltInternalInject do nothing.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerNoteBookApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_NoteBookApplication.this))
              .build();
        }
      });

  public Hilt_NoteBookApplication() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The cast of this to NoteBookApplication holds only when the concrete subclass is that type.
   */
  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((NoteBookApplication_GeneratedInjector) generatedComponent())
          .injectNoteBookApplication(UnsafeCasts.<NoteBookApplication>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs first, so injected fields are set before the parent onCreate runs and before
    // any subclass code that follows its call to super.onCreate.
    hiltInternalInject();
    super.onCreate();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
}
