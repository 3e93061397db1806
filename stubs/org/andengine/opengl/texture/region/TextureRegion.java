// Stand-in for AndEngine GLES2 org.andengine.opengl.texture.region.TextureRegion.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mTextureX;
	private final float mTextureY;
	private float mTextureWidth;
	private float mTextureHeight;
	private final int mOrgWidth;
	private final int mOrgHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight) {
		this(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight, (int) pTextureWidth, (int) pTextureHeight);
	}

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight,
			final int pOrgWidth, final int pOrgHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
		mOrgWidth = pOrgWidth;
		mOrgHeight = pOrgHeight;
	}

	@Override
	public float getTextureX() {
		return mTextureX;
	}

	@Override
	public float getTextureY() {
		return mTextureY;
	}

	/**
	 * Returns the stored width unchanged; the engine's TextureRegion also multiplies by its scale
	 * and gives the height when the region is rotated.
	 */
	@Override
	public float getWidth() {
		return mTextureWidth;
	}

	@Override
	public float getHeight() {
		return mTextureHeight;
	}

	@Override
	public void setTextureWidth(final float pTextureWidth) {
		mTextureWidth = pTextureWidth;
	}

	@Override
	public void setTextureHeight(final float pTextureHeight) {
		mTextureHeight = pTextureHeight;
	}

	@Override
	public int getOrgWidth() {
		return mOrgWidth;
	}

	@Override
	public int getOrgHeight() {
		return mOrgHeight;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public String toString() {
		return "TextureRegion(" + mTextureX + ", " + mTextureY + ", " + mTextureWidth + "x" + mTextureHeight + ")";
	}
}
