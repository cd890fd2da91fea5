/*
 * Robolectric tests of app start. On first run the splash screen leads to settings, with help
 * opened over it, and Save then opens home with the default weight stored. A later run starts
 * straight at home with no steps shown.
 */
package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunShowsHelpOverSettingsAndSaveOpensHome() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		SettingsActivity settings = Screens.next(splash, SettingsActivity.class);
		// On first run settings has no back button, so only Save leaves it.
		assertEquals(View.INVISIBLE, settings.findViewById(R.id.btPedoSettingsBack).getVisibility());

		HelpActivity help = Screens.next(settings, HelpActivity.class);
		assertEquals(View.VISIBLE, help.findViewById(R.id.btNext).getVisibility());
		// Next closes help and returns to the settings screen still beneath it.
		Screens.click(help, R.id.btNext);
		assertTrue(help.isFinishing());

		// Saving without typing stores the defaults, weight 175 among them, and moves on to home.
		Screens.click(settings, R.id.btSave);
		Screens.next(settings, HomeActivity.class);
		assertTrue(settings.isFinishing());
		assertEquals(175, Screens.prefs().getInt("Weight", 0));
	}

	@Test
	public void laterRunOpensHome() {
		HomeActivity home = Screens.home();
		assertEquals("0", Screens.text(home, R.id.txSteps));
	}
}
