package org.andengine.entity.sprite;

import java.util.Objects;

import org.andengine.entity.Entity;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's Sprite: an entity of a size showing a texture region; keeps size, region, shader. */
public class Sprite extends Entity {
	protected final float mWidth;
	protected final float mHeight;
	protected final ITextureRegion mTextureRegion;
	protected ShaderProgram mShaderProgram;

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureRegion = Objects.requireNonNull(pTextureRegion, "pTextureRegion");
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setShaderProgram(ShaderProgram pShaderProgram) {
		mShaderProgram = pShaderProgram;
	}

	/** As nothing is drawn: the asset the region's atlas holds at the region's place now (null once cleared). */
	public String getShownAsset() {
		return mTextureRegion.getTexture().getAssetAt(mTextureRegion.getTextureX(), mTextureRegion.getTextureY());
	}
}
