package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app's screens as a user would, from the launcher on. */
final class Screens {

	/**
	 * Keeps the controller of each screen built through next or recreate, so that screen can later
	 * be resumed or recreated.
	 */
	private static final Map<Activity, ActivityController<?>> CONTROLLERS =
			new HashMap<Activity, ActivityController<?>>();

	private Screens() {
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("CFPed", Context.MODE_PRIVATE);
	}

	/** Starts the launcher; with a saved weight it opens Home. */
	static HomeActivity home() {
		// Any saved Weight sends the launcher to Home instead of the first-run settings.
		prefs().edit().putInt("Weight", 175).commit();
		return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
	}

	/** Builds the activity that {@code from} started last, checking that it is of the given class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Taking the intent removes it from the queue, so each started screen is built only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		CONTROLLERS.put(controller.get(), controller);
		return controller.get();
	}

	/** Brings a screen back to the front, as when the one over it closes. */
	static void resume(Activity activity) {
		// Works only for screens built through next or recreate, since others are not in the map.
		CONTROLLERS.get(activity).pause().resume();
		idle();
	}

	/** Turns the device: the screen is destroyed and made anew from its saved state. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T recreate(T activity) {
		// Recreating makes a new activity object, so the old key is dropped and the new instance
		// is stored.
		ActivityController<T> controller = (ActivityController<T>) CONTROLLERS.remove(activity);
		T turned = controller.recreate().get();
		CONTROLLERS.put(turned, controller);
		idle();
		return turned;
	}

	static <T extends Activity> T click(Activity on, int id, Class<T> opens) {
		click(on, id);
		return next(on, opens);
	}

	static void click(Activity on, int id) {
		on.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		// Runs every task already queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper run until the condition holds, as a response arrives. */
	static void until(Callable<Boolean> condition) throws Exception {
		// Gives up after 10 s. Each round runs the looper, then sleeps 20 ms so responses from
		// other threads can arrive.
		long end = System.currentTimeMillis() + 10000;
		for (idle(); !condition.call(); idle()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	static void awaitAlert(final String message) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return message.equals(alert());
			}
		});
	}

	static void awaitToast(final int text) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return RuntimeEnvironment.getApplication().getString(text)
						.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	static void awaitText(final Activity on, final int id, final String text) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(text(on, id));
			}
		});
	}

	static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert has been shown.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/** Presses a button of the alert on screen. */
	static void answer(int button) {
		// Acts on the latest alert, which must exist.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	static String text(Activity on, int id) {
		return ((TextView) on.findViewById(id)).getText().toString();
	}

	/** The text of a view in a list row, as the adapter makes the row. */
	static String cell(ListAdapter rows, int row, int id) {
		// Builds a fresh row with no recycled view and no parent.
		return ((TextView) rows.getView(row, null, null).findViewById(id)).getText().toString();
	}
}
