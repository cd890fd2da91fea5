/*
 * Builds and shows alert dialogs on the given context: single-button alerts, OK/Cancel alerts, and
 * messages for Facebook SDK request errors. handleError first dismisses any progress dialog from
 * initProgressBar. It then picks a message string and, for some error categories, an OK action
 * stored in the shared listener field, which validationAlert passes to createAlert and then
 * clears. The permission action casts the context to Activity, so it needs an Activity context.
 */
package com.garvoto.social.pedometer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.facebook.FacebookRequestError;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DialogError {

	/*
	 * Mobile Facebook site opened when authentication has to be retried.
	 */
	private static final Uri M_FACEBOOK_URL = Uri
			.parse("http://m.facebook.com");

	ProgressDialog progressDialog;
	private static final List<String> PERMISSIONS = Arrays.asList(
			"publish_actions", "create_event", "publish_stream");
	DialogInterface.OnClickListener listener = null;
	CustomProgressDialog customProgressDialog = null;

	private static final int REAUTH_ACTIVITY_CODE = 100;

	private Context mContext;

	public DialogError(Context mcontext) {
		mContext = mcontext;
	}

	/**
	 * A null error gets the default text; otherwise the SDK's error category chooses the text, and
	 * only the retry, reopen and permission categories attach an action to OK.
	 */
	public void handleError(FacebookRequestError error) {
		removeprogressBar();
		String dialogBody = null;
		if (error == null) {
			dialogBody = mContext
					.getString(R.string.error_dialog_default_text);
		} else {
			switch (error.getCategory()) {
			case AUTHENTICATION_RETRY:
				// When shouldNotifyUser is true the user action text is left empty; otherwise it
				// is looked up from the error's message id and inserted into the retry text.
				String userAction = (error.shouldNotifyUser()) ? ""
						: mContext.getString(error.getUserActionMessageId());
				dialogBody = mContext.getString(
						R.string.error_authentication_retry, userAction);
				listener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface,
							int i) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								M_FACEBOOK_URL);
						mContext.startActivity(intent);
					}
				};
				break;

			case AUTHENTICATION_REOPEN_SESSION:
				dialogBody = mContext
						.getString(R.string.error_authentication_reopen);
				listener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface,
							int i) {
						// OK closes a still-open active session and clears its token; with no
						// session, or a closed one, it does nothing.
						Session session = Session.getActiveSession();
						if (session != null && !session.isClosed()) {
							session.closeAndClearTokenInformation();
						}
					}
				};
				break;

			case PERMISSION:
				dialogBody = mContext.getString(R.string.error_permission);
				listener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface,
							int i) {
						requestPublishPermissions(Session.getActiveSession());
					}
				};
				break;

			case SERVER:
			case THROTTLING:
				dialogBody = mContext.getString(R.string.error_server);
				break;

			case BAD_REQUEST:
				// Error code 506 gets its own duplicate-post text; other bad requests show the
				// SDK's message inside the bad request text.
				if (error.getErrorCode() == 506) {

					dialogBody = mContext
							.getString(R.string.duplicatePostMessage);
				} else {
					dialogBody = mContext.getString(R.string.error_bad_request,
							error.getErrorMessage());
				}
				break;
			default:
				// Uncategorised errors are matched on their text: a message naming
				// UnknownHostException gives the network error text, one naming EOFException gets
				// its own text, and anything else is shown inside the unknown error text.
				if (error.getErrorMessage().contains(
						"java.net.UnknownHostException")) {
					dialogBody = mContext.getString(R.string.networkError);
				} else if (error.getErrorMessage().contains(
						"java.io.EOFException")) {
					dialogBody = mContext.getString(R.string.eofException);
				} else
					dialogBody = mContext.getString(R.string.error_unknown,
							error.getErrorMessage());
			}
		}

		// Passing true keeps whatever action the switch chose, or null, which leaves OK only
		// closing the dialog.
		validationAlert(dialogBody, true);
	}

	// validation Alert
	public void validationAlert(String dialogBody, boolean isCustom) {
		if (!isCustom) {
			listener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
		}
		createAlert(dialogBody, listener);
		// Each action belongs to its own alert; a later alert must not reuse it.
		listener = null;

	}

	public void createAlert(String dialogBody,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(mContext)
				.setPositiveButton(R.string.error_dialog_button_text, listener)
				.setMessage(dialogBody).show();

	}

	/**
	 * Cancel always just dismisses, and only OK runs the caller's listener.
	 */
	public void createOkCancelAlert(String dialogBody,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(mContext)
				.setPositiveButton(R.string.error_dialog_button_text, listener)
				.setNegativeButton(R.string.error_dialog_cancel_text,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).setMessage(dialogBody).show();
	}

	/**
	 * With no session nothing is requested; otherwise the publish permissions are requested for a
	 * friends audience, tagged with the request code.
	 */
	protected void requestPublishPermissions(Session session) {
		if (session != null) {
			Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
					(Activity) mContext, PERMISSIONS)
					.setDefaultAudience(SessionDefaultAudience.FRIENDS)
					.setRequestCode(REAUTH_ACTIVITY_CODE);
			session.requestNewPublishPermissions(newPermissionsRequest);
		}
	}

	/**
	 * Determines if one collection of Strings is a subset of the other.
	 */
	public static boolean isSubsetOf(Collection<String> subset,
			Collection<String> superset) {
		for (String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		}
		return true;
	}

	/*
	 * Custom ProgressBar
	 */
	public void initProgressBar() {

		customProgressDialog = CustomProgressDialog.show(mContext, null, null,
				true);
	}

	/**
	 * Does nothing when no dialog is held, and clearing the field makes a second call do nothing
	 * too.
	 */
	public void removeprogressBar() {
		if (customProgressDialog != null) {
			customProgressDialog.dismiss();
			customProgressDialog = null;
		}

	}

}
