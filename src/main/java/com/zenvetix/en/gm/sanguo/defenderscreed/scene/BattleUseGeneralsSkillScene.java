/*
 * Plays a short slide-in of the selected general's portrait with a skill title when a general's
 * skill is used over the battle. The first onStart builds the portrait and two title sprites for
 * the parent's selectHero type and attaches the titles as children of the portrait; later starts
 * reuse them. moveGenerals shows the title that matches the parent's mUseGeneralsSkillID. It then
 * slides the portrait in from x = -500, holds it, and slides it back out, and the end listener
 * returns to the parent scene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class BattleUseGeneralsSkillScene extends SceneBase {

	/**
	 * Built once on the first onStart; the null check there depends on this staying set
	 * afterwards.
	 */
	public Sprite mGeneralsSprite;
	public Sprite mBigSprite;
	public Sprite mSmallSprite;

	@Override
	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);
		if (mGeneralsSprite == null) {
			// The hero type is read only when the sprites are first built; later starts reuse
			// those sprites.
			EnumCommon.EnumGeneralsType mSelectEnumGeneralsType = getParent().selectHero.getEnumGeneralsType();

			switch (mSelectEnumGeneralsType) {
			case HuangZhong:
				// Sprite names are the type name plus a suffix: "_Pic" for the portrait, and the
				// skill number plus "Title" for each title, matching the ids in moveGenerals.
				mGeneralsSprite = WSWEntity.createSprite(getParent(), -23, 89,
						mSelectEnumGeneralsType.toString() + "_Pic");
				// Titles are children of the portrait, so their screen targets are made relative
				// to it: for HuangZhong, 190 - (-23) = 213 and 134 - 89 = 45, which puts the title
				// at screen (190, 134) when the portrait is at its initial spot.
				mSmallSprite = WSWEntity.createSprite(getParent(), 190 - mGeneralsSprite.getX(), 134 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "0Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 256 - mGeneralsSprite.getX(), 157 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "1Title");
				break;
			case ZhangFei:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), 0, 91,
						mSelectEnumGeneralsType.toString() + "_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 283 - mGeneralsSprite.getX(), 279 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "5Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 335 - mGeneralsSprite.getX(), 281 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "6Title");
				break;
			case GuanYu:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), -24, -71,
						mSelectEnumGeneralsType.toString() + "_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 304 - mGeneralsSprite.getX(), 168 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "10Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 338 - mGeneralsSprite.getX(), 169 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "11Title");
				break;
			case ZhaoYun:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), -44, 101,
						mSelectEnumGeneralsType.toString() + "_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 337 - mGeneralsSprite.getX(), 248 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "15Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 301 - mGeneralsSprite.getX(), 248 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "16Title");
				break;
			case ZhuGeLiang:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), 1, 55,
						mSelectEnumGeneralsType.toString() + "_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 243 - mGeneralsSprite.getX(), 138- mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "20Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 242 - mGeneralsSprite.getX(), 138 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "21Title");
				break;
			case SunShangXiang:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), -2, 63,
						mSelectEnumGeneralsType.toString() + "_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 245 - mGeneralsSprite.getX(), 134 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "25Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 234 - mGeneralsSprite.getX(), 134 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "26Title");
				break;
			case LiuBei:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), -3, 3,
						mSelectEnumGeneralsType.toString() + "_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 307 - mGeneralsSprite.getX(), 161 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "30Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 291 - mGeneralsSprite.getX(), 163 - mGeneralsSprite.getY(),
						mSelectEnumGeneralsType.toString() + "31Title");
				break;
			default:
				break;
			}

			// The portrait starts off screen at x = -500 and keeps its y; getInitialX still holds
			// the spot given at creation, which is where the slide ends.
			mGeneralsSprite.setPosition(-500, mGeneralsSprite.getInitialY());
			mGeneralsSprite.attachChild(mSmallSprite);
			mGeneralsSprite.attachChild(mBigSprite);
			// Only the portrait is attached to the scene; both titles move with it.
			getScene().attachChild(mGeneralsSprite);
		}

		moveGenerals();
	}

	public void moveGenerals() {
		// Both titles are hidden first so one from an earlier use does not stay visible; an id
		// outside both lists shows neither.
		mSmallSprite.setVisible(false);
		mBigSprite.setVisible(false);

		// Multiples of 5 show the small title, and each such id plus 1 shows the big one; for
		// example, 11 shows GuanYu's big title.
		switch (getParent().mUseGeneralsSkillID) {
		case 0:
		case 5:
		case 10:
		case 15:
		case 20:
		case 25:
		case 30:
			mSmallSprite.setVisible(true);
			break;
		case 1:
		case 6:
		case 11:
		case 16:
		case 21:
		case 26:
		case 31:
			mBigSprite.setVisible(true);
			break;

		default:
			break;
		}
		
		mGeneralsSprite.setVisible(true);
		
		// Timeline: 0.2 s in, 1.2 s hold and 0.2 s out, 1.6 s in all.
		MoveXModifier mMoveXModifier1 = new MoveXModifier(0.2f, -500,
				mGeneralsSprite.getInitialX());
		DelayModifier mDelayModifier = new DelayModifier(1.2f);
		// Only the last step carries mEnd, so the parent is shown after the portrait is back off
		// screen. mEnd is a field initialised when the object is built, so it is set before
		// onStart runs.
		MoveXModifier mMoveXModifier2 = new MoveXModifier(0.2f,
				mGeneralsSprite.getInitialX(), -500, mEnd);

		mGeneralsSprite.registerEntityModifier(new SequenceEntityModifier(
				mMoveXModifier1, mDelayModifier, mMoveXModifier2));
	}

	private IEntityModifier.IEntityModifierListener mEnd = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			showParentScene();
		}
	};

	@Override
	public BattleScene getParent() {
		return (BattleScene) super.getParent();
	}

	@Override
	public boolean onPressBack() {
		return true;
	}

}
