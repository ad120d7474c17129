/*
 * Base class for ZYetToKnowNoteTypeNotes that injects its fields as the service starts.
 * componentManager lazily creates one ServiceComponentManager per service and returns it
 * afterwards. inject casts the resulting component to ZYetToKnowNoteTypeNotes_GeneratedInjector
 * and applies it once. onCreate runs inject ahead of IntentService's own setup, so a subclass
 * overriding onCreate must call super first.
 */
package com.zoho.notebook.service;

import android.app.IntentService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ZYetToKnowNoteTypeNotes extends IntentService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ZYetToKnowNoteTypeNotes(String name) {
    super(name);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    // After the first call this always returns the same manager, so generatedComponent gives a
    // single component for this service.
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ZYetToKnowNoteTypeNotes_GeneratedInjector) generatedComponent()).injectZYetToKnowNoteTypeNotes(UnsafeCasts.<ZYetToKnowNoteTypeNotes>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
