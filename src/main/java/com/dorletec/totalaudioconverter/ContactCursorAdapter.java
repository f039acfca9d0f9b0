/*
 * Passes the layout, cursor, column-to-view mapping and flags straight to SimpleCursorAdapter. The
 * binder set on it decides how each mapped view is filled.
 */
package com.dorletec.totalaudioconverter;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * The contact rows of SelectContactActivity; ContactViewBinder fills each row.
 */
class ContactCursorAdapter extends SimpleCursorAdapter {

	ContactCursorAdapter(Context context, SelectContactActivity activity, int layout,
			Cursor cursor, String[] from, int[] to, int flags) {
		super(context, layout, cursor, from, to, flags);
	}
}
