/*
 * Registers itself with Robolectric under a given authority and creates the table t with the
 * listed columns. Tests seed rows through add, and the code under test reaches the same rows
 * through a ContentResolver query, insert or update.
 */
package com.dorletec.totalaudioconverter;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import org.robolectric.Robolectric;

/**
 * The host's MediaStore or Contacts provider as a test registers it: one in-memory SQLite table.
 * A uri ending in a number names that row.
 */
public class TestProvider extends ContentProvider {

	/**
	 * With a null path, create opens an in-memory database, so each provider instance holds its
	 * own rows and they vanish with it.
	 */
	final SQLiteDatabase db = SQLiteDatabase.create(null);

	static TestProvider media() {
		return register("media", "_data, _display_name, _size, duration, date_added, album, album_id,"
				+ " title, mime_type, artist, is_ringtone, is_notification, is_alarm, is_music");
	}

	static TestProvider contacts() {
		return register(ContactsContract.AUTHORITY,
				"display_name, custom_ringtone, starred, times_contacted, last_time_contacted");
	}

	private static TestProvider register(String authority, String columns) {
		TestProvider provider = Robolectric.setupContentProvider(TestProvider.class, authority);
		// _id is an INTEGER PRIMARY KEY, so SQLite assigns it on insert, and both add and insert
		// get it back as the row id.
		provider.db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, " + columns + ")");
		return provider;
	}

	/**
	 * Arguments alternate column name and value, and every value is stored as its String.valueOf
	 * text; for example, add("duration", 5000) stores "5000". An odd count throws on the missing
	 * value.
	 */
	long add(Object... columnsAndValues) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < columnsAndValues.length; i += 2)
			values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
		return db.insert("t", null, values);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	private static boolean namesRow(Uri uri) {
		// For a uri such as .../audio/media/7, the last segment "7" is all digits, so the uri
		// names row 7.
		return TextUtils.isDigitsOnly(uri.getLastPathSegment());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// A row uri ignores the caller's selection and args and matches only that _id.
		if (namesRow(uri))
			return db.query("t", projection, "_id=?", new String[] { uri.getLastPathSegment() }, null, null, order);
		return db.query("t", projection, selection, args, null, null, order);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// If the insert fails, db.insert returns -1 and that is appended as the id.
		return ContentUris.withAppendedId(uri, db.insert("t", null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		if (namesRow(uri))
			return db.update("t", values, "_id=?", new String[] { uri.getLastPathSegment() });
		return db.update("t", values, selection, args);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		// The row id in the uri is never used here; only the selection applies, and a null
		// selection deletes every row.
		return db.delete("t", selection, args);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
