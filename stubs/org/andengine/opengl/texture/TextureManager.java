package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager: atlases are built with it; it keeps nothing. */
public class TextureManager {
}
