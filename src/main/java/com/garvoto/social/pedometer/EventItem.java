/*
 * Holds one event's name, start time, id, location and description as strings. The constructor
 * sets them once and the getters only read them back; nothing is parsed or checked, so any of them
 * may be null.
 */
package com.garvoto.social.pedometer;

/**
 * One of the user's events as listed in Social.
 */
public class EventItem {

	private String name;
	private String start_time;
	private String event_id;
	private String location;
	private String description;

	public EventItem(String name, String start_time, String event_id,
			String location, String description) {
		this.name = name;
		this.start_time = start_time;
		this.event_id = event_id;
		this.location = location;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getEvent_id() {
		return event_id;
	}

	public String getLocation() {
		return location;
	}

	public String getDescription() {
		return description;
	}
}
