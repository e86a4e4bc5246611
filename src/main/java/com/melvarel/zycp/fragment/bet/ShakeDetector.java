/*
 * Turns accelerometer readings into shake callbacks. The constructor registers the detector with
 * the system sensor service. Each reading at least 100 ms after the last sample is compared with
 * the previous one, and a fast enough change fires onShake, spaced at least 600 ms apart.
 * unregisterSensor must be called to stop readings.
 */
package com.melvarel.zycp.fragment.bet;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 *
 * ClassName:ShakeDetector
 * Description:摇一摇监听器
 */
public class ShakeDetector implements SensorEventListener {

    private long lastEventTime;
    private Context context;
    private SensorManager sensorManager;
    /**
     * Start values for the first comparison. The first sample is measured against -1 on every
     * axis.
     */
    private float lastX = -1.0f, lastY = -1.0f, lastZ = -1.0f;
    private long lastShakeTime;
    private long lastSampleTime;
    private int shakeCount = 0;

    private OnShakeListener listener;

    public interface OnShakeListener {
        void onShake();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public ShakeDetector(Context context) {
        this.context = context;
        registerSensor();
    }

    public void registerSensor() {
        try {
            sensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);
            if (sensorManager == null) {
                throw new UnsupportedOperationException("Sensor not supported");
            }
            // If registration fails, the exception below is caught, so a device without an
            // accelerometer just ends with sensorManager null and never gets readings.
            boolean supported = sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);

            if (!supported) {
                sensorManager.unregisterListener(this);
                throw new UnsupportedOperationException("Accelerometer not supported");
            }
        } catch (Exception e) {
            sensorManager = null;
        }
    }

    public void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        long now = System.currentTimeMillis();
        long eventGap = now - lastEventTime;
        // More than 500 ms since the last fast movement restarts the count.
        if (eventGap > 500) {
            shakeCount = 0;
        }
        long interval = now - lastSampleTime;
        // Readings closer than 100 ms to the last sample are skipped, and the previous values are
        // kept.
        if (interval > 100) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            // Change per millisecond, scaled by 10000. A change of length 15 over 100 ms gives 15
            // / 100 * 10000 = 1500, so it must exceed 15 within 100 ms, or 30 within 200 ms.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY +
                    deltaZ * deltaZ) / interval * 10000;
            if (speed > 1500) {
                shakeCount++;
                // One fast sample is enough, but a new callback needs more than 600 ms since the
                // previous shake.
                if (shakeCount >= 1 && (now - lastShakeTime) > 600) {
                    lastShakeTime = now;
                    shakeCount = 0;
                    if (listener != null) {
                        listener.onShake();
                    }
                }
                lastEventTime = now;
            }
            lastSampleTime = now;
            lastX = x;
            lastY = y;
            lastZ = z;
        }
    }
}
