/*
 * Drives the event screens end to end against a local Graph server. It covers creating an event
 * with invited friends, reading an event's answers and inviting more, showing an all-day event,
 * finishing a creation that waited for login, and rejecting bad input or a Graph error. Each test
 * starts with the walker signed in and befriended with Ann, Bob and Cat. The friend picker is
 * worked through its list rows, and its result is fed back to the screen that opened it.
 */
package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import graph.GraphServer;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	@Rule
	public final Graph graph = new Graph();

	/**
	 * The walker's three friends; their ids are the keys of each event's invited map.
	 */
	private GraphServer.User ann;
	private GraphServer.User bob;
	private GraphServer.User cat;

	@Before
	public void friends() {
		ann = graph.server.addUser("Ann");
		bob = graph.server.addUser("Bob");
		cat = graph.server.addUser("Cat");
		graph.server.befriend(graph.walker, ann);
		graph.server.befriend(graph.walker, bob);
		graph.server.befriend(graph.walker, cat);
		graph.signIn();
	}

	/** Ticks the named friends once the picker has loaded them, then Done; returns the picker's result. */
	private static Intent pick(Activity from, String... names) throws Exception {
		// Peeked rather than taken, so Screens.next can still take the same intent; it is kept to
		// hand the result back to the opener.
		Intent intent = shadowOf(from).peekNextStartedActivity();
		FriendPickerActivity picker = Screens.next(from, FriendPickerActivity.class);
		final ListView list = (ListView) picker.findViewById(com.facebook.android.R.id.com_facebook_picker_list_view);
		Screens.until(new Callable<Boolean>() {
			public Boolean call() {
				// Loading is asynchronous, so the loop waits until the list holds more than three
				// rows before ticking anything.
				return list.getAdapter() != null && list.getAdapter().getCount() > 3;
			}
		});
		List<String> wanted = Arrays.asList(names);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			// Only rows holding a friend whose name is wanted get clicked; other rows are skipped.
			if (item instanceof GraphUser && wanted.contains(((GraphUser) item).getName())) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			}
		}
		Screens.click(picker, com.facebook.android.R.id.com_facebook_picker_done_button);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The picker sends no data because it keeps the selection in the application object, so
		// RESULT_OK with null data is what the opener would get.
		shadowOf(from).receiveResult(intent, Activity.RESULT_OK, null);
		Screens.idle();
		return intent;
	}

	private EventCreation createEvent(Social social) {
		EventCreation create = Screens.click(social, R.id.create_event_btn, EventCreation.class);
		((EditText) create.findViewById(R.id.event_name)).setText("Lunch walk");
		((EditText) create.findViewById(R.id.event_location)).setText("River path");
		((EditText) create.findViewById(R.id.event_description)).setText("Bring shoes");
		return create;
	}

	private static void pickDate(EventCreation create, Calendar day) {
		Screens.click(create, R.id.dateField);
		choose(create, day);
	}

	/** Sets the day on the date picker that is open. */
	private static void choose(EventCreation create, Calendar day) {
		// The date field opens the picker as a dialog fragment tagged "datePicker"; looking it up
		// by tag also finds it on a recreated screen.
		DatePickerDialog dialog = (DatePickerDialog) ((android.support.v4.app.DialogFragment) create
				.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		// Pressing the positive button delivers the chosen date to the screen, and idle lets its
		// callback run.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	@Test
	public void anEventIsCreatedWithTwoFriendsAndListedInSocial() throws Exception {
		Social social = SocialTest.social(graph);
		// Expects no event before one is created.
		SocialTest.events(social, 0);
		EventCreation create = createEvent(social);
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 2);
		Screens.click(create, R.id.dateField);
		// The device turns with the picker open; the picker comes back on the new screen.
		create = Screens.recreate(create);
		choose(create, day);
		// The field shows month/day/year without zero padding. Calendar.MONTH counts from 0, hence
		// the + 1: month index 2 is shown as 3.
		assertEquals((day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH) + "/"
				+ day.get(Calendar.YEAR), ((Button) create.findViewById(R.id.dateField)).getText().toString());

		Screens.click(create, R.id.event_create_friends);
		pick(create, "Ann", "Bob");
		// The button label shows the count of ticked friends.
		assertEquals("Add Friends (2)", ((Button) create.findViewById(R.id.event_create_friends)).getText());

		Screens.click(create, R.id.event_confirm_btn);
		Screens.awaitToast(R.string.eventSuccess);
		assertTrue(create.isFinishing());
		GraphServer.Event event = graph.server.eventsOf(graph.walker).get(0);
		assertEquals("Lunch walk", event.get("name"));
		// The app appends SocialTest.MARKER to the saved description.
		assertEquals("Bring shoes" + SocialTest.MARKER, event.get("description"));
		assertEquals("not_replied", event.invited.get(ann.id));
		assertEquals("not_replied", event.invited.get(bob.id));
		// The invited map holds one entry beyond Ann and Bob.
		assertEquals(3, event.invited.size());

		// Reporting RESULT_OK from the creation screen makes Social show the new event first in
		// its list.
		shadowOf(social).receiveResult(new Intent(social, EventCreation.class), Activity.RESULT_OK, null);
		assertEquals("Lunch walk", Screens.cell(SocialTest.events(social, 1), 0, R.id.event_name));
	}

	@Test
	public void eventDetailsCountInviteesByAnswerAndInviteMore() throws Exception {
		// The description carries the marker, as events made by the app do.
		GraphServer.Event event = graph.server.addEvent(graph.walker, "Hill walk",
				SocialTest.graphTime(SocialTest.inDays(4)), "Hill", "Steep" + SocialTest.MARKER);
		graph.server.rsvp(event, ann, "unsure");
		graph.server.rsvp(event, bob, "declined");
		Social social = SocialTest.social(graph);
		SocialTest.events(social, 1);
		ListView list = (ListView) social.findViewById(R.id.event_list);
		list.performItemClick(null, 0, 0);
		SendInviteActivity details = Screens.next(social, SendInviteActivity.class);

		assertEquals("Steep", Screens.text(details, R.id.invite_event_details));
		assertEquals("Hill", Screens.text(details, R.id.invite_event_where));
		// One is going even though no friend answered yes. The counts load asynchronously, hence
		// the wait on the first one.
		Screens.awaitText(details, R.id.going, "Going (1)");
		assertEquals("Maybe (1)", Screens.text(details, R.id.mayBe));
		assertEquals("Declined (1)", Screens.text(details, R.id.declined));
		assertEquals("No Response (0)", Screens.text(details, R.id.notResponded));
		// The No Response button is disabled while its count is 0.
		assertFalse(details.findViewById(R.id.notResponded).isEnabled());

		FriendsDisplayActivity maybe = Screens.click(details, R.id.mayBe, FriendsDisplayActivity.class);
		assertEquals("Maybe", Screens.text(maybe, R.id.statusHeader));
		ListView names = (ListView) maybe.findViewById(R.id.friends_list);
		assertEquals(1, names.getAdapter().getCount());
		assertEquals("Ann", Screens.cell(names.getAdapter(), 0, R.id.profile_name_display));

		// Ann and Bob, already invited, start ticked; Cat is added.
		Screens.click(details, R.id.friends_btn_social);
		pick(details, "Cat");
		Screens.awaitToast(R.string.inviteToEventSuccess);
		// Inviting Cat adds her as not_replied, while Bob's declined answer is left as it was.
		assertEquals("not_replied", event.invited.get(cat.id));
		assertEquals("declined", event.invited.get(bob.id));
		// The count refreshes to include Cat.
		Screens.awaitText(details, R.id.notResponded, "No Response (1)");
	}

	@Test
	public void anAllDayEventWithNoOwnDescriptionIsListedAndOpens() throws Exception {
		Date day = SocialTest.inDays(2);
		// An all-day event's start time is a date without a time, in yyyy-MM-dd form, and its
		// description is only the marker.
		graph.server.addEvent(graph.walker, "Picnic", new SimpleDateFormat("yyyy-MM-dd").format(day),
				"Meadow", SocialTest.MARKER);
		Social social = SocialTest.social(graph);
		ListAdapter rows = SocialTest.events(social, 1);
		// Shown as MM/dd/yyyy with zero padding, both in the list and in the details.
		String shown = new SimpleDateFormat("MM/dd/yyyy").format(day);
		assertEquals(shown, Screens.cell(rows, 0, R.id.event_start_time));

		((ListView) social.findViewById(R.id.event_list)).performItemClick(null, 0, 0);
		SendInviteActivity details = Screens.next(social, SendInviteActivity.class);
		assertEquals(shown, Screens.text(details, R.id.invite_event_date));
		// With the marker removed, nothing of the description is left, so the details field is
		// empty.
		assertEquals("", Screens.text(details, R.id.invite_event_details));
	}

	@Test
	public void anEventWaitingForLoginIsCreatedOnceTheLoginEnds() throws Exception {
		Social social = SocialTest.social(graph);
		EventCreation create = createEvent(social);
		// The session ends while the screen is open, as when Facebook ends it.
		Session.getActiveSession().closeAndClearTokenInformation();
		Screens.click(create, R.id.event_confirm_btn);
		// Confirming with a closed session starts the SDK's LoginActivity instead of posting.
		Intent login = shadowOf(create).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		// Facebook's login screen answers with the walker's token.
		AccessToken token = AccessToken.createFromExistingAccessToken(graph.walker.token, null, null,
				AccessTokenSource.WEB_VIEW, new ArrayList<String>(graph.walker.permissions));
		// Builds the SDK's internal successful token result by reflection; this is the object
		// LoginActivity returns under the extra key below, and its request argument can be null
		// here.
		Object result = ReflectionHelpers.callStaticMethod(Class.forName("com.facebook.AuthorizationClient$Result"),
				"createTokenResult",
				ClassParameter.from(Class.forName("com.facebook.AuthorizationClient$AuthorizationRequest"), null),
				ClassParameter.from(AccessToken.class, token));
		shadowOf(create).receiveResult(login, Activity.RESULT_OK,
				new Intent().putExtra("com.facebook.LoginActivity:Result", (Serializable) result));
		// The creation held back before login is posted once the session opens from that result.
		Screens.awaitToast(R.string.eventSuccess);
		assertEquals("Lunch walk", graph.server.eventsOf(graph.walker).get(0).get("name"));
	}

	@Test
	public void creationChecksNameLocationAndDateAndShowsGraphErrors() throws Exception {
		Social social = SocialTest.social(graph);
		EventCreation create = createEvent(social);
		((EditText) create.findViewById(R.id.event_name)).setText("");
		Screens.click(create, R.id.event_confirm_btn);
		// Each check stops the creation with an alert, and the empty name is caught first.
		assertEquals(create.getString(R.string.eventTitleError), Screens.alert());

		((EditText) create.findViewById(R.id.event_name)).setText("Lunch walk");
		((EditText) create.findViewById(R.id.event_location)).setText("");
		Screens.click(create, R.id.event_confirm_btn);
		assertEquals(create.getString(R.string.eventLocationError), Screens.alert());

		((EditText) create.findViewById(R.id.event_location)).setText("River path");
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		pickDate(create, yesterday);
		Screens.click(create, R.id.event_confirm_btn);
		// A date before today is refused; this message is a literal string, not a resource.
		assertEquals("Cannot create event for past dates", Screens.alert());

		// The user took the permission back on Facebook's side.
		graph.walker.permissions.remove("create_event");
		// Today passes the date check, so from here only the Graph call can fail.
		pickDate(create, Calendar.getInstance());
		Screens.click(create, R.id.event_confirm_btn);
		Screens.awaitAlert(create.getString(R.string.error_permission));
		// The permission error leaves nothing on the server and keeps the screen open for another
		// try.
		assertTrue(graph.server.eventsOf(graph.walker).isEmpty());
		assertFalse(create.isFinishing());
	}
}
