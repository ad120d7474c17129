/*
 * Wraps a ShakeManager together with the sensor service, creating both lazily on the first start
 * or stop and delegating start, stop and idle checks to it. When isShakeEnabled is false, start
 * and stop return at once.
 */
package com.zoho.scanner.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;

import androidx.annotation.RequiresApi;

public class SensorDetector {
  private SensorManager sensorManager;
  private Context mAct;
  private ShakeManager shakeManager;
  private ShakeManager.Listener mShakeListener;
  private boolean isShakeEnabled=true;

  public SensorDetector(Activity act, Object listener) {
    // The listener must implement ShakeManager.Listener, otherwise this cast throws
    // ClassCastException.
    mShakeListener= (ShakeManager.Listener) listener;
    mAct = act.getApplicationContext();
  }

  private void init() {
    if(isShakeEnabled) {
      sensorManager = (SensorManager) mAct.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
      shakeManager = new ShakeManager(mShakeListener);
    }
  }

  /**
   * Reports false until init has created the shake manager.
   */
  public boolean isIdle() {
    return shakeManager != null && shakeManager.isIdle();
  }

  @RequiresApi
  public void start() {
    if(!isShakeEnabled)
      return;
    if (shakeManager == null || sensorManager == null) {
      init();
    }
    shakeManager.start(sensorManager);
  }

  public void stop() {
    if(!isShakeEnabled)
      return;
    // Calling stop before any start still creates a shake manager, so the stop call has something
    // to act on.
    if (shakeManager == null) {
      init();
    }
    shakeManager.stop();
  }
}
