/*
 * Closes the activity's name-entry dialog on click, without reading input or starting work.
 */
package com.dorletec.totalaudioconverter;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final AudioConverterActivity activity;
	
	DismissDialogListener(AudioConverterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.enterNameDialog.dismiss();			
	}

}
