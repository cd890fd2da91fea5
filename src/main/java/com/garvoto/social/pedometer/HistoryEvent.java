/*
 * Serializable totals for one activity, with the date kept as a string. Comparison parses both
 * dates and orders them newest first.
 */
package com.garvoto.social.pedometer;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * History Event
 * 
 * 
 */
public class HistoryEvent implements Serializable, Comparable<HistoryEvent> {

    private static final long serialVersionUID = 1L;
    public double calories;
    public String date;
    public double distance;
    public int steps;
	public long timeInMilliSeconds;

    @Override
    public int compareTo(HistoryEvent another) {
        Date current = new Date(this.date);
        Date anotherDate = new Date(another.date);
        // The comparison is reversed so later dates sort earlier.
        return anotherDate.compareTo(current);

    }
}
