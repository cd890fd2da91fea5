/*
 * Shows the walk history held in Globals.historyList through HistoryAdapter, with a back button
 * that just closes the screen.
 */
package com.garvoto.social.pedometer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

/**
 * Lists the saved walks, one row per day, through HistoryAdapter.
 */
public class HistoryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.history);

		ListView listView = (ListView) findViewById(R.id.listViewHistory);
		// The adapter receives whatever Globals.historyList holds when the screen is created.
		listView.setAdapter(new HistoryAdapter(this, Globals.historyList));

		Button btBack = (Button) findViewById(R.id.btHistoryBack);
		btBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
