/*
 * Maps the action id of a tapped menu entry to the activity's edit, delete or share operation.
 * Each one works on the path in activity.currentPath, and ids other than 1, 2 and 4 do nothing.
 */
package com.dorletec.totalaudioconverter;

import android.provider.MediaStore;

import com.dorletec.totalaudioconverter.actionmenu.ActionMenu;
import com.dorletec.totalaudioconverter.tabslider.PagerHolder;

import java.io.File;

/**
 * Edit (1), Delete (2) and Share (4) on the item the activity stored last.
 */
class FileMenuListener implements ActionMenu.OnActionItemClickListener {

	final SelectMusicActivity activity;

	FileMenuListener(SelectMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int actionId) {
		switch (actionId) {
		case 1:
			// Edit opens the converter on the stored path.
			activity.openConverter(activity.currentPath);
			break;
		case 2:
			// The file goes, and with it its MediaStore row, found by path so that both tabs'
			// items are covered; the pages are then rebuilt.
			new File(activity.currentPath).delete();
			activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					MediaStore.MediaColumns.DATA + "=?", new String[] { activity.currentPath });
			PagerHolder.pagerAdapter.notifyDataSetChanged();
			break;
		case 4:
			// Share hands the stored path to the activity, which builds the send intent.
			activity.shareFile(activity.currentPath);
			break;
		}
	}
}
