/*
 * Exercises the music screen. It covers its two tabs, the taps that open the converter and the
 * player, the ringtone and file menus, the merge queue, and the size and time formatters. Each
 * test writes a 1,500-byte song registered in a fake media provider with a 185,000 ms duration and
 * album 7, plus a 2,048-byte tune.wav in the album folder. It then opens the activity and drains
 * the main looper so the pages exist.
 */
package com.dorletec.totalaudioconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletec.totalaudioconverter.data.MergeItems;
import com.dorletec.totalaudioconverter.tabslider.AlbumFragment;
import com.dorletec.totalaudioconverter.tabslider.MusicFragment;
import com.dorletec.totalaudioconverter.tabslider.PagerHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SelectMusicActivityTest {

	/**
	 * The folder AlbumFragment lists; tune.wav is written here.
	 */
	static final File ALBUM = new File("/sdcard/TotalAudioConverter");

	TestProvider media;
	File song, converted;
	SelectMusicActivity activity;

	/**
	 * Makes any missing parent folders, then fills the file with the repeating byte pattern 0, 1,
	 * …, 255, 0, … so that copies can be compared byte for byte. The converter test uses it too.
	 */
	static void write(File file, int size) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		byte[] data = new byte[size];
		for (int i = 0; i < size; i++)
			data[i] = (byte) i;
		out.write(data);
		out.close();
	}

	@Before
	public void setUp() throws IOException {
		media = TestProvider.media();
		song = new File(Environment.getExternalStorageDirectory(), "Song One.mp3");
		write(song, 1500);
		// The provider row that MusicFragment lists. The 185,000 ms duration shows as 03:05 and
		// the 1,500 bytes as 1.5 kB.
		media.add("_data", song.getPath(), "_display_name", song.getName(), "_size", 1500,
				"duration", 185000, "album_id", 7);
		converted = new File(ALBUM, "tune.wav");
		write(converted, 2048);
		activity = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
		// Drains posted work so that the pager's fragments exist before the tests look for them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		converted.delete();
	}

	/**
	 * Matches the exact class rather than instanceof, because AlbumFragment extends MusicFragment
	 * and would otherwise be found for the music tab.
	 */
	private ListView list(Class<? extends Fragment> page) {
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
			if (fragment.getClass() == page)
				return ((ListFragment) fragment).getListView();
		throw new AssertionError(page);
	}

	private static View row(ListView list, int position) {
		// Builds a fresh view each call, with no recycled view, so the row's menu listener is
		// bound to that position.
		return list.getAdapter().getView(position, null, list);
	}

	private Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Opens row 0's popup, then taps the entry whose text equals title. The popup's content view
	 * holds one TextView per ActionMenu item.
	 */
	private void tapMenuItem(ListView list, String title) {
		row(list, 0).findViewById(R.id.row_menu).performClick();
		ViewGroup items = (ViewGroup) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < items.getChildCount(); i++)
			if (((TextView) items.getChildAt(i)).getText().equals(title))
				items.getChildAt(i).performClick();
	}

	private Cursor rowsOf(File file) {
		// Rows of the fake provider whose _data is the file's path.
		return media.db.query("t", null, "_data=?", new String[] { file.getPath() }, null, null, null);
	}

	@Test
	public void tabsListMusicAndAlbumAndBackArrowReturns() {
		View music = row(list(MusicFragment.class), 0);
		assertEquals("Song One.mp3", ((TextView) music.findViewById(R.id.row_name)).getText());
		// The details are the duration, then the size, joined by two spaces.
		assertEquals("03:05  1.5 kB", ((TextView) music.findViewById(R.id.row_details)).getText().toString());

		((ViewGroup) activity.tabLayout.getChildAt(0)).getChildAt(1).performClick();
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertEquals("tune.wav", ((TextView) row(list(AlbumFragment.class), 0).findViewById(R.id.row_name)).getText());
		assertEquals(View.GONE, activity.adView.getVisibility());

		activity.backButton.performClick();
		assertEquals(StartActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void tapsOpenConverterAndPlayer() {
		ListView music = list(MusicFragment.class);
		// A music row opens the converter with the row's path as the song extra; an album row
		// opens the player instead.
		music.performItemClick(row(music, 0), 0, 0);
		Intent converter = next();
		assertEquals(AudioConverterActivity.class.getName(), converter.getComponent().getClassName());
		assertEquals(song.getPath(), converter.getStringExtra("song"));

		ListView album = list(AlbumFragment.class);
		album.performItemClick(row(album, 0), 0, 0);
		Intent player = next();
		assertEquals(AudioPlayer.class.getName(), player.getComponent().getClassName());
		assertEquals(converted.getPath(), player.getStringExtra("song"));
	}

	@Test
	public void ringtoneMenuEditsSharesSetsAssignsAndDeletes() {
		// Each step reopens the menu of row 0, the only song. This is the ringtone menu, so it
		// also offers Set as Ringtone and Assign to contact.
		tapMenuItem(list(MusicFragment.class), "Edit");
		assertEquals(song.getPath(), next().getStringExtra("song"));

		tapMenuItem(list(MusicFragment.class), "Share");
		// The chooser wraps the send intent, and the stream is a content URI under the app's own
		// provider authority rather than a file URI.
		Uri shared = next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", shared.getScheme());
		assertEquals("com.dorletec.totalaudioconverter.provider", shared.getAuthority());

		// Marks the song's provider row as a ringtone and makes that row's first column, its id,
		// the last segment of the default ringtone URI.
		tapMenuItem(list(MusicFragment.class), "Set as Ringtone");
		Cursor ringtone = rowsOf(song);
		assertTrue(ringtone.moveToFirst());
		assertEquals("1", ringtone.getString(ringtone.getColumnIndex("is_ringtone")));
		assertEquals(ringtone.getString(0),
				RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE).getLastPathSegment());

		// Opens the contact picker with the song's media content URI as mp3Uri.
		tapMenuItem(list(MusicFragment.class), "Assign to contact");
		Intent picker = next();
		assertEquals(SelectContactActivity.class.getName(), picker.getComponent().getClassName());
		assertTrue(picker.getStringExtra("mp3Uri").startsWith("content://media/"));

		// Delete runs last because it removes the file, its provider row and, once the pages
		// rebuild, the music list's only row.
		tapMenuItem(list(MusicFragment.class), "Delete");
		assertFalse(song.exists());
		assertEquals(0, rowsOf(song).getCount());
		assertEquals(0, list(MusicFragment.class).getCount());
	}

	@Test
	public void fileMenuDeletesConvertedFile() {
		// The album page empties too, through the same pager notification.
		tapMenuItem(list(AlbumFragment.class), "Delete");
		assertFalse(converted.exists());
		assertEquals(0, list(AlbumFragment.class).getCount());
	}

	@Test
	public void playerPlaysAndPausesTheSong() {
		// The player needs duration info for the path, as in the converter test.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(converted.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		AudioPlayer player = Robolectric.buildActivity(AudioPlayer.class,
				new Intent().putExtra("song", converted.getPath())).setup().get();
		// Playback starts on open without a tap, and one tap pauses it.
		assertTrue(player.mediaPlayer.isPlaying());
		player.playButton.performClick();
		assertFalse(player.mediaPlayer.isPlaying());
	}

	@Test
	public void loadMatchingAudioQueuesTheMatchForMerge() {
		activity.currentPath = song.getPath();
		// Queues the song's row in MergeItems with the display name stripped of its extension, the
		// size and duration formatted as on the music tab, and album id 7.
		activity.loadMatchingAudio(activity, song.getPath());
		assertEquals(Long.valueOf(7), MergeItems.albumIds.get(0));
		assertEquals("Song One", MergeItems.names.get(0));
		assertEquals("1.5 kB", MergeItems.sizes.get(0));
		assertEquals("03:05", MergeItems.durations.get(0));

		// A name without an extension leaves the lists empty.
		activity.queueForMerge("/sdcard/noextension");
		assertTrue(MergeItems.paths.isEmpty());
	}

	@Test
	public void formattersKeepMinutesPastAnHourAndScaleSizes() {
		// 125,000 ms is 2 min 5 s; the flag zero-pads the minutes.
		assertEquals("02:05", AudioConverterActivity.formatDuration(125000, true));
		assertEquals("2:05", AudioConverterActivity.formatDuration(125000, false));
		// 3,700,000 ms is 3,700 s, kept as 61 minutes and 40 seconds and not rolled into hours.
		assertEquals("61:40", AudioConverterActivity.formatMillis(3700000));
		// Below 1000, bytes are shown as they are. true divides by 1000 with kB and MB, and false
		// by 1024 with KiB, so 1536 is 1.5 KiB and 2,000,000 is 2.0 MB.
		assertEquals("999 B", SelectMusicActivity.formatFileSize(999, true));
		assertEquals("1.5 KiB", SelectMusicActivity.formatFileSize(1536, false));
		assertEquals("2.0 MB", SelectMusicActivity.formatFileSize(2000000, true));
	}
}
