/*
 * Runs a four-function calculator screen from button callbacks: digit keys build a number in
 * displayText, and operator keys fold it into value1 with the pending operation through
 * DecimalMath and show the formatted result. The flags isPressOperation, isVal1 and isPressEqual
 * are shared by btnClickFunc, operationFunc and cleanFunc, and decide whether the next key
 * appends, replaces or computes. On each resume the layout is picked from the "THEME" preference,
 * views and sounds are rebuilt, and the display is restored from the "Values" preference that
 * onPause writes. Key feedback follows the "Preference" switches, and the Xmas theme plays a note
 * sequence instead.
 */
package com.galrafen.calculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SEE.calculator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Main_calculator extends Activity {
	/**
	 * displayText holds the number being typed or the last result; the other four mark the pending
	 * operator and are blanked to a space by resetTextView.
	 */
	private TextView displayText, addText, minusText, multiplyText, divideText; 

	/**
	 * True right after an operator key, so the next digit starts a new number and a second
	 * operator only swaps the pending one.
	 */
	boolean isPressOperation = false;
	/**
	 * True when the next operator should store the display as value1 instead of computing with it;
	 * "=" and clear set it again.
	 */
	boolean isVal1 = true;
	/**
	 * True right after "=", so the next digit replaces the result instead of appending to it.
	 */
	boolean isPressEqual = false;
	/**
	 * Lets onWindowFocusChanged run its overflow check once per instance.
	 */
	boolean isChTextSize = false;
	
	boolean isVibration = false;
	boolean isSound = false;
	boolean isFirstAdscreen = true;
	
	double value1 = 0;
	double value2 = 0;
	double result = 0;
	
	String operation = "";
	Vibrator mVibe;
	private AdView adView;
	
	private SoundPool mSoundPool;
	int chimesId;
	int bassId;
	int note1, note2, note3, note4, note5, note6, note7;
	/**
	 * Position in XmasNote; themeSound advances it and wraps it at the end, and onResume sets it
	 * back to 0.
	 */
	int index=0;
	/**
	 * Each value from 1 to 7 selects note1 to note7 in themeSound.
	 */
	int[] XmasNote = { 3, 3, 3, 3, 3, 3, 3, 5, 1, 2, 3, 4, 4, 4, 4, 3, 3, 3, 3, 2, 2, 1, 2, 5, 3, 3, 3, 3, 3, 3, 3, 5, 1, 2, 3, 4, 4, 4, 4, 4, 3, 3, 3, 5, 5, 4, 2, 1};
	
	// Start AdMob
	private void ShowAD(boolean isshow) {
		// Each call adds a new banner to the adMob container and keeps the container hidden until
		// the listener reports a loaded ad.
		if (isshow) {
			adView = new AdView(this);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); // ad id
			adView.setAdSize(AdSize.BANNER);

			LinearLayout layout = (LinearLayout) findViewById(R.id.adMob);
			layout.addView(adView);

			AdRequest request = new AdRequest.Builder().build();
			adView.loadAd(request);
			layout.setVisibility(View.GONE);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					((LinearLayout) findViewById(R.id.adMob)).setVisibility(View.VISIBLE);
					if (isFirstAdscreen) {
						displayText.setText(displayText.getText().toString());
						isFirstAdscreen = false;
					}
				}
			});
		}
	}
	
	private void resetTextView () {
		addText.setText(" ");
		minusText.setText(" ");
		multiplyText.setText(" ");
		divideText.setText(" ");
	}
	
	private void initialComponent() {
		displayText = (TextView) findViewById(R.id.textView1);
		
		addText = (TextView) findViewById(R.id.textView_add);
		minusText = (TextView) findViewById(R.id.textView_minus);
		multiplyText = (TextView) findViewById(R.id.textView_multiply);
		divideText = (TextView) findViewById(R.id.textView_divide);

		mVibe = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        chimesId = mSoundPool.load(this, R.raw.chimes, 1);
        bassId = mSoundPool.load(this, R.raw.bass, 1);
        note1 = mSoundPool.load(this, R.raw.c4, 1);
        note2 = mSoundPool.load(this, R.raw.d4, 1);
        note3 = mSoundPool.load(this, R.raw.e4, 1);
        note4 = mSoundPool.load(this, R.raw.f4, 1);
        note5 = mSoundPool.load(this, R.raw.g4, 1);
        note6 = mSoundPool.load(this, R.raw.a4, 1);
        note7 = mSoundPool.load(this, R.raw.b4, 1);
        
		
	}
	
	public void backFunc(View v) {
		if(!themeSound()){
			// Played only when themeSound returned false; rate 2 plays the sample at double speed.
			if (isSound) { mSoundPool.play(bassId, 1, 1, 0, 0, 2);}
		}
		if (isVibration) { mVibe.vibrate(50); }
		
		// Removes the last character; one character or none leaves "0" rather than an empty
		// display, so "12" becomes "1" and "7" becomes "0".
		if (displayText.getText().toString().length() <= 1) {
			displayText.setText("0");
		} else {
			String show = displayText.getText().toString()
					.substring(0, displayText.getText().toString().length() - 1);
			displayText.setText(show);
		}
	}
	
	public void btnClickFunc(View v) {
		Button btn = (Button) findViewById(v.getId());
		if(!themeSound()){
			if (isSound) { mSoundPool.play(bassId, 1, 1, 0, 0, 2);}
		}
		if (isVibration) { mVibe.vibrate(50); }
		
		// While no operator is pending, the key extends the current number, or starts a new one
		// after "="; otherwise it starts the second operand.
		if (!isPressOperation) {
			// A second decimal point is ignored, except after "=", where the key starts a fresh
			// number.
			if (displayText.getText().toString().contains(".")
					&& btn.getText().toString().contains(".") && !isPressEqual) {
				return;
			}
			
			// A lone 0 is replaced by a digit, kept on another 0, and becomes "0." on a point.
			if (displayText.getText().toString().equals("0") && !isPressEqual) {
				if (btn.getText().toString().equals("0")) {
					return;
				} else if (btn.getText().toString().equals(".")) {
					displayText.setText(""+displayText.getText()+btn.getText());
				} else if (Double.parseDouble(btn.getText().toString()) <= 9) {
					displayText.setText(btn.getText());
				} else {
					return;
				}
			} else if(!isPressEqual){
					displayText.setText(""+displayText.getText()+btn.getText());
			}else{
				// After "=", the result is discarded: a digit replaces it and a point gives "0.".
				if (btn.getText().toString().equals(".")){
					displayText.setText("0"+btn.getText().toString());
				}else {
					displayText.setText(btn.getText());
				}
			}
		} else {
			
			if (btn.getText().toString().equals(".")) {
				displayText.setText(btn.getText().toString().replace(".", "0."));
			} else {
				displayText.setText(btn.getText());
			}
			isPressOperation = false;
		}
		isPressEqual = false;
	}
	
	public void btnImgViewClickFunc(View v) {
		if (isVibration) { mVibe.vibrate(50); }
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(this, Main_pref.class);
		startActivity(intent);
	}
	
	public void cleanFunc(View v) {
		Button btn = (Button) findViewById(v.getId());
		if(!themeSound()){
			if (isSound) { mSoundPool.play(chimesId, 1, 1, 0, 0, 2);}
		}		
		if (isVibration) { mVibe.vibrate(50); }
		
		// Returns operands, flags and indicators to the start state; operation keeps its text
		// until the next operator overwrites it.
		value2 = value1 = result = 0;
		isPressOperation = isPressEqual = false;
		isVal1 = true;
		displayText.setText(R.string.num0);
		resetTextView();
	}
	
	/**
	 * Handles + − × ÷ and =. The first operator after a number stores it in value1; each later one
	 * applies the pending operation to value1 and the display, keeps the result in value1 and
	 * shows it, so input chains left to right: 2 + 3 × shows 5, then 4 = shows 20.
	 */
	public void operationFunc(View v) {
		Button btn = (Button) findViewById(v.getId());	
		if(!themeSound()){
			if (isSound) { mSoundPool.play(bassId, 1, 1, 0, 0, 2);}
		}
		if (isVibration) { mVibe.vibrate(50); }
		
		resetTextView();
		// The indicator marks the key just pressed; "=" matches none, so all four stay blank.
		if (btn.getText().toString().equals("+")) {
			addText.setText(R.string.add);
		} else if (btn.getText().toString().equals("\u2212")) {
			minusText.setText(R.string.minus);
		} else if (btn.getText().toString().equals("\u00D7")) {
			multiplyText.setText(R.string.multiply);
		} else if (btn.getText().toString().equals("\u00F7")) {
			divideText.setText(R.string.divide);
		}
		
		if (!isPressOperation) {
			isPressOperation = true;
			if (isVal1) {
				try{
					 // If the display does not parse (a lone "-" left by Del), the key is dropped:
					 // the flag and the indicator are undone, value1 and operation stay unchanged.
					 value1 = Double.parseDouble(displayText.getText()
							.toString());
				    }catch (Exception e) {
					 isPressOperation = false;
					 resetTextView();
					 return;
				}
				isVal1 = false;
				operation = btn.getText().toString();
			} else {
				value2 = Double.parseDouble(displayText.getText().toString());
				// Checked before ÷, so divide2 never receives a zero divisor, which would throw
				// ArithmeticException. The result is then zeroed; +, − and × go on as usual.
				if (value2 == 0 && operation.equals("\u00F7")) {
					value1 = result = 0;
				} else {
					if (operation.equals("+")) {
						result = DecimalMath.add2(value1, value2);
						value1 = result;
					} else if (operation.equals("\u2212")) {
						result = DecimalMath.subtract2(value1, value2);
						value1 = result;
					} else if (operation.equals("\u00D7")) {
						result = DecimalMath.multiply2(value1, value2);
						value1 = result;
					} else if (operation.equals("\u00F7")) {
						result = DecimalMath.divide2(value1, value2);
						value1 = result;
					}
				}
				operation = btn.getText().toString();

				// Whole results drop their ".0", so 5.0 shows as "5".
				int resultLength = Double.toString(result).length();
				
				if (Double.toString(result).substring(resultLength - 2).equals(".0")) {
					displayText.setText(Double.toString(result).replace(".0", ""));
					
				} else {
					BigDecimal bd = new BigDecimal(Double.toString(result));
					// Plain forms longer than 12 characters may switch to scientific notation with
					// up to seven fraction digits, chosen by the last digit of the formatted
					// exponent: 123456789.0123 formats as 1.2345679E8 and, since 8 is over 7,
					// shows that way; 123456.7890123 formats as 1.2345679E5, a one-digit exponent,
					// so its plain form is shown.
					if (bd.toPlainString().length() > 12) {
						NumberFormat formatter = new DecimalFormat("0.#######E0");
						int formattedLength = formatter.format(bd).length();
						if ((Double.parseDouble(formatter.format(bd)
								.substring(formattedLength - 1))) > 7) {
							displayText.setText(formatter.format(bd.doubleValue()));
						} else {
							if (formatter.format(bd).substring(formattedLength - 2, formattedLength - 1).equals("E")) {
								displayText.setText(bd.toPlainString());
							} else {
								displayText.setText(formatter.format(bd.doubleValue()));
							}
						}
				
					} else {
						displayText.setText(bd.toPlainString());
					}
				}
			}
			if (btn.getText().toString().equals("=")) {
				isPressOperation = false;
				isPressEqual = true;
				isVal1 = true;
				resetTextView();	
				// A display still ending in a point, such as "5." followed by "=" with no
				// operation pending, loses the point and shows "5".
				if (displayText.getText().toString()
						.substring(displayText.getText().toString().length() - 1)
						.equals(".")) {
					displayText.setText(displayText.getText().toString().replace(".", ""));
				}
			}
		} else {
			if (btn.getText().toString().equals("=")) {
				isPressOperation = false;
				isPressEqual = true;
				isVal1 = true;
				operation = "";
				resetTextView();
			} else {
				operation = btn.getText().toString();
			}
		}
	}

	/**
	 * Reads the theme on each key press. Under the Xmas theme it plays the next note even when
	 * sound is off and returns true, so callers skip their own key sound; other themes play
	 * nothing and return false.
	 */
	private boolean themeSound(){
		SharedPreferences themePref = this.getSharedPreferences("THEME", MODE_PRIVATE);
		String themeValue = themePref.getString("theme_selection", "");
		
		if(themeValue.equals(getString(R.string.Xmas))){
			if( index >= XmasNote.length){
				index = 0;
			}
			switch(XmasNote[index] ){
			case 7:
				mSoundPool.play(note7, 1, 1, 0, 0, 2);
				break;
			case 6:
				mSoundPool.play(note6, 1, 1, 0, 0, 2);
				break;
				
			case 5:
				mSoundPool.play(note5, 1, 1, 0, 0, 2);
				break;
				
			case 4:
				mSoundPool.play(note4, 1, 1, 0, 0, 2);
				break;
				
			case 3:
				mSoundPool.play(note3, 1, 1, 0, 0, 2);
				break;
				
			case 2:
				mSoundPool.play(note2, 1, 1, 0, 0, 2);
				break;
				
			case 1:
				mSoundPool.play(note1, 1, 1, 0, 0, 2);
				break;
			}
			index++;
			return true;
		}else{
			return false;
		}	
	}
	
	/**
	 * Picks the layout by comparing the stored theme name with the theme string resources; an
	 * empty or unmatched name gets the default layout. It also reloads the vibration and sound
	 * switches that Main_pref saves.
	 */
	public void applyTheme() {
		SharedPreferences themePref = this.getSharedPreferences("THEME", MODE_PRIVATE);
		String themeValue = themePref.getString("theme_selection", "");
		
		if(themeValue.equals(getString(R.string.frozen_blue))){
			setContentView(R.layout.activity_blue_theme);
		} else if (themeValue.equals(getString(R.string.green))) {
			setContentView(R.layout.activity_green_theme);
		} else if (themeValue.equals(getString(R.string.yellow))) {
			setContentView(R.layout.activity_yellow_theme);
		} else if (themeValue.equals(getString(R.string.rainbow))) {
			setContentView(R.layout.activity_rainbow_theme);
		} else if (themeValue.equals(getString(R.string.halloween))) {
			setContentView(R.layout.activity_halloween_theme);
		} else if (themeValue.equals(getString(R.string.Xmas))){
			setContentView(R.layout.activity_xmas_theme);
		}else{
			setContentView(R.layout.activity_main_calculator);
		}
		
		SharedPreferences pref = getSharedPreferences("Preference", MODE_PRIVATE);
		isVibration = pref.getBoolean("pref_vibration", false);
		isSound = pref.getBoolean("pref_sound", false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A new instance starts from "0"; onResume reads this value back into the display.
		SharedPreferences pref = getSharedPreferences("Values", MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = pref.edit();
		prefsPrivateEditor.putString("show_result_values", "0");
		prefsPrivateEditor.commit();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// onResume makes a new pool through initialComponent.
		mSoundPool.release();
		SharedPreferences pref = getSharedPreferences("Values", MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = pref.edit();
		// Saves the shown text so the display survives trips to the settings screens; operands and
		// flags are not stored.
		prefsPrivateEditor.putString("show_result_values", displayText.getText().toString());
		prefsPrivateEditor.commit();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Must run before initialComponent. setContentView replaces the views that findViewById
		// then fetches.
		applyTheme();
		initialComponent();
		
		SharedPreferences pref = getSharedPreferences("Values", MODE_PRIVATE);
		displayText.setText(pref.getString("show_result_values", "0"));
		// Runs after applyTheme, so the banner goes into the adMob container of the layout just
		// set.
		ShowAD(true);
		// Restarts the note sequence on each resume.
		index=0;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		//change textsize for fixed the overflow screen result
		if (!isChTextSize) {
			if (TextOverflowUtil.isOverflowing(displayText)) {
				displayText.setTextSize(40);
				addText.setTextSize(20);
				minusText.setTextSize(20);
				multiplyText.setTextSize(20);
				divideText.setTextSize(20);
			}
			isChTextSize = true;
		}
	}
	
}
