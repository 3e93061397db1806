package com.zenvetix.en.gm.sanguo.defenderscreed.config;

/**
 * A short-lived battle effect that the battle scene updates every frame until it can be deleted.
 */
public interface ISceneOnUpdate {
	void onChildUpdate(float secondsElapsed);

	boolean isCanDelete();

	void destoryEntity();
}
