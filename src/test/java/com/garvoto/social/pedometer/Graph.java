package com.garvoto.social.pedometer;

import android.support.v4.content.LocalBroadcastManager;

import com.facebook.Session;

import graph.GraphServer;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Runs the Graph stand-in for a test, with one user who may sign in with the app's permissions. */
class Graph extends ExternalResource {

	GraphServer server;
	GraphServer.User walker;

	@Override
	protected void before() throws Exception {
		// The SDK's statics outlive a test; a new process would start without them.
		Session.setActiveSession(null);
		ReflectionHelpers.setStaticField(Session.class, "staticContext", null);
		// Earlier tests' screens still listen for session broadcasts there.
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
		// Each test gets its own server and walker, so no accounts or events carry over between
		// tests.
		server = new GraphServer().start();
		// The walker starts with every permission the app asks for; tests remove one to cause
		// permission errors.
		walker = server.addUser("Walker", "create_event", "user_events", "publish_actions",
				"publish_stream");
	}

	@Override
	protected void after() {
		// JUnit calls after() even when the test fails, so the server is always stopped.
		server.stop();
	}

	/** Waits for the screen on top to open the session from the cached token. */
	void awaitSession() throws Exception {
		// Fails through Screens.until's timeout if no screen opens the session.
		Screens.until(new Callable<Boolean>() {
			public Boolean call() {
				return Session.getActiveSession() != null && Session.getActiveSession().isOpened();
			}
		});
	}

	void signIn() {
		GraphServer.signIn(RuntimeEnvironment.getApplication(), walker);
	}
}
