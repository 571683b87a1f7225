/*
 * Drives the calculator screen under Robolectric by tapping keys by their visible labels, then
 * reading back the main display, the operator marker views and recorded side effects. Each test
 * builds its activity through start() or a fresh controller, so preferences written beforehand
 * with edit() are in place when the activity is created. tap() finds keys with Launch.find, and
 * sounds() reaches the activity's private sound pool by reflection so that playbacks can be
 * checked.
 */
package com.galrafen.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SEE.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalculatorTest {
	/**
	 * JUnit makes a new test instance for each test, so each test gets its own unlaunched
	 * controller.
	 */
	private final ActivityController<Main_calculator> controller = Robolectric.buildActivity(Main_calculator.class);
	private Main_calculator calculator;

	private void start() {
		// setup() takes the activity through create, start and resume; idling the main looper
		// afterwards runs work the activity posted, such as the ad's loaded callback.
		calculator = controller.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the keys whose labels are separated by spaces and returns the display. */
	private String tap(String keys) {
		// Labels are split on single spaces, so a label that contains a space cannot be tapped; an
		// unknown label makes find return null and performClick throw, which fails the test.
		for (String key : keys.split(" ")) {
			Launch.find(calculator.getWindow().getDecorView(), key).performClick();
		}
		return text(R.id.textView1);
	}

	private String text(int id) {
		return ((TextView) calculator.findViewById(id)).getText().toString();
	}

	private static SharedPreferences.Editor edit(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).edit();
	}

	private ShadowSoundPool sounds() {
		// The field name must match the activity's private field exactly, or getField fails at run
		// time.
		return shadowOf((SoundPool) ReflectionHelpers.getField(calculator, "mSoundPool"));
	}

	@Test
	public void digitsFollowTheLeadingZeroAndSinglePointRules() {
		start();
		// Repeated leading zeros collapse and the second point is ignored, so "0 0 . 5 . 2" reads
		// 0.52.
		assertEquals("0.52", tap("0 0 . 5 . 2"));
		// A point typed after a clear or after a result starts a fresh "0." rather than extending
		// the old number.
		assertEquals("0.", tap("C ."));
		assertEquals("0.", tap("1 + 2 = ."));
	}

	@Test
	public void operationsChainAndMarkThePendingOperator() {
		start();
		// × after 2 + 3 evaluates the pending addition to 5 and becomes the marked operator, while
		// the add marker falls back to a blank.
		assertEquals("5", tap("2 + 3 ×"));
		assertEquals("×", text(R.id.textView_multiply));
		assertEquals(" ", text(R.id.textView_add));
		assertEquals("20", tap("4 ="));
		assertEquals(" ", text(R.id.textView_multiply));
		assertEquals("0.6666666667", tap("2 ÷ 3 ="));
		// 9999999 × 9999999 = 99999980000001, which is expected in exponent form, rounded to
		// 9.999998E13.
		assertEquals("9.999998E13", tap("9 9 9 9 9 9 9 × 9 9 9 9 9 9 9 ="));
		assertEquals("1", tap("6 − 5 ="));
	}

	@Test
	public void aZeroOperandZeroesOnlyADivision() {
		start();
		assertEquals("5", tap("5 + 0 ="));
		assertEquals("5", tap("5 − 0 ="));
		// Dividing by zero is expected to show 0, while adding or subtracting zero leaves the
		// first operand unchanged.
		assertEquals("0", tap("8 ÷ 0 ="));
	}

	@Test
	public void deleteAndClear() {
		start();
		assertEquals("1", tap("1 2 Del"));
		assertEquals("0", tap("Del"));
		// C drops the pending addition as well as the display, so the later 3 = shows 3 and not 7
		// + 3.
		assertEquals("0", tap("7 + 2 C"));
		assertEquals(" ", text(R.id.textView_add));
		assertEquals("3", tap("3 ="));
	}

	@Test
	public void theDisplaySurvivesPauseAndAFreshLaunchShowsZero() {
		start();
		tap("4 2");
		// The display must survive a pause and resume of the same activity, but a separately built
		// activity starts again at 0.
		controller.pause().resume();
		assertEquals("42", text(R.id.textView1));
		calculator = Robolectric.buildActivity(Main_calculator.class).setup().get();
		assertEquals("0", text(R.id.textView1));
	}

	@Test
	public void eachSavedThemeSetsItsLayout() {
		// The two arrays pair up by index; each theme name is saved as its string resource, then a
		// new activity is built so that the theme is read at creation.
		int[] themes = { R.string.original, R.string.frozen_blue, R.string.green, R.string.yellow,
				R.string.rainbow, R.string.halloween, R.string.Xmas };
		int[] colours = { R.color.original, R.color.frozen_blue, R.color.green, R.color.yellow,
				R.color.rainbow, R.color.halloween, R.color.Xmas };
		Context context = RuntimeEnvironment.getApplication();
		for (int i = 0; i < themes.length; i++) {
			edit("THEME").putString("theme_selection", context.getString(themes[i])).commit();
			calculator = Robolectric.buildActivity(Main_calculator.class).setup().get();
			// The content frame's first child is the inflated layout root, and its background must
			// be a ColorDrawable for the cast to work.
			View root = ((ViewGroup) calculator.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(context.getColor(colours[i]), ((ColorDrawable) root.getBackground()).getColor());
		}
	}

	@Test
	public void keysSoundAndVibrateWhenSwitchedOn() {
		// Both switches are stored before start() so that the activity reads them when it is
		// created.
		edit("Preference").putBoolean("pref_sound", true).putBoolean("pref_vibration", true).commit();
		start();
		ShadowSoundPool sounds = sounds();
		tap("5");
		assertTrue(sounds.wasResourcePlayed(R.raw.bass));
		// The shadow reports the duration of the last vibrate call, which is expected to be 50 ms.
		assertEquals(50, shadowOf(calculator.getSystemService(Vibrator.class)).getMilliseconds());
		tap("C");
		assertTrue(sounds.wasResourcePlayed(R.raw.chimes));
	}

	@Test
	public void theXmasThemePlaysItsMelody() {
		edit("THEME").putString("theme_selection", "Xmas").commit();
		start();
		ShadowSoundPool sounds = sounds();
		tap("1 2 3 4 5 6 7");
		// Seven key taps play e4 seven times and g4 never; an eighth tap plays g4 once, so each
		// tap advances the melody, and the bass key sound is never played under this theme.
		assertEquals(7, sounds.getResourcePlaybacks(R.raw.e4).size());
		assertEquals(0, sounds.getResourcePlaybacks(R.raw.g4).size());
		tap("8");
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.g4).size());
		assertFalse(sounds.wasResourcePlayed(R.raw.bass));
	}

	@Test
	public void theDisplayShrinksWhenTwelveCharactersWouldNotFit() {
		start();
		// Focusing the window triggers the fitting; the text size is expected to be 40 px, within
		// half a pixel.
		controller.windowFocusChanged(true);
		assertEquals(40f, ((TextView) calculator.findViewById(R.id.textView1)).getTextSize(), 0.5f);
	}

	@Test
	public void theAdStripShowsOnceTheAdHasLoaded() {
		start();
		ViewGroup strip = calculator.findViewById(R.id.adMob);
		// The strip is visible and holds a single child only after the posted loaded callback has
		// run, which the idle in start() provides.
		assertEquals(View.VISIBLE, strip.getVisibility());
		assertEquals(1, strip.getChildCount());
	}

	@Test
	public void theSettingsKeyOpensTheSettings() {
		start();
		tap("Set");
		// The started activity is not launched; the test reads the intent that the shadow
		// recorded.
		assertEquals(Main_pref.class.getName(), shadowOf(calculator).getNextStartedActivity().getComponent().getClassName());
	}
}
