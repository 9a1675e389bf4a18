package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: opens an asset under the base path,
 * reads its size, places it on the atlas (it must fit) and returns the region cut from it.
 */
public final class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/**
	 * AndEngine rejects a bad base path with IllegalStateException; this stub throws
	 * IllegalArgumentException instead.
	 */
	public static void setAssetBasePath(String pAssetBasePath) {
		if (!pAssetBasePath.isEmpty() && !pAssetBasePath.endsWith("/")) {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty: " + pAssetBasePath);
		}
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath, int pTextureX,
			int pTextureY) {
		BitmapFactory.Options size = place(pBitmapTextureAtlas, pContext.getAssets(), pAssetPath, pTextureX, pTextureY);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size.outWidth, size.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, AssetManager pAssetManager, String pAssetPath,
			int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		BitmapFactory.Options size = place(pBitmapTextureAtlas, pAssetManager, pAssetPath, pTextureX, pTextureY);
		return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size.outWidth, size.outHeight, pTileColumns, pTileRows);
	}

	private static BitmapFactory.Options place(BitmapTextureAtlas pBitmapTextureAtlas, AssetManager pAssetManager, String pAssetPath,
			int pTextureX, int pTextureY) {
		String path = sAssetBasePath + pAssetPath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Could not open asset: " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Could not read the size of asset: " + path);
		}
		// Only the asset's name and rectangle are recorded. Unlike AndEngine, no texture source is
		// kept whose pixels are loaded into the atlas.
		pBitmapTextureAtlas.addSource(pAssetPath, pTextureX, pTextureY, options.outWidth, options.outHeight);
		return options;
	}
}
