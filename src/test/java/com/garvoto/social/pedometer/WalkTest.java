package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.ObjectInputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class WalkTest {

	private Walk walk;

	@Before
	public void setUp() {
		// A new Walk per test: a fresh accelerometer, service and history list.
		walk = new Walk();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void walkCountsStepsInTheForegroundAndStopSavesIt() throws Exception {
		HomeActivity home = Screens.home();
		Screens.click(home, R.id.ibtStartStop);
		Intent started = shadowOf(walk.app).getNextStartedService();
		assertEquals(PedometerService.class.getName(), started.getComponent().getClassName());
		// Robolectric does not run a started service on its own, so the start intent is handed to
		// the controller.
		walk.service.withIntent(started).startCommand(0, 1);
		assertNotNull(shadowOf(walk.service.get()).getLastForegroundNotification());

		walk.steps(3, 3f);
		assertEquals("3", Screens.text(home, R.id.txSteps));

		Screens.click(home, R.id.ibtStartStop);
		// Stop unregisters the pedometer from the accelerometer.
		assertFalse(shadowOf(walk.sensors).hasListener((AccelPedometer) walk.service.get().getPedometer()));
		assertEquals(View.VISIBLE, home.findViewById(R.id.shareBtn).getVisibility());
		// The history file holds one serialized List of HistoryEvent; this walk is its only entry.
		ObjectInputStream in = new ObjectInputStream(walk.app.openFileInput("pedometerHistory.bin"));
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
		// 1000 steps * 24 in = 24000 in; divided by 63360 in per mile this is 0.379, shown as
		// 0.38.
		assertEquals("0.38", Screens.text(home, R.id.txMiles));
		// 0.029 * 175 lb (the default weight) * 30 min = 152.25, shown as 152.
		assertEquals("152", Screens.text(home, R.id.txCalories));

		// The same walk in 5 minutes is a fast pace (0.048 cal/lb/min).
		Screens.prefs().edit().putLong("StartTime", System.currentTimeMillis() - 5 * 60000L).commit();
		home = Screens.home();
		Screens.idle();
		// 0.048 * 175 * 5 = 42.
		assertEquals("42", Screens.text(home, R.id.txCalories));
	}

	@Test
	@Config(instrumentedPackages = "com.garvoto.social.pedometer")
	public void stopwatchPastTheHourShowsTheMinutesOfTheHour() throws Exception {
		// The app's classes are instrumented here, so its clock is Robolectric's: the walk runs
		// 1 hour 5 minutes 6 seconds at once, and the stopwatch's next tick shows it. Screens.until
		// would read that frozen clock too and never time out, so the test sleeps past a real tick.
		HomeActivity home = Screens.home();
		Screens.click(home, R.id.ibtStartStop);
		// 3906 s = 3600 + 300 + 6, hence 1:05:06.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3906));
		Thread.sleep(1200);
		Screens.idle();
		assertEquals("1:05:06", Screens.text(home, R.id.txStopWatch));
	}

	@Test
	public void stepsNeedASwingAboveTheSensitivityThresholdAnd333msBetween() throws Exception {
		HomeActivity home = Screens.home();
		Screens.click(home, R.id.ibtStartStop);
		walk.steps(1, 1.5f);
		assertEquals("too weak at sensitivity 50", "0", Screens.text(home, R.id.txSteps));
		walk.swing(3f);
		// Two swings with no pause: the second comes within 333 ms of the first and is not
		// counted.
		walk.swing(3f);
		assertEquals("second swing within 333 ms", "1", Screens.text(home, R.id.txSteps));
		Screens.click(home, R.id.ibtStartStop);

		// At sensitivity 100, the same 1.5 swing that failed at 50 is counted.
		Screens.prefs().edit().putInt("Sensitivity", 100).commit();
		home = Screens.home();
		Screens.click(home, R.id.ibtStartStop);
		walk.steps(1, 1.5f);
		assertEquals("1", Screens.text(home, R.id.txSteps));
	}

	@Test
	public void stopBeforeTheServiceIsBoundEndsTheWalkAndTheService() {
		HomeActivity home = Screens.home();
		// Start and Stop pressed before the service binding completes.
		home.findViewById(R.id.ibtStartStop).performClick();
		home.findViewById(R.id.ibtStartStop).performClick();
		// The host ends the stopped service that nothing is bound to any more.
		walk.service.destroy();
		Screens.idle();
		assertEquals(View.INVISIBLE, home.findViewById(R.id.shareBtn).getVisibility());
		// The button is back to its start image.
		assertEquals(R.drawable.start_walking, FacebookSettingsTest.background(home, R.id.ibtStartStop));
	}

	@Test
	public void aWalkOutlivesATurnOfHomeAndEndsWithItsService() throws Exception {
		HomeActivity home = Screens.home();
		Screens.click(home, R.id.ibtStartStop);
		walk.steps(2, 3f);
		// A turn of the screen. The walk goes on in the service, so the 2 steps before and the 1
		// after show as 3 on the new screen.
		HomeActivity turned = Screens.recreate(home);
		String stopwatch = Screens.text(home, R.id.txStopWatch);
		// More than a second of real time, past a stopwatch tick.
		Thread.sleep(1200);
		Screens.idle();
		assertEquals("the old screen's stopwatch is stopped", stopwatch, Screens.text(home, R.id.txStopWatch));
		walk.steps(1, 3f);
		assertEquals("3", Screens.text(turned, R.id.txSteps));

		// The system ends the service: the accelerometer and the CPU are let go.
		AccelPedometer pedometer = (AccelPedometer) walk.service.get().getPedometer();
		walk.service.destroy();
		assertFalse(shadowOf(walk.sensors).hasListener(pedometer));
		// No wake lock may still be held once the service is gone.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
