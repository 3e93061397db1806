// Stand-in for AndEngine GLES2 org.andengine.opengl.texture.bitmap.BitmapTexture: a texture made from an
// Android Bitmap.
package org.andengine.opengl.texture.bitmap;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTexture implements ITexture {
	private final Bitmap mBitmap;
	private boolean mLoadedToHardware;

	/**
	 * Takes a ready Bitmap; the engine's BitmapTexture reads its image through an input stream
	 * opener.
	 */
	public BitmapTexture(final Bitmap pBitmap) {
		mBitmap = pBitmap;
	}

	@Override
	public int getWidth() {
		return mBitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return mBitmap.getHeight();
	}

	@Override
	public Bitmap getBitmap() {
		return mBitmap;
	}

	@Override
	public TextureOptions getTextureOptions() {
		return TextureOptions.DEFAULT;
	}

	@Override
	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}

	@Override
	public void setLoadedToHardware(final boolean pLoadedToHardware) {
		mLoadedToHardware = pLoadedToHardware;
	}
}
