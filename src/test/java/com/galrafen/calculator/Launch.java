/*
 * Keeps the open screens in a deque used as a stack, whose top is the screen on show. After each
 * tap it follows the intent the tap started by pushing a new activity, or pops the top screen if
 * that screen finished. It then prints what is on show. find() is also used by the other tests to
 * locate a key by its label.
 */
package com.galrafen.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SEE.calculator.R;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, doing the host's part: it opens the launcher activity (or the one that
 * -Dactivity names), taps the views whose texts -Dtaps lists, prints each screen and its display,
 * and saves the last screen as target/screen.png. Run: mvn -B -q test -Dtest=Launch -Dtaps="1,+,2,="
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void run() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The default argument is evaluated before the call, so the launcher is resolved even when
		// -Dactivity is given, and it must resolve to an activity for activityInfo to be read.
		String name = System.getProperty("activity", RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0).activityInfo.name);
		Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
		screens.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup());
		// Splitting an empty string gives one empty entry, and a trailing comma gives another;
		// both are skipped.
		for (String text : System.getProperty("taps", "").split(",")) {
			if (text.isEmpty()) {
				continue;
			}
			Activity screen = screens.peek().get();
			View view = find(screen.getWindow().getDecorView(), text);
			if (view == null) {
				throw new IllegalArgumentException("No view shows \"" + text + "\" on " + name);
			}
			view.performClick();
			// Idling lets the click's posted work finish before the started intent or the
			// finishing state is read.
			shadowOf(Looper.getMainLooper()).idle();
			// The shadow hands over each recorded intent only once, so a started screen is pushed
			// a single time.
			Intent next = shadowOf(screen).getNextStartedActivity();
			// An intent with no component, such as an implicit image pick, is not followed, and
			// the current screen stays on top.
			if (next != null && next.getComponent() != null) {
				screens.peek().pause();
				screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup());
			} else if (screen.isFinishing() && screens.size() > 1) {
				// The finished screen is taken down and the one beneath it resumed; the bottom
				// screen is never popped, so peek() always has a screen.
				screens.pop().pause().stop().destroy();
				screens.peek().resume();
			}
			screen = screens.peek().get();
			// name follows the top screen, so the error for a missing label names the screen that
			// was searched.
			name = screen.getClass().getName();
			TextView display = screen.findViewById(R.id.textView1);
			System.out.println(text + " -> " + screen.getClass().getSimpleName()
					+ (display == null ? "" : ": " + display.getText()));
		}
		shadowOf(Looper.getMainLooper()).idle();
		View root = screens.peek().get().getWindow().getDecorView().getRootView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// for the file to open.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static View find(View view, String text) {
		// The search is depth-first and returns the first match in child order; it matches only a
		// clickable TextView or a subclass such as a Button whose whole text equals the label.
		if (view.isClickable() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
