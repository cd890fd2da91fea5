package com.garvoto.social.pedometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import graph.GraphServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the device's home screen: starts the app's launcher activity under Robolectric,
 * follows the screens it opens and prints what the screen on top shows. Facebook's side is the
 * Graph stand-in (stubs/graph) with one user, Walker, signed in.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// Facebook's side: the Graph stand-in, with one user signed in.
		GraphServer graph = new GraphServer().start();
		GraphServer.signIn(RuntimeEnvironment.getApplication(), graph.addUser("Walker",
				"create_event", "user_events", "publish_actions", "publish_stream"));
		Activity top = Robolectric.buildActivity(SplashActivity.class).setup().get();
		StringBuilder path = new StringBuilder(top.getClass().getSimpleName());
		// Each started activity is built and resumed in turn while the one before it stays
		// resumed, unlike on a device, where it would be paused.
		for (Intent next = shadowOf(top).getNextStartedActivity(); next != null;
				next = shadowOf(top).getNextStartedActivity()) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			top = Robolectric.buildActivity(type, next).setup().get();
			path.append(" -> ").append(type.getSimpleName());
		}
		System.out.println("Started: " + path);
		print(top.getWindow().getDecorView(), "  ");
		graph.stop();
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof WebView) {
			System.out.println(indent + "WebView: " + ((WebView) view).getUrl());
		} else if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + ": "
					+ ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		} else if (view.getId() != View.NO_ID) {
			System.out.println(indent + view.getClass().getSimpleName() + " "
					+ view.getResources().getResourceEntryName(view.getId()));
		}
	}
}
