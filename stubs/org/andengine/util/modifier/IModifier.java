// Stand-in for AndEngine GLES2 org.andengine.util.modifier.IModifier: a timed change of an item.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by pSecondsElapsed and returns the seconds it used (less when it finished). */
	float onUpdate(float pSecondsElapsed, T pItem);

	/** Rewinds to the start; the next update starts it again (and fires its start listener). */
	void reset();

	boolean isFinished();

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
