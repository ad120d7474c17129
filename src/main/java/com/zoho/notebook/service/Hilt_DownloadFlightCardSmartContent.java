/*
 * Base class for DownloadFlightCardSmartContent that injects its fields when the service is
 * created. componentManager builds the service component manager lazily, once per service. inject
 * casts that component to DownloadFlightCardSmartContent_GeneratedInjector and runs it at most
 * once. onCreate calls inject before the superclass setup, so the fields are set before any intent
 * is handled.
 */
package com.zoho.notebook.service;

import android.app.IntentService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DownloadFlightCardSmartContent extends IntentService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_DownloadFlightCardSmartContent(String name) {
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
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((DownloadFlightCardSmartContent_GeneratedInjector) generatedComponent()).injectDownloadFlightCardSmartContent(UnsafeCasts.<DownloadFlightCardSmartContent>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
