/*
 * Drives a walk session: the start button starts and binds PedometerService, onServiceConnected
 * takes its pedometer, restores any steps kept from an earlier instance and registers this
 * activity as listener, and each stepCounted call adds a step and redraws steps, miles and
 * calories while a Timer ticks a stopwatch. Stopping unbinds the service, appends a HistoryEvent
 * to Globals.historyList and writes that list to a private file. A running walk outlives the
 * activity through the StartTime and UnsavedSteps preferences, which onCreate checks to resume.
 * Sharing runs PostTo, onPostMessageConfirm, postOnWall, showDialog, checkPostMessage and
 * postRequest, with SessionStatusCallback re-entering the chain after a login or permission grant.
 */
package com.garvoto.social.pedometer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/***
 * This class will function as main activity for application. 
 * 
 * Which will contain the pedometer functionality
 */
public class HomeActivity extends Activity implements
		Pedometer.PedometerListener, ServiceConnection{

	// Pedometer Stuff
	private PedometerService pedService;
	private Pedometer pedometer;

	/**
	 * 5280 feet times 12 inches; updateUI divides steps times stepLength (inches) by this to get
	 * miles.
	 */
	private static final int INCHES_IN_A_MILE = 63360;

	/**
	 * Non-null only while tracking, and startTrackingSteps creates one only when it is null.
	 */
	private Timer timer = null;

	/**
	 * Steps of the current walk; reset to 0 on start and rebuilt in onServiceConnected from the
	 * pedometer's stored steps plus UnsavedSteps.
	 */
	private int numSteps = 0;
	/**
	 * Preferences file shared with the settings screens, holding StepLength, Weight, Sensitivity,
	 * postToWall and the resume keys StartTime and UnsavedSteps.
	 */
	private String prefsName = "CFPed";
	/**
	 * Milliseconds since currentTime as of the last stopwatch tick; stored as the walk's duration
	 * in the history entry.
	 */
	private long timeInterval;
	/**
	 * Split of timeInterval written by StopwatchTask and read by showDialog to phrase the post.
	 */
	private int hours = 0;
	private int minutes = 0;
	private int seconds = 0;
	float currDistMiles = 0;
	int stepLength = 0;

	/**
	 * Stopwatch base, set when tracking starts, so after a resume the stopwatch counts from the
	 * resume rather than from StartTime.
	 */
	private long currentTime;
	/**
	 * Walk start used for the calorie pace; set in onServiceConnected, either to now or to the
	 * StartTime preference.
	 */
	private long startTime;

	int weight = 0;
	int sensitivity;
	/**
	 * True from startTrackingSteps until stopTrackingSteps; the start/stop button and onDestroy
	 * branch on it.
	 */
	boolean isRunning = false;
	/**
	 * Set once a walk with steps has ended, so onResume refreshes the share button.
	 */
	private boolean enablePostBtn = false;

	// Facebook Stuff
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	/**
	 * Text chosen in the post dialog, read by checkPostMessage and sent by postRequest.
	 */
	private static String postMessage = "";
	/**
	 * True from a share tap until the post response arrives; postOnWall and the session callback
	 * act only while it is set.
	 */
	private boolean pendingPost = false;
	private DialogError dialogError;
	private UiLifecycleHelper uiHelper;

	// Controls
	private Button disclaimer;
	private Button btStartStop;
	private Button btShare;
	private Button btSettings;
	private Button btHistory;
	private Button btSocial;
	private Button btHelp;
	/**
	 * True while a publish-permission request is outstanding, which keeps the session callback
	 * from restarting the share chain until the token is updated.
	 */
	private boolean pendingPublishAuthorization = false;

	// Status
	private TextView txTime = null;
	private TextView txSteps = null;
	private TextView txMiles = null;
	private TextView txCalories = null;
	/**
	 * Each of these must be among the session's permissions before postOnWall opens the message
	 * dialog.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList(
			"create_event", "publish_actions", "publish_stream");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Every lifecycle method below forwards to uiHelper, which also reports session changes to
		// statusCallback.
		uiHelper = new UiLifecycleHelper(this, statusCallback);
		uiHelper.onCreate(savedInstanceState);

		setContentView(R.layout.home);

		dialogError = new DialogError(this);

		disclaimer = (Button) findViewById(R.id.bt_disclaimer);
		txSteps = (TextView) findViewById(R.id.txSteps);
		txMiles = (TextView) findViewById(R.id.txMiles);
		txCalories = (TextView) findViewById(R.id.txCalories);
		txTime = (TextView) findViewById(R.id.txStopWatch);
		btStartStop = (Button) findViewById(R.id.ibtStartStop);
		btShare = (Button) findViewById(R.id.shareBtn);
		// Stays hidden until a walk that counted steps is stopped.
		btShare.setVisibility(View.INVISIBLE);
		btSettings = (Button) findViewById(R.id.settings);
		btHistory = (Button) findViewById(R.id.history);
		btSocial = (Button) findViewById(R.id.social);
		btHelp = (Button) findViewById(R.id.help);

		// historyList is static, so the file is read only by the first instance in the process.
		if (Globals.historyList == null) {
			loadList();
		}

		SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
		// Defaults are a 24-inch step, 175 lb and sensitivity 50; onStart rereads them.
		stepLength = settings.getInt("StepLength", 24);
		weight = settings.getInt("Weight", 175);
		sensitivity = settings.getInt("Sensitivity", 50);

		OnClickListener ocl = new OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ibtStartStop:
					if (isRunning) {
						stopTrackingSteps();
					} else {
						startTrackingSteps();
					}
					break;
				case R.id.shareBtn:
					PostTo();
					break;
				case R.id.history:
					startActivity(new Intent(HomeActivity.this,
							HistoryActivity.class));
					break;
				case R.id.social:
					Intent socialIntent = new Intent(HomeActivity.this, Social.class);
					startActivity(socialIntent);
				
					break;
				case R.id.settings:
					// Start the settings activity
					startActivityForResult(new Intent(HomeActivity.this,
							MainSettingsActivity.class), 0);
					break;
				case R.id.help:
					Intent helpIntent = new Intent(HomeActivity.this, HelpActivity.class);
					startActivityForResult(helpIntent, 0);
					break;
				case R.id.bt_disclaimer:
					dialogError.validationAlert(
							getString(R.string.disclaimerMsg), true);
					break;
				}
			}
		};

		btStartStop.setOnClickListener(ocl);
		btSettings.setOnClickListener(ocl);
		btHistory.setOnClickListener(ocl);
		btSocial.setOnClickListener(ocl);
		btHelp.setOnClickListener(ocl);
		btShare.setOnClickListener(ocl);
		disclaimer.setOnClickListener(ocl);

		// StartTime is written only by onDestroy while walking, so its presence means a walk was
		// cut off and must resume; onServiceConnected then restores the count.
		if (settings.contains("StartTime")) {
			startTrackingSteps();
		}
	}

	/**
	 * Marks a post as wanted before checking network and session, since the session callback
	 * continues the chain only while pendingPost is set.
	 */
	protected void PostTo() {
		pendingPost = true;
		onPostMessageConfirm();
	}

	/**
	 * Prefills the post with the distance and each nonzero time part; e.g. 1 h, 5 min, 0 s gives "
	 * in 1 hour 5 minutes", and an all-zero time drops the " in" part.
	 */
	protected void showDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		TextView title = new TextView(this);

		title.setText(getString(R.string.postDlgTitle));
		title.setBackgroundColor(Color.BLACK);
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		alert.setCustomTitle(title);

		final EditText input = new EditText(this);

		StringBuilder tempTime = new StringBuilder();

		if (hours == 0 && minutes == 0 && seconds == 0) {
			input.setText("I just walked " + txMiles.getText().toString()
					+ " miles with Ready, Step, Go!");
		} else {
			if (hours != 0) {
				String s = hours == 1 ? "hour" : "hours";
				tempTime.append(" " + String.valueOf(hours) + " " + s);
			}

			if (minutes != 0) {
				String s = minutes == 1 ? "minute" : "minutes";
				tempTime.append(" " + String.valueOf(minutes) + " " + s);
			}

			if (seconds != 0) {
				String s = seconds == 1 ? "second" : "seconds";
				tempTime.append(" " + String.valueOf(seconds) + " " + s);
			}
			input.setText("I just walked " + txMiles.getText().toString()
					+ " miles in" + tempTime.toString() + " with Ready, Step, Go!");
		}
		
		alert.setView(input);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				postMessage = input.getText().toString();
				checkPostMessage(postMessage);
			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		alert.show();
	}

	/**
	 * Blank or whitespace-only text shows the noPostMessage alert instead of posting.
	 */
	protected void checkPostMessage(String message) {
		if (postMessage.trim().length() != 0) {
			postRequest();
		} else {
			dialogError.validationAlert(getString(R.string.noPostMessage), true);
		}
	}

	/**
	 * Without a connection only an error dialog shows. Otherwise the session decides: a created
	 * but unopened one that has not failed login is opened for publishing with statusCallback
	 * continuing the chain; an open one goes straight to postOnWall; any other case opens the
	 * active session with the login UI allowed.
	 */
	protected void onPostMessageConfirm() {
		ConnectionDetector connectionDetector = new ConnectionDetector(
				getApplicationContext());
		if (!connectionDetector.isConnectingToInternet()) {
			new AlertDialog.Builder(this)
					.setPositiveButton(R.string.error_dialog_button_text,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).setMessage(R.string.networkError).show();
		} else {
			Session session = Session.getActiveSession();
			if (session != null && !session.isOpened() && !session.isClosed()
					&& !(session.getState().equals(SessionState.CLOSED_LOGIN_FAILED))) {
				session.openForPublish(new Session.OpenRequest(this)
						.setPermissions(
								Arrays.asList("create_event", "user_events",
										"publish_actions", "publish_stream"))
						.setCallback(statusCallback));
			} else if (session != null && session.isOpened()) {
				pendingPublishAuthorization = false;
				postOnWall();
			} else {
				Session.openActiveSession(this, true, statusCallback);
			}
		}

	}

	/**
	 * Missing publish permissions trigger a request, and the session callback returns here once
	 * the token is updated; with them the message dialog opens.
	 */
	private void postOnWall() {
		if (pendingPost) {
			Session session = Session.getActiveSession();
			List<String> permissions = session.getPermissions();
			if (!DialogError.isSubsetOf(PERMISSIONS, permissions)) {
				pendingPublishAuthorization = true;
				dialogError.requestPublishPermissions(session);
			} else {
				showDialog();
			}
		}
	}

	/**
	 * Posts postMessage to the user's feed asynchronously; the progress bar shown here is removed
	 * in onPostActionResponse.
	 */
	private void postRequest() {
		Session session = Session.getActiveSession();
		Bundle postParams = new Bundle();
		postParams.putString("message", postMessage);
		
		Request.Callback callback = new Request.Callback() {
			public void onCompleted(Response response) {
				HomeActivity.this.onPostActionResponse(response);
			}
		};

		dialogError.initProgressBar();

		Request request = new Request(session, "me/feed", postParams,
				HttpMethod.POST, callback);

		RequestAsyncTask task = new RequestAsyncTask(request);
		task.execute();
	}

	protected void onPostActionResponse(Response response) {
		dialogError.removeprogressBar();
		pendingPost = false;
		
		// Success is judged only by an id on the returned object; otherwise the response error
		// goes to handleError.
		PostResponse postResponse = response.getGraphObjectAs(PostResponse.class);
		
		if (postResponse != null && postResponse.getId() != null) {
			Toast.makeText(this, getString(R.string.postSuccess),
					Toast.LENGTH_LONG).show();
		} else
			dialogError.handleError(response.getError());

	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		uiHelper.onSaveInstanceState(bundle);
	}

	@Override
	public void onDestroy() {
		// The walk outlives the activity: steps and start time are written to preferences for the
		// next onCreate, and the stopwatch and the listener are dropped before unbinding so neither
		// the timer nor the service calls into a destroyed activity.
		if (isRunning) {

			SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// Added to the pedometer's own stored count in onServiceConnected when the next
			// instance binds.
			editor.putInt("UnsavedSteps", numSteps);

			editor.putLong("StartTime", startTime);
			editor.commit();

			timer.cancel();
			if (pedometer != null)
				pedometer.clearListener();
			unbindService(this);

		}
		super.onDestroy();
		uiHelper.onDestroy();
	}

	/**
	 * Overwrites the file with the whole list; on failure the error is only printed and the
	 * in-memory list is kept.
	 */
	public void saveList() {
		try {
			FileOutputStream f_out = openFileOutput("pedometerHistory.bin",
					Context.MODE_PRIVATE);
			ObjectOutputStream obj_out = new ObjectOutputStream(f_out);

			obj_out.writeObject(Globals.historyList);

			f_out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing file (first run), a corrupt stream, a read error or an unknown class each leave an
	 * empty list.
	 */
	private void loadList() {
		try {
			FileInputStream f_in = openFileInput("pedometerHistory.bin");
			ObjectInputStream obj_in = new ObjectInputStream(f_in);

			Object obj = obj_in.readObject();
			obj_in.close();

			if (obj instanceof ArrayList<?>) {
				Globals.historyList = (ArrayList<HistoryEvent>) obj;
			}
		} catch (FileNotFoundException e) {
			Globals.historyList = new ArrayList<HistoryEvent>();
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			Globals.historyList = new ArrayList<HistoryEvent>();
			e.printStackTrace();
		} catch (IOException e) {
			Globals.historyList = new ArrayList<HistoryEvent>();
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			Globals.historyList = new ArrayList<HistoryEvent>();
			e.printStackTrace();
		}
	}

	/**
	 * Rereads the preferences so edits made in the settings screens apply on return; sensitivity
	 * reaches the pedometer only at the next onServiceConnected.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
		stepLength = settings.getInt("StepLength", 24);
		weight = settings.getInt("Weight", 175);
		sensitivity = settings.getInt("Sensitivity", 50);

	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();

		if (enablePostBtn) {
			showPostBtn();
		}

	}

	/**
	 * Picks one of four backgrounds: share art if a session is open, login art otherwise, each in
	 * a faded variant with the button disabled when the postToWall preference (default true) is
	 * false.
	 */
	private void showPostBtn() {
		Session session = Session.getActiveSession();

		if (session != null && session.isOpened()) {
			showShareBtn();
		} else {
			showLoginBtn();
		}

		Boolean post = getSharedPreferences(prefsName, MODE_PRIVATE).getBoolean(
				"postToWall", true);
		btShare.setEnabled(post);

		if (!post) {
			if (showShareBtn)
				btShare.setBackgroundResource(R.drawable.btn_pedometerpage_sharefb_faded);

			else
				btShare.setBackgroundResource(R.drawable.btn_pedometerpage_loginsharefb_faded_hover);
		} else {
			if (showShareBtn)
				btShare.setBackgroundResource(R.drawable.share_facebook);
			else
				btShare.setBackgroundResource(R.drawable.login_share_home);
		}

	}
	
	/**
	 * Records which art showPostBtn chose, so the faded variant matches it.
	 */
	private boolean showShareBtn = false;

	private void showShareBtn() {
		showShareBtn = true;
		btShare.setBackgroundResource(R.drawable.share_facebook);

	}

	private void showLoginBtn() {
		showShareBtn = false;
		btShare.setBackgroundResource(R.drawable.login_share_home);

	}

	@Override
	protected void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	// Add Step to UI and Update
	private void addStep() {
		numSteps += 1;
		updateUI();
	}

	private void updateUI() {
		// update UI elements
		// Steps
		txSteps.setText("" + numSteps);

		// Distance
		double uglyMiles = ((numSteps * stepLength) / (double) INCHES_IN_A_MILE);
		// E.g. 2640 steps of 24 inches is 63360 inches, shown as "1"; this pattern uses the
		// locale's decimal separator, which is why stopTrackingSteps replaces commas when parsing.
		DecimalFormat prettifier = new DecimalFormat("#.##");
		txMiles.setText(prettifier.format(uglyMiles));

		// Calories
		long timeWalkingMillis = System.currentTimeMillis() - startTime;
		// Miles per hour of elapsed time since startTime; e.g. 1 mile in 20 minutes is 3 mph,
		// billed at the higher rate: .048 × 175 × 20 = 168.
		double paceMph = uglyMiles / (timeWalkingMillis / (1000.0 * 60 * 60));
		txCalories.setText(""
				+ getCalories(weight, paceMph, timeWalkingMillis / 60000.0));
	}

	/**
	 * Rate per pound per minute is .029 up to 1.5 mph and .048 above, otherwise 0; truncated, so
	 * 175 lb for 10 min at 1 mph gives 50.75, shown as 50.
	 */
	private int getCalories(double weight, double paceMph, double minutes) {
		double calories = 0;
		if (paceMph <= 1.5 && paceMph > 0)
			calories = .029 * weight * minutes;
		else if (paceMph > 1.5)
			calories = .048 * weight * minutes;
		return (int) calories;
	}

	/**
	 * Runs each second on the Timer thread and hands the work to the UI thread, where the fields
	 * and views are touched.
	 */
	class StopwatchTask extends TimerTask {

		public void run() {

			runOnUiThread(new Runnable() {
				public void run() {

					// E.g. 3725000 ms is 3725 s, then 62 min, giving 1 h, 2 min, 5 s and
					// "1:02:05".
					timeInterval = System.currentTimeMillis() - currentTime;
					seconds = (int) timeInterval / 1000;
					minutes = seconds / 60;
					hours = minutes / 60;
					minutes = minutes % 60;
					seconds = seconds % 60;

					txTime.setText(String.format("%d:%02d:%02d", hours,
							minutes, seconds));
				}
			});

		}
	};

	/**
	 * Listener callback from the pedometer; each call counts one step.
	 */
	@Override
	public void stepCounted() {

		addStep();
		updateUI();
	}

	/**
	 * Starting the service as well as binding keeps it running after onDestroy unbinds; the
	 * pedometer arrives later in onServiceConnected, so counting begins asynchronously.
	 */
	private void startTrackingSteps() {

		// Before we begin step tracking, we must start the service... otherwise
		// our steps won't
		// be logged in the background.
		startService(new Intent(HomeActivity.this, PedometerService.class));
		bindService(new Intent(HomeActivity.this, PedometerService.class),
				HomeActivity.this, Context.BIND_AUTO_CREATE);

		numSteps = 0;
		txSteps.setText("0");
		txMiles.setText("0");
		txCalories.setText("0");
		btShare.setVisibility(View.INVISIBLE);

		enablePostBtn = false;

		isRunning = true;

		btStartStop.setBackgroundResource(R.drawable.stop_walking);

		currentTime = System.currentTimeMillis();// initialize
													// stopwatch start.
		if (timer == null) {

			// stopTrackingSteps nulls the timer, so an existing one is reused only when tracking
			// restarts without a stop.
			timer = new Timer();
			timer.scheduleAtFixedRate(new StopwatchTask(), 0, 1000);

		}

		currDistMiles = 0;

	}

	private void stopTrackingSteps() {

		// The pedometer comes from onServiceConnected; before the binding completes, or after the
		// service is lost, there is none here to stop.
		if (pedometer != null) {
			pedometer.stop();
			pedometer.clearListener();
			pedometer.reset();
		}

		isRunning = false;

		stopService(new Intent(HomeActivity.this, PedometerService.class));
		unbindService(HomeActivity.this);

		btStartStop.setBackgroundResource(R.drawable.start_walking);

		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}

		// Only a walk with counted steps is recorded and offered for sharing.
		if (!"0".equals(txSteps.getText().toString())) {

			btShare.setVisibility(View.VISIBLE);
			enablePostBtn = true;
			showPostBtn();

			SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm");
			HistoryEvent ev = new HistoryEvent();
			ev.date = df.format(new Date());
			// Values are parsed back from the labels, so stored distance keeps the two-decimal
			// rounding, and commas become dots for locales that format with them.
			ev.distance = Double.parseDouble(txMiles.getText().toString()
					.replace(",", "."));
			ev.calories = Double.parseDouble(txCalories.getText().toString()
					.replace(",", "."));
			ev.steps = Integer.parseInt(txSteps.getText().toString());
			// Duration as of the last stopwatch tick, so up to a second short.
			ev.timeInMilliSeconds = timeInterval;
			Globals.historyList.add(ev);

			saveList();
		}

		SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Clearing the resume keys keeps the next onCreate from restarting the walk.
		editor.remove("StartTime");
		editor.remove("UnsavedSteps");
		editor.commit();

	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {

		pedService = (PedometerService) ((LocalBinder) service).getService();
		pedometer = pedService.getPedometer();

		SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
		// Nothing stored and no StartTime means a fresh walk starting now. Otherwise steps are
		// recovered: e.g. 40 steps stored in the pedometer plus 300 UnsavedSteps gives 340, and
		// the reset keeps those 40 from counting twice.
		if (pedometer.getStoredSteps() <= 0
				&& !settings.contains("StartTime")) {
			startTime = System.currentTimeMillis();
		} else {
			numSteps = pedometer.getStoredSteps();
			pedometer.reset();

			int previouslyUnsavedSteps = settings.getInt("UnsavedSteps", 0);
			startTime = settings.getLong("StartTime", System.currentTimeMillis());

			numSteps += previouslyUnsavedSteps;
			btStartStop.setBackgroundResource(R.drawable.stop_walking);

			isRunning = true;
			updateUI();

		}

		// Sensitivity from preferences is applied on every bind, before counting starts.
		pedometer.setSensitivity(sensitivity);
		pedometer.setListener(HomeActivity.this);
		pedometer.start();
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		// This is called when the connection with the service has been
		// unexpectedly disconnected -- that is, its process crashed.
		pedService = null;
		// Nulling these makes stopTrackingSteps and onDestroy skip pedometer calls.
		pedometer = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Acts only on an open session with a post pending: an updated token means publish permissions
	 * were granted, so the chain resumes at postOnWall; other open states restart it from
	 * onPostMessageConfirm unless a permission request is still outstanding.
	 */
	private class SessionStatusCallback implements Session.StatusCallback {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (session.isOpened()) {

				if (pendingPost) {
					if (session.getState().equals(
							SessionState.OPENED_TOKEN_UPDATED)) {
						pendingPublishAuthorization = false;
						showShareBtn();
						postOnWall();

					} else if (!pendingPublishAuthorization) {
						onPostMessageConfirm();
					}
				}
			}

		}
	}
	
	/**
	 * Typed view of the post response; getId reads its id field.
	 */
	private interface PostResponse extends GraphObject {
		public String getId();
	}

}
