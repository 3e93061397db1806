package com.zenvetix.en.gm.sanguo.defenderscreed.common;

/**
 * A scene that asks the player to confirm, and acts when the answer is yes.
 */
public interface IConfirmScene {
	void runConfirm();
}
