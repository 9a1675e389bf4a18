package org.andengine.opengl.util;

/** Stand-in for AndEngine's GLState: keeps the model-view-projection matrix (identity here). */
public class GLState {
	private final float[] mModelViewProjectionGLMatrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

	/**
	 * Always the identity here; AndEngine's multiplies its projection and model-view stacks.
	 */
	public float[] getModelViewProjectionGLMatrix() {
		return mModelViewProjectionGLMatrix;
	}
}
