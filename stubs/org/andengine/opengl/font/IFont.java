// Stand-in for AndEngine GLES2 org.andengine.opengl.font.IFont: what Text draws with.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public interface IFont {
	Typeface getTypeface();

	float getSize();

	/** Android ARGB colour. */
	int getColor();
}
