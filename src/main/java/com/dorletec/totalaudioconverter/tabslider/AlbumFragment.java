/*
 * Reuses MusicFragment's lists, rows and click wiring, but fills them from the files in the album
 * folder, sorted by path, with the size alone as details. A tap leads to the player and the menu
 * button to the file menu.
 */
package com.dorletec.totalaudioconverter.tabslider;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.dorletec.totalaudioconverter.SelectMusicActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The "My Album" tab: the converted files in /sdcard/TotalAudioConverter. A tap plays the file,
 * the row's menu button opens the file menu.
 */
public class AlbumFragment extends MusicFragment {

	public static AlbumFragment newInstance(int position, Context context) {
		return new AlbumFragment();
	}

	@Override
	void load() {
		// listFiles returns null when the folder is missing or unreadable, which leaves the tab
		// empty.
		File[] files = new File("/sdcard/TotalAudioConverter").listFiles();
		if (files == null)
			return;
		Arrays.sort(files);
		for (File file : files) {
			paths.add(file.getPath());
			names.add(file.getName());
			// The size is given in SI units, as on the music tab.
			details.add(SelectMusicActivity.formatFileSize(file.length(), true));
			uris.add(Uri.fromFile(file));
		}
	}

	@Override
	void showMenu(View view, int position) {
		musicActivity().showFileMenu(view, uris.get(position), paths.get(position), position);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		musicActivity().openPlayer(paths.get(position));
	}
}
