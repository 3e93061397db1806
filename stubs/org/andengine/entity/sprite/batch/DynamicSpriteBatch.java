// Stand-in for AndEngine GLES2 org.andengine.entity.sprite.batch.DynamicSpriteBatch: on every update of
// the batch (none while its update is ignored) the sprites are handed to it afresh by
// onUpdateSpriteBatch().
package org.andengine.entity.sprite.batch;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class DynamicSpriteBatch extends SpriteBatch {

	public DynamicSpriteBatch(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTexture, pCapacity, pVertexBufferObjectManager);
	}

	/** Calls draw(Sprite) for each sprite to show; returns whether to show them. */
	protected abstract boolean onUpdateSpriteBatch();

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		mSprites.clear();
		onUpdateSpriteBatch();
	}
}
