/*
 * Robolectric tests for the pedometer settings screen, reached from home through the settings hub.
 * They check that Save writes weight, step length and sensitivity to the shared preferences and
 * finishes the screen, and that a value out of range shows its own alert, keeps the screen open
 * and writes nothing.
 */
package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static SettingsActivity settings() {
		MainSettingsActivity hub = Screens.click(Screens.home(), R.id.settings, MainSettingsActivity.class);
		return Screens.click(hub, R.id.pedometer_settings_btn, SettingsActivity.class);
	}

	/**
	 * Types both values as text, the way a user would, so parsing and range checks run on Save.
	 */
	private static void enter(SettingsActivity settings, String weight, String stepLength) {
		((EditText) settings.findViewById(R.id.etWeight)).setText(weight);
		((EditText) settings.findViewById(R.id.etStepLength)).setText(stepLength);
	}

	@Test
	public void valuesAreSavedWithSensitivityInStepsOfTenUpToTheMaximum() {
		SettingsActivity settings = settings();
		enter(settings, "150", "30");
		// Starting from 50, six presses would reach 110, so a saved 90 holds only if the value
		// stops at 100 before the single minus press takes it down by ten.
		for (int i = 0; i < 6; i++) {
			Screens.click(settings, R.id.btPlus);
		}
		Screens.click(settings, R.id.btMinus);
		Screens.click(settings, R.id.btSave);

		assertTrue(settings.isFinishing());
		assertEquals(150, Screens.prefs().getInt("Weight", 0));
		assertEquals(30, Screens.prefs().getInt("StepLength", 0));
		assertEquals(90, Screens.prefs().getInt("Sensitivity", 0));
	}

	@Test
	public void aWeightOrStepLengthOutOfRangeGivesItsAlertAndSavesNothing() {
		SettingsActivity settings = settings();
		// 800 is refused while 799 passes on to the step-length check, so the highest weight
		// accepted lies at 799.
		enter(settings, "800", "30");
		Screens.click(settings, R.id.btSave);
		assertEquals(settings.getString(R.string.weightError), Screens.alert());

		enter(settings, "799", "72");
		Screens.click(settings, R.id.btSave);
		assertEquals(settings.getString(R.string.stepLengthError), Screens.alert());
		assertFalse(settings.isFinishing());
		// The fallback is the same 24 that the assertion expects, so this passes whether the key
		// is absent or still 24; a saved 30 or 72 would fail it.
		assertEquals(24, Screens.prefs().getInt("StepLength", 24));
	}
}
