/*
 * Builds a ProgressDialog themed with the customProgressDialog style; the static show sets title,
 * message and indeterminate mode before showing it, and returns the dialog so the caller can
 * dismiss it later.
 */
package com.garvoto.social.pedometer;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog in the customProgressDialog style, shown while a Facebook request runs.
 */
public class CustomProgressDialog extends ProgressDialog {

	public CustomProgressDialog(Context context) {
		super(context, R.style.customProgressDialog);
	}

	public static CustomProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate) {
		CustomProgressDialog dialog = new CustomProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.show();
		return dialog;
	}
}
