/*
 * Hosts a two-tab audio browser and carries out the actions offered by its popup menus: play,
 * convert, share, queue for merge and register as a ringtone. The show*Menu methods store the
 * tapped item's URI, path and list position in fields before opening a menu, so later actions on
 * that item can read them from the activity. The pager and its adapter are published through
 * static PagerHolder fields, and merge data goes into the static MergeItems lists. Back navigation
 * returns to StartActivity.
 */
package com.dorletec.totalaudioconverter;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorletec.totalaudioconverter.actionmenu.ActionMenu;
import com.dorletec.totalaudioconverter.actionmenu.ActionMenuItem;
import com.dorletec.totalaudioconverter.data.CursorUtils;
import com.dorletec.totalaudioconverter.data.MergeItems;
import com.dorletec.totalaudioconverter.tabslider.AlbumFragment;
import com.dorletec.totalaudioconverter.tabslider.MusicFragment;
import com.dorletec.totalaudioconverter.tabslider.PagerHolder;
import com.dorletec.totalaudioconverter.tabslider.SlidingTabLayout;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SelectMusicActivity extends FragmentActivity {

	
	SlidingTabLayout tabLayout;
	ViewPager viewPager;

	/**
	 * Indexed by page position in getPageTitle. Its two entries must match pageCount in
	 * TabPagerAdapter.
	 */
	CharSequence tabTitles[] = {"Music", "My Album"};

	TextView titleView;
	ImageView backButton;
	AdView adView;
	
	
	String currentPath;
	Uri currentUri;
	int currentIndex;

	ActionMenu ringtoneMenu;
	ActionMenu fileMenu;
	ActionMenu itemMenu;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycreation);

		tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		tabLayout.setDistributeEvenly(true);
		backButton = (ImageView)findViewById(R.id.imageViewBack);
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						getApplicationContext(),
						StartActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		
		
		// Initialize Dialog Items
		ActionMenuItem mEdit  = new ActionMenuItem(1, "Edit", getResources().getDrawable(R.drawable.ic_edit));
		ActionMenuItem mDelete  = new ActionMenuItem(2, "Delete", getResources().getDrawable(R.drawable.ic_delete2));
		ActionMenuItem mShare  = new ActionMenuItem(4, "Share", getResources().getDrawable(R.drawable.ic_share2));


		ActionMenuItem mRingtone  = new ActionMenuItem(5, "Set as Ringtone", getResources().getDrawable(R.drawable.ic_notification));
		ActionMenuItem mAssignedToContact  = new ActionMenuItem(6, "Assign to contact", getResources().getDrawable(R.drawable.ic_contact));
		
		
		// fileMenu and itemMenu offer the same Edit, Delete and Share items but get different
		// listeners. ringtoneMenu adds the ringtone and contact items, ids 5 and 6. The item
		// objects are shared by all three menus.
		fileMenu =  new ActionMenu(this, 1);
		fileMenu.addActionItem(mEdit);
		fileMenu.addActionItem(mDelete);
		fileMenu.addActionItem(mShare);
		
		fileMenu.setOnActionItemClickListener(new FileMenuListener(this));		
	
		ringtoneMenu = new ActionMenu(this, 1);
		ringtoneMenu.addActionItem(mEdit);
		ringtoneMenu.addActionItem(mDelete);
		ringtoneMenu.addActionItem(mShare);
		
		ringtoneMenu.addActionItem(mRingtone);
		ringtoneMenu.addActionItem(mAssignedToContact);
		ringtoneMenu.setOnActionItemClickListener(new RingtoneMenuListener(this));
				
		itemMenu = new ActionMenu(this, 1);
		itemMenu.addActionItem(mEdit);
		itemMenu.addActionItem(mDelete);
		itemMenu.addActionItem(mShare);
		itemMenu.setOnActionItemClickListener(new ItemMenuListener(this));
		
		titleView = (TextView)findViewById(R.id.toolbar_title);
		
		
		tabLayout.setCustomTabColorizer(new TabColorizer(this));
		viewPager = (ViewPager) findViewById(R.id.pager);
		// The adapter and pager go into static PagerHolder fields so other classes can reach them.
		// The tab layout is bound only after the pager has its adapter.
		PagerHolder.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(PagerHolder.pagerAdapter);
		PagerHolder.pager = viewPager;
		tabLayout.setViewPager(PagerHolder.pager);
		
		adView = (AdView)findViewById(R.id.banner_AdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdStateListener(this));
		
		
		
	}

	/**
	 * Formatted duration and size of the last row read by loadMatchingAudio. queueForMerge copies
	 * them into MergeItems.
	 */
	String currentDuration;
	String currentSize;
	/**
	 * Records the item before showing ringtoneMenu. Any exception, including one from show, is
	 * silently dropped.
	 */
	public void showRingtoneMenu(View view, Uri uri, String path, int cPosition){
		try {
			 currentUri = uri;
			 currentPath = path;
			 currentIndex = cPosition;
			 ringtoneMenu.show(view);		
		} catch (Exception e) {}		
	}
	
	/**
	 * Passes the path to AudioPlayer under the "song" extra key.
	 */
	public void openPlayer(String mpath){
		 try {
			 Intent playerIntent = new Intent(SelectMusicActivity.this, AudioPlayer.class);
			 Bundle extras =new Bundle();
			 extras.putString("song", mpath);
			 playerIntent.putExtras(extras);
			 startActivity(playerIntent);
		} catch (Exception e) {
		}
	   
	}
	
	public void showFileMenu(View view, Uri rUri, String path, int cPosition){
		try {
			 currentUri = rUri;
			 currentPath = path;
			 currentIndex = cPosition;
			 fileMenu.show(view);
		} catch (Exception e) {}	
		
	}
	

	/**
	 * Registers the file in MediaStore as a ringtone, then opens SelectContactActivity with the
	 * new row's URI as "mp3Uri". The title is the file name without its last extension, so
	 * "/music/song.mp3" gives "song". The name must contain a dot, because these substring calls
	 * run outside the try block.
	 */
	public void assignToContact(String filePath){
		
		String title = filePath.substring(filePath.lastIndexOf("/") + 1);
		title = title.substring(0, title.lastIndexOf("."));
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, filePath);
		values.put(MediaStore.MediaColumns.TITLE, title);
		values.put(MediaStore.MediaColumns.SIZE, new File(filePath).length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(
				R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		try {
			// Any existing row with the same DATA path is deleted first, so the file ends up with
			// a single row carrying these ringtone flags.
			Uri uri = MediaStore.Audio.Media
					.getContentUriForPath(filePath);
			// Insert it into the database-
			getContentResolver().delete(uri,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { filePath });
			Uri newUri = this.getApplicationContext().getContentResolver()
					.insert(uri, values);
			Log.e("", "=====Enter ====" + newUri);

			// Let the user pick the contact for the new ringtone
			try {
				Intent contactPicker = new Intent(
						getApplicationContext(),
						SelectContactActivity.class);
				// SelectContactActivity parses this extra in onCreate and writes it as the chosen
				// contact's CUSTOM_RINGTONE.
				contactPicker.putExtra("mp3Uri", newUri.toString());
				startActivity(contactPicker);
			} catch (Exception e) {
				Log.e("RintonrMaker", "Couldn't open Choose Contact window");
			}
			
			
			
		} catch (Exception e) {
			Log.e("", "Error" + e.getMessage());
		}

	}
	
	
	@SuppressLint("WrongConstant")
	public void setAsDefaultRingtone(String filePath){

		String title = filePath.substring(filePath.lastIndexOf("/") + 1);
		title = title.substring(0, title.lastIndexOf("."));
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, filePath);
		values.put(MediaStore.MediaColumns.TITLE, title);
		values.put(MediaStore.MediaColumns.SIZE, new File(filePath).length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(
				R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		try {
			Uri uri = MediaStore.Audio.Media
					.getContentUriForPath(filePath);
			// Insert it into the database-
			getContentResolver().delete(uri,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { filePath });
			Uri newUri = this.getApplicationContext().getContentResolver()
					.insert(uri, values);
			Log.e("", "=====Enter ====" + newUri);
            
            //Setting the new ringtone as default
            RingtoneManager.setActualDefaultRingtoneUri(this.getApplicationContext(),
                    RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(getApplicationContext(), "Changed default ringtone", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Log.e("", "Error" + e.getMessage());			
		}	
	}

	/**
	 * Same as startConverter, except that any exception from starting the activity is dropped.
	 */
	public void openConverter(String path) {
		try {
			Intent intentConverter = new Intent(this, AudioConverterActivity.class);
			Bundle bundle = new Bundle();
	        bundle.putString("song", path);
	        intentConverter.putExtras(bundle);
	        startActivity(intentConverter);
		} catch (Exception e) {}
		
	}
	
	public void startConverter(String path) {
			Intent intentConverter = new Intent(this, AudioConverterActivity.class);
			Bundle bundle = new Bundle();
	        bundle.putString("song", path);
	        intentConverter.putExtras(bundle);
	        startActivity(intentConverter);
		
	}

	/**
	 * Empties all five MergeItems lists and then adds one entry, so after a call the lists
	 * describe only this file. The lists stay parallel, with index 0 of each describing the same
	 * file. albumId, currentSize and currentDuration must be set beforehand, as loadMatchingAudio
	 * does.
	 */
	public void queueForMerge(String path) {		
		try {
			MergeItems.albumIds.clear();
			MergeItems.paths.clear();
			MergeItems.names.clear();
			MergeItems.sizes.clear();
			MergeItems.durations.clear();
			Log.e("", "==call merge :" + path);
			String title = path.substring(path.lastIndexOf("/") + 1);
			title = title.substring(0, title.lastIndexOf("."));			
			
			MergeItems.albumIds.add(albumId);
			MergeItems.paths.add(path );			
			MergeItems.names.add(title);
			MergeItems.sizes.add(currentSize);
			MergeItems.durations.add(currentDuration);
			
			
		} catch (Exception e) {
		}		
	}

	Long albumId;
	@SuppressLint("NewApi")
	public void loadMatchingAudio(Context context, String path) {
		String[] projection = new String[] { MediaStore.Audio.Media._ID, // 0
				MediaStore.Audio.Media.DATA, // 1
				MediaStore.Audio.Media.DISPLAY_NAME, // 2
				MediaStore.Audio.Media.SIZE, // 3
				MediaStore.Audio.Media.DURATION, // 4
				MediaStore.Audio.Media.DATE_ADDED, // 5
				MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID };

		// Matches any media row whose file path contains path anywhere.
		String whereClause = MediaStore.Audio.Media.DATA + "  like ?";
		String whereArgs[] = new String[] { "%" + path + "%" };

		// managedQuery hands the cursor to the activity, which manages it over its lifecycle, so
		// the cursor is not closed here.
		Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, whereClause, whereArgs, " _id DESC");

		int count = cursor.getCount();
		Log.e("", "count" + count);

		if (count > 0) {
			try {
				cursor.moveToFirst();
				for (int i = 0; i < count; i++) {
					try {
						String id = CursorUtils.readId(cursor);					
						Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,id);
						long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

						// For example, 125000 ms is 2 minutes and 125 - 120 = 5 seconds, giving
						// "02:05". Minutes are never folded into hours.
						String dDuration = String.format("%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(duration),
								TimeUnit.MILLISECONDS.toSeconds(duration)- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
						int size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
						Log.e("", "=== uri ===" + uri);
						Log.e("", "=== Converted ===" + dDuration);
						Log.e("", "vid size" + formatFileSize(size, true));
						albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
						
						currentDuration = dDuration;
						currentSize = formatFileSize(size, true);
						
						queueForMerge(currentPath);
						cursor.moveToNext();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * SI mode uses powers of 1000 with prefixes k, M, G and up; otherwise powers of 1024 with Ki,
	 * Mi and up. The exponent is the integer part of log base unit of bytes. For example, 1500
	 * with si gives exp 1 and "1.5 kB", and 2048 without si gives "2.0 KiB". Values below one unit
	 * return as plain bytes, which also keeps exp - 1 from reaching -1.
	 */
	@SuppressLint("NewApi") public static String formatFileSize(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit)	return bytes + " B";
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");			
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}
	
	public class TabPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
		final int pageCount = 2;	
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);			
		}	
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged destroy and recreate the page
			// fragments instead of keeping the existing ones.
			return POSITION_NONE;
		}	
		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
		@Override
		public Fragment getItem(int position) {
			// Position 0 is the music list and 1 is the album. Any other position returns null,
			// and getCount's value of 2 keeps such positions from being requested.
			switch (position) {
			case 0:
				return MusicFragment.newInstance(position, getApplicationContext());
			case 1:
				return AlbumFragment.newInstance(position, getApplicationContext());
			
			default:
				break;
			}
			return null;
		}
		@Override
		public int getCount() {			
			return pageCount;
		}

	}

	// Share File
	public void shareFile(String path){
		try {
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources()
					.getString(R.string.app_name));
			share.setType("audio/*");
			// getUriForFile throws for a file outside the paths configured for that provider
			// authority. Such errors are caught below and printed.
			Uri uri = FileProvider.getUriForFile(
	                this, 
	                "com.dorletec.totalaudioconverter.provider",
	                new File(path));
			share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
			share.putExtra(android.content.Intent.EXTRA_TEXT,
					AppConfig.shareText + " "
							+ AppConfig.appLink);
			startActivity(Intent.createChooser(share, "Share"));
		} catch (Exception e) {
			e.printStackTrace();
		}
				
	}

	@Override
	public void onBackPressed() {
		// Same target as the on-screen back arrow: StartActivity with CLEAR_TOP, then this
		// activity finishes.
		Intent intent = new Intent(
				getApplicationContext(),
				StartActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	
}
