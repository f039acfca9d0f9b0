/*
 * Plays one audio file, whose path arrives in the "song" extra, with a seek bar and fixed-step
 * rewind and forward, and saves a copy of it under a chosen name and extension. onCreate reads the
 * extras, asks the media scanner to index the song, looks up its MediaStore uri, builds the
 * MediaPlayer and wires the controls; while playing, progressUpdater polls the player through the
 * shared handler to move the bar and time labels. The Done menu item opens a name dialog whose
 * send button gets a ConvertClickListener. ConvertTask reads outputName and the spinner position,
 * which must be set before it runs, and copies the source bytes unchanged into
 * /sdcard/TotalAudioConverter. On success it scans the new file and offers a dialog that can share
 * it.
 */
package com.dorletec.totalaudioconverter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletec.totalaudioconverter.data.CursorUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the seek bar's listener in onCreate, so onProgressChanged receives both
 * drags and programmatic progress updates.
 */
@SuppressLint("WrongConstant")
public class AudioConverterActivity extends AppCompatActivity implements
		OnSeekBarChangeListener {

	TextView startTimeText, endTimeText;
	SeekBar seekBar;
	MediaPlayer mediaPlayer;
	Handler handler;
	/**
	 * Set by findAudioUri to the content uri of the last row it iterates; left as it was when no
	 * row matches.
	 */
	Uri audioUri;
	long sourceSizeKiB;
	ImageButton playButton, rewindButton, forwardButton;
	ImageView thumbView;
	/**
	 * Default value passed to FormatSpinnerAdapter in onCreate.
	 */
	int selectedPosition = 0;
	/**
	 * isReady flips to true in onPrepared; openedFromStart comes from the "isfrom" extra and
	 * decides where onBackPressed goes.
	 */
	boolean isReady = false, openedFromStart = false;
	String songPath = "";
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	/**
	 * Seek steps in milliseconds for the rewind and forward buttons; selectedFormat is the initial
	 * spinner index given to the adapter.
	 */
	int rewindStepMs = 5000, forwardStepMs = 5000,selectedFormat=0;
	Bundle extras;
	ArrayList<String> formatNames;
	Spinner convertSpinner;
	FormatSpinnerAdapter formatAdapter;
	Dialog enterNameDialog, successDialog;
	/**
	 * Base file name without extension, joined with the spinner's extension in ConvertTask;
	 * outputFile keeps the path last built there and is reused by the success dialog and share
	 * intent.
	 */
	String outputName;
	File outputFile;
	
	/**
	 * Splits milliseconds into whole minutes and leftover seconds, always padding seconds to two
	 * digits and padding minutes only when showOnlyMinutes is set. For example, 125000 gives 125
	 * s, so 2 min and 5 s, which yields "02:05" with the flag and "2:05" without; minutes are
	 * never folded into hours, so 3725000 gives "62:05".
	 */
	public static String formatDuration(int duration,boolean showOnlyMinutes) {
		int seconds = duration / 1000;
		int minutes = seconds / 60;
		seconds = seconds - (minutes * 60);

		String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;
		String minutesString = "";
		if (showOnlyMinutes && minutes < 10) {
			minutesString += "0";
		}
		minutesString += minutes + ":";
		return minutesString + secondsString;
	}
	
	@SuppressLint("NewApi")
	public static String formatMillis(final long time) {
	  return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(time),
	  TimeUnit.MILLISECONDS.toSeconds(time) - 
	  TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
	  
	  );
	}
	
	@Override
	public void onBackPressed() {
		// Stops playback before leaving, so audio does not keep running after the activity closes.
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		super.onBackPressed();
		// When started with "isfrom" true, it launches StartActivity as the root of a fresh task,
		// clearing the old one. If that launch throws, it falls through to the plain finish below.
		if (openedFromStart) {
			try {
				Intent main = new Intent(AudioConverterActivity.this,
						StartActivity.class);
				main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(main);
				finish();
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finish();

	}

	public AudioConverterActivity() {
		// The Handler binds to the looper of the constructing thread, which for an activity is the
		// main thread, so progressUpdater always runs on the UI thread.
		handler = new Handler();
	}

	/**
	 * Re-posts itself every 1000 ms while playing, and updates the bar only while it is not held.
	 * A pass that finds playback stopped ends the loop and resets the display to 00:00 and the
	 * full duration.
	 */
	final Runnable progressUpdater = new Runnable() {

		public void run() {
			if (mediaPlayer.isPlaying()) {
				handler.postDelayed(this, 1000);
				// update the seekbar
				if (!seekBar.isPressed()) {
					int position = mediaPlayer.getCurrentPosition();
					seekBar.setProgress(position);
					startTimeText.setText(formatMillis(position));
				}

			} 
			else {
				playButton
						.setImageResource(R.drawable.play);
						
				// Re-reading the duration here keeps the bar's range equal to the track length
				// when the display is reset.
				int max = mediaPlayer.getDuration();

				startTimeText.setText("00:00");
				endTimeText.setText(formatMillis(max));
				seekBar.setProgress(0);
				seekBar.setMax(max);
			}
		}
	};

	private final OnClickListener playClickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			if (mediaPlayer.isPlaying()) {
				handler.removeCallbacks(progressUpdater);
				mediaPlayer.pause();

				playButton
						.setImageResource(R.drawable.play);
			} else {
				mediaPlayer.start();
				playButton
						.setImageResource(R.drawable.pause);
				handler.postDelayed(progressUpdater, 1000);

			}

		}
	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Programmatic setProgress calls from progressUpdater and the forward button also land
		// here with fromUser false, so only real drags seek the player.
		if (fromUser) {
			mediaPlayer.seekTo(progress);
			
			startTimeText.setText(formatMillis (progress));
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Drops the keep-screen-on window flag whenever the activity leaves the screen.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Ends the update loop and frees the player once the activity is gone.
		handler.removeCallbacks(progressUpdater);
		if (mediaPlayer != null)
			mediaPlayer.release();
		super.onDestroy();
	}
	
	
	/**
	 * A new request is made only when the interstitial is neither loading nor loaded, which avoids
	 * duplicate requests; interstitialAd must already be non-null.
	 */
	final void loadAd() {

		if (!interstitialAd.isLoading()
				&& !interstitialAd.isLoaded()) {

			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
					.build();

			interstitialAd.loadAd(adRequest);
		}
	}
	
	/**
	 * The AudioPlayer receives AppData.songPath under "song", not this activity's songPath field;
	 * local playback is stopped first so the two players do not overlap.
	 */
	final void openAudioPlayer() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		Intent audioPlayer = new Intent(AudioConverterActivity.this,
				AudioPlayer.class);
		Bundle bundle = new Bundle();
		bundle.putString("song", AppData.songPath);
		audioPlayer.putExtras(bundle);
		startActivity(audioPlayer);
	}
	final void showAdThenPlay() {

		// Opens the player directly when interstitialAd is null or isLoaded() returns false.
		if ((interstitialAd != null) && interstitialAd.isLoaded()) {

			interstitialAd.show();
		} else
			openAudioPlayer();
	}

	/**
	 * Matches every MediaStore audio row whose DATA column contains the given text (LIKE with % on
	 * both sides), sorted by _ID descending. Because the loop overwrites audioUri each time, the
	 * last row wins, which is the smallest id. For example, matches with ids 42 and 17 leave
	 * audioUri ending in /17. The context parameter is not used by the query.
	 */
	public  void findAudioUri(Context context, String audio_song_name) {

		Uri music_uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		String[] proj = {
				 			MediaStore.Audio.Media.DATA,
				            	MediaStore.Audio.Media._ID,
				};

		String whereClause = MediaStore.Audio.Media.DATA+"  like ?";
		String order = " "+MediaStore.Audio.Media._ID+" DESC";

		String[] args = {"%"+audio_song_name+"%"};
		 
		 // managedQuery ties the cursor to this activity's lifecycle instead of requiring a manual
		 // close here.
		 Cursor music_cursor = managedQuery(music_uri, proj, whereClause, args, order);
		 
		 
		int uricount = music_cursor.getCount();

		Log.e("", "count" + uricount);

		if (uricount > 0) 
			{

				music_cursor.moveToFirst();

				// keeps the uri of the last matching row
				for (int i = 0; i < uricount; i++) {
					// CursorUtils.readId supplies the id string that is appended to the external
					// audio content uri.
					String sid = CursorUtils.readId(music_cursor);
					Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, sid);
					Log.e("", "===******* uri ===" + 	uri);
		    		 audioUri =uri;
					music_cursor.moveToNext();
				}
			}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.audioconverter);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
		title.setText("Audio Converter");
		setSupportActionBar(toolbar);
		android.support.v7.app.ActionBar ab= getSupportActionBar();
		
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		
		// Without extras, songPath stays "", and every later step below uses that empty value.
		extras = getIntent().getExtras();
		if (extras != null) {
			songPath = extras.getString("song");
			openedFromStart = extras.getBoolean("isfrom", false);
			
		}
		// Broadcasts a scan request for the source file so MediaStore can index it before
		// findAudioUri queries it.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(new File(songPath));
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);
		
		
		Log.e("", "===View Screen " + songPath);
		findAudioUri(getApplicationContext(), songPath);

		Log.e("", "path" + songPath);

		thumbView = (ImageView) findViewById(R.id.iv_Thumb);
		seekBar = (SeekBar) findViewById(R.id.sbVideo);
		seekBar.setOnSeekBarChangeListener(this);
		// MediaPlayer.create returns a prepared player or null. The null check below must come
		// before any listener or button wiring, because all of that dereferences mediaPlayer.
		mediaPlayer = MediaPlayer.create(this, Uri.parse(songPath));
		// No song or one that cannot be played: leaves the way the error listener does.
		if (mediaPlayer == null) {
			finish();
			return;
		}

		startTimeText = (TextView) findViewById(R.id.tvStartVideo);
		endTimeText = (TextView) findViewById(R.id.tvEndVideo);
		playButton = (ImageButton) findViewById(R.id.btnPlayVideo);
		rewindButton = (ImageButton) findViewById(R.id.rew);
		forwardButton = (ImageButton) findViewById(R.id.ffwd);
		rewindButton.setOnClickListener(new RewindClickListener(this));
		forwardButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Clamps the jump to the track end. For example, position 58000, duration 60000
				// and step 5000 give 63000, which becomes 60000. The bar is then set from the
				// player's reported position.
				int seekTo = mediaPlayer.getCurrentPosition()+forwardStepMs;
				if(seekTo >mediaPlayer.getDuration()) seekTo = mediaPlayer.getDuration();
				
				mediaPlayer.seekTo(seekTo);
				seekBar.setProgress(mediaPlayer.getCurrentPosition());
			}
		});
		
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
				finish();
				// Returning false means the player treats the error as unhandled, so its
				// completion listener is also called.
				return false;
			}
		});
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			public void onPrepared(MediaPlayer arg0) {

				isReady = true;

				playButton.setOnClickListener(playClickListener);
				mediaPlayer.seekTo(0);
				int max = mediaPlayer.getDuration();

				startTimeText.setText("00:00");
				endTimeText.setText(formatMillis(max));
				seekBar.setProgress(0);
				seekBar.setMax(max);

			}
		});

		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				playButton.setImageResource(R.drawable.play);
			}
		});
		// Binds the play toggle at creation as well, not only inside onPrepared.
		playButton.setOnClickListener(playClickListener);
		
		
		// The order of this list must match ConvertTask's position checks: 0 mp3, 1 wav, 2 m4a, 3
		// aac.
		formatNames = new ArrayList<String>();
		formatNames.add("mp3");
		formatNames.add("wav");
		formatNames.add("m4a");
		formatNames.add("aac");
		
		convertSpinner = (Spinner) findViewById(R.id.sp_convert);
		formatAdapter = new FormatSpinnerAdapter(this, formatNames, selectedFormat);
		
		
		convertSpinner.setAdapter(formatAdapter);
		convertSpinner.setSelection(0);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_picker, menu);
		
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home acts as back. Done builds the name dialog and then still falls through to the
		// superclass result.
		if(item.getItemId() == android.R.id.home)
		{
			onBackPressed();
			return true;
		}
		else
			if(item.getItemId() == R.id.Done)
			{
				// A fresh dialog is created on each Done tap and stored in the field, so
				// DismissDialogListener and ConvertClickListener, which receive this activity, can
				// reach it.
				enterNameDialog = new Dialog(this);
				enterNameDialog.setCanceledOnTouchOutside(false);
				enterNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				enterNameDialog.setContentView(R.layout.enterfilename_popup);
					enterNameDialog.show();
				

				ImageView tool_close = (ImageView) enterNameDialog
						.findViewById(R.id.closePopup);
				tool_close.setOnClickListener(new DismissDialogListener(this));

				TextView dialog_title= (TextView) enterNameDialog
						.findViewById(R.id.Name);
				dialog_title.setText("Total Audio Converter");

			
				final CustomEditText edit_message = (CustomEditText) enterNameDialog
						.findViewById(R.id.message);
				MetaFont sendButton = (MetaFont) enterNameDialog
						.findViewById(R.id.sendBtn);
				sendButton.setOnClickListener(new ConvertClickListener(this, edit_message));
				
			}
		
		
		
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Runs the copy off the UI thread. The background step reads convertSpinner and outputName and
	 * writes outputFile and copied; onPostExecute then reads them back on the UI thread.
	 */
	class ConvertTask extends AsyncTask<Void, Void, Void> 
	{
		private ProgressDialog progressDialog;
		private boolean copied;
		@Override
		protected void onPreExecute() 
		{
			// An indeterminate progress dialog that stays up until onPostExecute dismisses it.
			progressDialog = ProgressDialog.show(AudioConverterActivity.this, "Total Audio Converter","Please wait...", true);
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) 
		{
			// The source bytes are copied unchanged under the chosen extension
			try {
				// Waits ten seconds before any file work, so the progress dialog is shown for at
				// least that long.
				Thread.sleep(10000);
				File folder = new File("/sdcard/TotalAudioConverter");
				// Creates only the last folder level; its result is not checked, so an existing
				// folder is fine.
				folder.mkdir();// make folder if not present
				
				
				// The spinner position picks the extension. A position outside 0 to 3 writes
				// nothing and leaves copied false.
				if(convertSpinner.getSelectedItemPosition() == 0)
				{
					try
					{
					File file=new File(songPath);
	  				// outputFile is assigned before the copy starts, so a failed copy still leaves
	  				// the path set; onPostExecute returns early in that case.
	  				outputFile = new File("/sdcard/TotalAudioConverter/"+outputName+".mp3");
	  				FileInputStream in = new FileInputStream(file); 
	  		        FileOutputStream out = new FileOutputStream(outputFile); 
	  		        byte[] buff = new byte[1024]; 
	  		        int len; 
	  		     // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte file
	  		     // is written as 1024, 1024 and 452 bytes.
	  		     while ((len = in.read(buff)) > 0) 
	  		      out.write(buff, 0, len); 
	  		     in.close(); 
	  		     out.close(); 
  		     // Set only after both streams close; any exception before this point leaves copied
  		     // false.
  		     copied = true;
					}
					catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
	  		     
				}
				else
					if(convertSpinner.getSelectedItemPosition() == 1)
					{
						try
						{
						File file=new File(songPath);
		  				outputFile = new File("/sdcard/TotalAudioConverter/"+outputName+".wav");
		  				FileInputStream in = new FileInputStream(file); 
		  		        FileOutputStream out = new FileOutputStream(outputFile); 
		  		        byte[] buff = new byte[1024]; 
		  		        int len; 
		  		     while ((len = in.read(buff)) > 0) 
		  		      out.write(buff, 0, len); 
		  		     in.close(); 
		  		     out.close(); 
  		     copied = true;
						}
						catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (NoSuchMethodError e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else
						if(convertSpinner.getSelectedItemPosition() == 2)
						{
							try {
							File file=new File(songPath);
			  				outputFile = new File("/sdcard/TotalAudioConverter/"+outputName+".m4a");
			  				FileInputStream in = new FileInputStream(file); 
			  		        FileOutputStream out = new FileOutputStream(outputFile); 
			  		        byte[] buff = new byte[1024]; 
			  		        int len; 
			  		     while ((len = in.read(buff)) > 0) 
			  		      out.write(buff, 0, len); 
			  		     in.close(); 
			  		     out.close(); 
  		     copied = true;
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (NoSuchMethodError e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						}
						else
							if(convertSpinner.getSelectedItemPosition() == 3)
							{
								try {
								File file=new File(songPath);
								outputFile = new File("/sdcard/TotalAudioConverter/"+outputName+".aac");
				  				FileInputStream in = new FileInputStream(file); 
				  		        FileOutputStream out = new FileOutputStream(outputFile); 
				  		        byte[] buff = new byte[1024]; 
				  		        int len; 
				  		     while ((len = in.read(buff)) > 0) 
				  		      out.write(buff, 0, len); 
				  		     in.close(); 
				  		     out.close(); 
  		     copied = true;
								} catch (NumberFormatException e) {
									e.printStackTrace();
								} catch (NoSuchMethodError e) {
									e.printStackTrace();
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								} catch (NullPointerException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
				
				  				
				  				// Only a finished copy is scanned.
				  				if (copied) {
				  				// The scan broadcast lets MediaStore index the new file so other
				  				// apps can find it.
				  				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	  					    	Uri contentUri = Uri.fromFile(outputFile);
	  					    	mediaScanIntent.setData(contentUri);
	  					    	getApplicationContext().sendBroadcast(mediaScanIntent);
				  				}
				
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}
		@Override
		protected void onPostExecute(Void result) 
		{
			// The progress dialog is dismissed first on both the failure and success paths.
			progressDialog.dismiss();
			if (!copied) {
				Toast.makeText(AudioConverterActivity.this, "Conversion failed", Toast.LENGTH_SHORT).show();
				return;
			}

			try {
				
				// Stored in a field so its own close and share listeners can dismiss it.
				successDialog = new Dialog(AudioConverterActivity.this);
				successDialog.setCanceledOnTouchOutside(false);
				successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				successDialog.setContentView(R.layout.savefilelocation_popup);
					successDialog.show();
				

				ImageView tool_close = (ImageView) successDialog
						.findViewById(R.id.closePopup);
				tool_close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						
						successDialog.dismiss();		
					}
				});

				MetaFont dialog_title= (MetaFont) successDialog
						.findViewById(R.id.SaveFileLocation);
				dialog_title.setText("Success!,New Total Audio Video path :"+outputFile.getAbsolutePath());

			
				
				MetaFont sendButton = (MetaFont) successDialog
						.findViewById(R.id.sendBtn);
				sendButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						
							successDialog.dismiss();
							try {
								
							
							// Shares the new file as a file uri with a wildcard type through a
							// chooser titled "Send"; a missing handler is caught and only logged.
							Intent share = new Intent(Intent.ACTION_SEND);
               			    Uri uri=Uri.fromFile(outputFile);
               			    share.setType("*/*");
               			    share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
               			    startActivity(Intent.createChooser(share,"Send"));
         				} catch (ActivityNotFoundException ex) 
         				{
         					ex.printStackTrace();
         				}
            			catch (NoSuchMethodError ex) 
             			{
             				ex.printStackTrace();
             			}
						}
                      
				});
				
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			super.onPostExecute(result);
		}
		
	}
}
