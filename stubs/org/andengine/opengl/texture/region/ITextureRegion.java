package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine's ITextureRegion: a rectangle cut from a texture atlas. */
public interface ITextureRegion {
	BitmapTextureAtlas getTexture();

	float getTextureX();

	float getTextureY();

	float getWidth();

	float getHeight();
}
