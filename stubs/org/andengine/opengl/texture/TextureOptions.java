package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureOptions: bilinear filtering, with or without premultiplied alpha. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions(false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true);

	protected final boolean mPreMultiplyAlpha;

	private TextureOptions(boolean pPreMultiplyAlpha) {
		mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
