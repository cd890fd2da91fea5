/*
 * Shows one Facebook event, passed in through intent extras, with its guests grouped by RSVP
 * reply. On creation it fills the event fields and fetches the event's invited edge
 * asynchronously. The rows are sorted into per-status lists, which set the label and enabled state
 * of four status buttons. A status button hands its list to the application object and opens
 * FriendsDisplayActivity. The friends button opens FriendPickerActivity with the ids already
 * invited. When the picker returns OK, the activity requests publish permissions if any are
 * missing, uses pendingInvite to resume the POST once the session token updates, and re-fetches
 * the guests after a successful invite.
 */
package com.garvoto.social.pedometer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Request.Callback;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendInviteActivity extends Activity  implements OnClickListener {

	/**
	 * Request code for the friend picker; onActivityResult starts an invite only for this code
	 * with RESULT_OK.
	 */
	private final static int INVITE_FRIENDS_REQUEST=2;
	/**
	 * All three must be in the session's permissions before an invite is posted; otherwise publish
	 * permissions are requested first.
	 */
	private static final List<String> PERMISSIONS =
		Arrays.asList("create_event", "publish_actions", "publish_stream");
	private TextView event_name;
	private TextView event_description;
	private TextView event_location;
	private TextView event_date;
	private Button inviteFriendsBtn;
	
	private String name;
	private String location;
	private String id;
	private String description;
	private String startTime;
	private String userId;

	
	PedometerApplication pedometerApplication;
	private DialogError dialogError;
	

	/**
	 * Each entry maps "id" and "name" for one guest; the status lists are rebuilt from scratch on
	 * every fetch.
	 */
	List<HashMap<String,String>> goingList = new ArrayList<HashMap<String,String>>();
	List<HashMap<String,String>> mayBeList = new ArrayList<HashMap<String,String>>();
	List<HashMap<String,String>> declinedList = new ArrayList<HashMap<String,String>>();
	List<HashMap<String,String>> notRepliedList = new ArrayList<HashMap<String,String>>();
	/**
	 * Holds every parsed guest whatever the reply; it is used to pass already-invited ids to the
	 * picker.
	 */
	List<HashMap<String,String>> invitedList = new ArrayList<HashMap<String,String>>();

	private Button goingBtn 		= null;
	private Button declinedBtn 		= null;
	private Button notRespondedBtn 	= null;
	private Button mayBeBtn 		= null;
	private Button btInviteBackBtn 	= null;

	/**
	 * Set when an invite is started and cleared when the POST completes, so a token update only
	 * triggers a send while an invite is waiting.
	 */
	private boolean pendingInvite = false;
	private UiLifecycleHelper uiHelper;
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Facebook Initialize
		uiHelper = new UiLifecycleHelper(this, callback);
		// The helper also receives onResume, onPause, onDestroy and onActivityResult, so the SDK
		// can track the session and permission results.
		uiHelper.onCreate(savedInstanceState);
	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.send_invite);
		pedometerApplication = (PedometerApplication) getApplication();
		goingBtn 		= (Button)findViewById(R.id.going);
		declinedBtn 	= (Button)findViewById(R.id.declined);
		notRespondedBtn = (Button)findViewById(R.id.notResponded);
		mayBeBtn 		= (Button)findViewById(R.id.mayBe);
		inviteFriendsBtn = (Button) findViewById(R.id.friends_btn_social);
		btInviteBackBtn 		= (Button)findViewById(R.id.btSendInvite);
		event_name = (TextView) findViewById(R.id.invite_event_title);
		event_description = (TextView) findViewById(R.id.invite_event_details);
		event_location = (TextView) findViewById(R.id.invite_event_where);
		event_date = (TextView) findViewById(R.id.invite_event_date);
		goingBtn.setOnClickListener(this);
		declinedBtn.setOnClickListener(this);
		notRespondedBtn.setOnClickListener(this);
		mayBeBtn.setOnClickListener(this);
		inviteFriendsBtn.setOnClickListener(this);
		btInviteBackBtn.setOnClickListener(this);
		
		dialogError = new DialogError(this);
		
		// Expects the launching intent to carry the event extras read by populateStatus.
		populateStatus();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		uiHelper.onResume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		uiHelper.onPause();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		uiHelper.onDestroy();
	}
	
	private void populateStatus() {
		
		Bundle extras = getIntent().getExtras();
		name = extras.getString("name");
		location = extras.getString("location");
		id = extras.getString("id");
		description = extras.getString("description");
		startTime = extras.getString("startTime");
		userId = extras.getString("userId");
		
		// The progress bar shown here is removed in populateEventStatus once guest data arrives.
		dialogError.initProgressBar();
		event_name.setText(name);
		event_location.setText(location);
		event_description.setText(description);
		event_date.setText(startTime);
		
		// The request is asynchronous, so the buttons keep their layout text until the callback
		// fills the lists.
		getInvitationStatus(id);
	
		
	}
	
	private void goToDisplayPage(String key) {

		Intent displayPage = new Intent(this, FriendsDisplayActivity.class);
		displayPage.putExtra("header", key);
		startActivityForResult(displayPage,0);
	}

	private void getInvitationStatus(String id) {
		Session session = Session.getActiveSession();

		// With no active session no request is made.
		if (session != null) {
			Bundle params = new Bundle();
			// Limits each returned guest to the three fields that populateEventStatus reads.
			params.putString("fields", "name,id,rsvp_status");

			Callback callback= new Callback() {
				public void onCompleted(Response response) {

					if (response.getError()!=null){
						dialogError.handleError(response.getError());
					}
					else{
						onFetchEventStatus(response);
					}
				}
			};
			
			Request request = new Request(session,id+"/invited", params,HttpMethod.GET, callback);
			RequestAsyncTask task = new RequestAsyncTask(request);
			task.execute();	
		}
	}


	/**
	 * Without an error, the response is expected to carry a JSONArray under "data"; anything else
	 * leaves the lists untouched.
	 */
	protected void onFetchEventStatus(Response response) {

		GraphObject graphObject = response.getGraphObject();
		JSONArray jsonarray;

		if (graphObject.getProperty("data")!=null){
			jsonarray = (JSONArray) graphObject.getProperty("data");
			if (jsonarray != null){
				populateEventStatus(jsonarray);
			}
		}

	}

	private void populateEventStatus(JSONArray jsonarray) {
		/**
		 * Parse the JSON array and populate each row into a map object for displaying
		 * Going, maybe go,  above array list will store an object of HashMap<String,String>,that will bind the value of ID and NAME
		 * The key for ID "id" and name will "name"
		 */
		
		dialogError.removeprogressBar();
		// Clearing first makes a re-fetch after an invite replace the lists instead of appending
		// duplicates.
		clearLists();
		
		for(int i=0; i<jsonarray.length(); i++) { 	
			try{
				JSONObject row = jsonarray.getJSONObject(i); 
				// A row missing any of the three keys throws and is skipped completely, including
				// from invitedList.
				String status = row.getString("rsvp_status");
				String id = row.getString("id");
				String name = row.getString("name");

				HashMap<String,String> eventMap = new HashMap<String,String>();
				eventMap.put("id", id);
				eventMap.put("name", name);

				// Status values are distinct, so a row lands in at most one status list; any other
				// value, for example "maybe", is only added to invitedList.
				if(status.equals("attending")){
					goingList.add(eventMap);
				}if(status.equals("unsure")){
					mayBeList.add(eventMap);
				}if(status.equals("not_replied")){
					notRepliedList.add(eventMap);
				}if (status.equals("declined")){
					declinedList.add(eventMap);
				}
				invitedList.add(eventMap);

			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		populateStatusButtons();
	}
	
	private void clearLists (){
		goingList.clear();
		mayBeList.clear();
		notRepliedList.clear();
		declinedList.clear();
		invitedList.clear();
	}

	private void populateStatusButtons() {
		/**
		 *Populate the buttons with the status and the number of people who have this status
		 */
		goingBtn.setText("Going (" + String.valueOf(goingList.size()) + ")");
		goingBtn.setEnabled(goingList.size() > 0);
		declinedBtn.setText("Declined" + " (" + String.valueOf(declinedList.size())+ ")");
		declinedBtn.setEnabled(declinedList.size() > 0);
		notRespondedBtn.setText("No Response" + " (" + String.valueOf(notRepliedList.size()) + ")");
		notRespondedBtn.setEnabled(notRepliedList.size() > 0);
		mayBeBtn.setText("Maybe"+ " (" +String.valueOf(mayBeList.size())+ ")");
		mayBeBtn.setEnabled(mayBeList.size()>0);
	}
	
	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		
		// Sends only after a token update, which follows a granted permission request, and only
		// while an invite is pending.
		if (session != null && session.isOpened() && state == SessionState.OPENED_TOKEN_UPDATED &&
				pendingInvite) {
			sendInviteToEvent();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{      
		case R.id.btSendInvite:
		{
			finish();
			return;
		}

		case R.id.going:
		{
			// The list is handed over through the application object rather than the intent; only
			// the header string goes in the extras.
			pedometerApplication.setEventUsers(goingList);
			goToDisplayPage("Going");
			return;
		}
		case R.id.mayBe:
		{
			pedometerApplication.setEventUsers(mayBeList);
			goToDisplayPage("Maybe");
			return;
		}
		
		case R.id.declined:
		{
			pedometerApplication.setEventUsers(declinedList);
			goToDisplayPage("Declined");
			return;
		}
		
		case R.id.notResponded:
		{
			pedometerApplication.setEventUsers(notRepliedList);
			// The no-response list is shown under the header "Invited".
			goToDisplayPage("Invited");
			return;
		}
		
		
		case R.id.friends_btn_social:
			
			Intent friendPicker = new Intent();
			friendPicker.setClass(this, FriendPickerActivity.class);
			// The cast works because getUserString builds an ArrayList.
			friendPicker.putStringArrayListExtra("users",(ArrayList<String>) getUserString(invitedList));
			friendPicker.putExtra("fromCreateEvent", false);
			startActivityForResult(friendPicker, INVITE_FRIENDS_REQUEST);
		}
	}
	/**
	 * Returns the ids of all invited guests except the current user; for example, ids A, U, B with
	 * userId U give A, B.
	 */
	private List<String> getUserString(List<HashMap<String, String>> friendList) {
		List<String> tempFriendsList = new ArrayList<String>();
		for (int j = 0; j < friendList.size(); j++){
			HashMap<String,String> data = friendList.get(j);
			if(!userId.equals(data.get("id")))	
				tempFriendsList.add(data.get("id"));
		}
		return tempFriendsList;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == INVITE_FRIENDS_REQUEST && resultCode == RESULT_OK)
		{
			initializeInviteToEvent();
			
		}
		// Forwarded after local handling so the SDK also processes results such as a
		// publish-permission request.
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Does nothing unless the picker left at least one selected user in the application object.
	 */
	private void initializeInviteToEvent() {

		if(pedometerApplication.getSelectedUsers().size() > 0)
		{
			pendingInvite = true;
			Session session = Session.getActiveSession();
			List<String> permissions = session.getPermissions();
			if(!DialogError.isSubsetOf(PERMISSIONS, permissions))
			{
				// pendingInvite stays true, so onSessionStateChange sends the invite once the new
				// token arrives.
				dialogError.requestPublishPermissions(session);
			}
			else
			{
				sendInviteToEvent();
			}

		}
	}

	private void sendInviteToEvent() {
		// Checked again because this also runs from the session callback, after the selection may
		// have been cleared.
		if(pedometerApplication.getSelectedUsers().size() > 0)
		{
			dialogError.initProgressBar();
			Session session = Session.getActiveSession();
			if (session != null) {

				Bundle params = new Bundle();
				String usersList = getUserIds(pedometerApplication.getSelectedUsers());
				params.putString("users", usersList);
				Callback callback = new Callback() {
					public void onCompleted(Response response) {
						// Both the flag and the selection are reset on success and on error, so a
						// failed invite is not retried on a later token update.
						pendingInvite = false;
						pedometerApplication.clearSelectedUsers();
						if(response.getError()!=null){
							dialogError.handleError(response.getError());
						}
						else{
							dialogError.removeprogressBar();
							onInviteCompletion(response);
						}
					}
				};

				// POSTs the comma-separated ids to the same invited edge that the GET reads.
				Request request = new Request(session, id+"/invited", params,HttpMethod.POST,callback);
				RequestAsyncTask task = new RequestAsyncTask(request);
				task.execute();
			}
		}
	}


	private void onInviteCompletion(Response response) {
		JSONObject graphResponse = response
				.getGraphObject()
				.getInnerJSONObject();

		if (graphResponse!=null){

			try {
				// A true value under this key counts as success: a toast is shown and the guests
				// are fetched again so the counts update. A missing key throws JSONException,
				// which is only logged.
				if (graphResponse.getBoolean("FACEBOOK_NON_JSON_RESULT")){
					Toast.makeText(getBaseContext(), getString(R.string.inviteToEventSuccess),
							Toast.LENGTH_LONG).show();
					getInvitationStatus(id);
				}	

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * For example, users with ids 11 and 22 give "11,22".
	 */
	private String getUserIds(List<GraphUser> selectedUsers) {
		List<String> list = new ArrayList<String>();
		for (GraphUser user : selectedUsers)
		{
			list.add(user.getId());
		}

		return TextUtils.join(",", list);
	}
}
