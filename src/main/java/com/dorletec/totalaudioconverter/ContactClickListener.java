/*
 * Relies on the activity reading the contact from the adapter's cursor. The tap moves that cursor
 * to the tapped position first, and assignRingtone must come after, or it would act on whatever
 * row the cursor was on.
 */
package com.dorletec.totalaudioconverter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;

/**
 * Moves the adapter's cursor to the tapped contact, then gives it the ringtone.
 */
class ContactClickListener implements AdapterView.OnItemClickListener {

	final SelectContactActivity activity;

	ContactClickListener(SelectContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((CursorAdapter) parent.getAdapter()).getCursor().moveToPosition(position);
		activity.assignRingtone();
	}
}
