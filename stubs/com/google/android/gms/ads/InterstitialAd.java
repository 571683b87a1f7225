// Stand-in for the ad service's interstitial ad: none is ever loaded, so there is nothing to show.
package com.google.android.gms.ads;

public class InterstitialAd {
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
