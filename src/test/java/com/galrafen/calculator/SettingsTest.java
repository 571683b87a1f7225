/*
 * Exercises the settings screens (Main_pref, the Pref_theme picker and the Main_preference list)
 * and checks what they store by reading the same "Preference" and "THEME" files directly. Taps go
 * through Launch.find by label. Started activities are read from the shadow's recorded intents and
 * are never launched, so each screen is tested on its own.
 */
package com.galrafen.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.SEE.calculator.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final SharedPreferences preference = RuntimeEnvironment.getApplication().getSharedPreferences("Preference", 0);
	private final SharedPreferences theme = RuntimeEnvironment.getApplication().getSharedPreferences("THEME", 0);

	/**
	 * As in the calculator tests, a label that no clickable text shows makes find return null and
	 * the click throw.
	 */
	private static void tap(Activity screen, String text) {
		Launch.find(screen.getWindow().getDecorView(), text).performClick();
	}

	private static String started(Activity screen) {
		// It fails with a NullPointerException if the screen started nothing.
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void checkBoxesStoreAndShowVibrationAndSound() {
		// Only sound is stored, so the vibration box is expected to start unchecked and the sound
		// box checked.
		preference.edit().putBoolean("pref_sound", true).commit();
		Main_pref pref = Robolectric.buildActivity(Main_pref.class).setup().get();
		CheckBox vibration = pref.findViewById(R.id.checkBox1);
		CheckBox sound = pref.findViewById(R.id.checkBox2);
		assertFalse(vibration.isChecked());
		assertTrue(sound.isChecked());
		// Each click is expected to write through at once; the read defaults are the opposite of
		// the expected values, so a missing write fails the assertion.
		vibration.performClick();
		sound.performClick();
		assertTrue(preference.getBoolean("pref_vibration", false));
		assertFalse(preference.getBoolean("pref_sound", true));
	}

	@Test
	public void theThemeButtonOpensThePicker() {
		Main_pref pref = Robolectric.buildActivity(Main_pref.class).setup().get();
		tap(pref, "Theme");
		assertEquals(Pref_theme.class.getName(), started(pref));
	}

	@Test
	public void aPickedWallpaperIsStoredAndACancelledPickIsNot() {
		Main_pref pref = Robolectric.buildActivity(Main_pref.class).setup().get();
		tap(pref, "Wallpaper");
		Intent pick = shadowOf(pref).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		// A cancelled result with no data must leave the key absent, and a later OK result stores
		// its URI as a string.
		shadowOf(pref).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertFalse(preference.contains("pref_wallpaper"));
		shadowOf(pref).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/7")));
		assertEquals("content://images/7", preference.getString("pref_wallpaper", null));
	}

	@Test
	public void aRadioButtonOrAPreviewSavesItsThemeAndCloses() {
		Pref_theme picker = Robolectric.buildActivity(Pref_theme.class).setup().get();
		// The radio label and the stored value are both "Yellow", and picking one is expected to
		// finish the picker.
		tap(picker, "Yellow");
		assertEquals("Yellow", theme.getString("theme_selection", ""));
		assertTrue(picker.isFinishing());
		picker = Robolectric.buildActivity(Pref_theme.class).setup().get();
		// The preview has no text label, so it is clicked by id; this one is expected to store
		// "Halloween".
		picker.findViewById(R.id.imageButton5).performClick();
		assertEquals("Halloween", theme.getString("theme_selection", ""));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void thePickerOpensOnTheSavedThemeAndCancelKeepsIt() {
		theme.edit().putString("theme_selection", "Green").commit();
		Pref_theme picker = Robolectric.buildActivity(Pref_theme.class).setup().get();
		// A saved "Green" is expected to preselect radio2 when the picker opens.
		assertTrue(((RadioButton) picker.findViewById(R.id.radio2)).isChecked());
		tap(picker, "Cancel");
		assertTrue(picker.isFinishing());
		// Cancel finishes the picker without overwriting the saved theme.
		assertEquals("Green", theme.getString("theme_selection", ""));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theSettingsListShowsRowsAndToastsATappedOne() {
		Main_preference list = Robolectric.buildActivity(Main_preference.class).setup().get();
		ListView rows = list.findViewById(R.id.pref_listView);
		assertEquals(2, rows.getCount());
		// Each row is a map holding "title" and "sub_title" keys.
		Map<String, String> first = (Map<String, String>) rows.getItemAtPosition(0);
		assertEquals("Theme", first.get("title"));
		assertEquals(list.getString(R.string.theme_subtitle), first.get("sub_title"));
		assertEquals("Vibration", ((Map<String, String>) rows.getItemAtPosition(1)).get("title"));
		// The click passes no view, with position 1 and id 1; the toast is expected to show the
		// row map's toString.
		rows.performItemClick(null, 1, 1);
		assertEquals(rows.getItemAtPosition(1).toString(), ShadowToast.getTextOfLatestToast());
		tap(list, "Done");
		assertTrue(list.isFinishing());
		list = Robolectric.buildActivity(Main_preference.class).setup().get();
		tap(list, "Cancel");
		assertTrue(list.isFinishing());
	}

	@Test
	public void theUpArrowGoesBackToTheParentScreen() {
		// Each pair gives a screen and the parent class its up intent should name.
		Class<?>[][] screens = { { Main_pref.class, Main_calculator.class }, { Pref_theme.class, Main_pref.class },
				{ Main_preference.class, Main_calculator.class } };
		for (Class<?>[] screen : screens) {
			AppCompatActivity activity = Robolectric.buildActivity(screen[0].asSubclass(AppCompatActivity.class)).setup().get();
			// The DISPLAY_HOME_AS_UP bit being set is what shows the up arrow.
			assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			// Handled: the up arrow navigates up to the parent, which the host then shows.
			assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
			// getParentActivityIntent builds its target from the parent declared for the activity
			// in the manifest.
			assertEquals(screen[1].getName(), activity.getParentActivityIntent().getComponent().getClassName());
		}
	}
}
