// Stand-in for AndEngine GLES2 org.andengine.entity.sprite.batch.SpriteBatch: an entity that draws the
// sprites handed to draw(Sprite), each with its own position, in its place in the tree.
package org.andengine.entity.sprite.batch;

import android.graphics.Canvas;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteBatch extends Entity {
	protected final ITexture mTexture;
	protected final int mCapacity;
	protected final ArrayList<Sprite> mSprites = new ArrayList<Sprite>();

	public SpriteBatch(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mTexture = pTexture;
		mCapacity = pCapacity;
	}

	public void draw(final Sprite pSprite) {
		mSprites.add(pSprite);
	}

	@Override
	protected void onDraw(final Canvas pCanvas, final float pAlpha) {
		for (int i = 0; i < mSprites.size(); i++) {
			mSprites.get(i).draw(pCanvas);
		}
	}
}
