package com.garvoto.social.pedometer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.ProfilePictureView;
import com.facebook.widget.WebDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParserError")
public class Social extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Button socialLoginButton, socialLogOutButton, createEventButton;
	private Button inviteFriendsButton, refreshButton;
	private ViewGroup loggedInGroup;
	private ViewGroup loggedOutGroup;
	private Button socialLoginBack = null;
	private Button socialLogOutBack = null;
	private DialogError dialogError;
	private List<EventItem> eventItems;
	private ListView eventListView;
	private TextView userName;
	private ProfilePictureView profilePictureView;
	ProgressDialog progressDialog;
	private String prefsName = "CFPed";
	private static final int CREATE_EVENT_REQUEST = 1;
	private UiLifecycleHelper uiHelper;
	private boolean pendingInvite = false;
	private String userId = "";

	@Override
	public void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Instantiating the UI Lifecycle helper
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(bundle);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.social);

		loggedInGroup = (ViewGroup) findViewById(R.id.main_logged_in);
		loggedOutGroup = (ViewGroup) findViewById(R.id.main_logged_out);
		profilePictureView = (ProfilePictureView) findViewById(R.id.profile_picture);
		eventListView = (ListView) findViewById(R.id.event_list);
		userName = (TextView) findViewById(R.id.profile_name);
		createEventButton = (Button) findViewById(R.id.create_event_btn);
		inviteFriendsButton = (Button) findViewById(R.id.invite_friends_btn);
		socialLoginButton = (Button) findViewById(R.id.social_login_btn);
		socialLogOutButton = (Button) findViewById(R.id.social_logout_btn);
		refreshButton = (Button) findViewById(R.id.event_refresh_btn);
		socialLoginBack = (Button) findViewById(R.id.btSocialBack);
		socialLogOutBack = (Button) findViewById(R.id.btSocialLogoutBack);

		// Setting Listeners
		createEventButton.setOnClickListener(this);
		inviteFriendsButton.setOnClickListener(this);
		socialLoginButton.setOnClickListener(this);
		socialLogOutButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		socialLoginBack.setOnClickListener(this);
		socialLogOutBack.setOnClickListener(this);

		// Instantiating the Dialog Error
		dialogError = new DialogError(this);

		// This runs after all views and dialogError are assigned, because both branches touch
		// them.
		initializeView();

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.social_login_btn:
			onClickLogin();
			break;
		case R.id.social_logout_btn:
			onClickLogout();
			break;
		case R.id.create_event_btn:
			// Starts up the create activity, which is used to create the event.
			Intent newEvent = new Intent(this, EventCreation.class);
			startActivityForResult(newEvent, CREATE_EVENT_REQUEST);
			break;
		case R.id.invite_friends_btn:
			inviteFriends();
			break;
		case R.id.event_refresh_btn:
			// The progress dialog shown here is dismissed by populateList or by the error
			// handling.
			dialogError.initProgressBar();
			getUserEvents();
			break;
		case R.id.btSocialBack:
			finish();
			break;
		case R.id.btSocialLogoutBack:
			finish();
		}
	}

	// Callback used to check the session state each time it changes
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	// The call back that is used when the session state changes.
	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		// When the session is open and the user is not in the process of
		// inviting other friends
		if (session != null && session.isOpened() && !pendingInvite) {
			showLoggedScreen();
			makeMeRequest();
		}
	}

	// Initializes the first screen of the app based on the login status.
	private void initializeView() {
		// An already-open session skips the login screen and loads the profile straight away.
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			showLoggedScreen();
			makeMeRequest();
		} else {
			showLoggedOutScreen();
		}
	}

	// Hides the logged in screen and shows the
	// logged out screen.
	protected void showLoggedOutScreen() {
		loggedInGroup.setVisibility(View.INVISIBLE);
		loggedOutGroup.setVisibility(View.VISIBLE);
	}

	// Hides the logged out screen and shows the
	// logged in screen.
	protected void showLoggedScreen() {
		loggedOutGroup.setVisibility(View.INVISIBLE);
		loggedInGroup.setVisibility(View.VISIBLE);
	}

	// Sets postToWall state in shared preferences
	protected void setPostSetting(boolean state) {
		SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		// commit writes synchronously and returns once the value is stored.
		ed.putBoolean("postToWall", state);
		ed.commit();
	}

	// called when the user clicks on login button
	protected void onClickLogin() {

		// Checking for internet connection before logging in
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

		Boolean isInternetPresent = cd.isConnectingToInternet();

		if (isInternetPresent) {
			// User tries to log in only when internet is present
			Session session = Session.getActiveSession();
			// User opens the session and asks for permissions
			if (session != null && !session.isOpened() && !session.isClosed()) {
				// openForPublish is used only for a session that exists but is neither opened nor
				// closed, and it requests the publish and event permissions. Any other case falls
				// back to openActiveSession, with the login UI allowed.
				session.openForPublish(new Session.OpenRequest(this)
						.setPermissions(
								Arrays.asList("create_event", "user_events",
										"publish_actions", "publish_stream"))
						.setCallback(callback));
			} else {
				Session.openActiveSession(this, true, callback);
			}

		} else {
			new AlertDialog.Builder(this)
					.setPositiveButton(R.string.error_dialog_button_text,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).setMessage(R.string.networkError).show();
		}

	}

	// Invokes a request to get the user information
	@SuppressLint("ParserError")
	private void makeMeRequest() {
		Session session = Session.getActiveSession();
		dialogError.initProgressBar();
		// The profile and the error are checked separately. A response can carry an error while
		// user is null, and then only handleError runs.
		Request request = Request.newMeRequest(session,
				new Request.GraphUserCallback() {
					// callback after the user information is available

					public void onCompleted(GraphUser user, Response response) {
						if (user != null) {
							profilePictureView.setCropped(true);
							profilePictureView.setProfileId(user.getId());
							userName.setText(user.getName());
							// userId is recorded here and later passed to SendInviteActivity. It
							// stays empty until this request succeeds.
							userId = user.getId();
							// Events are fetched only after the user request returns, so each
							// fetch follows a profile load.
							getUserEvents();
						}
						if (response.getError() != null) {
							// Looks at the type of exception and handles
							// according to it.
							dialogError.handleError(response.getError());
						}
					}
				});
		request.executeAsync();
	}

	// Gets the user's events; the list is populated once the
	// response arrives.
	protected void getUserEvents() {

		Session session = Session.getActiveSession();
		if (session != null) {

			// Parameters for the Get Request
			final Bundle params = new Bundle();
			params.putString("fields", "id,name,start_time,location,description");

			Request.Callback callback = new Request.Callback() {
				public void onCompleted(Response response) {
					if (response.getError() != null) {
						// Looks at the type of exception and handles according
						// to it.
						dialogError.handleError(response.getError());
					} else {
						// Once response is there and successful it
						// populates list with the information.
						onEventFetchCompletion(response);
					}
				}
			};
			Request request = new Request(session, "me/events", params,
					HttpMethod.GET, callback);
			// The request runs in the background, and its callback is delivered back for updating
			// the views.
			RequestAsyncTask task = new RequestAsyncTask(request);
			task.execute();
		}
	}

	// Reads the list of JSON Objects containing the information of the
	// user's events from the response.
	@SuppressWarnings("deprecation")
	protected void onEventFetchCompletion(Response response) {
		GraphObject object = response.getGraphObject();
		final JSONArray jsonarray;
		// When the response has no "data" property, the progress dialog goes and a toast is shown.
		// The existing list and adapter are left untouched.
		if (object.getProperty("data") != null) {
			jsonarray = (JSONArray) object.getProperty("data");

		}
		else{
			dialogError.removeprogressBar();
			Toast.makeText(Social.this, "Currently there are no events",
					Toast.LENGTH_LONG).show();
			return;
		}
		if (jsonarray != null)
			populateList(jsonarray); //Populates listView with information.

	}

	// Parses and adds information from the JSON Objects into the list view.
	private void populateList(JSONArray jsonarray) {
		eventItems = new ArrayList<EventItem>();
		JSONObject jsonobject = null;

		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				jsonobject = jsonarray.getJSONObject(i);

				try {
					// Fetches the following fields from the returned JSONObject
					String name = jsonobject.getString("name");
					String location = jsonobject.getString("location");
					String event_id = jsonobject.getString("id");

					// formats date and time into a string.
					String time = getDateAndTime(jsonobject
							.getString("start_time"));

					String description = jsonobject.getString("description");
					
					// Only events whose description carries the filter string are listed. Every
					// other event returned by me/events is skipped. getCroppedDescription later
					// strips this marker off before the description is passed on.
					if(!description.contains(getString(R.string.eventFilterString))){//Checking if the event is created from our app
						continue;
					}

					/*
					 * Checks for upcoming events by returning true, if the
					 * event has a date greater than/equal to the current date.
					 */
					if (!checkForUpcomingEvents(
							jsonobject.getString("start_time"), getFormattedCurrDate())) {
						continue;
					}

					EventItem eventItem = new EventItem(name, time, event_id,
							location, description);

					// Items are added in response order, and the list is reversed below. The
					// adapter, and therefore the click position used in openEventDetails, follow the
					// reversed order.
					eventItems.add(eventItem); // Adds the inividual fetched
												// event to the event list.
				} catch (JSONException e) {
					// A failure on one event stops the progress dialog and moves on to the next
					// index. The remaining events are still parsed and the list is still shown.
					dialogError.removeprogressBar();
					e.printStackTrace();
				}
			} catch (Exception e1) {
				dialogError.removeprogressBar();
				e1.printStackTrace();
			}
		}

		// Reverses the order of the list
		Collections.reverse(eventItems);

		// Sets the displayed information in the List View
		EventListViewAdapter eventAdapter = new EventListViewAdapter(this,
				R.layout.list_item, eventItems);
		eventListView.setAdapter(eventAdapter);
		eventListView.setOnItemClickListener(this);

		// Progress bar removed after the list is populated.
		dialogError.removeprogressBar();
		

	}

	// Gets the current date without the time of day.
	private Date getFormattedCurrDate() {

		// The date is formatted and then parsed back so the time of day is dropped. That gives
		// today's local midnight, which checkForUpcomingEvents compares against.
		SimpleDateFormat simpleDateTime = new SimpleDateFormat("yyyy-MM-dd");

		String currTime = simpleDateTime.format(new Date());
		Date currDate = null;
		try {
			currDate = simpleDateTime.parse(currTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return currDate;
	}

	// formats the date format into a readable form i.e. MM/dd/yyyy @ hh:mm am
	private String getDateAndTime(String eventTime) {
		String displayDate = null;

		// The Z pattern letter expects an offset such as -0500, without a colon. An all-day event
		// has a date alone, shown without a time.
		boolean allDay = !eventTime.contains("T");
		SimpleDateFormat eventTimeFormat = new SimpleDateFormat(allDay ? "yyyy-MM-dd" : "yyyy-MM-dd'T'HH:mm:ssZ");

		SimpleDateFormat displayFormat = new SimpleDateFormat(allDay ? "MM/dd/yyyy" : "MM/dd/yyyy '@' hh:mm aa");
		Date begin;

		try {
			begin = eventTimeFormat.parse(eventTime);
			displayDate = displayFormat.format(begin);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Lowercasing turns the AM/PM marker into am/pm, so the result reads like "03/05/2020 @
		// 09:00 am".
		return displayDate.toLowerCase();
	}

	// checks whether an event is upcoming or not.
	public boolean checkForUpcomingEvents(String eventTime, Date currDate) {

		SimpleDateFormat simpleDateTime = new SimpleDateFormat("yyyy-MM-dd");

		Date eventDate = null;
		try {
			// SimpleDateFormat.parse(String) reads only as much as the pattern needs. The
			// "yyyy-MM-dd" prefix of the full start_time is taken and the clock time is ignored.
			eventDate = simpleDateTime.parse(eventTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Both dates are at local midnight, so this returns true for events later today as well as
		// future days. For example, an event starting "2020-03-05T09:00:00-0500" viewed any time
		// on that date still counts as upcoming.
		if ((eventDate.compareTo(currDate) == 0)
				|| (eventDate.compareTo(currDate) > 0))
			return true;
		else
			return false;

	}

	// This method is used to invite friends to the app.
	protected void inviteFriends() {
		final Bundle params = new Bundle();
		params.putString("message", getString(R.string.inviteToAppMsg));

		WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(this,
				Session.getActiveSession(), params))
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {

					@Override
					public void onComplete(Bundle values,
							FacebookException error) {
						if (error != null) {
							// Looks at the type of exception and handles
							// according to it.
							handleInviteError(error);
						} else {
							// checks whether invitation was successful or not
							// based on bundles values returned by the dialog.
							onInviteToAppComplete(values);
						}

					}
				}).build();

		// Displays the dialog on the screen
		requestsDialog.show();
	}

	// Called when there is an error during invitation of friends.
	protected void handleInviteError(FacebookException error) {
		// Looks at the type of exception and handles according to it.
		if (error instanceof FacebookOperationCanceledException) {
			Toast.makeText(getBaseContext(),
					"Invite friends operation cancelled", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(getBaseContext(), "Facebook Error Occured",
					Toast.LENGTH_LONG).show();
		}
	}

	// Called after invitation is completed
	protected void onInviteToAppComplete(Bundle values) {
		// App notifies user of the invitation status using toasts.
		final String requestId = values.getString("request");
		// The dialog returns a "request" value only when invitations were sent. Without it,
		// nothing is shown.
		if (requestId != null) {
			Toast.makeText(getBaseContext(),
					getString(R.string.inviteToAppSuccess), Toast.LENGTH_LONG)
					.show();
		}
	}

	// Invoked when the user wants to logout.
	protected void onClickLogout() {
		Session session = Session.getActiveSession();
		// Clearing the token information means the next login asks for credentials and permissions
		// again.
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
		// The logged-out screen is shown even when the session was already closed.
		showLoggedOutScreen();
	}

	// Used to get the response based on the event creation requests.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == CREATE_EVENT_REQUEST) {

			// The list is refreshed only when EventCreation reports RESULT_OK.
			if (resultCode == RESULT_OK) {
				// event has been created, need to
				// update the list view with newly
				// added event.
				dialogError.initProgressBar();
				getUserEvents();
			}
		}
		// The helper must receive every result, not only CREATE_EVENT_REQUEST. The login flow
		// completes through onActivityResult, and the session callback depends on it.
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	// Called when the user clicks on the event in the list
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// gets the position inside the list of the event.
		openEventDetails(position);
	}

	// This method is used to fetch particular event id from the list
	// Also to share the event information with the other activity i.e.
	// SendInviteActivity
	protected void openEventDetails(int position) {
		Intent intent;

		final Bundle eventInformation = new Bundle();
		//Sets the required event information for the other activity
		eventInformation.putString("id", eventItems.get(position)
				.getEvent_id());
		// The position indexes eventItems directly. This relies on the adapter being built from
		// the same list, with no sorting or filtering applied afterwards.
		eventInformation.putString("name", eventItems.get(position).getName());
		eventInformation.putString("location", eventItems.get(position)
				.getLocation());
		String description = getCroppedDescription(eventItems.get(position)
				.getDescription());
		eventInformation.putString("description", description);
		eventInformation.putString("startTime",
				eventItems.get(position).getStart_time());
		eventInformation.putString("userId", userId);
		intent = new Intent(this, SendInviteActivity.class);
		intent.putExtras(eventInformation);
		startActivity(intent);

	}
	
	/*Takes input as description and splits the description on the
	 *  event filter string, then returns only the part before it.
	 *  It is called when the event information is passed to SendInviteActivity.
	 */

	private String getCroppedDescription(String description) {
		
		// String.split treats the filter string as a regular expression and keeps only the text
		// before its first match. A description with no match comes back whole, and one that
		// starts with the filter string yields an empty string (the limit -1 keeps that one).
		return description.split(getString(R.string.eventFilterString), -1)[0];
		
	}

}
