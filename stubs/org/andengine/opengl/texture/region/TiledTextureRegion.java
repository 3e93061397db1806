// Stand-in for AndEngine GLES2 org.andengine.opengl.texture.region.TiledTextureRegion: a list of tile
// regions (which may differ in size); the ITextureRegion members answer for tile 0.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * AndEngine's TiledTextureRegion keeps a current tile index and answers the ITextureRegion members
 * for that tile; this stub has no such index and always answers for tile 0.
 */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	@Override
	public int getTileCount() {
		return mTextureRegions.length;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}

	@Override
	public float getTextureX() {
		return mTextureRegions[0].getTextureX();
	}

	@Override
	public float getTextureY() {
		return mTextureRegions[0].getTextureY();
	}

	@Override
	public float getWidth() {
		return mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTextureRegions[0].getHeight();
	}

	@Override
	public void setTextureWidth(final float pTextureWidth) {
		mTextureRegions[0].setTextureWidth(pTextureWidth);
	}

	@Override
	public void setTextureHeight(final float pTextureHeight) {
		mTextureRegions[0].setTextureHeight(pTextureHeight);
	}

	@Override
	public int getOrgWidth() {
		return mTextureRegions[0].getOrgWidth();
	}

	@Override
	public int getOrgHeight() {
		return mTextureRegions[0].getOrgHeight();
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public String toString() {
		return "TiledTextureRegion(" + mTextureRegions.length + " tiles)";
	}
}
