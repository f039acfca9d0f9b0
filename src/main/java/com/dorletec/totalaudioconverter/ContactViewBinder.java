/*
 * Binds each mapped cursor column by its name. The custom ringtone and starred columns set the
 * visibility of their mark views, and any other column is written as text in the shared typeface.
 */
package com.dorletec.totalaudioconverter;

import android.database.Cursor;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Shows the ringtone mark when the contact has its own ringtone, the star when it is starred, and
 * the name in the app's font.
 */
class ContactViewBinder implements SimpleCursorAdapter.ViewBinder {

	ContactViewBinder(SelectContactActivity activity) {
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		String column = cursor.getColumnName(columnIndex);
		if (Contacts.CUSTOM_RINGTONE.equals(column)) {
			String ringtone = cursor.getString(columnIndex);
			// Null or empty counts as no ringtone. INVISIBLE keeps the row's layout the same in
			// both cases.
			view.setVisibility(ringtone != null && ringtone.length() > 0 ? View.VISIBLE : View.INVISIBLE);
			return true;
		}
		if (Contacts.STARRED.equals(column)) {
			view.setVisibility(cursor.getInt(columnIndex) != 0 ? View.VISIBLE : View.INVISIBLE);
			return true;
		}
		((TextView) view).setTypeface(AppConfig.typeface);
		((TextView) view).setText(cursor.getString(columnIndex));
		// Returning true tells SimpleCursorAdapter the view is bound, so its default binding is
		// skipped.
		return true;
	}
}
