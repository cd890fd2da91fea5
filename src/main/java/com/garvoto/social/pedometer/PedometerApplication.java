/*
 * Process-wide holder of user lists shared between screens: event users as string maps and
 * selected Facebook users, stored and returned as given.
 */
package com.garvoto.social.pedometer;

import android.app.Application;

import com.facebook.model.GraphUser;

import java.util.HashMap;
import java.util.List;

public class PedometerApplication extends Application{

	private List<HashMap<String, String>> eventUsers;
	private List<GraphUser> selectedUsers;
	
	public List<HashMap<String, String>> getEventUsers() {
		return eventUsers;
	}
	public void setEventUsers(List<HashMap<String, String>> eventUsers) {
		this.eventUsers = eventUsers;
	}
	public List<GraphUser> getSelectedUsers() {
		return selectedUsers;
	}
	public void setSelectedUsers(List<GraphUser> users) {
		selectedUsers = users;
	}
	/**
	 * Empties the stored list in place, so setSelectedUsers must have been called first.
	 */
	public void clearSelectedUsers() {
		selectedUsers.clear();
		
	}
}
