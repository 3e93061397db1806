// Stand-in for AndEngine GLES2 org.andengine.opengl.font.FontManager: a Font needs no glyph texture
// here, so loading it has nothing to do.
package org.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
