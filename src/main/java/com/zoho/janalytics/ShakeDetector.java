/*
 * Turns accelerometer events into shakes. A reading above shakeThreshold in g counts as a spike. A
 * spike under 500 ms after the last counted one is ignored, and a gap over 2000 ms restarts the
 * count. Reaching shakeCount calls onShake and resets.
 */
package com.zoho.janalytics;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class ShakeDetector implements SensorEventListener {

    private OnShakeListener listener;

    /**
     * Static, so changing the threshold or the count affects every detector.
     */
    public static float shakeThreshold = 2.5f;

    public static int shakeCount = 3;

    private int shakeCounter;

    private long lastShakeTime;

    public interface OnShakeListener {

        void onShake();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if(listener == null)
            return;

        float accelerationX = event.values[0];
        float accelerationY = event.values[1];
        float accelerationZ = event.values[2];
        accelerationX /= SensorManager.GRAVITY_EARTH;
        accelerationY /= SensorManager.GRAVITY_EARTH;
        accelerationZ /= SensorManager.GRAVITY_EARTH;

        // A device at rest reads about 9.81 on one axis, giving about 1.0. A reading of 30 on x
        // alone gives about 3.06, which counts as a spike.
        float gForce = (float) Math.sqrt((accelerationX * accelerationX)
                + (accelerationY * accelerationY) + (accelerationZ * accelerationZ));

        if(gForce > shakeThreshold) {

            long now = System.currentTimeMillis();
            if(lastShakeTime + 500 > now) {
                return;
            }

            if(lastShakeTime + 2000 < now) {
                shakeCounter = 0;
            }

            lastShakeTime = now;
            // With shakeCount 3, spikes at 0, 600 and 1200 ms count 1, 2 and 3, and the third
            // fires. A spike at 2600 ms after one at 500 ms starts over at 1.
            shakeCounter++;
            if(shakeCounter < shakeCount) {
                return;
            }
            shakeCounter = 0;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
