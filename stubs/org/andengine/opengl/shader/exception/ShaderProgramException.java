package org.andengine.opengl.shader.exception;

/** Stand-in for AndEngine's ShaderProgramException: a shader failed (unchecked). */
public class ShaderProgramException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ShaderProgramException(String pMessage) {
		super(pMessage);
	}
}
