/*
 * Checks DecimalMath's static operations on doubles, which should return the short decimal result
 * instead of binary floating-point residue, compared with a delta of zero.
 */
package com.galrafen.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DecimalMathTest {
	@Test
	public void operationsWorkOnTheShortDecimalForm() {
		// In plain double arithmetic, 0.1 + 0.2 is 0.30000000000000004, so the exact check
		// requires 0.3.
		assertEquals(0.3, DecimalMath.add2(0.1, 0.2), 0);
		assertEquals(0.2, DecimalMath.subtract2(0.3, 0.1), 0);
		assertEquals(3.3, DecimalMath.multiply2(1.1, 3), 0);
		assertEquals(0.6666666667, DecimalMath.divide2(2, 3), 0);
	}

	@Test
	public void divideScaledRoundsHalfUpToTheScale() {
		// 1/8 = 0.125 rounds half up to 0.13 at scale 2, and 5/2 = 2.5 rounds to 3 at scale 0.
		assertEquals(0.13, DecimalMath.divideScaled(1, 8, 2), 0);
		assertEquals(3, DecimalMath.divideScaled(5, 2, 0), 0);
	}

	@Test
	public void aNegativeScaleOrAZeroDivisorThrows() {
		assertThrows(IllegalArgumentException.class, () -> DecimalMath.divideScaled(1, 2, -1));
		assertThrows(ArithmeticException.class, () -> DecimalMath.divide2(1, 0));
	}
}
