/*
 * Sets up a Wei infantry soldier's stats for its id and runs its melee attack each frame. Defaults
 * for attack, recharge, reach, crit and walk speed are set first, and hp comes from mHSBloods by
 * id. The id switch then overrides them and copies skill entries from mHSSkills. After that,
 * general skills, the live values and the difficulty extension are applied in that order.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * 魏国 步兵: melee, ids 0, 1, 2 (LV1), 3 (LV2), 6 and 9 (LV3). The LV3 ones burst into burning
 * smoke when they fall (skill 4); id 9 also dodges some blows (skill 7).
 */
public class InfantryWeiSolider extends BaseWeiSolider {

	public InfantryWeiSolider(BattleScene mBaseBattle, EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle, mEnumWeiSoliderType);
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int mId) {
		super.initValue(eParent, rowIndex, mId);
		// Replaced each call so a reused soldier keeps no skills from its last setup.
		mHaveSkills = new HashMap<>();

		initMinAttack = 125;
		initMaxAttack = 145;
		initRecharge = 1.5f;
		initRange = 0.6f;
		initCriticalPoint = 0;
		initWalkSpeed = 0.30f;
		initHp = mHSBloods.get(mId);// 血

		// Ids outside the switch keep attack 125 to 145 and walk speed 0.30.
		switch (mId) {
		case 1:
			initMinAttack = 130;
			initMaxAttack = 150;
			initWalkSpeed = 0.32f;
			break;
		case 2:
			initMinAttack = 135;
			initMaxAttack = 155;
			initWalkSpeed = 0.35f;
			break;
		case 3:
			initMinAttack = 150;
			initMaxAttack = 170;
			initWalkSpeed = 0.35f;
			break;
		case 6:
			initMinAttack = 170;
			initMaxAttack = 190;
			initWalkSpeed = 0.38f;
			mHaveSkills.put(4, mHSSkills.get(4));
			break;
		case 9:
			initMinAttack = 185;
			initMaxAttack = 205;
			initWalkSpeed = 0.40f;
			// Id 9 holds two entries, skills 4 and 7, each fetched from mHSSkills by skill number.
			mHaveSkills.put(4, mHSSkills.get(4));
			mHaveSkills.put(7, mHSSkills.get(7));
			break;
		}

		generalsSkillToInit();// 武将技能
		mHp = initHp;
		mWalkSpeed = initWalkSpeed;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mAttack = initAttack;
		// Applied last, after mHp, mWalkSpeed, mRecharge and mAttack hold this id's values.
		hardExtend();// 难度扩展

		changeToAction(EnumWeiSoliderActionType.Walk);
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		updateMeleeAttack();
	}
}
