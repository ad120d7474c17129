/*
 * Base class for ZDBMigrationService that sets its injected fields during creation. The component
 * manager is created on first use under a lock and then reused. inject reaches the service
 * component through ZDBMigrationService_GeneratedInjector and is guarded by a flag. Because
 * onCreate injects first, subclass code that runs after super.onCreate sees its fields already
 * filled.
 */
package com.zoho.notebook.service;

import android.app.IntentService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ZDBMigrationService extends IntentService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ZDBMigrationService(String name) {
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
    return componentManager;
  }

  public void inject() {
    // The flag is set before injecting, so repeated calls, including a subclass calling inject
    // itself, inject only once.
    if (!injected) {
      injected = true;
      ((ZDBMigrationService_GeneratedInjector) generatedComponent()).injectZDBMigrationService(UnsafeCasts.<ZDBMigrationService>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
