/*
 * Keeps four index-aligned lists that load fills once the activity exists. They are shown through
 * an ArrayAdapter over names, whose rows also get the details text and a menu button. load and
 * showMenu are the points AlbumFragment overrides, so the same list, row layout and wiring serve
 * both tabs.
 */
package com.dorletec.totalaudioconverter.tabslider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletec.totalaudioconverter.AudioConverterActivity;
import com.dorletec.totalaudioconverter.R;
import com.dorletec.totalaudioconverter.SelectMusicActivity;
import com.dorletec.totalaudioconverter.data.CursorUtils;

import java.util.ArrayList;

/**
 * The "Music" tab: the device's audio from MediaStore. A tap opens the converter, the row's menu
 * button the ringtone menu. The page reads its activity when it loads, so the arguments of
 * newInstance are not kept.
 */
public class MusicFragment extends ListFragment {

	/**
	 * Entry i of each list is the same track. The adapter reads names, and getView reads details
	 * at the same position, so all four lists must grow together.
	 */
	final ArrayList<String> paths = new ArrayList<String>();
	final ArrayList<String> names = new ArrayList<String>();
	final ArrayList<String> details = new ArrayList<String>();
	final ArrayList<Uri> uris = new ArrayList<Uri>();

	public static MusicFragment newInstance(int position, Context context) {
		return new MusicFragment();
	}

	SelectMusicActivity musicActivity() {
		return (SelectMusicActivity) getActivity();
	}

	/**
	 * Appends one entry per MediaStore audio row, ordered by display name; the lists are only ever
	 * appended to here.
	 */
	void load() {
		Cursor cursor;
		try {
			cursor = getActivity().getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
							MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,
							MediaStore.Audio.Media.SIZE },
					null, null, MediaStore.Audio.Media.DISPLAY_NAME);
		} catch (SecurityException e) {
			// Storage permission denied: the tab stays empty.
			return;
		}
		// query may return null when the provider cannot be reached; the tab then stays empty.
		if (cursor == null)
			return;
		while (cursor.moveToNext()) {
			// Indexes follow the projection: 0 is _id, 1 the path, 2 the display name, 3 the
			// duration in ms and 4 the size in bytes. A track of 185,000 ms and 1,500 bytes gives
			// the details "03:05  1.5 kB".
			paths.add(cursor.getString(1));
			names.add(cursor.getString(2));
			details.add(AudioConverterActivity.formatMillis(cursor.getLong(3)) + "  "
					+ SelectMusicActivity.formatFileSize(cursor.getLong(4), true));
			// The item's content URI is the audio collection URI with the row's _id appended.
			uris.add(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					CursorUtils.readId(cursor)));
		}
		cursor.close();
	}

	void showMenu(View view, int position) {
		musicActivity().showRingtoneMenu(view, uris.get(position), paths.get(position), position);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		musicActivity().startConverter(paths.get(position));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// load runs before the adapter is set, so the adapter is built over the names list after
		// it has been filled.
		load();
		setListAdapter(new ArrayAdapter<String>(getActivity(), R.layout.row_audio, R.id.row_name, names) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(R.id.row_details)).setText(details.get(position));
				// A new listener is set on each bind, so a recycled row opens the menu for its
				// current position. showMenu is virtual, so album rows get the file menu.
				row.findViewById(R.id.row_menu).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showMenu(v, position);
					}
				});
				return row;
			}
		});
	}
}
