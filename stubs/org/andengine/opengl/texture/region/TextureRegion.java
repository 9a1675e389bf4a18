package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine's TextureRegion: keeps its atlas, its place on it and its size. */
public class TextureRegion implements ITextureRegion {
	protected final BitmapTextureAtlas mTexture;
	protected final float mTextureX;
	protected final float mTextureY;
	protected final float mWidth;
	protected final float mHeight;

	/**
	 * Unlike AndEngine's, no UV coordinates, scale or rotation are derived; only place and size
	 * are kept.
	 */
	public TextureRegion(BitmapTextureAtlas pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public BitmapTextureAtlas getTexture() {
		return mTexture;
	}

	@Override
	public float getTextureX() {
		return mTextureX;
	}

	@Override
	public float getTextureY() {
		return mTextureY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
