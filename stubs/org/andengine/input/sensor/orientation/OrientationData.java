package org.andengine.input.sensor.orientation;

/** Stand-in for AndEngine's OrientationData: one reading; keeps the heading (yaw) in degrees. */
public class OrientationData {
	private final float mYaw;

	public OrientationData(float pYaw) {
		mYaw = pYaw;
	}

	public float getYaw() {
		return mYaw;
	}
}
