/*
 * A static HistoryEvent list shared process-wide, which is null until some code assigns it.
 */
package com.garvoto.social.pedometer;

import java.util.ArrayList;

public class Globals {

	static ArrayList<HistoryEvent> historyList = null; // To hold eventlist

}
