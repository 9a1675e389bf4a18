/*
 * Provides one shared shader program that draws a texture through a circular ripple spreading
 * outward from a fixed point. The vertex shader turns each vertex's clip-space position into the
 * texture lookup coordinate. The fragment shader then pushes that coordinate along the radius by a
 * travelling wave. link stores the uniform locations in static fields, bind writes the uniforms
 * each time the program is used, and setup registers an engine handler that advances the static
 * time the ripple phase depends on.
 */
package com.dorvotec.sportscar;

import android.opengl.GLES20;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderWaveFront extends ShaderProgram{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String UNIFORM_TIME = "time";
	private static final String UNIFORM_RESOLUTION = "resolution";
	private static final String UNIFORM_COORD_DIV_RES = "coorddivres";
	
	public static float scrWidth = 480;
	public static float scrHeight = 800;
	/**
	 * Starts at 6.28 and is shared by every instance and by each handler that setup registers.
	 */
	public static float time = 3.14f*2;
	

	public static float []arr= new float[8];

	public static int sUniformModelViewPositionMatrixLocation = -1;	
	public static int sUniformTexture0Location = -1;		
	public static int sUniformResolution = -1;
	public static int sUniformTime = -1;
	public static int sUniformCoordDivRes = -1;

	/**
	 * Clip-space x and y in -1..1 become lookup coordinates: x maps to 0..0.4 through 0.2*x+0.2,
	 * and y maps to 0.5..-0.5 through -0.5*y. The texture is sampled at these coordinates, not at
	 * a_textureCoordinates.
	 */
	public static final String VERTEXSHADER =
			"uniform mat4 u_modelViewProjectionMatrix;\n" +
					"attribute vec4 a_position;\n" +
					"attribute vec2 a_textureCoordinates;\n" +
					"varying vec2 v_textureCoordinates;\n" +
					"varying vec2 v_fragdivres;\n" +
					"void main() {\n" +
					"\tv_textureCoordinates = a_textureCoordinates;\n\t" +
					" v_fragdivres= " +
					"(u_modelViewProjectionMatrix * a_position).xy;" +
					"v_fragdivres.y=-0.5*v_fragdivres.y+" +
					"0.0 ;" +
					"v_fragdivres.x=0.2*v_fragdivres.x+"+
					(0.2f)+";" +
					"gl_Position = u_modelViewProjectionMatrix * a_position;\n" +
					"}";

	/**
	 * len is five times the distance from (0.2, 0.5); genWave1 maps a sine into 0..1, subtracts
	 * 0.3 and cubes the result, giving -0.027 to 0.343. The radial shift shrinks as 1/(1+5*len)
	 * and is divided by 5 again. Because time2 is -5*time, points of constant phase move to larger
	 * len as time grows, so the rings travel outward.
	 */
	public static final String FRAGMENTSHADER =
			"precision highp float;\n" +
			"uniform sampler2D u_texture_0;\n" +
			"varying mediump vec2 v_textureCoordinates;\n" +
			"varying vec2 v_fragdivres;\n" +
			"uniform float time;" +
			"const float PI = 3.1415926535897932;" +
			"float time2; " + 

			"float genWave1(float len)"
			+ "{"
			+ "\tfloat wave = sin(8.0 * PI * len + time2);"
			+ "\twave = (wave + 1.0) * 0.5; "
			+ "\twave -= 0.3;"
			+ "\twave *= wave * wave;"
			+ "\treturn wave;"
			+ "} " + 

			"float genWave2(float len)"
			+ "{"
			+ "\tfloat wave = sin(7.0 * PI * len + time2);"
			+ "\tfloat wavePow = 1.0 - pow(abs(wave*1.1), 0.8);"
			+ "\twave = wavePow * wave; "
			+ "\treturn wave;"
			+ "}" + 

			" void main(void) {" +
			" time2 = -time*5.0;" +
			" vec2 uv =v_fragdivres;" +
			" vec2 so =vec2(0.2,0.5);" 
		 	+ " vec2 pos2 = vec2(uv - so); " 
			+ " vec2 pos2n = normalize(pos2);" 
			+ " float len = length(pos2)*5.0;"
			+ " float wave = genWave1(len);"
			+ " vec2 uv2 = -pos2n * wave/(1.0 + 5.0 * len);"

			+ " gl_FragColor =texture2D(u_texture_0, uv + uv2/5.0); " +
			"}";

	private static ShaderWaveFront instance;

	/**
	 * Creates the program on the first call and returns the same one afterwards.
	 */
	public static ShaderWaveFront getInstance() {
		if(instance == null) {
			instance = new ShaderWaveFront();
		}
		return instance;
	}
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public ShaderWaveFront() {
		super(VERTEXSHADER,FRAGMENTSHADER);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		// The shaders declare no colour attribute, so its array is switched off while this program
		// is bound and switched back on in unbind.
		GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);

		// glUniform calls only affect the current program, so the uniforms are written after
		// super.bind has made this program current.
		super.bind(pGLState, pVertexBufferObjectAttributes);

		/* Set uniforms. */
		GLES20.glUniformMatrix4fv(sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		// The sampler reads from texture unit 0.
		GLES20.glUniform1i(sUniformTexture0Location, 0);
		GLES20.glUniform1f(sUniformTime, time);
	}

	@Override
	protected void link(final GLState pGLState)
			throws ShaderProgramLinkException {
		// Attribute bindings only take effect at link time, so they must come before super.link.
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION);
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);

		super.link(pGLState);

		ShaderWaveFront.sUniformModelViewPositionMatrixLocation = this.getUniformLocation(ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX);
		ShaderWaveFront.sUniformTexture0Location = this.getUniformLocation(ShaderProgramConstants.UNIFORM_TEXTURE_0);

		// Locations are static, so the most recently linked instance sets them for all instances.
		ShaderWaveFront.sUniformTime = this.getUniformLocation(UNIFORM_TIME);
	}

	@Override
	public void unbind(final GLState pGLState) throws ShaderProgramException {
		GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.unbind(pGLState);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setup( LimitedFPSEngine e, float w, float h)
	{	
		scrWidth = w;
		scrHeight = h;
		e.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Time grows by 0.5 per second of engine time; starting from 6.28 it passes 2512
				// after about 5011 seconds and is reset to 6.28. Each setup call adds another
				// handler on the same static time, which raises the rate.
				time+=0.5f * pSecondsElapsed;
				if(time>2512f)
				{
					time = 6.28f;
				}
			}
			@Override
			public void reset() {
			}
		});
	}
	
	int mCurrentWaveLength = 0;
	
	
}
