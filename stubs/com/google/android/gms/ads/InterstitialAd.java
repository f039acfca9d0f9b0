// Stand-in for Google Mobile Ads, which is not rebuilt here: an offline interstitial that never
// loads an ad.
package com.google.android.gms.ads;

public class InterstitialAd {

	public boolean isLoading() {
		return false;
	}

	public boolean isLoaded() {
		return false;
	}

	/**
	 * The request is ignored and nothing loads.
	 */
	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
