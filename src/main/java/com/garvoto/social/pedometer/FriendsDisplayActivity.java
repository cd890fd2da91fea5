/*
 * Shows the event users held in the application object in a list through FriendListViewAdapter.
 * The heading text comes from the launching intent's "header" extra.
 */
package com.garvoto.social.pedometer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

public class FriendsDisplayActivity extends Activity {

	TextView statusHeader;
	ListView listView;

	PedometerApplication pedometerApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.friends_display);

		// get the header passed in the intent
		String header = getIntent().getStringExtra("header");

		listView = (ListView) findViewById(R.id.friends_list);
		statusHeader = (TextView) findViewById(R.id.statusHeader);
		statusHeader.setText(header);

		pedometerApplication = (PedometerApplication) getApplication();

		// The adapter reads the application's list directly, so the rows reflect that list as it
		// is when the adapter reads it.
		listView.setAdapter(new FriendListViewAdapter(this,
				pedometerApplication.getEventUsers()));

	}
}
