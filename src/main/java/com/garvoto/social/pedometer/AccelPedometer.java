package com.garvoto.social.pedometer;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Accelerometer based pedometer. Steps are detected from swings in the
 * linear acceleration and jerk seen within a short recent time window.
 */
public class AccelPedometer implements Pedometer.DebuggableAccelPedometer, SensorEventListener {

    /*
     * The number of nanoseconds between 'recent' data and the 'less recent' data.
     * The system is technically able to look back to the 'less recent' data,
     * but the 'less recent' stuff is used very infrequently in these algorithms.
     * Pedometer also won't count two steps unless
     * there is at least 333ms between them (see 'lastStepTime').
     */
    private static final double NANOS_PER_RECENT = 3E08;
    /**
     * Ten seconds of history, kept for the debug views and not used in the step test.
     */
    private static final double NANOS_PER_LESS_RECENT = 1E10;

    /*
     * The current raw accelerometer reading includes some acceleration from
     * gravity that must be subtracted so that the values will reflect the linear
     * acceleration of our body, and not gravity.  When the phone is still, and the accelerometer
     * is at rest, it reads +9.81m/s^2 of acceleration from gravity.
     */
    private static double ACCEL_FROM_GRAVITY = 9.81;

    // These hold the last reading (copied: the framework refills one event object) and likely step time
    private float[] lastValues;
    private long lastTimestamp;
    private long lastStepTime;

    // Bool denoting if we're currently in onSensorChanged
    private boolean sensingRightNow;

    //Steps in pedometer
    private int storedSteps;

    // Module information
    private Context context;
    private PowerManager.WakeLock cpuWakeLock;
    private SensorManager sensorManager;
    private Pedometer.PedometerListener listener;

    // User configurable settings
    private int sensitivity;
    private Map<Long, Double> recentAccels;
    private Map<Long, Double> recentJerks;
    private LinkedHashMap<Long, Double> lessRecentAccels;
    private LinkedHashMap<Long, Double> lessRecentJerks;

    // SharedPreferences used across Activity and Service lifecycles
    private String prefsName = "CFPed";

    // Listener for debug event callbacks
    private DebuggableAccelPedometerListener debugListener;

    public AccelPedometer(Context context) {
        this.context = context;

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        cpuWakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                HomeActivity.class.toString());
        // One release lets the lock go: start runs again on each new bind, and Home and the service both stop
        cpuWakeLock.setReferenceCounted(false);

        // The recent maps are only scanned for min and max, so their order does not matter. The
        // less recent ones are LinkedHashMaps so they iterate in arrival order.
        recentAccels = new HashMap<Long, Double>();
        recentJerks = new HashMap<Long, Double>();
        lessRecentAccels = new LinkedHashMap<Long, Double>();
        lessRecentJerks = new LinkedHashMap<Long, Double>();

        // Reload any previously saved steps
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        storedSteps = settings.getInt("StepsStoredInPed",0);

        Log.d("SpaceDebug", "AccelPedometer constructor, revivied " + storedSteps + " stored steps from inside the pedometer");
    }

    public AccelPedometer(Context context, Pedometer.PedometerListener listener) {
        this(context);
        this.listener = listener;
    }

    public AccelPedometer(Context context,
                          Pedometer.PedometerListener listener,
                          DebuggableAccelPedometerListener debugListener) {
        this(context, listener);
        this.debugListener = debugListener;
    }

    /**
     * Starts the pedometer.  A call to reset() should precede any calls to start().
     */
    public void start () {
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);

        cpuWakeLock.acquire();
    }

    /**
     * Stops the pedometer.
     */
    public void stop () {
        // The service stops it on destroy too, even when it was never started
        if (sensorManager != null) sensorManager.unregisterListener(this);
        cpuWakeLock.release();
    }

    /**
     * Resets the collected data buffers and step counter on the pedometer.
     */
    public void reset () {
        recentAccels.clear();
        recentJerks.clear();
        lessRecentAccels.clear();
        lessRecentJerks.clear();
        lastStepTime = 0;
        sensingRightNow = false;
        // Sensitivity returns to 50 here, so setSensitivity must come after reset to take effect.
        sensitivity = 50;

        // Reset CF counters
        storedSteps = 0;
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("StepsStoredInPed",0);
        // commit writes synchronously, so the zero is stored before reset returns.
        editor.commit();
    }

    public void setSensitivity (int sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * For this algorithm, a step is counted when all of the following hold:
     * -> The recent range of linear accel exceeds a sensitivity scaled threshold
     * -> The recent maximum of linear accel lies above a positive threshold
     * -> The recent minimum of linear accel lies below a negative threshold, with high jerk
     * -> At least 333ms have passed since the last counted step
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // To avoid a build up of workers, we don't enter here if
        // there are other threads working on sensor data
        if (sensingRightNow) return;

        synchronized (this) {
            sensingRightNow = true;

            // The flag is cleared in finally, so a failure while handling one reading cannot block
            // every later reading.
            try {
                double accelMag;
                double recentAccelMin;
                double recentAccelMax;
                double recentJerkMax = 0;
                double jerkMag = 0;

                // Update recent and less recent accel data
                accelMag = getAccelMag(event.values[0], event.values[1], event.values[2]);
                recentAccels.put(event.timestamp, accelMag);
                clearOldEntries(recentAccels, NANOS_PER_RECENT);
                lessRecentAccels.put(event.timestamp, accelMag);
                clearOldEntries(lessRecentAccels, NANOS_PER_LESS_RECENT);
                recentAccelMin = getMin(recentAccels);
                recentAccelMax = getMax(recentAccels);

                // Compare with the last event to figure out the jerk
                if (lastValues != null) {
                    // If the time hasn't changed at all, use a time step of one nanosecond
                    // to avoid dividing by zero
                    long timeFactor = (event.timestamp == lastTimestamp) ? 1 : (event.timestamp - lastTimestamp);
                    // The change between two readings holds no gravity to take off, and the
                    // thresholds are per second while timestamps are in nanoseconds.
                    jerkMag = (getAccelMag(
                            event.values[0] - lastValues[0],
                            event.values[1]  - lastValues[1],
                            event.values[2]  - lastValues[2]) + ACCEL_FROM_GRAVITY)
                            / (timeFactor / 1E09);

                    // Update the instantaneous jerks and recent maximum jerk
                    recentJerks.put(event.timestamp, jerkMag);
                    // Jerks are kept for about 333ms, slightly longer than the 300ms of
                    // accelerations. Example: readings 20ms apart (timeFactor 2E07 ns, 0.02 s)
                    // whose values change by a vector of length 0.5 give a jerk of 25.
                    clearOldEntries(recentJerks, 3.33333333E08);
                    lessRecentJerks.put(event.timestamp, jerkMag);
                    clearOldEntries(lessRecentJerks, NANOS_PER_LESS_RECENT);
                    recentJerkMax = getAbsMax(recentJerks);
                }

                if (debugListener != null) {
                    debugListener.sensorDataUpdated(
                            event.values[0],
                            event.values[1],
                            event.values[2],
                            accelMag,
                            recentAccelMin,
                            recentAccelMax,
                            recentJerkMax);
                }

                // The test uses this reading's jerk, not recentJerkMax, which only goes to the
                // debug listener. On the very first reading jerkMag is 0, so no step is counted.
                // At sensitivity 50 every threshold is scaled by 0.984: range above 3.74, max
                // above 1.72, min below -1.72, jerk above 2.95.
                if ((recentAccelMin < (recentAccelMax - applySensitivity(3.8))) &&
                        (recentAccelMax > applySensitivity(1.75)) &&
                        (recentAccelMin < applySensitivity(-1.75)) &&
                        (jerkMag > applySensitivity(3.0))) {
                    // Increment steps!
                    if (lastStepTime + 333 < System.currentTimeMillis()) {
                        // With a listener attached, steps go only to it. Without one they add to
                        // storedSteps and are persisted under StepsStoredInPed.
                        if (listener != null) {
                            listener.stepCounted();
                        } else {
                            storedSteps++;
                            SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("StepsStoredInPed", storedSteps);
                            editor.commit();
                        }

                        // Only a counted step restarts the 333ms gap, which is measured in
                        // wall-clock milliseconds.
                        lastStepTime = System.currentTimeMillis();
                    }
                }

                // Set last request
                lastValues = event.values.clone();
                lastTimestamp = event.timestamp;
            } finally {
                sensingRightNow = false; // Always free UI for sensing work
            }
        }
    }

    @Override
    public Map<Long, Double> getRecentAccels() {
        // Returns the live ten-second map itself, not a copy, and it keeps changing as readings
        // arrive.
        return lessRecentAccels;
    }

    @Override
    public Map<Long, Double> getRecentJerks() {
        return lessRecentJerks;
    }

    /**
     * Scales a trigger value by the current sensitivity.
     */
    private double applySensitivity (double unalteredValue) {
        return applySensitivity(unalteredValue, sensitivity);
    }

    /**
     * Scales a trigger value by the given sensitivity; a higher
     * sensitivity gives a smaller trigger value.
     */
    private static double applySensitivity (double unalteredValue, int sensitivity) {
        // Example: sensitivity 50 gives revSensitivity 49 and a factor of 0.016*49+0.2 = 0.984.
        // Sensitivity 99 gives 0.2, and sensitivity 0 gives 0.020408*49+1, about 2.0. Both
        // branches give a factor of 1.0 at revSensitivity 50.
        int revSensitivity = 99 - sensitivity;
        return (revSensitivity <= 50)
                ? ((0.016 * revSensitivity + 0.2) * unalteredValue)
                : ((0.020408 * (revSensitivity - 50) + 1.0) * unalteredValue);
    }

    /**
     * Returns the length of the 3-axis vector minus the acceleration from gravity.
     */
    private static double getAccelMag (float x, float y, float z) {
        // Example: a phone at rest reading (0, 0, 9.81) gives 0. The result is negative when the
        // vector is shorter than gravity.
        return Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2)) - ACCEL_FROM_GRAVITY;
    }

    /**
     * Removes old entries from a map given the maximum number of nanoseconds
     * allowed between the oldest stored timestamp and most recent system nanoTime.
     */
    private static void clearOldEntries(Map<Long, Double> map, double nanos) {
        // Event timestamps are compared directly with System.nanoTime, so they must share its time
        // base.
        Long currTime = System.nanoTime();
        Set<Long> keysToRemove = new HashSet<Long>();

        for (Long key : map.keySet())
            if (key < currTime - nanos)
                // You cannot modify keys while enumerating a map's key set.
                keysToRemove.add(key);

        for (Long key : keysToRemove)
            map.remove(key);
    }

    /**
     * Gets the minimum value in a collection.
     */
    private static double getMin (Map<Long, Double> data) {
        // An empty map yields Double.MAX_VALUE here and -Double.MAX_VALUE from getMax, which fails
        // every step condition.
        double min = Double.MAX_VALUE;

        for (Double val : data.values())
            if (val < min) min = val;

        return min;
    }

    /**
     * Gets the maximum value in a collection.
     */
    private static double getMax (Map<Long, Double> data) {
        double max = -Double.MAX_VALUE;

        for (Double val : data.values())
            if (val > max) max = val;

        return max;
    }

    /**
     * Gets the maximum absolute value in a collection.
     */
    private static double getAbsMax(Map<Long, Double> data) {
        // Double.MIN_VALUE is the smallest positive double, so an empty map yields a value just
        // above zero.
        double max = Double.MIN_VALUE;

        for (Double val : data.values())
            if (Math.abs(val) > max) max = Math.abs(val);

        return max;
    }

    public void setListener(Pedometer.PedometerListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    public int getStoredSteps() {
        return storedSteps;
    }
}
