/*
 * Base IntentService that adds Hilt field injection to UploadService. On the first onCreate it
 * builds a ServiceComponentManager, gets the generated component, casts it to the UploadService
 * injector and injects the subclass before IntentService starts up.
 */
package com.obvotec.helper;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UploadService extends IntentService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked first null check in componentManager sees a fully built manager.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_UploadService() {
    // IntentService uses this name for its worker thread.
    super("UploadService");
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final void onCreate() {
    // Injection happens at most once per instance, before super.onCreate, so fields are set before
    // IntentService begins handling work.
    if (!injected) {
      injected = true;
      ((UploadService_GeneratedInjector) generatedComponent())
          .injectUploadService(UnsafeCasts.unsafeCast(this));
    }
    super.onCreate();
  }

  public boolean injected = false;
}
