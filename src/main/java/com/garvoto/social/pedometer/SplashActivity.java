package com.garvoto.social.pedometer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: the first run asks for the pedometer settings (with help over them), later runs open
 * the pedometer.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent;
		// A saved Weight marks setup as done; until then every launch goes to settings with
		// FirstTime set.
		if (getSharedPreferences("CFPed", MODE_PRIVATE).contains("Weight")) {
			intent = new Intent(this, HomeActivity.class);
		} else {
			intent = new Intent(this, SettingsActivity.class);
			intent.putExtra("FirstTime", true);
		}
		startActivity(intent);
		// Finished so that Back from the next screen does not return here.
		finish();
	}
}
