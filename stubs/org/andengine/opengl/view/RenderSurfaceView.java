// Stand-in for AndEngine GLES2 org.andengine.opengl.view.RenderSurfaceView: a plain View that draws the
// engine's scene (and its child scenes) on an Android Canvas, the 800x480 surface scaled to fit, and
// passes touches to the engine in surface coordinates.
package org.andengine.opengl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setEngine(final Engine pEngine) {
		mEngine = pEngine;
	}

	/** Draws the scene scaled to the whole canvas. */
	public void drawFrame(final Canvas pCanvas) {
		drawScene(pCanvas, pCanvas.getWidth(), pCanvas.getHeight());
	}

	@Override
	protected void onDraw(final Canvas pCanvas) {
		drawScene(pCanvas, getWidth(), getHeight());
	}

	private void drawScene(final Canvas pCanvas, final int pWidth, final int pHeight) {
		final Scene scene = mEngine == null ? null : mEngine.getScene();
		if (scene == null) {
			return;
		}
		final int saveCount = pCanvas.save();
		pCanvas.scale(pWidth / (float) Engine.CAMERA_WIDTH, pHeight / (float) Engine.CAMERA_HEIGHT);
		pCanvas.clipRect(0, 0, Engine.CAMERA_WIDTH, Engine.CAMERA_HEIGHT);
		scene.draw(pCanvas);
		pCanvas.restoreToCount(saveCount);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		final int action = pEvent.getActionMasked();
		if (mEngine != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL)) {
			final float scaleX = getWidth() == 0 ? 1 : Engine.CAMERA_WIDTH / (float) getWidth();
			final float scaleY = getHeight() == 0 ? 1 : Engine.CAMERA_HEIGHT / (float) getHeight();
			mEngine.onTouchEvent(TouchEvent.obtain(pEvent.getX() * scaleX, pEvent.getY() * scaleY, action));
		}
		return true;
	}
}
