/*
 * Applies the shared typeface at construction once StartActivity has loaded it; views built
 * earlier keep the default font.
 */
package com.dorletec.totalaudioconverter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView in the app's font. */
public class MetaFont extends TextView {

	public MetaFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (AppConfig.typeface != null)
			setTypeface(AppConfig.typeface);
	}
}
