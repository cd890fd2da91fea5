/*
 * Robolectric test of sharing a finished walk to the Facebook feed through the Graph rule's
 * server. It signs in, walks one step, then answers the share dialog three times: with the
 * proposed text, with the same text again and with a blank text. After each answer it checks the
 * toast or alert and the signed-in user's feed.
 */
package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Rule
	public final Graph graph = new Graph();

	/**
	 * The share dialog's own view is the message field, so the text can be read or replaced before
	 * OK is pressed.
	 */
	private static EditText share(HomeActivity home) {
		Screens.click(home, R.id.shareBtn);
		return (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
	}

	@Test
	public void aWalkIsPostedWithTheMessageFromTheDialog() throws Exception {
		// The token is cached before home starts, so home opens its session from it; the test
		// waits for that session before walking.
		graph.signIn();
		Walk walk = new Walk();
		HomeActivity home = Screens.home();
		graph.awaitSession();
		walk.walk(home, 1);

		EditText message = share(home);
		// A one-step walk gives so short a distance that the message shows it as 0 miles.
		assertTrue(message.getText().toString().startsWith("I just walked 0 miles"));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		Screens.awaitToast(R.string.postSuccess);
		assertEquals(Arrays.asList(message.getText().toString()), graph.walker.feed);

		// The same message again is refused by Facebook as a duplicate.
		share(home);
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		Screens.awaitAlert(home.getString(R.string.duplicatePostMessage));

		// An empty message is refused before anything is sent.
		share(home).setText(" ");
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(home.getString(R.string.noPostMessage), Screens.alert());
		// Both refused posts left the feed at the single message from the first share.
		assertEquals(1, graph.walker.feed.size());
	}
}
