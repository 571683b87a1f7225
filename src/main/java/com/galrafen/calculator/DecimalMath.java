/*
 * Decimal arithmetic on doubles: each operand becomes a BigDecimal through Double.toString, so the
 * sum, difference, product or quotient is worked out on the short decimal form, and only the
 * result goes back to double.
 */
package com.galrafen.calculator;

import java.math.BigDecimal;

public class DecimalMath {
	private static final int ROUND = BigDecimal.ROUND_HALF_UP;
	private static final int DEFAULT_SCALE = 10;

	public static double add2(double input1, double input2) {
		// Example: add2(0.1, 0.2) builds 0.1 and 0.2 exactly and returns 0.3, where plain double
		// addition gives 0.30000000000000004.
		BigDecimal bd1 = new BigDecimal(Double.toString(input1));
		BigDecimal bd2 = new BigDecimal(Double.toString(input2));
		return ((bd1.add(bd2)).doubleValue());
	}

	public static double subtract2(double input1, double input2) {
		BigDecimal bd1 = new BigDecimal(Double.toString(input1));
		BigDecimal bd2 = new BigDecimal(Double.toString(input2));
		return ((bd1.subtract(bd2)).doubleValue());
	}

	public static double multiply2(double input1, double input2) {
		BigDecimal bd1 = new BigDecimal(Double.toString(input1));
		BigDecimal bd2 = new BigDecimal(Double.toString(input2));
		return ((bd1.multiply(bd2)).doubleValue());
	}

	public static double divide2(double input1, double input2) {
		return divideScaled(input1, input2, DEFAULT_SCALE);
	}
	
	public static double divideScaled(double input1, double input2,
			int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal bd1 = new BigDecimal(Double.toString(input1));
		BigDecimal bd2 = new BigDecimal(Double.toString(input2));
		// Rounds half up to scale decimals, so divide2(1, 3) returns 0.3333333333; a zero divisor
		// makes BigDecimal.divide throw ArithmeticException.
		return ((bd1).divide(bd2, scale, ROUND)).doubleValue();
	}

}
