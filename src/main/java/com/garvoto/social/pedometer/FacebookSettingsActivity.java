/*
 * Settings screen for posting to Facebook and for Facebook login. A toggle stores the "postToWall"
 * flag in the "CFPed" preferences, which defaults to true, and each tap saves the flag and closes
 * the screen. A single button acts as login or logout depending on whether the active session is
 * open, switching its background and click handler through showLoginBtn and showLogoutBtn. A login
 * started here sets pendingLogin, and the session callback switches the button to logout only once
 * the session opens with that flag still set.
 */
package com.garvoto.social.pedometer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ToggleButton;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

import java.util.Arrays;

@SuppressLint("ParserError")
public class FacebookSettingsActivity extends Activity{
	private String prefsName = "CFPed";
	private Button settingsLoginBtn = null;
	/**
	 * Marks a login started from this screen, so session changes from elsewhere do not flip the
	 * button.
	 */
	private boolean pendingLogin = false;
	
	private UiLifecycleHelper uiHelper;
	private ToggleButton toggleButton;
	private Button btnFbBack;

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
	
	SharedPreferences postPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		uiHelper = new UiLifecycleHelper(this, settingsCallback);
	    uiHelper.onCreate(savedInstanceState);
		
		setContentView(R.layout.facebook_settings);
		
		toggleButton = (ToggleButton) findViewById(R.id.facebook_settings_btn);
		
		settingsLoginBtn = (Button) findViewById(R.id.settings_logout_btn);
		
		btnFbBack = (Button) findViewById(R.id.btFbBack);
		btnFbBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		postPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);
		toggleButton.setChecked(postPreferences.getBoolean("postToWall",true));
		toggleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = postPreferences.edit();
				editor.putBoolean("postToWall", toggleButton.isChecked());
				editor.commit();
				finish();
			}
		});
		// Picks the starting button state from the active session.
		setLoginLogoutBtn();
	}
	private void setLoginLogoutBtn() {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened())
			showLogoutBtn();
		else
			showLoginBtn();

	}
	private void showLoginBtn() {
		settingsLoginBtn
				.setBackgroundResource(R.drawable.login_fb_settings);
		settingsLoginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickLoginBtn();
			}
		});
	}

	private void showLogoutBtn() {
		settingsLoginBtn
				.setBackgroundResource(R.drawable.logout_fb_settings);
		settingsLoginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickLogout();
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);
		
	}

	protected void onClickLoginBtn() {

		ConnectionDetector connectionDetector = new ConnectionDetector(
				getApplicationContext());

		if (connectionDetector.isConnectingToInternet()) {
			pendingLogin = true;
			Session session = Session.getActiveSession();
			// A session that exists but is neither opened nor closed is opened for publish with
			// the event and publish permissions. Any other case goes through openActiveSession
			// with the login screen allowed.
			if (session != null && !session.isOpened() && !session.isClosed()) {
				session.openForPublish(new Session.OpenRequest(this)
						.setPermissions(
								Arrays.asList("create_event", "user_events",
										"publish_actions", "publish_stream"))
						.setCallback(settingsCallback));

			} else {
				Session.openActiveSession(this, true, settingsCallback);
			}
		} else {
			new AlertDialog.Builder(this)
					.setPositiveButton(R.string.error_dialog_button_text,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).setTitle(R.string.error_dialog_title)
					.setMessage(R.string.networkError).show();
		}

	}
	/**
	 * Clears the cached token as well as closing the session, and shows the login button without
	 * waiting for a callback.
	 */
	private void onClickLogout() {
		Session session = Session.getActiveSession();
		pendingLogin = false;
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
		showLoginBtn();
	}
	private Session.StatusCallback settingsCallback =new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state,Exception exception) {
			onSessionStateChange(session,state,exception);
		}
	};
	/**
	 * Opening a session only matters while pendingLogin is set, and the flag is cleared so the
	 * switch happens once.
	 */
	private void onSessionStateChange(Session session, SessionState state,Exception exception) {
		if (session != null && session.isOpened()) {
			if(pendingLogin) {
				pendingLogin = false;
				showLogoutBtn();
			}
		}
	}
}
