package org.andengine.opengl.shader;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndEngine's ShaderProgramManager: keeps the shader programs loaded into it. */
public class ShaderProgramManager {
	private final List<ShaderProgram> mShaderPrograms = new ArrayList<>();

	public void loadShaderProgram(ShaderProgram pShaderProgram) {
		if (!mShaderPrograms.contains(pShaderProgram)) {
			mShaderPrograms.add(pShaderProgram);
		}
	}
}
