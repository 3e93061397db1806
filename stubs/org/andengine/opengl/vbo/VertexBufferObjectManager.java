// Stand-in for AndEngine GLES2 org.andengine.opengl.vbo.VertexBufferObjectManager: passed to entity
// constructors; there are no vertex buffers here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
