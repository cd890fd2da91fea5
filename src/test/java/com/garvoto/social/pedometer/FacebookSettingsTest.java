/*
 * Covers the Facebook settings screen reached through the settings hub. Its post-to-wall toggle is
 * saved and then greys out sharing on Home. Its single button logs out or logs in depending on the
 * session. Button states are read from the drawable resource each background was created from.
 */
package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.facebook.LoginActivity;
import com.facebook.Session;

import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookSettingsTest {

	@Rule
	public final Graph graph = new Graph();

	static int background(Activity on, int id) {
		// Returns the resource id behind the button's background, so tests can tell which image it
		// shows.
		return shadowOf(((Button) on.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	private static FacebookSettingsActivity facebookSettings(HomeActivity home) {
		MainSettingsActivity hub = Screens.click(home, R.id.settings, MainSettingsActivity.class);
		return Screens.click(hub, R.id.post_to_facebook_btn, FacebookSettingsActivity.class);
	}

	@Test
	public void postToWallToggleIsSavedAndHomeShareFollowsIt() throws Exception {
		Walk walk = new Walk();
		HomeActivity home = Screens.home();
		// After a walk, Share is enabled, which gives the toggle something to turn off.
		walk.walk(home, 1);
		assertTrue(home.findViewById(R.id.shareBtn).isEnabled());

		FacebookSettingsActivity settings = facebookSettings(home);
		Screens.click(settings, R.id.facebook_settings_btn);
		assertTrue(settings.isFinishing());
		// Defaulting to true makes this check fail unless false was actually stored.
		assertFalse(Screens.prefs().getBoolean("postToWall", true));

		// Home picks up the saved setting when it comes back to the front.
		Screens.resume(home);
		assertFalse(home.findViewById(R.id.shareBtn).isEnabled());
		assertEquals(R.drawable.btn_pedometerpage_loginsharefb_faded_hover, background(home, R.id.shareBtn));
	}

	@Test
	public void logoutClosesTheSessionAndLoginOpensIt() throws Exception {
		graph.signIn();
		HomeActivity home = Screens.home();
		// Home opens the session from the cached token asynchronously, so the settings screen is
		// opened only once the session is open.
		graph.awaitSession();
		final FacebookSettingsActivity settings = facebookSettings(home);
		assertEquals(R.drawable.logout_fb_settings, background(settings, R.id.settings_logout_btn));

		Screens.click(settings, R.id.settings_logout_btn);
		assertTrue(Session.getActiveSession().isClosed());
		assertEquals(R.drawable.login_fb_settings, background(settings, R.id.settings_logout_btn));

		// With no token left, login goes to Facebook's login screen; here it is left with Back.
		Screens.click(settings, R.id.settings_logout_btn);
		Intent login = shadowOf(settings).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		shadowOf(settings).receiveResult(login, Activity.RESULT_CANCELED, null);

		// Once signed in again, login opens the session and the button turns into logout.
		graph.signIn();
		Screens.click(settings, R.id.settings_logout_btn);
		// Opening the session is asynchronous; the wait ends when the button shows the logout
		// image.
		Screens.until(new Callable<Boolean>() {
			public Boolean call() {
				return background(settings, R.id.settings_logout_btn) == R.drawable.logout_fb_settings;
			}
		});
		assertTrue(Session.getActiveSession().isOpened());
	}
}
