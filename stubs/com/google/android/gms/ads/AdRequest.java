// Stand-in for Google Mobile Ads, which is not rebuilt here: a request that carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	/**
	 * Only build is offered; the library's Builder takes further settings.
	 */
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
