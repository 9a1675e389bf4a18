/*
 * Draws textured geometry tinted by an ambient colour. The vertex stage transforms each position
 * by the model-view-projection matrix and passes the colour and texture coordinate through. The
 * fragment stage multiplies vertex colour, texel and ambient colour. link fixes the attribute
 * indices and caches the uniform locations in static fields, and bind then uploads the current
 * matrix, texture unit 0 and the ambient RGB stored by setup. The ambient fields start at 0, so
 * until setup runs the output RGB is black.
 */
package com.dorvotec.sportscar;

import android.opengl.GLES20;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class AmbientShader extends ShaderProgram {
	
	private static final String VERTEXSHADER = 

			"attribute vec4 a_position;\n" +
			"attribute vec4 a_color;\n" +
			"attribute vec2 a_texCoord0;\n" +
			"uniform mat4 u_projTrans;\n" +
			"varying vec4 vColor;\n" +
			"varying vec2 vTexCoord;\n" +

			"void main() {\n" +
			" vColor=a_color;"+
			" vTexCoord=a_texCoord0;" +
			" gl_Position=u_projTrans * a_position; \n"+
			
			"}";
	
	/**
	 * gl_FragColor multiplies component by component, alpha included, and bind always sends
	 * ambient alpha 1, so the output alpha is vertex alpha times texel alpha. Example: ambient
	 * (0.5, 0.5, 0.5) with a white vertex colour and texel red 0.8 gives output red 0.4.
	 */
	private static final String FRAGMENTSHADER =
	 "#ifdef GL_ES\n" +
	  "#define LOWP lowp\n" +
	  "precision mediump float;\n" +
	"#else\n" +
	  "#define LOWP\n" +
	"#endif\n" +
	"varying LOWP vec4 vColor;\n" +
	"varying vec2 vTexCoord;\n" +

	"uniform sampler2D u_texture;\n" +
	"uniform LOWP vec4 ambientColor;\n" +
	"void main() {\n" +
	  " vec4 diffuseColor=texture2D(u_texture,vTexCoord);"+
	" vec3 ambient=ambientColor.rgb * ambientColor.a;" +
	" vec3 final=vColor.rgb * diffuseColor.rgb * ambient;" +
	" gl_FragColor=vColor * diffuseColor * ambientColor; \n" +
	
	"}";
	
	
			
	private static AmbientShader		INSTANCE = null;
	public static float 				scrWidth = 480.0f;
	static boolean 						alpha1 = true;
	static boolean 						alpha2 = true;
	public static float 				scrHeight = 800.0f;
	public static float 				time = 0.0f;
    float 								ambientR, ambientG, ambientB;
  
    int 								mCurrentWaveLength = 0;
    static int 							dN = 0;
	
	public AmbientShader() {
			super(
					AmbientShader.VERTEXSHADER,
					AmbientShader.FRAGMENTSHADER
					);
	}
	
	/**
	 * Creates the instance lazily on the first call, and every later call returns that same
	 * object, so the ambient colour set on it is what bind uploads.
	 */
	public static AmbientShader getInstance()
	{
		if (AmbientShader.INSTANCE == null)
		{
			AmbientShader.INSTANCE = new AmbientShader();
		}
		return AmbientShader.INSTANCE;
	}
	
	@Override
	public void bind(GLState pGLState, final VertexBufferObjectAttributes pBufferObjectAttributes) {
		super.bind(pGLState, pBufferObjectAttributes);
		// Until link has run the locations are -1, and GL ignores glUniform calls at location -1,
		// so these uniforms keep their defaults.
		GLES20.glUniformMatrix4fv(AmbientShader.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		GLES20.glUniform1i(AmbientShader.sUniformTexture0Location, 0);
		// Alpha is fixed at 1, so the ambient colour never changes transparency.
		GLES20.glUniform4f(AmbientShader.sAmbientColor, ambientR, ambientG, ambientB, 1f);
	}
	
	
	public static int sUniformModelViewPositionMatrixLocation 	= -1;
	public static int sUniformTexture0Location 					= -1;
	public static int sUniformResolution 						= -1;
	public static int sAmbientColor 							= -1;
	public static int sUniformCoordDivRes 						= -1;
		
	@Override
	protected void link(GLState pGLState) throws ShaderProgramLinkException {
		// Attribute bindings only take effect at link time, so they must come before super.link.
		// The indices 0, 1 and 3 must match the ones the vertex buffer attributes use.
		GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
        GLES20.glBindAttribLocation(this.mProgramID, 1, "a_color");
        GLES20.glBindAttribLocation(this.mProgramID, 3, "a_texCoord0");
        
        super.link(pGLState);

        // Locations exist only once the program is linked, so they are looked up afterwards; bind
        // reads these statics.
        AmbientShader.sUniformModelViewPositionMatrixLocation = 	this.getUniformLocation("u_projTrans");
        AmbientShader.sUniformTexture0Location = 					this.getUniformLocation("u_texture");
        AmbientShader.sAmbientColor = 								this.getUniformLocation("ambientColor");
		}
	
	 /**
	  * Stores the ambient tint that each later bind uploads, as components in GL's 0..1 range, so
	  * (1, 1, 1) leaves texels unchanged. Screen size and DN go into static fields shared by all
	  * instances.
	  */
	 public void setup(float displayWidth, float displayHeight, float r, float g, float b, int DN)
	    {
	    	scrWidth = displayWidth;
	        scrHeight = displayHeight;
	        
	        ambientR = r;
	        ambientG = g;
	        ambientB = b;
	        
	        dN = DN;
	    }
	    
	    public void setup(LimitedFPSEngine engine, float displayWidth, float displayHeight)
	    {
	        scrWidth = displayWidth;
	        scrHeight = displayHeight;
	        
	        engine.registerUpdateHandler(new IUpdateHandler() {

	            @Override
	            public void onUpdate(float pSecondsElapsed) {
	            }

	            @Override
	            public void reset() {
	            }
	        });
	    }

	    @Override
	    public void unbind(GLState pGLState) throws ShaderProgramException
	    {
	        GLES20.glEnableVertexAttribArray(1);
	        super.unbind(pGLState);
	    }
}
