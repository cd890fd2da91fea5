/*
 * Shows an about screen whose buttons each open an OK/Cancel dialog through DialogError and leave
 * for another app, a store page or a web address only when OK is pressed. Every button has this
 * activity as its click handler, so onClick dispatches on the view id, and the back button just
 * finishes. Each dialog case builds a fresh listener for the OK action, and the web cases share
 * createIntent to fire an ACTION_VIEW intent for a URL held in a string resource.
 */
package com.garvoto.social.pedometer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Creates About Us page
 *
 */
public class AboutPageActivity extends Activity implements View.OnClickListener {

	private Button btnMemberMobile = null;
	private Button btnGarvoToSite = null;
	private Button btnLikeOnFacebook = null;
	private Button btnFollowOnTwitter = null;
	private Button btnAskQuestion = null;
	private Button btnAboutBackBtn;
	/**
	 * Built once in onCreate with this activity as its context, so its dialogs show over this
	 * screen.
	 */
	DialogError dialogError;

	/**
	 * Holds the OK action of the latest dialog; the dialog keeps its own reference, so reassigning
	 * this on a later click does not change a dialog already shown.
	 */
	DialogInterface.OnClickListener listener = null;
	/**
	 * Package checked for installation and used both to launch it and to build the store page
	 * addresses.
	 */
	private static final String packageName = "com.garvoto.cfmember";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_us);

		btnMemberMobile = (Button) findViewById(R.id.member_mobile_btn);
		btnGarvoToSite = (Button) findViewById(R.id.garvoto_website_btn);
		btnLikeOnFacebook = (Button) findViewById(R.id.like_facebook_btn);
		btnFollowOnTwitter = (Button) findViewById(R.id.follow_twitter_btn);
		btnAskQuestion = (Button) findViewById(R.id.ask_question_btn);
		btnAboutBackBtn=(Button)findViewById(R.id.btAboutBack);

		btnMemberMobile.setOnClickListener(this);
		btnGarvoToSite.setOnClickListener(this);
		btnLikeOnFacebook.setOnClickListener(this);
		btnFollowOnTwitter.setOnClickListener(this);
		btnAskQuestion.setOnClickListener(this);
		btnAboutBackBtn.setOnClickListener(this);

		dialogError = new DialogError(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btAboutBack:
			finish();
			break;
		
		case R.id.member_mobile_btn:
			// If the package is installed, OK launches it; otherwise OK opens its store listing.
			boolean isInstalled = isMemberAppInstalled(packageName);
			if(isInstalled){
				listener = new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent launchIntent = getPackageManager()
								.getLaunchIntentForPackage(packageName);
						startActivity(launchIntent);
						
					}
				};
				dialogError.createOkCancelAlert(getString(R.string.MemberAppLaunchMsg), listener);
				}else{
					listener = new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The market scheme needs a store app to handle it; when none is
							// installed, startActivity throws ActivityNotFoundException and the
							// same listing is opened as a web page instead.
							try {
					            createIntent("market://details?id=" + packageName);
					        } 
							catch (ActivityNotFoundException e) {
					            createIntent("http://play.google.com/store/apps/details?id=" + packageName);
					        }
							
						}
					};
					dialogError.createOkCancelAlert(getString(R.string.playstoreMsg), listener);
				}
			break;
		case R.id.garvoto_website_btn:
			listener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					createIntent(getString(R.string.cfFullSite));
				}
			};
			dialogError.createOkCancelAlert(getString(R.string.GarvotoFullSiteMsg), listener);
			break;
		case R.id.like_facebook_btn:
			listener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					createIntent(getString(R.string.cfFacbookLink));
				}
			};
			dialogError.createOkCancelAlert(getString(R.string.FacebookMsg), listener);
			break;
		case R.id.follow_twitter_btn:
			listener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					createIntent(getString(R.string.cfTwitterLink));
				}
			};
			dialogError.createOkCancelAlert(getString(R.string.twitterMsg), listener);
			break;
		case R.id.ask_question_btn:
			listener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					createIntent(getString(R.string.cfAskQuestion));
				}
			};
			dialogError.createOkCancelAlert(getString(R.string.AskAquestion), listener);
			break;

		}

	}

	/**
	 * Asks the package manager for the package's info: a NameNotFoundException means it is not
	 * installed, and any successful lookup means it is; the activities flag only adds detail to a
	 * result that is discarded.
	 */
	private boolean isMemberAppInstalled(String packageName) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
	
	/**
	 * Opens the link with whatever app handles ACTION_VIEW for its URI, for example a browser for
	 * an http address.
	 */
	private void createIntent(String link){
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setData(Uri.parse(link));
		startActivity(intent);
		
	}

}
