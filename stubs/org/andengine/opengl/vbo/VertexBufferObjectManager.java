package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's VertexBufferObjectManager: sprites are built with it; it keeps nothing. */
public class VertexBufferObjectManager {
}
