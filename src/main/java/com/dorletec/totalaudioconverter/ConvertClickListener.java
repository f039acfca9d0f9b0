/*
 * Checks the output name typed into the dialog and starts the activity's conversion task only when
 * external storage has at least as many free MiB as the source file.
 */
package com.dorletec.totalaudioconverter;

import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ConvertClickListener implements View.OnClickListener {

	final CustomEditText fileNameInput;
	final AudioConverterActivity activity;
	
	ConvertClickListener(AudioConverterActivity activity,
			CustomEditText editText) {
		this.activity = activity;
		this.fileNameInput = editText;
	}

	@Override
	public void onClick(View v) {
		// This is stored on the activity before it is checked, so even an empty name replaces the
		// previous one.
		this.activity.outputName = fileNameInput.getText().toString();
		if (this.activity.outputName.isEmpty()) {
			Toast.makeText(this.activity, "Please Enter File Name",
					Toast.LENGTH_LONG).show();
		} else {
			        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			        // Both values are cast to long before they are multiplied, so block size times
			        // free blocks cannot overflow an int.
			        long bytesAvailable = (long)stat.getBlockSize() *(long)stat.getAvailableBlocks();
			        File file = new File(this.activity.songPath);
				 		// The check below compares MiB: a 5,242,880-byte file is 5120 KiB, i.e.
				 		// 5 MiB, so at least 5 MiB must be free.
				 		this.activity.sourceSizeKiB = file.length()/1024;
			 		long megAvailable = bytesAvailable / 1024 / 1024;
			        if (megAvailable >= this.activity.sourceSizeKiB/1024)	{
			        	// The dialog closes in both branches. ConvertTask is an inner class of the
			        	// activity, so it is created through this.activity.
			        	this.activity.enterNameDialog.dismiss();				
						this.activity.new ConvertTask().execute();	
			        }else{
			        	Toast.makeText(this.activity.getApplicationContext(), "Out of Memory!......", Toast.LENGTH_SHORT).show();
			        	this.activity.enterNameDialog.dismiss();	
			        }	
		}
	}

}
