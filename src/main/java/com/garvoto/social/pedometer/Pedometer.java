package com.garvoto.social.pedometer;

import java.util.Map;

/**
 * Pedometer
 */
public interface Pedometer {

    /**
     * Sets pedometer listener. When a pedometer listener is set, it is immediately updated with any steps stored
     * in the pedometer since the pedometer was either reset or created.
     * @param listener the listener
     */
    void setListener(final PedometerListener listener);

    /**
     * Removes pedometer listener. The pedometer itself keeps track of its own steps until it is reset, so
     * it is not stop working or reset its step count as a result of removing the pedometer listener.
     */
    void clearListener();

    /**
     * Starts counting steps. The ped need not be explicitly started unless you want to stop() it.
     */
    void start();

    /**
     * Stops the pedometer.
     */
    void stop();

    /**
     * Resets the pedometer to 0 steps. If a pedometer listener is set, it will be called with an argument of 0.
     */
    void reset();

    /**
     * Gets the number of steps that have been counted as of the last update to the pedometer listener. Note that
     * the number of steps is not automatically updated unless a step ped listener is set.
     * @return the number of steps counted as of the last event.
     */
    int getStoredSteps();

    /**
     * Allows configuration of the pedometer sensitivity
     * @param newSensitivity the sensitivity from 0 to 100, with 100 being most sensitive.
     */
    void setSensitivity(final int newSensitivity);

    /**
     * A pedometer that exposes internal state for debugging and tuning
     */
    interface DebuggableAccelPedometer extends Pedometer {
        /**
         * For testing and tuning purposes, exposes the most recent computed accelerations in a Map of
         * time values to acceleration values.
         * @return the most recent computed accelerations
         */
        Map<Long, Double> getRecentAccels();

        /**
         * For testing and tuning purposes, exposes the most recent computed jerks in a Map of
         * time values to acceleration values.
         * @return the most recent computed jerks.
         */
        Map<Long, Double> getRecentJerks();

        /**
         * A special step listener used for debugging the pedometer or exposing its state to the UI
         */
        interface DebuggableAccelPedometerListener {

            /**
             * Called to indicate the acceleration sensor has been changed. Applications should be able to maintain
             * step counts and knowledge of how recently steps have occurred, so they should keep track of this until
             * the step count is updated. Applications that just want the step count should use a PedometerListener
             * instead.
             * @param x acceleration on the x axis
             * @param y acceleration on the y axis
             * @param z acceleration on the z axis
             * @param accMag the computed acceleration
             * @param xAvg the smoothed acceleration on the x axis
             * @param yAvg the smoothed acceleration on the y axis
             * @param zAvg the smoothed acceleration on the z axis
             */
            void sensorDataUpdated(final float x, final float y, final float z, final double accMag,
                                   final double xAvg, final double yAvg, final double zAvg);
        }
    }

    /**
     * PedometerListener
     */
    interface PedometerListener {

        /**
         * Called to indicate a step has been recorded by the sensor.
         */
        void stepCounted();
    }
}
