// Stand-in for the ad service's ad size; d.d is the banner size.
package com.google.android.gms.ads;

public class d {
	public static final d d = new d();
}
