package org.andengine.opengl.shader.exception;

/** Stand-in for AndEngine's ShaderProgramLinkException: a shader program failed to link. */
public class ShaderProgramLinkException extends ShaderProgramException {
	private static final long serialVersionUID = 1L;

	public ShaderProgramLinkException(String pMessage) {
		super(pMessage);
	}
}
