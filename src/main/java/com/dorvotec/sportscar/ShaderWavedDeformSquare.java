/*
 * Provides one shared shader program that draws a texture with a small, time-driven wobble. The
 * sampled window is chosen by screen orientation and shifted horizontally by an offset. The vertex
 * shader maps clip-space position through per-axis scale and add uniforms into lookup coordinates,
 * and the fragment shader nudges these with cosine and sine terms of the y coordinate and time.
 * link caches the uniform locations in static fields, bind computes and writes the window values
 * on every use, and setup records the screen size and can register a handler that advances the
 * static time.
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

public class ShaderWavedDeformSquare extends ShaderProgram{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String UNIFORM_TIME = "time";
	
	public static float scrWidth = 480;
	public static float scrHeight = 800;
	/**
	 * Shared by all instances and handlers; starts at 6.28.
	 */
	public static float time = 3.14f*2;
	

	public static float []arr= new float[8];

	public static int sUniformModelViewPositionMatrixLocation = -1;	
	public static int sUniformTexture0Location = -1;		
	public static int sUniformResolution = -1;
	public static int sUniformTime = -1;
	public static int sUniformCoordDivRes = -1;
	private static final String UNIFORM_multiply_x= "multiply_x";
	private static final String UNIFORM_multiply_y= "multiply_y";
	private static final String UNIFORM_plus_x= "plus_x";
	private static final String UNIFORM_plus_y= "plus_y";

	public static int sUniform_multiply_x = -1;	
	public static int sUniform_multiply_y = -1;	
	public static int sUniform_plus_x = -1;	
	public static int sUniform_plus_y = -1;	

	/**
	 * On each axis, lookup coordinate = multiply * clip position + plus; bind supplies all four
	 * values.
	 */
	public static final String VERTEXSHADER =
			"uniform mat4 u_modelViewProjectionMatrix;\n" +
					"attribute vec4 a_position;\n" +
					"attribute vec2 a_textureCoordinates;\n" +
					"varying vec2 v_textureCoordinates;\n" +
					"varying vec2 v_fragdivres;\n" +
					"uniform float multiply_x;"
					+ "uniform float multiply_y;"
					+ "uniform float plus_x;"
					+ "uniform float plus_y;"
					+ "void main() {\n" +
					"\tv_textureCoordinates = a_textureCoordinates;\n\t" +
					" v_fragdivres= " +
					"(u_modelViewProjectionMatrix * a_position).xy;" 
					+ "v_fragdivres.x=multiply_x*v_fragdivres.x+plus_x;"
					+ "v_fragdivres.y=multiply_y*v_fragdivres.y+plus_y;"
					+ "gl_Position = u_modelViewProjectionMatrix * a_position;\n" +
					"}";

	/**
	 * y gets two cosine ripples with amplitudes 0.003 and 0.002, and x gets two sine ripples with
	 * 0.0015 and 0.002, all driven by uv.y and time. A texel therefore moves at most 0.005
	 * vertically and 0.0035 horizontally.
	 */
	public static final String FRAGMENTSHADER =
			"precision highp float;\n" +
			"uniform sampler2D u_texture_0;\n" +
			"varying mediump vec2 v_textureCoordinates;\n" +
			"varying vec2 v_fragdivres;\n" +
			"uniform float time;" +
			

			" void main(void) {" +
			"vec2 uv =v_fragdivres;" +
			"uv.y += (cos((uv.y + (time * 0.04)) * 200.0) * 0.0030) +" +
					"(cos((uv.y + (time * 0.2)) * 10.0) * 0.002);  uv.x += (sin((uv.y + (time * 0.07)) * 50.0) * 0.0015) +"
					+ "(sin((uv.y + (time * 0.2)) * 15.0) * 0.002); gl_FragColor = texture2D(u_texture_0,uv);}";

	private static ShaderWavedDeformSquare instance;

	public static ShaderWavedDeformSquare getInstance() {
		if(instance == null) {
			instance = new ShaderWavedDeformSquare();
		}
		return instance;
	}
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public ShaderWavedDeformSquare() {
		super(VERTEXSHADER,FRAGMENTSHADER);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	float offset = 0;
	
	@Override
	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);

		super.bind(pGLState, pVertexBufferObjectAttributes);

		/* Set uniforms. */
		GLES20.glUniformMatrix4fv(sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		GLES20.glUniform1i(sUniformTexture0Location, 0);
		
		float multiply_x;
		float multiply_y;
		float plus_x;
		float plus_y;
		
		// Portrait (height greater than width) maps clip x -1..1 to 0.35..0.65 and y to 0.6..-0.4.
		// Otherwise x maps to 0.4..0.6 and y to 1..-1; equal width and height take this second
		// branch.
		if(scrHeight>scrWidth)
		{
			multiply_x = 0.15f;
			multiply_y = -0.5f;
			plus_x = 0.5f;
			plus_y = 0.1f;
		}else
		{
			multiply_x = 0.1f;
			multiply_y = -1f;
			plus_x = 0.5f;
			plus_y = 0.0f;
		}
		
		// An offset of 0.1 moves portrait x from 0.35..0.65 to 0.25..0.55, sliding the sampled
		// window left across the texture.
		plus_x-=offset;
		
		// These are written on every bind, so a change to offset or screen size takes effect the
		// next time the program is bound.
		GLES20.glUniform1f(sUniform_multiply_x, multiply_x );
		GLES20.glUniform1f(sUniform_multiply_y, multiply_y );
		GLES20.glUniform1f(sUniform_plus_x, plus_x );
		GLES20.glUniform1f(sUniform_plus_y, plus_y );
		
		GLES20.glUniform1f(sUniformTime, time);
	}

	@Override
	protected void link(final GLState pGLState)
			throws ShaderProgramLinkException {
		// Attribute bindings only take effect at link time, so they come before super.link;
		// uniform locations can only be looked up after it.
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION);
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);

		super.link(pGLState);

		ShaderWavedDeformSquare.sUniformModelViewPositionMatrixLocation = this.getUniformLocation(ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX);
		ShaderWavedDeformSquare.sUniformTexture0Location = this.getUniformLocation(ShaderProgramConstants.UNIFORM_TEXTURE_0);

		ShaderWavedDeformSquare.sUniformTime = this.getUniformLocation(UNIFORM_TIME);
		ShaderWavedDeformSquare.sUniform_multiply_x =this.getUniformLocation(UNIFORM_multiply_x);
		ShaderWavedDeformSquare.sUniform_multiply_y = this.getUniformLocation(UNIFORM_multiply_y);
		ShaderWavedDeformSquare.sUniform_plus_x = this.getUniformLocation(UNIFORM_plus_x);
		ShaderWavedDeformSquare.sUniform_plus_y = this.getUniformLocation(UNIFORM_plus_y);
	}

	@Override
	public void unbind(final GLState pGLState) throws ShaderProgramException {
		GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.unbind(pGLState);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setOffset(float f) {
		offset = f;		
	}
	

	/**
	 * Records the screen size for bind's orientation choice without registering a time handler, so
	 * time stays put unless another setup call registered one.
	 */
	public void setup( float w, float h)
	{	
		scrWidth = w;
		scrHeight = h;		
	}
	
	public void setup( LimitedFPSEngine e, float w, float h)
	{	
		scrWidth = w;
		scrHeight = h;
		e.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				time+=0.5f * pSecondsElapsed;
				// Time grows by 0.5 per second; starting from 6.28 it passes 251200 after roughly
				// 502000 seconds and restarts at 0. Each call adds another handler on the same
				// static time.
				if(time>251200f)
				{
					time = 0;
				}
			}
			@Override
			public void reset() {
			}
		});
	}
	
	int mCurrentWaveLength = 0;
	
	
}
