/*
 * Drives a full-screen texture shader from static animation and screen-size values. The
 * singleton's setup registers an engine update handler that advances time every frame, and the
 * nested shader program copies time, time2 and the screen size into GLSL uniforms each time it is
 * bound. Within this file, time advances only through the handler registered in setup. scrWidth
 * and scrHeight are public statics with 480 by 800 defaults. Uniform locations are static and stay
 * -1 until link runs.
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

public class Water2DSurface {

	private static final Water2DSurface INSTANCE = new Water2DSurface();

	// Animation clock and screen size passed to the shader uniforms.
	public static float time = 0f;
	/**
	 * Sent as the shader's time.y, which scales the radius and amplitude terms; at 0 both are 0.
	 */
	public static float time2 = 0f;
	/**
	 * Multiplier on elapsed seconds; at 0.5, two seconds of updates add 1.0 to time.
	 */
	public static float speed = 0.5f;

	public static float scrWidth = 480f;
	public static float scrHeight = 800f;

	public static Water2DSurface getInstance() {
		return INSTANCE;
	}

	public WaterMaskEffectShaderProgram getShaderProgram() {
		return WaterMaskEffectShaderProgram.getInstance();
	}

	public void setup(LimitedFPSEngine engine) {
		engine.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Runs on every engine update, so time tracks real elapsed seconds rather than the
				// number of frames drawn.
				time += pSecondsElapsed * speed;

			}
		});
	}

	/**
	 * Shader program held as a lazily created singleton; its uniform locations live in static
	 * fields filled by link.
	 */
	public static class WaterMaskEffectShaderProgram extends ShaderProgram {

		// ===========================================================
		// Constants
		// ===========================================================

		public static final String VERTEXSHADER = "uniform mat4 u_modelViewProjectionMatrix;\n"
				+ "attribute vec4 a_position;\n"
				+ "attribute vec2 a_textureCoordinates;\n"
				+ "varying vec2 v_textureCoordinates;\n"
				+ "void main() {\n" + "\tv_textureCoordinates = a_textureCoordinates;\n"
				+ "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n"
				+ "}";

		/**
		 * resolution carries (width, height, width/2, height/2); with 480 by 800, tap becomes
		 * (240, 400) and tPos (0, 0), so cPos is the fragment position in the -1 to 1 range. The
		 * output colour samples u_texture_0 at v_textureCoordinates.
		 */
		public static final String FRAGMENTSHADER = "precision mediump float;\n"
				+ "uniform sampler2D u_texture_0;\n"
				+ "varying mediump vec2 v_textureCoordinates;\n"
				+ "uniform vec4 resolution;\n"
				+ "uniform vec2 time;\n"
				+ "void main() {\n"
				+ "\tvec2 tap = resolution.zw;\n"
				+ "\ttap.x = resolution.x - tap.x;\n"
				+ "\tvec2 tPos = -1.0 + 2.0 * tap.xy / resolution.xy;\n"
				+ "\tvec2 cPos = -1.0 + 2.0 * gl_FragCoord.xy / resolution.xy;\n"
				+ "\tcPos = cPos + tPos;\n"
				+ "\tfloat cLength = length(cPos);\n"
				+ "\tfloat radius = 18.0 * time.y;\n"
				+ "\tfloat amplitude = 0.05 * time.y;\n"
				+ "\tvec2 uv = gl_FragCoord.xy/resolution.xy+(cPos/cLength)*cos(cLength*radius-time.x *4.0)*amplitude;\n"
				+ "\tvec3 col = texture2D(u_texture_0,uv).xyz;\n"
				+ "\tgl_FragColor = texture2D(u_texture_0,v_textureCoordinates); \n"
				+ "}";

		// ===========================================================
		// Fields
		// ===========================================================

		private static WaterMaskEffectShaderProgram instance;

		/**
		 * All four locations stay -1 until link looks them up after a successful link.
		 */
		public static int sUniformModelViewPositionMatrixLocation = -1;
		public static int sUniformTexture0Location = -1;
		public static int sUniformResolution = -1;
		public static int sUniformTime = -1;
		private static final String UNIFORM_RESOLUTION = "resolution";
		private static final String UNIFORM_TIME = "time";

		// ===========================================================
		// Constructors
		// ===========================================================

		private WaterMaskEffectShaderProgram() {
			super(VERTEXSHADER, FRAGMENTSHADER);
		}

		/**
		 * Created on the first call and reused on every later call.
		 */
		public static WaterMaskEffectShaderProgram getInstance() {
			if (instance == null) {
				instance = new WaterMaskEffectShaderProgram();

			}
			return instance;
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		public void bind(final GLState pGLState,
				final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {

			// The shader declares no colour attribute, so the colour array is switched off before
			// binding and switched back on in unbind.
			GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
			{
				super.bind(pGLState, pVertexBufferObjectAttributes);

				// Uniform calls apply to the program in use, so they follow super.bind; texture
				// unit 0 matches the 0 given to u_texture_0.
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
				GLES20.glUniformMatrix4fv(
						sUniformModelViewPositionMatrixLocation, 1, false,
						pGLState.getModelViewProjectionGLMatrix(), 0);
				GLES20.glUniform1i(sUniformTexture0Location, 0);

				GLES20.glUniform2f(sUniformTime, time, time2);
				// With the defaults this sends (480, 800, 240, 400).
				GLES20.glUniform4f(sUniformResolution, scrWidth, scrHeight,
						scrWidth / 2.0f, +scrHeight / 2.0f);
			}
		}

		@Override
		protected void link(final GLState pGLState)
				throws ShaderProgramLinkException {
			// Attribute locations take effect only when the program links, so they are bound
			// before super.link.
			GLES20.glBindAttribLocation(this.mProgramID,
					ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION,
					ShaderProgramConstants.ATTRIBUTE_POSITION);
			GLES20.glBindAttribLocation(this.mProgramID,
					ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION,
					ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);
			super.link(pGLState);

			// Uniform locations can only be queried once the program has linked.
			WaterMaskEffectShaderProgram.sUniformModelViewPositionMatrixLocation = this
					.getUniformLocation(ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX);
			WaterMaskEffectShaderProgram.sUniformTexture0Location = this
					.getUniformLocation(ShaderProgramConstants.UNIFORM_TEXTURE_0);

			WaterMaskEffectShaderProgram.sUniformTime = this
					.getUniformLocation(UNIFORM_TIME);
			WaterMaskEffectShaderProgram.sUniformResolution = this
					.getUniformLocation(UNIFORM_RESOLUTION);

		}

		@Override
		public void unbind(final GLState pGLState)
				throws ShaderProgramException {
			// Restores the colour array turned off in bind, before the base class unbinds.
			GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
			super.unbind(pGLState);
		}
	}
}
