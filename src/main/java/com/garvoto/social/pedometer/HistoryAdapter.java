/*
 * Collapses history events into one row per calendar day by summing calories, distance, steps and
 * time, then sorts the rows newest first. It serves them to a list view, with each row showing
 * date, steps, whole-number calories, distance to two decimals and elapsed time. Merging compares
 * each event only with the day of the latest row, so same-day events merge only when they sit next
 * to each other in the input.
 */
package com.garvoto.social.pedometer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 
 * History Adapter
 * 
 * 
 */

public class HistoryAdapter extends BaseAdapter {

    private final Context context;
    private List<HistoryEvent> list = new ArrayList<HistoryEvent>();
    private LayoutInflater inflater;

    public HistoryAdapter(final Context ctx, final List<HistoryEvent> events) {
        this.context = ctx;
        assembleList(events);
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Dates are parsed with the Date(String) constructor. The method keeps the day of the current
     * row in current and its running totals in historyEv.
     */
    private void assembleList(final List<HistoryEvent> events) {
    	Calendar current = null;
    	HistoryEvent historyEv = null;
    	for (HistoryEvent historyEvent : events) {
    		Calendar historyCal = Calendar.getInstance();
    		historyCal.setTime(new Date(historyEvent.date));
    		// A day matches only when year, month and day of month are all equal. historyEv is
    		// always set whenever current is, because both are assigned together in the else
    		// branch.
    		if(current != null && current.get(Calendar.YEAR) == historyCal.get(Calendar.YEAR) && current.get(Calendar.DAY_OF_MONTH) == historyCal.get(Calendar.DAY_OF_MONTH) && current.get(Calendar.MONTH) == historyCal.get(Calendar.MONTH)){
    			
    			historyEv.calories += historyEvent.calories;
                historyEv.distance += historyEvent.distance;
                
                historyEv.steps += historyEvent.steps;
                historyEv.timeInMilliSeconds += historyEvent.timeInMilliSeconds;
    		} else {
    			if(current == null){
    				current = Calendar.getInstance();
    			}
    			Date date = new Date(historyEvent.date);
    			current.setTime(date);

    			// A fresh event holds the totals, so the caller's events are never changed by the
    			// sums.
    			historyEv = new HistoryEvent();
    			// create perfectly new Event
                historyEv.calories = historyEvent.calories;
                historyEv.distance = historyEvent.distance;
                
                historyEv.steps = historyEvent.steps;
                historyEv.date = historyEvent.date;
                historyEv.timeInMilliSeconds = historyEvent.timeInMilliSeconds;
                list.add(historyEv);
    		}
        }
    	// HistoryEvent.compareTo orders later dates first.
    	Collections.sort(list);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryEvent event = this.list.get(position);
        View item = this.inflater.inflate(R.layout.history_item, null);
        
        TextView tvDate = (TextView) item.findViewById(R.id.textViewDate);
        TextView tvSteps = (TextView) item.findViewById(R.id.textViewSteps);
        TextView tvMiles = (TextView) item.findViewById(R.id.textViewDistance);
        TextView tvCalories = (TextView) item.findViewById(R.id.textViewCalories);
        TextView tvTime = (TextView) item.findViewById(R.id.textViewTime);

        // The date string must be at least 10 characters long, or substring throws.
        tvDate.setText(event.date.substring(0, 10));
        tvSteps.setText(String.valueOf(event.steps));

        // The "#" pattern drops the fraction with half-even rounding: 152.6 shows as "153".
        DecimalFormat caloriePrettifier = new DecimalFormat("#");
        tvCalories.setText(caloriePrettifier.format(event.calories));

        // The pattern allows up to two decimals and drops trailing zeros: 3.456 shows as "3.46"
        // and 2.50 as "2.5".
        DecimalFormat milePrettifier = new DecimalFormat("#.##");
        tvMiles.setText(milePrettifier.format(event.distance));

        String formattedTime = formatTime(event.timeInMilliSeconds);
        tvTime.setText(formattedTime);
        return item;
    }


	private String formatTime(long timeInMilliSeconds) {
		// The cast binds before the division. For example, 3,725,000 ms gives 3725 s, 62 min and 1
		// hr, and after the remainders it reads "1:02:05".
		int sec = (int)timeInMilliSeconds / 1000;
		int min = sec / 60;
		int hr = min / 60;
		
		
		sec = sec % 60;
		min = min % 60;
		// hours:minutes:seconds
		return String.format("%d:%02d:%02d", hr, min, sec);
	}
}
