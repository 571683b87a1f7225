/*
 * Theme picker: a radio group or matching image buttons select a theme, and the checked radio
 * button's visible text is stored as "theme_selection" in the "THEME" file before the screen
 * closes. Main_calculator compares that text with its theme string resources in applyTheme and
 * themeSound, so each label must match its resource. On open, the stored name checks its radio
 * button again.
 */
package com.galrafen.calculator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.SEE.calculator.R;
import com.google.android.gms.ads.InterstitialAd;

public class Pref_theme extends AppCompatActivity {
	private ActionBar actionBar = null;
	/**
	 * Id of the radio button found checked at the last save.
	 */
	int checkedThemeOut = 0;
	String selectedTheme = "default";

	// Interstitial ad
	public InterstitialAd interstitialAd;

	/**
	 * Saves whichever radio button the group holds as checked, then finishes.
	 */
	public void radiogroupClickFunc(View v) {
		// Get user selecting themes and save
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		checkedThemeOut = radioGroup.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) findViewById(checkedThemeOut);
		// The label text is saved, not the id, so the stored value follows the displayed wording.
		selectedTheme = rb.getText().toString();
		SharedPreferences pref = this.getSharedPreferences("THEME", MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = pref.edit();
		prefsPrivateEditor.putString("theme_selection", selectedTheme);
		prefsPrivateEditor.commit();
		this.finish();
	}

	public void cancelClickFunc(View v) {
		this.finish();
	}

	public void imagebuttonClickFunc(View v) {
		ImageButton btnView = (ImageButton) findViewById(v.getId());
		// Image button n checks radio button n, and the RadioGroup unchecks the others; an id
		// outside the seven cases keeps the current check.
		switch(btnView.getId()) {
			case R.id.imageButton0:
				((RadioButton) findViewById(R.id.radio0)).setChecked(true);
				break;
			case R.id.imageButton1:
				((RadioButton) findViewById(R.id.radio1)).setChecked(true);
				break;
			case R.id.imageButton2:
				((RadioButton) findViewById(R.id.radio2)).setChecked(true);
				break;
			case R.id.imageButton3:
				((RadioButton) findViewById(R.id.radio3)).setChecked(true);
				break;
			case R.id.imageButton4:
				((RadioButton) findViewById(R.id.radio4)).setChecked(true);
				break;
			case R.id.imageButton5:
				((RadioButton) findViewById(R.id.radio5)).setChecked(true);
				break;
			case R.id.imageButton6:
				((RadioButton) findViewById(R.id.radio6)).setChecked(true);
				break;

		}
		// Get user selecting themes and save
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		checkedThemeOut = radioGroup.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) findViewById(checkedThemeOut);
		selectedTheme = rb.getText().toString();
		SharedPreferences pref = this.getSharedPreferences("THEME", MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = pref.edit();
		prefsPrivateEditor.putString("theme_selection", selectedTheme);
		prefsPrivateEditor.commit();
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pref_theme);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		SharedPreferences pref = this.getSharedPreferences("THEME", MODE_PRIVATE);
		String themeValue = pref.getString("theme_selection", "");

		// Check the radio button of the saved theme
		if (!"".equals(themeValue)) {
			if (themeValue.equals(getString(R.string.original))) {
				RadioButton radioButton = (RadioButton) findViewById(R.id.radio0);
				radioButton.setChecked(true);
			} else if (themeValue.equals(getString(R.string.frozen_blue))) {
				RadioButton radioButton = (RadioButton) findViewById(R.id.radio1);
				radioButton.setChecked(true);
			} else if (themeValue.equals(getString(R.string.green))) {
				RadioButton radioButton = (RadioButton) findViewById(R.id.radio2);
				radioButton.setChecked(true);
			} else if (themeValue.equals(getString(R.string.yellow))) {
				RadioButton radioButton = (RadioButton) findViewById(R.id.radio3);
				radioButton.setChecked(true);
			} else if (themeValue.equals(getString(R.string.rainbow))) {
				RadioButton radioButton = (RadioButton) findViewById(R.id.radio4);
				radioButton.setChecked(true);
			} else if(themeValue.equals(getString(R.string.halloween))){
				RadioButton radioButton = (RadioButton) findViewById(R.id.radio5);
				radioButton.setChecked(true);
			} else if(themeValue.equals(getString(R.string.Xmas))){
				RadioButton radioButton = (RadioButton) findViewById(R.id.radio6);
				radioButton.setChecked(true);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Shows the interstitial on destroy only when one has been set and has finished loading.
		if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
		}
	}
}
