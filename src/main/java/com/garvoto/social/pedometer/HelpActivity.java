/*
 * Shows the help page, a bundled HTML file loaded into a WebView, and adapts to the "FirstTime"
 * intent extra. When the extra is true, only the next button shows and the back key is swallowed,
 * so the user leaves through next. Otherwise only the back button shows. Both buttons just finish
 * the activity.
 */
package com.garvoto.social.pedometer;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

/**
 * 
 * Help Activity
 * 
 * 
 */
public class HelpActivity extends Activity implements OnClickListener {
	private Button nextBtn = null;
	private Button btBack = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView installs the layout; the
		// framework throws if the order is reversed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);

		super.onCreate(savedInstanceState);
		nextBtn = (Button) findViewById(R.id.btNext);
		btBack = (Button) findViewById(R.id.btHelpBack);
		nextBtn.setOnClickListener(this);
		btBack.setOnClickListener(this);
		// A missing extra reads as false, so ordinary launches get the back-button layout.
		if (getIntent().getBooleanExtra("FirstTime", false)) {
			nextBtn.setVisibility(View.VISIBLE);
			btBack.setVisibility(View.INVISIBLE);
		} else {
			nextBtn.setVisibility(View.INVISIBLE);
			btBack.setVisibility(View.VISIBLE);
		}
		
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl("file:///android_asset/instructions.html");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning false without calling super skips the default back handling, so the activity
		// stays open.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && getIntent().getBooleanExtra("FirstTime", false)) {
			// disable back button
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btHelpBack:
			// Both buttons close the screen and return to the activity that launched it.
			finish();
			break;
		case R.id.btNext:
			finish();
			break;
		default:
			break;
		}
	}
}
