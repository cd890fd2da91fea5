package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import java.io.ObjectInputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WalkTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private SensorManager sensors;
	private ServiceController<PedometerService> service;

	@Before
	public void setUp() {
		Globals.historyList = null;
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Binding is the host's part: the service's own binder is handed to the bind.
		service = Robolectric.buildService(PedometerService.class).create();
		Intent bind = new Intent(app, PedometerService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(app, PedometerService.class), service.get().onBind(bind));
	}

	/** One step: still, then up and down by {@code swing} m/s^2, 20 ms apart. */
	private void swing(float swing) {
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		long time = System.nanoTime();
		float[] z = { 9.81f, 9.81f + swing, 9.81f - swing };
		for (int i = 0; i < z.length; i++) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { 0, 0, z[i] })
					.setTimestamp(time + i * 20000000L).build());
		}
	}

	private void walk(int steps, float swing) throws InterruptedException {
		for (int i = 0; i < steps; i++) {
			swing(swing);
			Thread.sleep(400);
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void walkCountsStepsInTheForegroundAndStopSavesIt() throws Exception {
		HomeActivity home = Screens.home();
		Screens.click(home, R.id.ibtStartStop);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(PedometerService.class.getName(), started.getComponent().getClassName());
		service.withIntent(started).startCommand(0, 1);
		assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

		walk(3, 3f);
		assertEquals("3", Screens.text(home, R.id.txSteps));

		Screens.click(home, R.id.ibtStartStop);
		assertFalse(shadowOf(sensors).hasListener((AccelPedometer) service.get().getPedometer()));
		assertEquals(View.VISIBLE, home.findViewById(R.id.shareBtn).getVisibility());
		ObjectInputStream in = new ObjectInputStream(app.openFileInput("pedometerHistory.bin"));
		List<HistoryEvent> saved = (List<HistoryEvent>) in.readObject();
		in.close();
		assertEquals(1, saved.size());
		assertEquals(3, saved.get(0).steps);
	}

	@Test
	public void walkOutlivesHomeAndShowsMilesAndCaloriesByPace() {
		// Home was destroyed 30 minutes into a walk of 1000 steps of 24 inches: 0.38 miles, a slow
		// pace (0.029 cal/lb/min).
		Screens.prefs().edit().putLong("StartTime", System.currentTimeMillis() - 30 * 60000L)
				.putInt("UnsavedSteps", 1000).commit();
		HomeActivity home = Screens.home();
		Screens.idle();
		assertEquals("1000", Screens.text(home, R.id.txSteps));
		assertEquals("0.38", Screens.text(home, R.id.txMiles));
		assertEquals("152", Screens.text(home, R.id.txCalories));

		// The same walk in 5 minutes is a fast pace (0.048 cal/lb/min).
		Screens.prefs().edit().putLong("StartTime", System.currentTimeMillis() - 5 * 60000L).commit();
		home = Screens.home();
		Screens.idle();
		assertEquals("42", Screens.text(home, R.id.txCalories));
	}

	@Test
	public void stepsNeedASwingAboveTheSensitivityThresholdAnd333msBetween() throws Exception {
		HomeActivity home = Screens.home();
		Screens.click(home, R.id.ibtStartStop);
		walk(1, 1.5f);
		assertEquals("too weak at sensitivity 50", "0", Screens.text(home, R.id.txSteps));
		swing(3f);
		swing(3f);
		assertEquals("second swing within 333 ms", "1", Screens.text(home, R.id.txSteps));
		Screens.click(home, R.id.ibtStartStop);

		Screens.prefs().edit().putInt("Sensitivity", 100).commit();
		home = Screens.home();
		Screens.click(home, R.id.ibtStartStop);
		walk(1, 1.5f);
		assertEquals("1", Screens.text(home, R.id.txSteps));
	}
}
