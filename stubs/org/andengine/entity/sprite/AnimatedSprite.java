// Stand-in for AndEngine GLES2 org.andengine.entity.sprite.AnimatedSprite: plays tiles over time with
// the stock algorithm. animate(..) sets running at once; the first update shows the first tile and
// fires onAnimationStarted and onAnimationFrameChanged(-1, 0); each frame change sets the tile and fires
// onAnimationFrameChanged(old, new) with frame indices relative to the first tile. The frame comes from
// the sprite's own progress, so a tile set inside a callback stays until the next frame change. A
// finished animation clears running, then fires onAnimationFinished.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;
	private static final int FRAMEINDEX_INVALID = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private IAnimationListener mAnimationListener;
	private int mFirstTileIndex;
	private long[] mFrameEndsNanos;
	private int mLoopCount;
	private int mRemainingLoopCount;
	private long mAnimationProgressNanos;
	private int mCurrentFrameIndex;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public void animate(final long pFrameDurationEach) {
		animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount) {
		animate(pFrameDurationEach, pLoopCount, null);
	}

	public void animate(final long pFrameDurationEach, final IAnimationListener pAnimationListener) {
		animate(pFrameDurationEach, true, pAnimationListener);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	private void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		animate(frameDurations, 0, frameDurations.length - 1, pLoopCount, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	private void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		if (pFirstTileIndex + 1 > pLastTileIndex) {
			throw new IllegalArgumentException("An animation needs at least two tiles to animate between.");
		}
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("pFrameDurations must have length " + (pLastTileIndex - pFirstTileIndex + 1));
		}
		mFrameEndsNanos = new long[pFrameDurations.length];
		long end = 0;
		for (int i = 0; i < pFrameDurations.length; i++) {
			end += pFrameDurations[i] * 1000000L;
			mFrameEndsNanos[i] = end;
		}
		mFirstTileIndex = pFirstTileIndex;
		mLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationProgressNanos = 0;
		mCurrentFrameIndex = 0;
		mAnimationStartedFired = false;
		mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			// Rounds to the nearest nanosecond, where AndEngine casts the product to long and so
			// truncates it.
			onUpdateAnimation(Math.round(pSecondsElapsed * 1000000000.0));
		}
	}

	private void onUpdateAnimation(final long pNanosElapsed) {
		final IAnimationListener listener = mAnimationListener;
		final long animationDuration = mFrameEndsNanos[mFrameEndsNanos.length - 1];
		if (!mAnimationStartedFired) {
			mAnimationStartedFired = true;
			setCurrentTileIndex(mFirstTileIndex);
			mCurrentFrameIndex = 0;
			if (listener != null) {
				listener.onAnimationStarted(this, mLoopCount);
				listener.onAnimationFrameChanged(this, FRAMEINDEX_INVALID, 0);
			}
		}
		mAnimationProgressNanos += pNanosElapsed;
		while (mAnimationProgressNanos > animationDuration) {
			mAnimationProgressNanos -= animationDuration;
			if (mLoopCount != LOOP_CONTINUOUS && --mRemainingLoopCount < 0) {
				break;
			}
			if (listener != null) {
				listener.onAnimationLoopFinished(this, mRemainingLoopCount, mLoopCount);
			}
		}
		if (mLoopCount == LOOP_CONTINUOUS || mRemainingLoopCount >= 0) {
			int frameIndex = mFrameEndsNanos.length - 1;
			for (int i = 0; i < mFrameEndsNanos.length; i++) {
				if (mFrameEndsNanos[i] > mAnimationProgressNanos) {
					frameIndex = i;
					break;
				}
			}
			if (frameIndex != mCurrentFrameIndex) {
				final int oldFrameIndex = mCurrentFrameIndex;
				mCurrentFrameIndex = frameIndex;
				setCurrentTileIndex(mFirstTileIndex + frameIndex);
				if (listener != null) {
					listener.onAnimationFrameChanged(this, oldFrameIndex, frameIndex);
				}
			}
		} else {
			mAnimationRunning = false;
			if (listener != null) {
				listener.onAnimationFinished(this);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
