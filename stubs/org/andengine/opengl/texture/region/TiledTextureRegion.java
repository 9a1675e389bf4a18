package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine's TiledTextureRegion: a region cut into columns x rows equal tiles. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	protected final int mTileCount;

	public TiledTextureRegion(BitmapTextureAtlas pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight, int pTileColumns,
			int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
		if (pTileColumns <= 0 || pTileRows <= 0) {
			throw new IllegalArgumentException("Tile columns and rows must be > 0: " + pTileColumns + "x" + pTileRows);
		}
		// Only the count is kept, not AndEngine's per-tile regions or current tile index.
		mTileCount = pTileColumns * pTileRows;
	}

	@Override
	public int getTileCount() {
		return mTileCount;
	}
}
