package com.zenvetix.andengine.resource;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * The atlases and fonts of the scene being loaded, in loading order.
 */
public class SceneTextureManager {
	private final ArrayList<ITexture> mTextures = new ArrayList<ITexture>();
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void clear() {
		mTextures.clear();
		mFonts.clear();
	}

	public void addTexture(ITexture texture) {
		if (!mTextures.contains(texture)) {
			mTextures.add(texture);
		}
	}

	public void addFont(Font font) {
		if (font != null && !mFonts.contains(font)) {
			mFonts.add(font);
		}
	}

	public int getTextureCount() {
		return mTextures.size();
	}

	public int getFontCount() {
		return mFonts.size();
	}

	public ITexture getTexture(int index) {
		return mTextures.get(index);
	}

	public Iterator<Font> getFontIter() {
		return mFonts.iterator();
	}

	/** Frees the atlases on the GPU and forgets the list, so the scene can load again. */
	public void release() {
		for (ITexture texture : mTextures) {
			WSWAndEngineActivity.getInstance().getTextureManager().unloadTexture(texture);
		}
		clear();
		ResourceManager.totalTextureAtlasToLoad = 0;
		ResourceManager.totalFontToLoad = 0;
	}
}
