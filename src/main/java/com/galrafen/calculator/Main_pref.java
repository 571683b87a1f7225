/*
 * Settings screen: two checkboxes store the vibration and sound switches as "pref_vibration" and
 * "pref_sound" in the "Preference" file, which Main_calculator reads in applyTheme on resume. One
 * button opens Pref_theme, and another asks for an image and stores the returned URI string as
 * "pref_wallpaper".
 */
package com.galrafen.calculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.SEE.calculator.R;

public class Main_pref extends AppCompatActivity {
	private ActionBar actionBar = null;
	/**
	 * Request code that onActivityResult matches to the gallery pick.
	 */
	private static int RESULT_LOAD = 1;
	private CheckBox vibrationCheck, soundCheck;
	private boolean isVibration = false;
	private boolean isSound = false;
	
	// Store the image picked as wallpaper
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a completed pick from this request is stored; a cancelled pick leaves the previous
		// value.
		if (requestCode == RESULT_LOAD && resultCode == RESULT_OK) {
			Uri selectedImage = data.getData();
			SharedPreferences pref = getSharedPreferences("Preference", MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = pref.edit();
			prefsPrivateEditor.putString("pref_wallpaper", selectedImage.toString());
			prefsPrivateEditor.commit();			
		}		
	}
		
	/**
	 * Maps the checkbox id to its key and commits the new state at once; any other id returns
	 * without writing.
	 */
	private CompoundButton.OnCheckedChangeListener prefCheckBoxListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			String valueName = "";
			boolean value = false;
			switch(buttonView.getId()) {
			case R.id.checkBox1:
				valueName = "pref_vibration";
				if (isChecked) {
					isVibration = true;				
				} else {
					isVibration = false;
				}
				value = isVibration;			
				break;
			case R.id.checkBox2:
				valueName = "pref_sound";
				if (isChecked) {
					isSound = true;
				} else {
					isSound = false;
				}
				value = isSound;			
				break;
			default:
				return;
			}
			SharedPreferences pref = getSharedPreferences("Preference", MODE_PRIVATE);
			SharedPreferences.Editor set_prefsPrivateEditor = pref.edit();
		    set_prefsPrivateEditor.putBoolean(valueName, value);
		    set_prefsPrivateEditor.commit();	
		}
	};

	// Open activity for choosing theme
	public void onClickTheme(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(this, Pref_theme.class);
        startActivity(intent);
	}
	
	// Open an image gallery action
	public void onClickWallpaper(View v) {
		Intent i = new Intent(Intent.ACTION_PICK);

		i.setType("image/*");
		startActivityForResult(i, RESULT_LOAD);
	}
	
	public void checkBox1(View v){
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_pref);
		
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		vibrationCheck = (CheckBox)findViewById(R.id.checkBox1);
		// The listener is attached before setChecked, so restoring a checked value fires it and
		// writes the same value back; an unchecked value causes no change and no write.
		vibrationCheck.setOnCheckedChangeListener(prefCheckBoxListener);
		SharedPreferences pref = getSharedPreferences("Preference", MODE_PRIVATE);
		boolean value = isVibration = pref.getBoolean("pref_vibration", false);
		vibrationCheck.setChecked(value);
		
		soundCheck = (CheckBox)findViewById(R.id.checkBox2);
		soundCheck.setOnCheckedChangeListener(prefCheckBoxListener);
		pref = getSharedPreferences("Preference", MODE_PRIVATE);
		value = isSound = pref.getBoolean("pref_sound", false);
		soundCheck.setChecked(value);
	}

}
