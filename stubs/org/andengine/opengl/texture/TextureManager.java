// Stand-in for AndEngine GLES2 org.andengine.opengl.texture.TextureManager: marks textures loaded or
// unloaded (there is no GPU upload).
package org.andengine.opengl.texture;

public class TextureManager {
	public boolean loadTexture(final ITexture pTexture) {
		final boolean wasLoaded = pTexture.isLoadedToHardware();
		pTexture.setLoadedToHardware(true);
		return !wasLoaded;
	}

	public boolean unloadTexture(final ITexture pTexture) {
		final boolean wasLoaded = pTexture.isLoadedToHardware();
		pTexture.setLoadedToHardware(false);
		return wasLoaded;
	}
}
