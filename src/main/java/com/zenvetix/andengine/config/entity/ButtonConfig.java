package com.zenvetix.andengine.config.entity;

/**
 * A button: the event its owner scene gets on touch-up, whether it clicks, and for push buttons
 * the start state and the group in which one button at a time stays pushed.
 */
public class ButtonConfig extends EntityConfig {
	private String onButtonUp;
	private boolean enableSound = true;
	private boolean pushed;
	private String group;

	public String getOnButtonUp() {
		return onButtonUp;
	}

	public void setOnButtonUp(String onButtonUp) {
		this.onButtonUp = onButtonUp;
	}

	public boolean isEnableSound() {
		return enableSound;
	}

	public void setEnableSound(boolean enableSound) {
		this.enableSound = enableSound;
	}

	public boolean isPushed() {
		return pushed;
	}

	public String getGroup() {
		return group;
	}
}
