/*
 * Moves the activity's media player back by forwardStepMs, then updates the seek bar and
 * elapsed-time label to match.
 */
package com.dorletec.totalaudioconverter;

import android.view.View;

class RewindClickListener implements View.OnClickListener {

	final AudioConverterActivity activity;

	RewindClickListener(AudioConverterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int position = this.activity.mediaPlayer.getCurrentPosition();
		// Clamps at the start: at 3000 ms with a 5000 ms step, 3000 - 5000 is negative, so
		// playback jumps to 0 instead of seeking to a negative time.
		if (position - this.activity.forwardStepMs >= 0) {
			this.activity.mediaPlayer.seekTo(position - this.activity.forwardStepMs);
			this.activity.seekBar
					.setProgress(this.activity.mediaPlayer.getCurrentPosition());
			this.activity.startTimeText
					.setText(AudioConverterActivity.formatDuration(
							this.activity.mediaPlayer.getCurrentPosition(), true));
		} else {
			this.activity.mediaPlayer.seekTo(0);
			this.activity.seekBar.setProgress(0);
			this.activity.startTimeText.setText(AudioConverterActivity
					.formatDuration(0, true));
		}
	}

}
