package app.math;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmField;

/**
 * Common numeric constants without associated units.
 */
public final class NumericConstants {
	/**
	 * Worked values: EPSILON = 2^-52 ≈ 2.22e-16, SQRT_EPSILON = 2^-26 ≈ 1.49e-8,
	 * FOURTH_ROOT_EPSILON = 2^-13 ≈ 1.22e-4, with inverses 67108864 and 8192. Fields initialize in
	 * textual order, and each one builds on the one before.
	 */
	@NotNull
	public static final NumericConstants INSTANCE = new NumericConstants();

	/**
	 * The value of natural logarithm of 2.
	 */
	@JvmField
	public static final double LN_2 = Math.log(2.0);

	/**
	 * The "machine epsilon" for the double precision floating point, defined as a gap between 1.0 and the least value
	 * greater than 1.0 that can be represented exactly.
	 */
	@JvmField
	public static final double EPSILON = Math.ulp(1.0);

	/**
	 * The square root of EPSILON.
	 */
	@JvmField
	public static final double SQRT_EPSILON = Math.sqrt(EPSILON);

	/**
	 * The fourth root of EPSILON.
	 */
	@JvmField
	public static final double FOURTH_ROOT_EPSILON = Math.sqrt(SQRT_EPSILON);

	/**
	 * The inverse of SQRT_EPSILON.
	 */
	@JvmField
	public static final double INV_SQRT_EPSILON = 1 / SQRT_EPSILON;

	/**
	 * The inverse of FOURTH_ROOT_EPSILON.
	 */
	@JvmField
	public static final double INV_FOURTH_ROOT_EPSILON = 1 / FOURTH_ROOT_EPSILON;
}
