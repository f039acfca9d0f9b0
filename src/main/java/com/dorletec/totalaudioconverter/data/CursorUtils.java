/*
 * A helper that reads the current row's _id column as text.
 */
package com.dorletec.totalaudioconverter.data;

import android.database.Cursor;
import android.provider.BaseColumns;

public class CursorUtils {

	/** The _id of the row the cursor is on. */
	public static String readId(Cursor cursor) {
		// Throws IllegalArgumentException when the cursor has no _id column.
		return cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID));
	}
}
