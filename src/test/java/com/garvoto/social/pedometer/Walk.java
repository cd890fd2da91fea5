package com.garvoto.social.pedometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The device's part of a walk: an accelerometer that feeds steps, and the bound service. */
final class Walk {

	final Application app = RuntimeEnvironment.getApplication();
	final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	final ServiceController<PedometerService> service;
	/** The framework fills one SensorEvent anew for every reading. */
	final SensorEvent reading;

	Walk() {
		// The history list is static and outlives a test in this JVM, so each walk starts without
		// it.
		Globals.historyList = null;
		// The shadow sensor manager has no accelerometer until one is added; without it,
		// getDefaultSensor below would give null.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		reading = SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[3]).build();
		// Binding is the host's part: the service's own binder is handed to the bind.
		service = Robolectric.buildService(PedometerService.class).create();
		Intent bind = new Intent(app, PedometerService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(app, PedometerService.class), service.get().onBind(bind));
	}

	/** One step: still, then up and down by {@code swing} m/s^2, 20 ms apart. */
	void swing(float swing) {
		long time = System.nanoTime();
		// With a swing of 3: 9.81, 12.81 and 6.81, at 0, 20 and 40 ms.
		float[] z = { 9.81f, 9.81f + swing, 9.81f - swing };
		for (int i = 0; i < z.length; i++) {
			reading.values[2] = z[i];
			reading.timestamp = time + i * 20000000L;
			shadowOf(sensors).sendSensorEventToListeners(reading);
		}
	}

	void steps(int steps, float swing) throws InterruptedException {
		for (int i = 0; i < steps; i++) {
			swing(swing);
			// 400 ms of real time between steps is more than the 333 ms the pedometer needs
			// between two steps (see WalkTest).
			Thread.sleep(400);
		}
	}

	/** Start, a few steps, Stop. */
	void walk(HomeActivity home, int steps) throws InterruptedException {
		Screens.click(home, R.id.ibtStartStop);
		steps(steps, 3f);
		Screens.click(home, R.id.ibtStartStop);
	}
}
