/*
 * Inherits FileMenuListener unchanged, so ids 1, 2 and 4 act the same.
 */
package com.dorletec.totalaudioconverter;

/** The item menu offers the same Edit, Delete and Share as the file menu. */
class ItemMenuListener extends FileMenuListener {

	ItemMenuListener(SelectMusicActivity activity) {
		super(activity);
	}
}
