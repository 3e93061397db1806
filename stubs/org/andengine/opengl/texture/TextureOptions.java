// Stand-in for AndEngine GLES2 org.andengine.opengl.texture.TextureOptions: only a name here (no OpenGL
// filtering or wrapping).
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions("DEFAULT");

	private final String mName;

	private TextureOptions(final String pName) {
		mName = pName;
	}

	@Override
	public String toString() {
		return "TextureOptions(" + mName + ")";
	}
}
