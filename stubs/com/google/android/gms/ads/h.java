// Stand-in for the ad service's interstitial ad: none is ever loaded, so there is nothing to show.
package com.google.android.gms.ads;

public class h {
	public boolean a() {
		return false;
	}

	public void b() {
	}
}
