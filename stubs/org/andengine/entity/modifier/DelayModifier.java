// Stand-in for AndEngine GLES2 org.andengine.entity.modifier.DelayModifier: waits, changes nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
	}
}
