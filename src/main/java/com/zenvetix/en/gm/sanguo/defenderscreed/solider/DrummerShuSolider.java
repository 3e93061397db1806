/*
 * A Shu drummer with zero attack that plays its drum animation every mRecharge seconds and boosts
 * other Shu soldiers through getAppandAttack. Its three skills map to the soldier groups that
 * method checks, and when a skill is absent or isCanSkill is false, fixed fallback bonuses apply.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import org.andengine.entity.Entity;

public class DrummerShuSolider extends BaseShuSolider {

	public static final int RANGE_VALUE = 1;

	private float times;

	public DrummerShuSolider(BattleScene mBaseBattle) {
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUDrummer);

		// Skill ids 0 to 2 match the cases in getAppandAttack, with one bonus value per row.
		skills = new SkillInfo[] {
		// 步兵、骑兵、重甲兵攻击加成
				new SkillInfo(0, EnumShuSolider.EnumShuAction.Now, new float[][] { { 15 }, { 20 }, { 30 } }),
				// 弓兵、法师、投石车攻击加成
				new SkillInfo(1, EnumShuSolider.EnumShuAction.Now, new float[][] { { 4 }, { 5 }, { 6 } }),
				// 农民攻击加成
				new SkillInfo(2, EnumShuSolider.EnumShuAction.Now, new float[][] { { 5 }, { 10 }, { 15 } }) };
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex) {
		super.initValue(eParent, rowIndex, columnIndex);

		initHp = 225;
		initMinAttack = 0;
		initMaxAttack = 0;
		initRecharge = 5;
		initRange = 1;
		initRangeOld = initRange;

		// Runs after the init* base stats are set and before they are copied into the live fields.
		generalsSkillToInit();

		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack = initAttack;
		times = 0;
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack) {
			// The attack animation switches back to stay once its last frame is shown.
			if (mAnimatedSprite.getCurrentTileIndex() == mAnimatedSprite.getTileCount() - 1) {
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
			}
		}

		times += secondsElapsed;
		// The timer resets only when the drum fires, so while the drummer is not alive it keeps
		// counting.
		if (mRecharge <= times && isLive()) {
			times = 0;
			SoundManager.play("Drumming");
			changeToAction(EnumShuSolider.EnumShuSoliderActionType.attack);

		}

	}

	/**
	 * Bonus for the given soldier's type: the skill's first value, truncated, when that skill is
	 * present and isCanSkill holds, otherwise 1, 2 or 5. For example, an archer without skill 1
	 * gets 2, and any unlisted type gets 0.
	 */
	public int getAppandAttack(BaseShuSolider soliderInfo) {
		int mAttack = 0;
		switch (soliderInfo.mEnumShuSoliderType) {
			case SHUFarmer:
				if (hsSkill.containsKey(2) && isCanSkill) {
					mAttack = (int) hsSkill.get(2).getValues()[0];
				} else {
					mAttack = 1;
				}

				break;

			case SHUArcher:
			case SHUWizard:
			case SHUCatapult:
				if (hsSkill.containsKey(1) && isCanSkill) {
					mAttack = (int) hsSkill.get(1).getValues()[0];
				} else {
					mAttack = 2;
				}
				break;

			case SHUHeavyArmor:
			case SHUKnight:
			case SHUInfantry:
				if (hsSkill.containsKey(0) && isCanSkill) {
					mAttack = (int) hsSkill.get(0).getValues()[0];
				} else {
					mAttack = 5;
				}
				break;
		}
		return mAttack;
	}
}
