/*
 * Collects an event's name, location, description, date and time from a form, then creates a
 * Facebook event with the Graph API and invites the friends held in the application object. The
 * confirm button validates the fields and sets pendingCreate, and createEvent opens a session if
 * needed. createEventOnWall then checks that the date is not in the past and that the publish
 * permissions are granted, and posts to me/events. The response carries the new event id into
 * sendInviteToEvent, which posts the selected user ids to the event's invited edge and then
 * finishes with RESULT_OK. Login and permission prompts return through SessionStatusCallback,
 * which resumes the create only while pendingCreate is still set.
 */
package com.garvoto.social.pedometer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCreation extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Every one of these must be among the session's granted permissions before the event request
	 * is sent, otherwise publish permissions are requested first.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList(
			"create_event", "publish_actions", "publish_stream");

	private Button createEventBtn;
	private Button datePicker;
	private Button timePicker;
	private Button cancelEventButton;
	private Button addFriendButton;

	private EditText location;
	private EditText description;
	private EditText name;

	private UiLifecycleHelper uiLifecycleHelper;
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	/**
	 * Filled only by validateLocation and validateName on a confirm tap, and read later by
	 * createEventOnWall, which may run after a login round trip.
	 */
	private String locationText = "";
	private String nameText = "";
	/**
	 * Set on a confirm tap and cleared when the create response arrives, so a session callback
	 * from a login or a permission grant creates the event only after the user asked for it.
	 */
	private boolean pendingCreate = false;
	/**
	 * Holds the chosen time in 24-hour form without zero padding, for example hour 21 and minute 5
	 * give "21:5". The button label shows the 12-hour form instead.
	 */
	private String TimeText = "";

	private DialogError dialogError;
	PedometerApplication pedometerApplication;
	ProgressDialog progressDialog;
	/**
	 * Identifies the friend picker result in onActivityResult.
	 */
	private static final int SEND_INVITE_REQUESTCODE = 1;

	@SuppressLint("ParserError")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper receives every lifecycle call below, so the session callback and login
		// results are routed to statusCallback.
		uiLifecycleHelper = new UiLifecycleHelper(this, statusCallback);
		uiLifecycleHelper.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.create_event);
		dialogError = new DialogError(this);

		location = (EditText) findViewById(R.id.event_location);
		description = (EditText) findViewById(R.id.event_description);
		name = (EditText) findViewById(R.id.event_name);
		// Caps the event name at 75 characters as it is typed.
		name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(75) });
		createEventBtn = (Button) findViewById(R.id.event_confirm_btn);
		cancelEventButton = (Button) findViewById(R.id.event_cancel_btn);

		datePicker = (Button) findViewById(R.id.dateField);
		timePicker = (Button) findViewById(R.id.timeField);
		addFriendButton = (Button) findViewById(R.id.event_create_friends);

		createEventBtn.setOnClickListener(this);
		cancelEventButton.setOnClickListener(this);
		datePicker.setOnClickListener(this);
		timePicker.setOnClickListener(this);
		addFriendButton.setOnClickListener(this);

		pedometerApplication = (PedometerApplication) getApplication();

		//hide keyboard on Enter
		description.setOnKeyListener(new View.OnKeyListener() {
			// Enter only hides the soft keyboard and is consumed, so it adds no new line. Other
			// keys return false and reach the field as usual.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean consumed=false;
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(description
							.getWindowToken(), 0);
					consumed = true;
				}
				return consumed;
			}

		});
		
		// Starts the date and time buttons at the current moment, so an untouched form targets
		// now.
		setDateAndTime();
	}

	private void setDateAndTime() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		setDate(year, month, day);
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
		String time=timeFormat.format(c.getTime());
		setTime(hour, minute,time);
	}

	/**
	 * Calendar months start at zero, so 1 is added. The label has no zero padding, for example
	 * month 0 and day 7 give "1/7/" followed by the year, which FormatDateAndTime reads back with
	 * its MM/dd/yyyy pattern.
	 */
	public void setDate(int year, int month, int day) {
		datePicker.setText(new StringBuilder()
				.append(month + 1).append("/").append(day).append("/")
				.append(year).toString());
	}

	/**
	 * The picker label and TimeText can differ in form. Hour 21 and minute 5 with a label of
	 * "09:05 PM" show "09:05 pm" and store "21:5".
	 */
	public void setTime(int hour, int minute,String time) {
		timePicker.setText(time.toLowerCase());
		TimeText = new StringBuilder().append(hour).append(":")
				.append(minute).toString();
	}

	/**
	 * With a network connection and an open session the event is created at once. Otherwise a
	 * login is started and the status callback resumes the create. Without a connection only an
	 * alert is shown.
	 */
	protected void createEvent() {
		ConnectionDetector connectionDetector = new ConnectionDetector(
				getApplicationContext());
		if (connectionDetector.isConnectingToInternet()) {
			Session session = Session.getActiveSession();
			if (session != null && session.isOpened()) {
				createEventOnWall();
			} else {
				// Passing true allows the login screen, and the result comes back through
				// onActivityResult to the lifecycle helper.
				Session.openActiveSession(this, true, statusCallback);
			}
		} else {
			new AlertDialog.Builder(this).setPositiveButton(
					R.string.error_dialog_button_text,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();

						}
					}).setMessage(R.string.networkError).show();
		}
	}

	private class SessionStatusCallback implements Session.StatusCallback {

		/**
		 * Resumes a pending create once the session is opened, by login or by new permissions.
		 */
		public void call(Session session, SessionState state, Exception exception) {
			if (session != null) {
				if (session.isOpened()) {
					if (pendingCreate) {
						createEventOnWall();
					}
				}
			}

		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		uiLifecycleHelper.onSaveInstanceState(bundle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiLifecycleHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiLifecycleHelper.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiLifecycleHelper.onDestroy();
	}

	/**
	 * Builds the event start time from the date label and TimeText. The date label "1/7/" followed
	 * by the year, with TimeText "21:5", becomes "1/7/<year> 21:5:00", which is then converted to
	 * the Graph API form.
	 */
	private void createEventOnWall() {
		String tempTime = datePicker.getText().toString() + " " + TimeText
				+ ":00";
		String time = FormatDateAndTime(tempTime);
		// Session callbacks can arrive at any time, so nothing is sent unless a confirm tap is
		// still pending.
		if (pendingCreate) {
			if (checkForUpcomingEvents(time, getFormattedCurrDate())) {
				Session session = Session.getActiveSession();
				Bundle params = new Bundle();
				params.putString("name", nameText);
				params.putString("start_time", time);
				params.putString("location", locationText);
				params.putString("description", getDescription());

				List<String> permissions = session.getPermissions();
				// When a permission is missing, the request is not sent. After the grant the
				// session callback calls this method again, and pendingCreate is still true then.
				if (!DialogError.isSubsetOf(PERMISSIONS, permissions)) {
					dialogError.requestPublishPermissions(session);
				} else {
					Request.Callback callback = new Request.Callback() {

						@Override
						public void onCompleted(Response response) {
							onEventCreationResponse(response);

						}
					};
					// The progress bar stays up through the create response and the invite
					// request.
					dialogError.initProgressBar();
					Request request = new Request(session, "me/events", params,
							HttpMethod.POST, callback);
					RequestAsyncTask task = new RequestAsyncTask(request);
					task.execute();
				}
			}
			else{
				createAlert("Cannot create event for past dates");
			}
		}
	}
	
	
  /**
   * Parses only the leading yyyy-MM-dd part of the formatted start time, so the time of day is
   * dropped. An event on the current day compares equal to currentDate and counts as upcoming, and
   * only an earlier day returns false.
   */
  public boolean checkForUpcomingEvents(String eventDateStr,Date currentDate) {
        SimpleDateFormat eventTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date eventDate = null;
        try {
        	eventDate = eventTimeFormat.parse(eventDateStr);
        } catch (ParseException e) {
                        e.printStackTrace();
        }
          if (eventDate.compareTo(currentDate) == 0 || eventDate.compareTo(currentDate) > 0) 
            {
              return true;
            } 
          else 
          {
              return false;
          }       
   }
	/**
	 * Formats the current moment as yyyy-MM-dd and parses it back, which gives local midnight of
	 * today. That matches the date-only value that checkForUpcomingEvents compares it with.
	 */
	private Date getFormattedCurrDate() {
		SimpleDateFormat currTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currTime = currTimeFormat.format(new Date());
		Date currDate = null;
		try {
			currDate = currTimeFormat.parse(currTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return currDate;
	}


	/**
	 * Converts "M/d/yyyy H:m:ss" text into ISO form with the device's zone offset, for example
	 * "...T21:05:00+0000" under a zero offset. If parsing fails, the empty string is returned.
	 */
	private String FormatDateAndTime(String tempTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"MM/dd/yyyy HH:mm:ss");
		SimpleDateFormat eventTimeFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ssZ");
		Date date;
		String eventTime = "";
		try {
			date = dateFormat.parse(tempTime);
			eventTime = eventTimeFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return eventTime;
	}

	/**
	 * Clearing pendingCreate first keeps later session callbacks from posting the event again,
	 * whether the request succeeded or failed.
	 */
	protected void onEventCreationResponse(Response response) {
		pendingCreate = false;
		if (response.getError() != null) {
			dialogError.handleError(response.getError());
		} else {
			JSONObject graphResponse = response.getGraphObject()
					.getInnerJSONObject();
			try {

				// getString throws JSONException when the response has no "id", which leads to the
				// error toast instead of invites.
				if (graphResponse.getString("id") != null) {
					sendInviteToEvent(graphResponse.getString("id"));
				}
			} catch (JSONException e) {
				Toast.makeText(getBaseContext(), "Error in creating event",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * With no selected friends, the activity finishes with RESULT_OK right away. Otherwise all
	 * selected ids are posted in one request to the event's invited edge.
	 */
	private void sendInviteToEvent(String eventId) {
		if (pedometerApplication != null
				&& pedometerApplication.getSelectedUsers() != null
				&& !pedometerApplication.getSelectedUsers().isEmpty()
				&& pedometerApplication.getSelectedUsers().size() > 0) {
			dialogError.initProgressBar();
			Session session = Session.getActiveSession();
			if (session != null) {
				Bundle params = new Bundle();
				String usersList = getUserIds(pedometerApplication
						.getSelectedUsers());
				params.putString("users", usersList);
				Request.Callback callback = new Request.Callback() {
					public void onCompleted(Response response) {
						// The selection is cleared on both success and error, so the next event
						// starts with no invitees.
						pedometerApplication.clearSelectedUsers();
						if (response.getError() != null) {
							dialogError.handleError(response.getError());
						} else {
							dialogError.removeprogressBar();
							onInviteCompletion(response);
						}
					}

				};
				Request request = new Request(session, eventId + "/invited",
						params, HttpMethod.POST, callback);
				RequestAsyncTask task = new RequestAsyncTask(request);
				task.execute();
			}
		} else {
			// This branch also hides the progress bar that was started for the create request.
			dialogError.removeprogressBar();
			setResult(Activity.RESULT_OK);
			Toast.makeText(getBaseContext(), getString(R.string.eventSuccess),Toast.LENGTH_LONG).show();
			finish();
		}
	}

	/**
	 * The text from the eventFilterString resource is always appended after the user's
	 * description.
	 */
	private String getDescription() {
		return description.getText().toString()
				+ getString(R.string.eventFilterString);
	}

	/**
	 * The invite edge answers with a bare value rather than a JSON object, so success is read from
	 * the wrapper key. The activity finishes only when that value is true.
	 */
	private void onInviteCompletion(Response response) {
		JSONObject graphResponse = response.getGraphObject()
				.getInnerJSONObject();
		if (graphResponse != null) {
			try {
				if (graphResponse.getBoolean("FACEBOOK_NON_JSON_RESULT")) {
					setResult(Activity.RESULT_OK);
					Toast.makeText(getBaseContext(),getString(R.string.eventSuccess),Toast.LENGTH_LONG).show();
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Joins the user ids with commas, for example ids 11 and 42 give "11,42", which is the form
	 * the users parameter takes.
	 */
	private String getUserIds(List<GraphUser> selectedUsers) {
		List<String> list = new ArrayList<String>();
		for (GraphUser user : selectedUsers) {
			list.add(user.getId());
		}
		return TextUtils.join(",", list);
	}

	/**
	 * After the friend picker returns OK, the button shows the count, for example three picks give
	 * "Add Friends (3)".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SEND_INVITE_REQUESTCODE
				&& resultCode == Activity.RESULT_OK) {
			if (pedometerApplication.getSelectedUsers().size() > 0) {
				addFriendButton.setText("Add Friends ("
						+ pedometerApplication.getSelectedUsers().size() + ")");
			} else {
				addFriendButton.setText("Add Friends");
			}
		}
		// Every result is forwarded so Facebook login and permission results reach the session.
		uiLifecycleHelper.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Static, so the system can re-create it on its own; it reaches the activity through getActivity.
	 */
	@SuppressLint("ValidFragment")
	public static class TimePickerFragment extends DialogFragment implements
			TimePickerDialog.OnTimeSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);

			// Create a new instance of TimePickerDialog and return it
			return new TimePickerDialog(getActivity(), this, hour, minute,
					false);
		}

		/**
		 * Rebuilds the 12-hour label from the picked hour and minute on today's calendar. It
		 * assumes the host activity is an EventCreation.
		 */
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calendar.set(Calendar.MINUTE, minute);
			SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
			String time=timeFormat.format(calendar.getTime());
			((EventCreation) getActivity()).setTime(hourOfDay, minute,time);

		}
	}

	@SuppressLint({ "ParserError", "ValidFragment" })
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		// The month arrives zero-based and setDate adds one. This also requires an EventCreation
		// host.
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			((EventCreation) getActivity()).setDate(year, month, day);
		}
	}

	/**
	 * On confirm, the name is checked before the location, so an empty name reports the title
	 * error even when the location is empty too.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.event_cancel_btn:
			cancelEventCreation();
			break;

		case R.id.event_confirm_btn:
			if (validateName()) {
				if (validateLocation()) {
					pendingCreate = true;
					createEvent();
				} else {
					dialogError.validationAlert(
							getString(R.string.eventLocationError), true);
				}
			} else {
				dialogError.validationAlert(getString(R.string.eventTitleError),
						true);
			}
			break;
		case R.id.dateField:
			DialogFragment dateFragment = new DatePickerFragment();
			dateFragment.show(getSupportFragmentManager(), "datePicker");
			break;

		case R.id.timeField:
			DialogFragment timeFragment = new TimePickerFragment();
			timeFragment.show(getSupportFragmentManager(), "timePicker");
			break;
		case R.id.event_create_friends:
			Intent intent = new Intent();
			intent.setClass(EventCreation.this, FriendPickerActivity.class);
			intent.putExtra("fromCreateEvent", true);
			// The friend picker stores its choices in the application object. onActivityResult
			// only updates the button count from it.
			startActivityForResult(intent, SEND_INVITE_REQUESTCODE);
			break;

		default:
			break;
		}
	}

	/**
	 * Not cancelable, so the message stays until OK is pressed.
	 */
	private void createAlert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
		       .setCancelable(false)
		       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Rejects only empty text, so spaces pass. Valid text is stored in locationText for the later
	 * request.
	 */
	private boolean validateLocation() {
		boolean valid = true;
		String tempLocation = location.getText().toString();
		if (tempLocation.length() == 0) {
			valid = false;
		} else {
			locationText = tempLocation;
		}
		return valid;
	}

	/**
	 * Same rule as validateLocation, and it stores the name in nameText.
	 */
	private boolean validateName() {
		boolean valid = true;
		String tempName = name.getText().toString();
		if (tempName.length() == 0) {
			valid = false;
		} else {
			nameText = tempName;
		}
		return valid;

	}

	private void cancelEventCreation() {
		finish();
	}
}
