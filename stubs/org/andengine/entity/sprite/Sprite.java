// Stand-in for AndEngine GLES2 org.andengine.entity.sprite.Sprite: draws its texture region (the
// region's rectangle of the texture's Bitmap) scaled to its width and height, flipped as set, with its
// colour multiplied in and its alpha.
package org.andengine.entity.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
	private final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal;
	private boolean mFlippedVertical;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		if (pTextureRegion == null) {
			throw new NullPointerException("pTextureRegion");
		}
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		mFlippedHorizontal = pFlippedHorizontal;
	}

	public void setFlippedVertical(final boolean pFlippedVertical) {
		mFlippedVertical = pFlippedVertical;
	}

	/** The region drawn now (a tiled sprite draws its current tile). */
	protected ITextureRegion getCurrentTextureRegion() {
		return mTextureRegion;
	}

	@Override
	protected void onDraw(final Canvas pCanvas, final float pAlpha) {
		final ITextureRegion region = getCurrentTextureRegion();
		final Bitmap bitmap = region.getTexture().getBitmap();
		// The region's rectangle is rounded to whole pixels here before drawing, so a region at x
		// 10.4 starts at pixel 10, whereas AndEngine turns the float texture coordinates into UVs
		// without rounding.
		final int left = Math.round(region.getTextureX());
		final int top = Math.round(region.getTextureY());
		final Rect src = new Rect(left, top, left + Math.round(region.getWidth()), top + Math.round(region.getHeight()));
		final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(Math.max(0, Math.min(255, Math.round(pAlpha * 255))));
		if (mRed != 1 || mGreen != 1 || mBlue != 1) {
			final ColorMatrix tint = new ColorMatrix();
			tint.setScale(mRed, mGreen, mBlue, 1);
			paint.setColorFilter(new ColorMatrixColorFilter(tint));
		}
		final int saveCount = pCanvas.save();
		pCanvas.scale(mFlippedHorizontal ? -1 : 1, mFlippedVertical ? -1 : 1, mWidth * 0.5f, mHeight * 0.5f);
		pCanvas.drawBitmap(bitmap, src, new RectF(0, 0, mWidth, mHeight), paint);
		pCanvas.restoreToCount(saveCount);
	}
}
