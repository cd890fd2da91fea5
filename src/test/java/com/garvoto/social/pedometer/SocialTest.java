/*
 * Robolectric tests of the social screen against the Graph rule's server. They cover the signed-in
 * user's name, the list of upcoming events that carry the app's marker, refresh, logout, a token
 * the server does not know, and the results of the invite-friends web dialog. Events are seeded on
 * the server before sign-in, and list checks poll until the adapter holds the expected number of
 * rows.
 */
package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

import graph.GraphServer;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	@Rule
	public final Graph graph = new Graph();

	/**
	 * The app's own event filter text: events whose description carries it are the ones the list
	 * keeps, whether it ends a longer text or stands alone.
	 */
	static final String MARKER = RuntimeEnvironment.getApplication().getString(R.string.eventFilterString);

	/**
	 * The long literal makes the product a long, so a large day count cannot overflow int; -3
	 * gives three days back.
	 */
	static Date inDays(int days) {
		return new Date(System.currentTimeMillis() + days * 86400000L);
	}

	/**
	 * Z writes the zone as an offset such as +0000, and the server sorts start_time by comparing
	 * these strings.
	 */
	static String graphTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(date);
	}

	static Social social(Graph graph) throws Exception {
		HomeActivity home = Screens.home();
		graph.awaitSession();
		return Screens.click(home, R.id.social, Social.class);
	}

	/**
	 * Polls until the adapter holds exactly count rows, so a list that is still loading or holds
	 * too many rows keeps the wait going.
	 */
	static ListAdapter events(final Social social, final int count) throws Exception {
		final ListView list = (ListView) social.findViewById(R.id.event_list);
		Screens.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
		return list.getAdapter();
	}

	@Test
	public void showsTheUserAndTheUpcomingEventsTheAppCreated() throws Exception {
		Date morning = inDays(3);
		// Only the first two seeded events qualify: the third lacks the marker and the fourth lies
		// in the past.
		graph.server.addEvent(graph.walker, "Morning walk", graphTime(morning), "Park", "Water" + MARKER);
		graph.server.addEvent(graph.walker, "Evening walk", graphTime(inDays(5)), "Lake", MARKER);
		graph.server.addEvent(graph.walker, "Not from the app", graphTime(inDays(4)), "Mall", "Shop");
		graph.server.addEvent(graph.walker, "Past walk", graphTime(inDays(-3)), "Park", MARKER);
		graph.signIn();
		Social social = social(graph);

		ListAdapter rows = events(social, 2);
		assertEquals("Walker", Screens.text(social, R.id.profile_name));
		// Row 0 holds the 3-day event and row 1 the 5-day one, soonest first, which is the reverse
		// of the server's latest-first order.
		assertEquals("Morning walk", Screens.cell(rows, 0, R.id.event_name));
		// The time shows as month/day/year @ 12-hour time with a lowercased am or pm, built here
		// from the same Date that was sent.
		assertEquals(new SimpleDateFormat("MM/dd/yyyy '@' hh:mm aa").format(morning).toLowerCase(),
				Screens.cell(rows, 0, R.id.event_start_time));
		assertEquals("Evening walk", Screens.cell(rows, 1, R.id.event_name));

		graph.server.addEvent(graph.walker, "Night walk", graphTime(inDays(1)), "Town", MARKER);
		Screens.click(social, R.id.event_refresh_btn);
		// The 1-day event appears only after refresh, sorts ahead of the others and brings the
		// count to three.
		assertEquals("Night walk", Screens.cell(events(social, 3), 0, R.id.event_name));

		Screens.click(social, R.id.social_logout_btn);
		// Logout closes the SDK session and swaps the logged-in panel for the logged-out one.
		assertTrue(Session.getActiveSession().isClosed());
		assertEquals(View.VISIBLE, social.findViewById(R.id.main_logged_out).getVisibility());
		assertEquals(View.INVISIBLE, social.findViewById(R.id.main_logged_in).getVisibility());
	}

	@Test
	public void anUnknownTokenGetsTheReopenAlert() throws Exception {
		// A token that this Graph server never issued.
		GraphServer.signIn(RuntimeEnvironment.getApplication(),
				new GraphServer().addUser("Stranger", "create_event"));
		Social social = social(graph);
		// Awaited rather than read at once because the alert comes only after the server has
		// answered the request.
		Screens.awaitAlert(social.getString(R.string.error_authentication_reopen));
	}

	/** Completes Facebook's requests page, which renders nothing here, with the redirect it sends. */
	private static void complete(Social social, String redirect) {
		Screens.click(social, R.id.invite_friends_btn);
		WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
		// WebDialog keeps its WebView in a private field, so the test reads it by reflection.
		WebView page = ReflectionHelpers.getField(dialog, "webView");
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("apprequests"));
		// Passing the redirect to the page's client stands for the navigation the real page would
		// make when it finishes.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect);
		// Runs the queued main-thread work, so the toast is posted before the caller reads it.
		Screens.idle();
	}

	@Test
	public void inviteFriendsToTheAppSendsTheRequestsDialog() throws Exception {
		graph.signIn();
		Social social = social(graph);
		// Waits until the event list has loaded, empty, before the dialog opens.
		events(social, 0);

		Screens.click(social, R.id.invite_friends_btn);
		WebView page = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "webView");
		// The message travels URL-encoded in the dialog's query, so it is decoded before the
		// check.
		assertTrue(URLDecoder.decode(shadowOf(page).getLastLoadedUrl(), "UTF-8")
				.contains(social.getString(R.string.inviteToAppMsg)));

		complete(social, "fbconnect://success?request=4242&to%5B0%5D=100002");
		assertEquals(social.getString(R.string.inviteToAppSuccess), ShadowToast.getTextOfLatestToast());
		complete(social, "fbconnect://cancel");
		assertEquals("Invite friends operation cancelled", ShadowToast.getTextOfLatestToast());
		// An error_code on a success redirect is still reported as an error, not as a success.
		complete(social, "fbconnect://success?error_code=100&error_msg=Bad+request");
		assertEquals("Facebook Error Occured", ShadowToast.getTextOfLatestToast());
	}
}
