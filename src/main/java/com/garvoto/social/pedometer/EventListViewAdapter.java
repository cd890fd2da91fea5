/*
 * Fills list rows from EventItem objects, showing only each event's name and start time. A row
 * handed back for reuse is filled again instead of being inflated anew.
 */
package com.garvoto.social.pedometer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each event's name and start time in the given row layout.
 */
public class EventListViewAdapter extends ArrayAdapter<EventItem> {

	private final int layout;
	private LayoutInflater inflater;

	public EventListViewAdapter(Context context, int layout, List<EventItem> items) {
		super(context, layout, items);
		this.layout = layout;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// attachToRoot is false because the ListView adds the row itself; the parent is still
		// passed so the row's layout parameters are resolved.
		View item = convertView != null ? convertView : inflater.inflate(layout, parent, false);
		EventItem event = getItem(position);
		((TextView) item.findViewById(R.id.event_name)).setText(event.getName());
		((TextView) item.findViewById(R.id.event_start_time)).setText(event.getStart_time());
		return item;
	}
}
