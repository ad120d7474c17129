package com.zoho.scanner.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayDeque;

/**
 * Hears the device being shaken: while started, the accelerometer's readings of the last half
 * second are kept, and when at least three quarters of four or more of them accelerate beyond
 * gravity's pull by a clear margin, the listener hears a shake.
 */
public class ShakeManager implements SensorEventListener {

    public interface Listener {
        void hearShake();
    }

    private static final long WINDOW_NANOS = 500_000_000L;
    /** Squared acceleration, in (m/s²)², above which a reading counts as a shake's. */
    private static final double ACCELERATION_THRESHOLD = 13 * 13;

    private final Listener listener;
    private final ArrayDeque<long[]> samples = new ArrayDeque<>();
    private SensorManager sensorManager;

    public ShakeManager(Listener listener) {
        this.listener = listener;
    }

    /** Not listening to the accelerometer. */
    public boolean isIdle() {
        return sensorManager == null;
    }

    public void start(SensorManager sensorManager) {
        if (this.sensorManager != null || sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null && sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST)) {
            this.sensorManager = sensorManager;
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
            samples.clear();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        boolean accelerating = x * x + y * y + z * z > ACCELERATION_THRESHOLD;
        samples.addLast(new long[]{event.timestamp, accelerating ? 1 : 0});
        while (!samples.isEmpty() && event.timestamp - samples.peekFirst()[0] > WINDOW_NANOS) {
            samples.removeFirst();
        }
        int count = 0;
        for (long[] sample : samples) {
            count += sample[1];
        }
        if (samples.size() >= 4 && count * 4 >= samples.size() * 3) {
            samples.clear();
            listener.hearShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
