/*
 * Reports whether twelve times the text's unconstrained measured width exceeds the view's laid-out
 * width.
 */
package com.galrafen.calculator;

import android.widget.TextView;

public class TextOverflowUtil {
	public static boolean isOverflowing(TextView tv) {
		int textViewWidth = tv.getWidth();
		tv.measure(0, 0);
		int measuredTextWidth = tv.getMeasuredWidth();
		return measuredTextWidth * 12 > textViewWidth;
	}
}
