/*
 * Lets the user edit weight, step length and a sensitivity value, stored as ints in the "CFPed"
 * shared preferences. On creation the values are loaded with defaults of 175, 24 and 50 and shown
 * in two text fields and a seek bar. Save validates weight and then step length, alerting on the
 * first that fails, and writes all three values only when both pass. A FirstTime extra of true
 * hides the back button, ignores the back key, opens HelpActivity on start, and after saving opens
 * HomeActivity before finishing.
 */
package com.garvoto.social.pedometer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

/**
 *Settings Activity Used for Entering Inputs For Calculating Calories and Distance and sensitivity
 */

public class SettingsActivity extends Activity implements
		OnClickListener {
	private String prefsName = "CFPed";
	private EditText etWeight = null;
	private EditText etStepLength = null;
	private Button btSave = null;
	private Button btBack = null;
	
	private int initialWeight; 
	private int initialStepLen; 
	private SeekBar sbSensitivity;
	
	DialogError dialogError;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pedometer_settings);
		etWeight = (EditText) findViewById(R.id.etWeight);
		etStepLength = (EditText) findViewById(R.id.etStepLength);
		btSave = (Button) findViewById(R.id.btSave);
		btBack = (Button) findViewById(R.id.btPedoSettingsBack);
		sbSensitivity = (SeekBar)findViewById(R.id.sbsensitivity);
		dialogError = new DialogError(this);
		
		// The same FirstTime extra is read again in onCreate, validateForFirstTime and onKeyDown,
		// so it governs the whole first-run flow.
		if(getIntent().getBooleanExtra("FirstTime", false)){
			btBack.setVisibility(View.INVISIBLE);
		}else{
			btBack.setVisibility(View.VISIBLE);
		}

		btSave.setOnClickListener(this);
		btBack.setOnClickListener(this);
		
		Button btMinus =(Button) findViewById(R.id.btMinus);
		Button btPlus =(Button) findViewById(R.id.btPlus);
		btMinus.setOnClickListener(this);
		btPlus.setOnClickListener(this);
		
		SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
		initialWeight = settings.getInt("Weight", 175);
		initialStepLen = settings.getInt("StepLength", 24);
		etWeight.setText(String.valueOf(initialWeight));
		etStepLength.setText(String.valueOf(initialStepLen));
		sbSensitivity.setProgress(settings.getInt("Sensitivity", 50));
		
		if(getIntent().getBooleanExtra("FirstTime", false)){
			Intent intent = new Intent(this, HelpActivity.class);
			intent.putExtra("FirstTime", true);
			startActivityForResult(intent, 0);
		}
	}
	
	/**
	 * Both branches save and finish; only first-time mode starts HomeActivity first, because no
	 * earlier screen is waiting behind this one.
	 */
	protected void validateForFirstTime() {
		if(getIntent().getBooleanExtra("FirstTime", false)){
			saveSettings();
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
			finish();
		}else{
			saveSettings();
			finish();
		}
	}

	/**
	 * Expects both fields to hold integers; in this class it runs only after validateWeight and
	 * validateStepLength pass. commit writes synchronously before returning.
	 */
	public void saveSettings() {
		SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		/*
		 * set the shared preferences
		 */
		editor.putInt("Weight", Integer.parseInt(etWeight.getText().toString()));
		editor.putInt("StepLength", Integer.parseInt(etStepLength.getText().toString()));
		editor.putInt("Sensitivity", sbSensitivity.getProgress());
		editor.commit();
	}
	
	private boolean validateWeight(){
		boolean valid=false;
		// Allowing only 1 to 4 characters keeps parseInt within int range.
		if(etWeight.getText().toString().length() != 0&&etWeight.getText().toString().length()<=4){
		int weight =Integer.parseInt(etWeight.getText().toString());
		// Both bounds are exclusive, so 11 to 799 pass; for example "175" is valid and "10" is
		// rejected.
		if(weight>10&&weight<800){
			valid=true;
		}
		}
		return valid;
	}
	
	private boolean validateStepLength(){
		boolean valid=false;
		if(etStepLength.getText().toString().length() != 0&&etStepLength.getText().toString().length()<=4){
			int steplen =Integer.parseInt(etStepLength.getText().toString());	
			// Accepts 6 to 71; "5" and "72" are rejected.
			if(steplen>5&&steplen<72){
				valid=true;
			}
		}
		return valid;
	}
	
	private void offsetSensitivity(int offsetAmount) {
		// Clamps to the range 0 to max; for example, progress 95 with a max of 100 and +10 becomes
		// 100.
		int updateProgress = sbSensitivity.getProgress()+offsetAmount;
		if (updateProgress<0)
			updateProgress = 0;
		else if (updateProgress>sbSensitivity.getMax())
			updateProgress = sbSensitivity.getMax();
			
		sbSensitivity.setProgress(updateProgress);
	}
	
	@Override
	public boolean onKeyDown(int iKeyCode, KeyEvent keyEvent) {
		if(iKeyCode == KeyEvent.KEYCODE_BACK) {
			//If we are running from first time ( default settings), do not honor back key
			return getIntent().getBooleanExtra("FirstTime", false)?false:super.onKeyDown(iKeyCode, keyEvent);
		}
		else {
			return super.onKeyDown(iKeyCode, keyEvent);
		}
	}
	
	public void onClick(View view) {
		switch (view.getId()) {      
		case R.id.btPedoSettingsBack:
			finish();
			return;

		case R.id.btSave:
			// Weight is checked first, so each tap shows at most one alert.
			if(!validateWeight()){
				dialogError.validationAlert(getString(R.string.weightError), true);
			}else if(!validateStepLength()){
				dialogError.validationAlert(getString(R.string.stepLengthError), true);
			}else {
				validateForFirstTime();
			}
			return;
		case R.id.btMinus:
			// Each press moves sensitivity by 10, clamped by offsetSensitivity.
			offsetSensitivity(-10);
			return;
		case R.id.btPlus:
			offsetSensitivity(10);
			return;
		}
	}
}
