/*
 * Handles ids 5 and 6 itself and passes every other id to FileMenuListener, so Edit, Delete and
 * Share work as in the file menu.
 */
package com.dorletec.totalaudioconverter;

/** The file menu's actions, plus Set as Ringtone (5) and Assign to contact (6). */
class RingtoneMenuListener extends FileMenuListener {

	RingtoneMenuListener(SelectMusicActivity activity) {
		super(activity);
	}

	@Override
	public void onItemClick(int actionId) {
		if (actionId == 5)
			activity.setAsDefaultRingtone(activity.currentPath);
		else if (actionId == 6)
			activity.assignToContact(activity.currentPath);
		else
			super.onItemClick(actionId);
	}
}
