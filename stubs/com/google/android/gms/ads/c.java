// Stand-in for the ad service's request, built with new c.b_2().a().
package com.google.android.gms.ads;

public class c {
	public static class b_2 {
		public c a() {
			return new c();
		}
	}
}
