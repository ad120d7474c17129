/*
 * Implements both sensor listener callbacks with empty bodies, so sensor events have no effect.
 * Declares an OnShakeListener interface that has no methods.
 */
package com.zoho.zanalytics;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class ShakeDetector implements SensorEventListener {

    public interface OnShakeListener {
    }

    public ShakeDetector() {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }
}
