/*
 * Backs the converter's format spinner with the given list of names, using the platform's simple
 * spinner layouts for the closed and open states.
 */
package com.dorletec.totalaudioconverter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The output formats for the converter's spinner. The spinner itself keeps which one is chosen,
 * so selectedPosition is not kept here.
 */
class FormatSpinnerAdapter extends ArrayAdapter<String> {

	FormatSpinnerAdapter(Context context, ArrayList<String> formats, int selectedPosition) {
		super(context, android.R.layout.simple_spinner_item, formats);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
