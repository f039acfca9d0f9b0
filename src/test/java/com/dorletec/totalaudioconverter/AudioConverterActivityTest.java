/*
 * Drives the converter screen under Robolectric. It covers playback controls and their clock
 * labels, finding the song's MediaStore row, naming and converting through the Done dialog, a
 * failed copy, and leaving by back or the home arrow. Each test starts from a fresh media provider
 * and a 1,100,000-byte track that the shadow player knows as 60 seconds long. Conversion runs off
 * the main thread, so awaitConversion polls the progress dialog while draining the main looper.
 */
package com.dorletec.totalaudioconverter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioConverterActivityTest {

	TestProvider media;
	File song;
	/**
	 * Where a conversion named mysong is expected to land once the spinner is on position 1. It is
	 * deleted after each test so no test sees another's output.
	 */
	final File output = new File("/sdcard/TotalAudioConverter/mysong.wav");

	@Before
	public void setUp() throws Exception {
		media = TestProvider.media();
		song = new File(Environment.getExternalStorageDirectory(), "track.mp3");
		// Over 1 MiB, so that no free space is too little.
		SelectMusicActivityTest.write(song, 1100000);
		// Gives the shadow player a 60,000 ms duration for the track and no preparation delay. The
		// duration sets the seek bar maximum and the 01:00 end label.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void tearDown() {
		output.delete();
	}

	/**
	 * setup runs create, start and resume, so the activity is ready for clicks when returned.
	 * fromStart goes in as isfrom, which decides where the home arrow leads.
	 */
	private AudioConverterActivity open(boolean fromStart) {
		Intent intent = new Intent().putExtra("song", song.getPath()).putExtra("isfrom", fromStart);
		return Robolectric.buildActivity(AudioConverterActivity.class, intent).setup().get();
	}

	/**
	 * Opens the name dialog from the Done menu item, types the name and presses send. The dialog
	 * is returned so a test can close it or inspect it.
	 */
	private static Dialog enterName(AudioConverterActivity activity, String name) {
		shadowOf(activity).clickMenuItem(R.id.Done);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.message)).setText(name);
		dialog.findViewById(R.id.sendBtn).performClick();
		return dialog;
	}

	/** Waits for the progress dialog that the conversion shows to close. */
	private static void awaitConversion() throws InterruptedException {
		Dialog progress = ShadowDialog.getLatestDialog();
		// Runs at most 300 rounds of 100 ms, about 30 seconds. Each round drains the main looper
		// so that the posted work that closes the dialog can run.
		for (int i = 0; i < 300 && progress.isShowing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void playsPausesSeeksAndSteps() {
		AudioConverterActivity activity = open(false);
		assertEquals(60000, activity.seekBar.getMax());
		assertEquals("01:00", activity.endTimeText.getText().toString());

		// Playback makes the activity post progress updates. Idling two seconds of main-looper
		// time advances the shadow player and the bar to 2000 ms.
		activity.playButton.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(2000, activity.seekBar.getProgress());
		assertEquals("00:02", activity.startTimeText.getText().toString());
		// Holding the bar pauses the updates only; they go on once it is let go.
		activity.seekBar.setPressed(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.seekBar.setPressed(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// This is two seconds after the earlier check, though one of them was spent pressed, so
		// the player kept running and the bar caught up on release.
		assertEquals(4000, activity.seekBar.getProgress());
		assertEquals(R.drawable.pause, shadowOf(activity.playButton.getDrawable()).getCreatedFromResId());
		// The pause icon shows while playing; a second tap pauses.
		activity.playButton.performClick();
		assertFalse(activity.mediaPlayer.isPlaying());

		// A rewind from under one step lands on the start, bar and label too.
		activity.onProgressChanged(activity.seekBar, 3000, true);
		// The looper is drained between steps so that work the activity posts runs before the next
		// action.
		shadowOf(Looper.getMainLooper()).idle();
		activity.rewindButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, activity.mediaPlayer.getCurrentPosition());
		assertEquals(0, activity.seekBar.getProgress());
		assertEquals("00:00", activity.startTimeText.getText().toString());

		// A forward step near the end stops at the end.
		activity.onProgressChanged(activity.seekBar, 58000, true);
		assertEquals("00:58", activity.startTimeText.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		activity.forwardButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The step is held at the 60,000 ms duration, never beyond it.
		assertEquals(60000, activity.mediaPlayer.getCurrentPosition());
	}

	@Test
	public void openingWithoutASongFinishes() {
		// Without a song extra, the activity finishes itself during setup instead of staying open.
		assertTrue(Robolectric.buildActivity(AudioConverterActivity.class).setup().get().isFinishing());
	}

	@Test
	public void findAudioUriKeepsTheLowestIdMatch() {
		// Both rows begin with the song's path. The expected id 1 is the first row added and the
		// lowest, so the lowest-id match is the one kept.
		media.add("_data", song.getPath());
		media.add("_data", song.getPath() + ".old");
		assertEquals("1", open(false).audioUri.getLastPathSegment());
	}

	@Test
	public void doneRefusesEmptyNameAndLowSpaceThenConvertsAndShares() throws Exception {
		new File("/sdcard").mkdirs();
		AudioConverterActivity activity = open(false);
		// Position 1 is the format that gives the .wav output checked below.
		activity.convertSpinner.setSelection(1);

		// An empty name is refused with a toast, and the dialog stays open until its close button
		// is pressed.
		Dialog dialog = enterName(activity, "");
		assertEquals("Please Enter File Name", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.closePopup).performClick();
		assertFalse(dialog.isShowing());

		// Under the default shadow file-system statistics the free-space check fails, so nothing
		// is converted and no success dialog exists.
		enterName(activity, "mysong");
		assertEquals("Out of Memory!......", ShadowToast.getTextOfLatestToast());
		assertNull(activity.successDialog);

		// Registering statistics for external storage lets the 1,100,000-byte source pass the
		// free-space check.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		enterName(activity, "mysong");
		awaitConversion();
		// The output must equal the source byte for byte.
		assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(output.toPath()));
		assertEquals("Success!,New Total Audio Video path :" + output.getPath(),
				((TextView) activity.successDialog.findViewById(R.id.SaveFileLocation)).getText().toString());

		// The success dialog's send button starts a chooser, and the wrapped intent carries the
		// output's file URI as its stream.
		activity.successDialog.findViewById(R.id.sendBtn).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(output), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aFailedCopyIsNotReportedAsSuccess() throws Exception {
		new File("/sdcard").mkdirs();
		AudioConverterActivity activity = open(false);
		// Removing the source after the activity opened makes the copy fail.
		song.delete();
		enterName(activity, "mysong");
		awaitConversion();
		assertNull(activity.successDialog);
		assertEquals("Conversion failed", ShadowToast.getTextOfLatestToast());
		// No broadcast may carry the output file's URI as data, since nothing was produced.
		for (Intent broadcast : shadowOf(activity.getApplication()).getBroadcastIntents())
			assertFalse(Uri.fromFile(output).equals(broadcast.getData()));
	}

	@Test
	public void backStopsPlaybackAndHomeArrowRestartsStart() {
		AudioConverterActivity plain = open(false);
		plain.playButton.performClick();
		// Back stops playback and finishes without starting another screen.
		plain.onBackPressed();
		assertFalse(plain.mediaPlayer.isPlaying());
		assertTrue(plain.isFinishing());
		assertNull(shadowOf(plain).getNextStartedActivity());

		AudioConverterActivity fromStart = open(true);
		fromStart.playButton.performClick();
		// When opened with isfrom true, the home arrow instead restarts StartActivity as the only
		// task, with the new-task and clear-task flags.
		shadowOf(fromStart).clickMenuItem(android.R.id.home);
		assertFalse(fromStart.mediaPlayer.isPlaying());
		Intent start = shadowOf(fromStart).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());
	}
}
