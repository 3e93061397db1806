/*
 * Plain holder for a raindrop's sprite, fall speed, type name and pool type; the accessors only
 * store and return, and the type string is write-only here.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import org.andengine.entity.sprite.Sprite;

/**
 * One falling raindrop: its sprite, pool type and speed.
 */
public class RainEntity {
	public EnumShuSolider.EnumShuChildPoolType mEnumType;
	private Sprite mSprite;
	private float mSpeed;
	private String mType;

	public Sprite getS() {
		return mSprite;
	}

	public void setS(Sprite sprite) {
		mSprite = sprite;
	}

	public float getSpeed() {
		return mSpeed;
	}

	public void setSpeed(float speed) {
		mSpeed = speed;
	}

	public void setType(String type) {
		mType = type;
	}
}
