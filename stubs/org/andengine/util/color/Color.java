package org.andengine.util.color;

/** Stand-in for AndEngine's Color: red, green, blue (0..1 each, not clamped). */
public class Color {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	/**
	 * No alpha here; AndEngine's three-argument constructor sets alpha to 1.
	 */
	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}
}
