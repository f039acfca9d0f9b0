/*
 * Reads the song path from the intent, shows its file name and creates a MediaPlayer for it. It
 * then starts playback at once by calling onClick itself. The same button toggles play and pause,
 * and its icon shows what the next tap will do. The completion listener puts the play icon back,
 * so the next tap starts again.
 */
package com.dorletec.totalaudioconverter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;

/**
 * Plays the file given as "song" from the start, with one play/pause button. The player is
 * released when the screen is left.
 */
public class AudioPlayer extends Activity implements View.OnClickListener {

	MediaPlayer mediaPlayer;
	ImageButton playButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audioplayer);
		String song = getIntent().getExtras().getString("song");
		((TextView) findViewById(R.id.song_name)).setText(new File(song).getName());
		playButton = (ImageButton) findViewById(R.id.btn_play);
		playButton.setOnClickListener(this);
		mediaPlayer = MediaPlayer.create(this, Uri.parse(song));
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playButton.setImageResource(R.drawable.play);
			}
		});
		// The player is not playing yet, so this starts it and shows the pause icon.
		onClick(playButton);
	}

	@Override
	public void onClick(View v) {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playButton.setImageResource(R.drawable.play);
		} else {
			mediaPlayer.start();
			playButton.setImageResource(R.drawable.pause);
		}
	}

	@Override
	protected void onDestroy() {
		// Released before super, so the player's resources are freed whenever the screen closes.
		mediaPlayer.release();
		super.onDestroy();
	}
}
