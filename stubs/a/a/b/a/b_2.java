// Stand-in for the support library's activity with an action bar: the platform's Activity does the work.
package a.a.b.a;

import android.app.Activity;

public class b_2 extends Activity {
	public a_2 i() {
		return new a_2(getActionBar());
	}
}
