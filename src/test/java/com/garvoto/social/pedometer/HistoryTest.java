/*
 * Writes walks straight into the history file, then checks that the history screen groups them by
 * day, newest day first, and sums each day's figures.
 */
package com.garvoto.social.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	private static HistoryEvent walk(String date, int steps, double miles, double calories, long millis) {
		HistoryEvent event = new HistoryEvent();
		event.date = date;
		event.steps = steps;
		event.distance = miles;
		event.calories = calories;
		event.timeInMilliSeconds = millis;
		return event;
	}

	@Test
	public void savedWalksAreListedOneRowPerDayNewestFirst() throws Exception {
		ArrayList<HistoryEvent> walks = new ArrayList<HistoryEvent>();
		// Two walks fall on the same day at different times and one on a later day; the rows drop
		// the time part.
		walks.add(walk("12/01/2026 09:00", 1000, 0.38, 40.4, 600000));
		walks.add(walk("12/01/2026 06:30", 500, 0.5, 20.2, 3123000));
		walks.add(walk("12/03/2026 10:15", 200, 0.08, 10, 60000));
		ObjectOutputStream out = new ObjectOutputStream(RuntimeEnvironment.getApplication()
				.openFileOutput("pedometerHistory.bin", Context.MODE_PRIVATE));
		out.writeObject(walks);
		out.close();
		// Cleared so that what is listed must come from the file written above.
		Globals.historyList = null;

		HistoryActivity history = Screens.click(Screens.home(), R.id.history, HistoryActivity.class);
		ListAdapter rows = ((ListView) history.findViewById(R.id.listViewHistory)).getAdapter();
		assertEquals(2, rows.getCount());
		assertEquals("12/03/2026", Screens.cell(rows, 0, R.id.textViewDate));
		assertEquals("200", Screens.cell(rows, 0, R.id.textViewSteps));
		assertEquals("12/01/2026", Screens.cell(rows, 1, R.id.textViewDate));
		// Same-day sums: 1000 + 500 = 1500 steps and 0.38 + 0.5 = 0.88 miles. The calories add to
		// 40.4 + 20.2 = 60.6, shown rounded as 61, and the times to 600000 + 3123000 = 3723000 ms
		// = 3723 s, shown as 1:02:03.
		assertEquals("1500", Screens.cell(rows, 1, R.id.textViewSteps));
		assertEquals("0.88", Screens.cell(rows, 1, R.id.textViewDistance));
		assertEquals("61", Screens.cell(rows, 1, R.id.textViewCalories));
		assertEquals("1:02:03", Screens.cell(rows, 1, R.id.textViewTime));

		Screens.click(history, R.id.btHistoryBack);
		assertTrue(history.isFinishing());
	}
}
