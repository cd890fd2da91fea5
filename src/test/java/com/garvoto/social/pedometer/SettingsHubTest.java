/*
 * Robolectric tests that walk from the home screen into the settings hub, help, about and
 * disclaimer screens and check what each one opens, loads or asks. Each test builds its screens
 * fresh through the Screens helpers. Dialog answers are checked through the activity's queue of
 * started intents, so an intent that is not there shows that a dialog's Cancel opened nothing.
 */
package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {

	/**
	 * Opens the hub through the home screen's settings button, so the hub is reached the same way
	 * as in the app.
	 */
	private static MainSettingsActivity hub() {
		return Screens.click(Screens.home(), R.id.settings, MainSettingsActivity.class);
	}

	@Test
	public void hubOpensEachScreenAndBackCloses() {
		MainSettingsActivity hub = hub();
		// All four screens are opened from the same hub instance, so the hub stays open while each
		// one starts, and only its own back button finishes it.
		Screens.click(hub, R.id.pedometer_settings_btn, SettingsActivity.class);
		Screens.click(hub, R.id.post_to_facebook_btn, FacebookSettingsActivity.class);
		Screens.click(hub, R.id.settings_help_btn, HelpActivity.class);
		Screens.click(hub, R.id.settings_about_btn, AboutPageActivity.class);
		Screens.click(hub, R.id.btMainSettings);
		assertTrue(hub.isFinishing());
	}

	@Test
	public void helpLoadsTheInstructions() throws Exception {
		HelpActivity help = Screens.click(Screens.home(), R.id.help, HelpActivity.class);
		WebView page = (WebView) help.findViewById(R.id.webView);
		assertEquals("file:///android_asset/instructions.html", shadowOf(page).getLastLoadedUrl());
		InputStream asset = help.getAssets().open("instructions.html");
		assertTrue(asset.read() > 0);
		asset.close();
		// Next is hidden when help is opened from the home screen; StartTest checks that it shows
		// on first run.
		assertEquals(View.INVISIBLE, help.findViewById(R.id.btNext).getVisibility());
		Screens.click(help, R.id.btHelpBack);
		assertTrue(help.isFinishing());
	}

	@Test
	public void aboutButtonsAskThenOpenTheirLink() {
		AboutPageActivity about = Screens.click(hub(), R.id.settings_about_btn, AboutPageActivity.class);
		Screens.click(about, R.id.follow_twitter_btn);
		assertEquals(about.getString(R.string.twitterMsg), Screens.alert());
		// getNextStartedActivity removes the intent it returns, so null here means Cancel started
		// nothing, and the next call sees only what OK starts.
		Screens.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(null, shadowOf(about).getNextStartedActivity());

		Screens.click(about, R.id.follow_twitter_btn);
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		Intent link = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(about.getString(R.string.cfTwitterLink), link.getDataString());

		// The member app is not installed here, so OK opens its store page.
		Screens.click(about, R.id.member_mobile_btn);
		assertEquals(about.getString(R.string.playstoreMsg), Screens.alert());
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		// A market: URI with the member app's package id is what OK gives when that package is
		// missing.
		assertEquals("market://details?id=com.garvoto.cfmember",
				shadowOf(about).getNextStartedActivity().getDataString());
	}

	@Test
	public void disclaimerShowsItsMessage() {
		HomeActivity home = Screens.home();
		Screens.click(home, R.id.bt_disclaimer);
		assertEquals(home.getString(R.string.disclaimerMsg), Screens.alert());
	}
}
