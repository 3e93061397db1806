// Stand-in for AndEngine GLES2 org.andengine.opengl.font.Font: an Android Typeface, a size and a colour
// (no glyph texture).
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font implements IFont {
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(final Typeface pTypeface, final float pSize, final int pColor) {
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}

	@Override
	public Typeface getTypeface() {
		return mTypeface;
	}

	@Override
	public float getSize() {
		return mSize;
	}

	@Override
	public int getColor() {
		return mColor;
	}
}
