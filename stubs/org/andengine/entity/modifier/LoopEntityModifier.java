// Stand-in for AndEngine GLES2 org.andengine.entity.modifier.LoopEntityModifier (endless form): restarts
// its modifier whenever it finishes, so the inner listeners fire again each cycle. It never finishes;
// clearEntityModifiers() removes it.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		mModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (remaining > 0) {
			final float used = mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (mModifier.isFinished()) {
				mModifier.reset();
				if (used <= 0) {
					// A cycle of no length would loop forever within one tick.
					break;
				}
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public void reset() {
		mModifier.reset();
	}

	@Override
	public boolean isFinished() {
		return false;
	}
}
