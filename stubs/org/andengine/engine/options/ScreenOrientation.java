package org.andengine.engine.options;

/** Stand-in for AndEngine's ScreenOrientation: only the orientation the project asks for. */
public enum ScreenOrientation {
	PORTRAIT_FIXED
}
