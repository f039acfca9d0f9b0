/*
 * Lists device contacts so the user can attach the ringtone given by the "mp3Uri" extra to one of
 * them. A CursorLoader with id 0 feeds a SimpleCursorAdapter. Each edit of the search field
 * restarts that loader with a name filter, and onLoadFinished and onLoaderReset swap the cursor in
 * and out. assignRingtone writes the ringtone to the row the adapter's cursor is on, then closes
 * the screen. A dim-screen wake lock is held between onResume and onPause.
 */
package com.dorletec.totalaudioconverter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.ContactsContract.Contacts;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint({ "NewApi", "WrongConstant" })
public class SelectContactActivity extends Activity implements
		TextWatcher, LoaderManager.LoaderCallbacks<Cursor> {

	private TextView filterView;
	private SimpleCursorAdapter adapter;
	// Content URI of the audio row to assign, parsed in onCreate from the "mp3Uri" extra that
	// SelectMusicActivity.assignToContact supplies.
	private Uri ringtoneUri;
	ListView listView;

	TextView toolbarTitle;
	private PowerManager.WakeLock wakeLock = null;
	private PowerManager powerManager;

	// Reads the adapter cursor at its current position, so the cursor must already sit on the
	// chosen contact. The contact URI is CONTENT_URI plus its _ID, and only CUSTOM_RINGTONE is
	// changed.
	final void assignRingtone() {
		Cursor c = adapter.getCursor();
		String id = c.getString(c.getColumnIndexOrThrow(Contacts._ID));
		String name = c.getString(c.getColumnIndexOrThrow(Contacts.DISPLAY_NAME));
		Uri uri = Uri.withAppendedPath(Contacts.CONTENT_URI, id);
		ContentValues values = new ContentValues();
		values.put(Contacts.CUSTOM_RINGTONE, ringtoneUri.toString());
		getContentResolver().update(uri, values, null, null);
		
		Toast.makeText(this, getResources().getText(R.string.success_contact_ringtone) + " " + name, Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		Log.v("RingtoneMaker", cursor.getCount() + " contacts");
		adapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference to the old cursor before the loader closes it.
		adapter.swapCursor(null);
	}

	/** Retrieve text from the filter text view. */
	@Override
	public void afterTextChanged(Editable s) {
		Bundle args = new Bundle();
		args.putString("filter", filterView.getText().toString());
		// Restarting loader 0 discards the previous query and calls onCreateLoader with the new
		// filter, so the list follows every keystroke.
		getLoaderManager().restartLoader(0, args, this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Don't care
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Don't care
	}

	@Override
	public void onBackPressed() {
		// System Back returns to SelectMusicActivity with CLEAR_TOP, while the on-screen back
		// button only finishes this activity.
		Intent intent = new Intent(
				getApplicationContext(),
				SelectMusicActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	ImageButton backButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ringtoneUri = Uri.parse(getIntent().getStringExtra("mp3Uri"));
		
		setContentView(R.layout.selectcontact);

		powerManager = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		// SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed. The lock is only acquired in
		// onResume and released in onPause.
		wakeLock = powerManager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

		listView = (ListView)findViewById(R.id.listview);
		toolbarTitle = (TextView)findViewById(R.id.toolbar_title);
		
		// A SecurityException here, as the contacts provider throws without contact permission, is
		// only logged, and setup goes on with the filter and back button.
		try {
			adapter = new ContactCursorAdapter(
					this,
					this,
					R.layout.row_contact,
					null,
					new String[] { Contacts.CUSTOM_RINGTONE,
							Contacts.STARRED, Contacts.DISPLAY_NAME },
					new int[] { R.id.row_ringtone, R.id.row_starred,
							R.id.row_display_name }, 0);
			adapter.setViewBinder(new ContactViewBinder(this));
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ContactClickListener(this));
			// Null args give the first query no filter, so all contacts are listed.
			getLoaderManager().initLoader(0, null, this);
		} catch (SecurityException ex) {
			Log.e("RingtoneMaker", ex.toString());
		}

		filterView = (TextView) this.findViewById(R.id.search_filter);
		filterView.setTypeface(AppConfig.typeface);
		if (filterView != null)	filterView.addTextChangedListener(this);
		
		backButton = (ImageButton)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// With filter "ann" the selection becomes "(DISPLAY_NAME LIKE ?)" with argument "%ann%",
		// matching the text anywhere in the name. A null or empty filter gives no selection.
		String filter = args != null ? args.getString("filter") : null;
		String[] selectionArgs = null;
		if (filter != null && filter.length() > 0) {
			StringBuilder where = new StringBuilder();
			where.append("(").append("DISPLAY_NAME")
					.append(" LIKE ?)");
			selectionArgs = new String[] { "%" + filter + "%" };
			filter = where.toString();
		} else {
			filter = null;
		}
		// Sort order: starred contacts first, then most contacted, then most recently contacted,
		// then name A to Z.
		return new CursorLoader(this, Contacts.CONTENT_URI, new String[] {
				Contacts._ID, Contacts.CUSTOM_RINGTONE,
				Contacts.DISPLAY_NAME, Contacts.LAST_TIME_CONTACTED,
				Contacts.STARRED, Contacts.TIMES_CONTACTED }, filter, selectionArgs,
				Contacts.STARRED + " DESC, " + Contacts.TIMES_CONTACTED
						+ " DESC, " + Contacts.LAST_TIME_CONTACTED + " DESC, "
						+ Contacts.DISPLAY_NAME + " ASC");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		// Releasing here pairs with the acquire in onResume, so the lock is held only while the
		// screen is in the foreground.
		wakeLock.release();
		super.onPause();
	}

	@Override
	protected void onResume() {
		wakeLock.acquire();
		super.onResume();
	}
}
