/*
 * Builds one LinearLayout of TextView entries inside a PopupWindow. addActionItem appends entries
 * in call order, and show drops the popup below an anchor. Each entry's click dismisses the popup
 * and passes the item's id to the listener. Items may be added and the listener set in any order
 * before show, because the listener is read at tap time.
 */
package com.dorletec.totalaudioconverter.actionmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup of ActionMenuItems shown under a view, laid out in the LinearLayout orientation given.
 * Tapping an item closes the popup and reports the item's action id.
 */
public class ActionMenu {

	public interface OnActionItemClickListener {
		void onItemClick(int actionId);
	}

	private final LinearLayout itemsView;
	private final PopupWindow popup;
	private OnActionItemClickListener listener;

	public ActionMenu(Context context, int orientation) {
		itemsView = new LinearLayout(context);
		itemsView.setOrientation(orientation);
		itemsView.setBackgroundColor(Color.WHITE);
		// Focusable, so the popup takes touches and the back key while shown. The transparent
		// background and the outside-touchable setting let a tap elsewhere close it.
		popup = new PopupWindow(itemsView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
	}

	public void addActionItem(final ActionMenuItem item) {
		TextView view = new TextView(itemsView.getContext());
		view.setText(item.title);
		view.setTextColor(Color.BLACK);
		view.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
		// These padding sizes are in pixels.
		view.setCompoundDrawablePadding(16);
		view.setPadding(24, 16, 24, 16);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed first, so the popup is gone even when the listener opens another
				// screen. With no listener set, the tap only closes it.
				popup.dismiss();
				if (listener != null)
					listener.onItemClick(item.actionId);
			}
		});
		itemsView.addView(view);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		popup.showAsDropDown(anchor);
	}
}
