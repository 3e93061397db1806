// Stand-in for AndEngine GLES2 org.andengine.entity.modifier.ColorModifier: changes red, green and blue
// (alpha is kept).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.color.Color;

public class ColorModifier extends EntityModifier {
	private final Color mFrom;
	private final Color mTo;

	public ColorModifier(final float pDuration, final Color pFromColor, final Color pToColor, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFrom = pFromColor;
		mTo = pToColor;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
		pEntity.setColor(span(mFrom.getRed(), mTo.getRed(), pPercentage), span(mFrom.getGreen(), mTo.getGreen(), pPercentage),
				span(mFrom.getBlue(), mTo.getBlue(), pPercentage));
	}
}
