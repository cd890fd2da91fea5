/*
 * Hosts the SDK friend picker in multi-select mode. Ids from the "users" extra are ticked before
 * the list loads. Done writes the selection to the application object rather than into a result
 * intent, so a caller reads it from there after RESULT_OK.
 */
package com.garvoto.social.pedometer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.facebook.widget.FriendPickerFragment;
import com.facebook.widget.PickerFragment;

import java.util.List;

/**
 * Lets the user tick friends; Done stores them in PedometerApplication and returns RESULT_OK.
 * The ids in the "users" extra start ticked.
 */
public class FriendPickerActivity extends FragmentActivity {

	private FriendPickerFragment friendPickerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_picker);

		friendPickerFragment = (FriendPickerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.picker_fragment);
		friendPickerFragment.setMultiSelect(true);
		friendPickerFragment.setOnDoneButtonClickedListener(
				new PickerFragment.OnDoneButtonClickedListener() {
					@Override
					public void onDoneButtonClicked(PickerFragment<?> fragment) {
						((PedometerApplication) getApplication())
								.setSelectedUsers(friendPickerFragment.getSelection());
						setResult(RESULT_OK);
						finish();
					}
				});
	}

	@Override
	protected void onStart() {
		super.onStart();
		List<String> users = getIntent().getStringArrayListExtra("users");
		if (users != null) {
			// Set before loadData so the ticks apply as the rows load; without the extra, nothing
			// starts ticked.
			friendPickerFragment.setSelectionByIds(users);
		}
		friendPickerFragment.loadData(false);
	}
}
