// Stand-in for AndEngine GLES2 org.andengine.opengl.texture.ITexture (with the in-house
// getTextureOptions()): an image held as an Android Bitmap instead of an OpenGL texture.
package org.andengine.opengl.texture;

import android.graphics.Bitmap;

public interface ITexture {
	int getWidth();

	int getHeight();

	Bitmap getBitmap();

	TextureOptions getTextureOptions();

	boolean isLoadedToHardware();

	/** Called by TextureManager on load and unload. */
	default void setLoadedToHardware(final boolean pLoadedToHardware) {
	}
}
