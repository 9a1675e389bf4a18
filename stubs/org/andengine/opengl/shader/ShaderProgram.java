package org.andengine.opengl.shader;

import android.opengl.GLES20;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * Stand-in for AndEngine's ShaderProgram: a GLSL program through GLES20. The first bind compiles both
 * shaders and calls link (where subclasses bind attributes and look up uniforms).
 */
public class ShaderProgram {
	protected final String mVertexShaderSource;
	protected final String mFragmentShaderSource;
	protected int mProgramID = -1;
	protected boolean mCompiled;

	public ShaderProgram(String pVertexShaderSource, String pFragmentShaderSource) {
		mVertexShaderSource = pVertexShaderSource;
		mFragmentShaderSource = pFragmentShaderSource;
	}

	/**
	 * Unlike AndEngine, which sets up the vertex attribute pointers from
	 * pVertexBufferObjectAttributes when binding, this stub ignores that argument.
	 */
	public void bind(GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		if (!mCompiled) {
			mProgramID = GLES20.glCreateProgram();
			GLES20.glAttachShader(mProgramID, compileShader(GLES20.GL_VERTEX_SHADER, mVertexShaderSource));
			GLES20.glAttachShader(mProgramID, compileShader(GLES20.GL_FRAGMENT_SHADER, mFragmentShaderSource));
			link(pGLState);
			mCompiled = true;
		}
		GLES20.glUseProgram(mProgramID);
	}

	public void unbind(GLState pGLState) throws ShaderProgramException {
		GLES20.glUseProgram(0);
	}

	/**
	 * AndEngine throws ShaderProgramException for a uniform the linked program lacks; this stub
	 * asks GLES20 directly, so an unknown name gives -1 instead.
	 */
	public int getUniformLocation(String pUniformName) {
		return GLES20.glGetUniformLocation(mProgramID, pUniformName);
	}

	protected void link(GLState pGLState) throws ShaderProgramLinkException {
		GLES20.glLinkProgram(mProgramID);
		int[] status = new int[1];
		GLES20.glGetProgramiv(mProgramID, GLES20.GL_LINK_STATUS, status, 0);
		if (status[0] == 0) {
			throw new ShaderProgramLinkException(GLES20.glGetProgramInfoLog(mProgramID));
		}
	}

	private static int compileShader(int pType, String pSource) {
		int shaderID = GLES20.glCreateShader(pType);
		GLES20.glShaderSource(shaderID, pSource);
		GLES20.glCompileShader(shaderID);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shaderID, GLES20.GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0) {
			throw new ShaderProgramException(GLES20.glGetShaderInfoLog(shaderID));
		}
		return shaderID;
	}
}
