// Stand-in for AndEngine GLES2 org.andengine.entity.text.Text: a text drawn with an Android Paint of the
// font's typeface, size and colour (times the entity colour and alpha), top-left at (0,0). Lines break
// at '\n' and, with AutoWrap.WORDS, between words within the auto-wrap width. getText() returns what was
// set; the width and height are measured with the Paint. The character maximum is not enforced.
package org.andengine.entity.text;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final IFont mFont;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CharSequence mText;
	private TextOptions.AutoWrap mAutoWrap = TextOptions.AutoWrap.NONE;
	private float mAutoWrapWidth;
	private final ArrayList<String> mLines = new ArrayList<String>();

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mPaint.setTypeface(pFont.getTypeface());
		mPaint.setTextSize(pFont.getSize());
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		mText = pText;
		updateLines();
	}

	public void setAutoWrap(final TextOptions.AutoWrap pAutoWrap) {
		mAutoWrap = pAutoWrap;
		updateLines();
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		mAutoWrapWidth = pAutoWrapWidth;
		updateLines();
	}

	private float getLineHeight() {
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		final float height = metrics.descent - metrics.ascent;
		return height > 0 ? height : mFont.getSize();
	}

	private void updateLines() {
		mLines.clear();
		for (final String paragraph : mText.toString().split("\n", -1)) {
			if (mAutoWrap != TextOptions.AutoWrap.WORDS) {
				mLines.add(paragraph);
				continue;
			}
			String line = "";
			for (final String word : paragraph.split(" ", -1)) {
				final String longer = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && mPaint.measureText(longer) > mAutoWrapWidth) {
					mLines.add(line);
					line = word;
				} else {
					line = longer;
				}
			}
			mLines.add(line);
		}
		float width = 0;
		for (final String line : mLines) {
			width = Math.max(width, mPaint.measureText(line));
		}
		mWidth = width;
		mHeight = mLines.size() * getLineHeight();
	}

	@Override
	protected void onDraw(final Canvas pCanvas, final float pAlpha) {
		final int color = mFont.getColor();
		mPaint.setARGB(channel(android.graphics.Color.alpha(color), pAlpha), channel(android.graphics.Color.red(color), mRed),
				channel(android.graphics.Color.green(color), mGreen), channel(android.graphics.Color.blue(color), mBlue));
		final float lineHeight = getLineHeight();
		final float ascent = -mPaint.getFontMetrics().ascent;
		for (int i = 0; i < mLines.size(); i++) {
			// Every line starts at x 0 here; AndEngine's Text can also centre or right-align its
			// lines through the horizontal alignment in its TextOptions, which this stub lacks.
			pCanvas.drawText(mLines.get(i), 0, ascent + i * lineHeight, mPaint);
		}
	}

	private static int channel(final int pValue, final float pFactor) {
		return Math.max(0, Math.min(255, Math.round(pValue * pFactor)));
	}

	public static class TextOptions {
		/**
		 * Only NONE and WORDS exist here, while AndEngine's AutoWrap also has LETTERS.
		 */
		public enum AutoWrap {
			NONE, WORDS
		}
	}
}
