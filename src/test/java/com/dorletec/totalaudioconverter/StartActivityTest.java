/*
 * Robolectric tests that build StartActivity and check its launch setup, the buttons that open the
 * music screen, the navigation panel's links, sharing and the rating fallback. JUnit makes a new
 * test instance for each test method, so the instance initializer and the activity field run again
 * for every test, in the order they are written. Clicks start intents that the shadow queues, and
 * next() takes them off that queue one at a time, so assertions must follow the click order.
 */
package com.dorletec.totalaudioconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	{
		// This runs before the activity field below because it comes first in the class, so the
		// non-null typeface check proves the activity's setup loaded it rather than an earlier
		// test.
		AppConfig.typeface = null;
	}

	/**
	 * setup() takes the activity through create, start and resume, so views and the permission
	 * request exist before any test body runs.
	 */
	private final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

	private Intent next() {
		// Each call removes the intent from the shadow's queue, so a second call returns the next
		// started activity, or null once none are left.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherOpensWithFontAndAsksPermissions() {
		Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
		assertNotNull(AppConfig.typeface);
		assertNotNull(activity.findViewById(R.id.layout_navi));
		// The request code must equal the one StartActivity passes when it asks for permissions.
		assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void converterAndAlbumButtonsOpenMusicScreen() {
		for (int button : new int[] { R.id.btn_audio_converter, R.id.btn_my_album }) {
			activity.findViewById(button).performClick();
			assertEquals(SelectMusicActivity.class.getName(), next().getComponent().getClassName());
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void navigationPanelOpensLinksAndBackClosesIt() {
		activity.findViewById(R.id.btn_navigation).performClick();
		// Idling the main looper lets the pending fragment transaction commit before the fragment
		// is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layout_navi) instanceof NavigationFragment);

		activity.findViewById(R.id.nav_policy).performClick();
		Intent policy = next();
		assertEquals(Intent.ACTION_VIEW, policy.getAction());
		assertEquals(AppConfig.policyUrl, policy.getDataString());
		activity.findViewById(R.id.nav_rate).performClick();
		assertEquals(AppConfig.appLink, next().getDataString());
		activity.findViewById(R.id.nav_share).performClick();
		assertEquals(AppConfig.shareText + AppConfig.appLink, next().getStringExtra(Intent.EXTRA_TEXT));

		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.layout_navi));
	}

	@Test
	public void shareAppSendsTextAndRateWithoutStoreShowsToast() {
		activity.findViewById(R.id.btn_share_app).performClick();
		Intent share = next();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(AppConfig.shareText + AppConfig.appLink, share.getStringExtra(Intent.EXTRA_TEXT));

		// With checking on, starting an intent that no installed activity can handle throws, so
		// the market intent fails and RateApp falls back to its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.RateApp(null);
		// The expected text keeps its leading space to match the toast exactly.
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}
}
