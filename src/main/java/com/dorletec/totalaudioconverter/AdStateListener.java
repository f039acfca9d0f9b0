/*
 * Toggles the visibility of the activity's adView from the ad callbacks. Using GONE on failure
 * also frees the banner's space in the layout.
 */
package com.dorletec.totalaudioconverter;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/** Shows the music screen's banner when an ad loads and hides it when none comes. */
class AdStateListener extends AdListener {

	final SelectMusicActivity activity;

	AdStateListener(SelectMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		activity.adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		activity.adView.setVisibility(View.GONE);
	}
}
