/*
 * Checks the contact picker. It covers rows from a fake contacts provider, their star and ringtone
 * marks, filtering by the search box, and storing the mp3Uri extra in the tapped contact's row.
 * Three contacts are added before the activity opens, and only Bob is starred and already has a
 * custom ringtone. A loader fills the list off the main thread, so listOf polls until the expected
 * row count appears.
 */
package com.dorletec.totalaudioconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectContactActivityTest {

	/**
	 * Passed as the mp3Uri extra and expected afterwards in the tapped contact's custom_ringtone
	 * column.
	 */
	static final String RINGTONE = "content://media/external/audio/media/5";

	TestProvider contacts;
	SelectContactActivity activity;

	@Before
	public void setUp() {
		contacts = TestProvider.contacts();
		contacts.add("display_name", "Ann", "starred", 0, "times_contacted", 1);
		contacts.add("display_name", "Bob", "starred", 1, "times_contacted", 1, "custom_ringtone", "content://x/1");
		contacts.add("display_name", "Carla", "starred", 0, "times_contacted", 1);
		activity = Robolectric.buildActivity(SelectContactActivity.class,
				new Intent().putExtra("mp3Uri", RINGTONE)).setup().get();
	}

	/** The loader queries on a background thread: waits until the list holds that many rows. */
	private ListView listOf(int rows) throws InterruptedException {
		// Runs up to 100 rounds of 20 ms, about two seconds, draining the main looper each time so
		// the loader's result is delivered. The final assert fails the test if the count never
		// matches.
		for (int i = 0; i < 100 && activity.listView.getCount() != rows; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(rows, activity.listView.getCount());
		return activity.listView;
	}

	@Test
	public void listsFiltersAndAssignsRingtoneToTappedContact() throws InterruptedException {
		ListView list = listOf(3);
		// Bob, the only starred contact, is row 0, ahead of Ann.
		View starred = list.getAdapter().getView(0, null, list);
		assertEquals("Bob", ((TextView) starred.findViewById(R.id.row_display_name)).getText());
		assertEquals(View.VISIBLE, starred.findViewById(R.id.row_starred).getVisibility());
		assertEquals(View.VISIBLE, starred.findViewById(R.id.row_ringtone).getVisibility());
		// Row 1 has neither a star nor its own ringtone, so both marks are hidden but keep their
		// space.
		View plain = list.getAdapter().getView(1, null, list);
		assertEquals(View.INVISIBLE, plain.findViewById(R.id.row_starred).getVisibility());
		assertEquals(View.INVISIBLE, plain.findViewById(R.id.row_ringtone).getVisibility());

		((TextView) activity.findViewById(R.id.search_filter)).setText("a");
		list = listOf(2);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);

		// Reads the fake provider's table directly to see what the activity wrote.
		Cursor carla = contacts.db.query("t", null, "display_name='Carla'", null, null, null, null);
		carla.moveToFirst();
		assertEquals(RINGTONE, carla.getString(carla.getColumnIndex("custom_ringtone")));
		assertEquals("Ringtone assigned to Carla", ShadowToast.getTextOfLatestToast());
		// After the assignment, a toast names the contact and the picker closes.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backReturnsToMusicScreen() {
		// Back does more than close the picker: it starts the music screen.
		activity.onBackPressed();
		assertEquals(SelectMusicActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
