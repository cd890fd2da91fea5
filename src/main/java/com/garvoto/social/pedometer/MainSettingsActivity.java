/*
 * Settings menu: each button opens one sub-screen, or for btMainSettings closes this screen and
 * returns to the caller. Every sub-screen is started with request code 0, and no results are read
 * back here.
 */
package com.garvoto.social.pedometer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class MainSettingsActivity extends Activity implements OnClickListener {

	private Button pedometer_settings_btn;
	private Button post_to_facebook_btn;
	private Button settings_about_btn;
	private Button settings_help_btn;
	private Button settings_back_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main_settings);

		pedometer_settings_btn = (Button) findViewById(R.id.pedometer_settings_btn);
		post_to_facebook_btn = (Button) findViewById(R.id.post_to_facebook_btn);
		settings_about_btn = (Button) findViewById(R.id.settings_about_btn);
		settings_help_btn = (Button) findViewById(R.id.settings_help_btn);
		settings_back_btn = (Button) findViewById(R.id.btMainSettings);

		settings_back_btn.setOnClickListener(this);
		pedometer_settings_btn.setOnClickListener(this);
		post_to_facebook_btn.setOnClickListener(this);
		settings_about_btn.setOnClickListener(this);
		settings_help_btn.setOnClickListener(this);

	}

	/**
	 * Returning to HomeActivity runs its onStart, which rereads the pedometer preferences; clicks
	 * from views with other ids fall through the switch and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btMainSettings:
			this.finish();
			break;
		case R.id.pedometer_settings_btn:
			startActivityForResult(new Intent(this, SettingsActivity.class), 0);
			break;
		case R.id.post_to_facebook_btn:
			startActivityForResult(new Intent(this, FacebookSettingsActivity.class), 0);
			break;
		case R.id.settings_help_btn:
			startActivityForResult(new Intent(this, HelpActivity.class), 0);
			break;
		case R.id.settings_about_btn:
			startActivityForResult(new Intent(this, AboutPageActivity.class), 0);
			break;
		}
	}

}
