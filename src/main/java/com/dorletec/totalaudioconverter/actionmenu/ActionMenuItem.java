/*
 * A plain holder. ActionMenu reads these package-level fields when it builds the entry, and it
 * reports actionId when the entry is tapped.
 */
package com.dorletec.totalaudioconverter.actionmenu;

import android.graphics.drawable.Drawable;

/** One entry of an ActionMenu: the id reported when it is tapped, its title and icon. */
public class ActionMenuItem {

	final int actionId;
	final String title;
	final Drawable icon;

	public ActionMenuItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}
}
