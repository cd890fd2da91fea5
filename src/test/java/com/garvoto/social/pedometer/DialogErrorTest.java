/*
 * Checks that DialogError turns each kind of SDK request error into the right alert text, and that
 * a button action from one alert does not carry over to a later alert. The errors are built by
 * reflection through the SDK's own private factory and constructor, so their categories come from
 * the SDK's parsing and not from hand-set fields.
 */
package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.FacebookRequestError;

import java.io.EOFException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class DialogErrorTest {

	/** The error the SDK makes of a Graph error answer. */
	private static FacebookRequestError answer(int status, int code, int subcode, String message) throws Exception {
		// Mirrors a Graph error body; a subcode of 0 means the error_subcode field is left out, as
		// in answers that have none.
		JSONObject error = new JSONObject().put("code", code).put("message", message)
				.put("type", "OAuthException");
		if (subcode != 0) {
			error.put("error_subcode", subcode);
		}
		JSONObject response = new JSONObject().put("code", status)
				.put("body", new JSONObject().put("error", error));
		// The other two arguments are null, so the SDK classifies the error from the JSON response
		// alone.
		return ReflectionHelpers.callStaticMethod(FacebookRequestError.class, "checkResponseAndCreateError",
				ClassParameter.from(JSONObject.class, response), ClassParameter.from(Object.class, null),
				ClassParameter.from(HttpURLConnection.class, null));
	}

	/** The error the SDK makes when a request fails on this side. */
	private static FacebookRequestError failure(Exception exception) {
		// With a null connection, the SDK builds a client-side error that carries only the
		// exception.
		return ReflectionHelpers.callConstructor(FacebookRequestError.class,
				ClassParameter.from(HttpURLConnection.class, null), ClassParameter.from(Exception.class, exception));
	}

	@Test
	public void eachErrorCategoryGetsItsAlert() throws Exception {
		HomeActivity home = Screens.home();
		DialogError errors = new DialogError(home);
		// Each pair is an error and its expected alert text; null stands for no error object and
		// gets the default text. Code 190 with subcode 459 asks the user to log in on the web, and
		// 190 alone asks to reopen the session. Codes 2 and 17 both give the server text, and any
		// other local failure embeds the exception's toString.
		Object[][] cases = {
				{ null, home.getString(R.string.error_dialog_default_text) },
				{ answer(400, 190, 459, "Checkpoint"), home.getString(R.string.error_authentication_retry,
						home.getString(com.facebook.android.R.string.com_facebook_requesterror_web_login)) },
				{ answer(400, 190, 0, "Expired"), home.getString(R.string.error_authentication_reopen) },
				{ answer(403, 200, 0, "No"), home.getString(R.string.error_permission) },
				{ answer(500, 2, 0, "Down"), home.getString(R.string.error_server) },
				{ answer(400, 17, 0, "Too many calls"), home.getString(R.string.error_server) },
				{ answer(400, 506, 0, "Duplicate"), home.getString(R.string.duplicatePostMessage) },
				{ answer(400, 100, 0, "Bad field"), home.getString(R.string.error_bad_request, "Bad field") },
				{ failure(new UnknownHostException("graph.test")), home.getString(R.string.networkError) },
				{ failure(new EOFException()), home.getString(R.string.eofException) },
				{ failure(new IllegalStateException("Odd")), home.getString(R.string.error_unknown,
						"java.lang.IllegalStateException: Odd") } };
		for (Object[] c : cases) {
			errors.handleError((FacebookRequestError) c[0]);
			assertEquals(c[1], Screens.alert());
		}
	}

	@Test
	public void anAlertKeepsNoActionOfAnEarlierError() throws Exception {
		HomeActivity home = Screens.home();
		DialogError errors = new DialogError(home);
		// Pressing positive on the checkpoint alert opens the mobile site, which shows as the
		// started activity's data string.
		errors.handleError(answer(400, 190, 459, "Checkpoint"));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		Intent site = shadowOf(home).getNextStartedActivity();
		assertEquals("http://m.facebook.com", site.getDataString());

		errors.handleError(answer(500, 2, 0, "Down"));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		// After a server error alert and a plain validation alert, pressing positive must start
		// nothing, so neither alert keeps the checkpoint's site action.
		errors.validationAlert(home.getString(R.string.disclaimerMsg), true);
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
