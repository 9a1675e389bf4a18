package org.andengine.opengl.vbo.attribute;

/** Stand-in for AndEngine's VertexBufferObjectAttributes: passed to ShaderProgram.bind; keeps nothing. */
public class VertexBufferObjectAttributes {
}
