package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Stand-in for AndEngine's BitmapTextureAtlas: a fixed-size texture holding the assets placed on it (name and place). */
public class BitmapTextureAtlas {
	protected final int mWidth;
	protected final int mHeight;
	protected final TextureOptions mTextureOptions;
	protected boolean mLoaded;
	private final List<Source> mSources = new ArrayList<>();

	private record Source(String asset, int x, int y, int width, int height) {
	}

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = pTextureOptions;
	}

	/**
	 * Unlike AndEngine, whose load hands the texture to its TextureManager for upload, this stub
	 * ignores the manager and only sets a flag.
	 */
	public void load() {
		mLoaded = true;
	}

	public void unload() {
		mLoaded = false;
	}

	public void clearTextureAtlasSources() {
		mSources.clear();
	}

	/** The asset placed last over pX/pY, or null: what the texture holds there. */
	public String getAssetAt(float pX, float pY) {
		for (int i = mSources.size() - 1; i >= 0; i--) {
			Source s = mSources.get(i);
			if (pX >= s.x() && pX < s.x() + s.width() && pY >= s.y() && pY < s.y() + s.height()) {
				return s.asset();
			}
		}
		return null;
	}

	void addSource(String pAsset, int pX, int pY, int pWidth, int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > mWidth || pY + pHeight > mHeight) {
			throw new IllegalArgumentException(pAsset + " (" + pWidth + "x" + pHeight + " at " + pX + "," + pY + ") does not fit in the "
					+ mWidth + "x" + mHeight + " atlas.");
		}
		mSources.add(new Source(pAsset, pX, pY, pWidth, pHeight));
	}
}
