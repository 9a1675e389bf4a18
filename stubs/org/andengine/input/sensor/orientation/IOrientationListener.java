package org.andengine.input.sensor.orientation;

/** Stand-in for AndEngine's IOrientationListener: told of each orientation reading. */
public interface IOrientationListener {
	void onOrientationChanged(OrientationData pOrientationData);

	void onOrientationAccuracyChanged(OrientationData pOrientationData);
}
