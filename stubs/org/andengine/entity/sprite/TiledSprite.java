// Stand-in for AndEngine GLES2 org.andengine.entity.sprite.TiledSprite: a sprite that shows one tile of
// a tiled region; its size starts as tile 0's size.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
	private int mCurrentTileIndex;

	public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public ITiledTextureRegion getTextureRegion() {
		return (ITiledTextureRegion) super.getTextureRegion();
	}

	public ITiledTextureRegion getTiledTextureRegion() {
		return getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public int getTileCount() {
		return getTextureRegion().getTileCount();
	}

	@Override
	protected ITextureRegion getCurrentTextureRegion() {
		return getTextureRegion().getTextureRegion(mCurrentTileIndex);
	}
}
