/*
 * Sets up a Wei heavy armor soldier's stats for its id and drives its melee fighting each frame.
 * initValue first runs the base setup. It then fills in default attack, recharge, reach, crit and
 * walk speed, and takes hp from mHSBloods by id. The id switch then raises attack and speed and
 * grants skills, and only after that are the live values copied and the general and difficulty
 * steps applied.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * 魏国 重装兵: slow, hard to kill, ids 10 (LV1), 13, 14, 15 (LV2), 16, 17 and 19 (LV3). The LV3
 * ones dodge some blows (skill 7); id 19 calls three infantry when it falls (skill 5).
 */
public class HeavyArmorWeiSolider extends BaseWeiSolider {

	public HeavyArmorWeiSolider(BattleScene mBaseBattle, EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle, mEnumWeiSoliderType);
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int mId) {
		super.initValue(eParent, rowIndex, mId);
		// A new map on each call, so skills granted by an earlier initValue never carry over.
		mHaveSkills = new HashMap<>();

		initMinAttack = 110;
		initMaxAttack = 130;
		initRecharge = 1.8f;
		initRange = 0.6f;
		initCriticalPoint = 0;
		initWalkSpeed = 0.22f;
		initHp = mHSBloods.get(mId);// 血

		// Ids outside the switch keep attack 110 to 130 and walk speed 0.22.
		switch (mId) {
		case 13:
			initMinAttack = 120;
			initMaxAttack = 140;
			initWalkSpeed = 0.24f;
			break;
		case 14:
			initMinAttack = 125;
			initMaxAttack = 145;
			initWalkSpeed = 0.24f;
			break;
		case 15:
			initMinAttack = 130;
			initMaxAttack = 150;
			initWalkSpeed = 0.25f;
			break;
		case 16:
			initMinAttack = 150;
			initMaxAttack = 170;
			initWalkSpeed = 0.26f;
			mHaveSkills.put(7, mHSSkills.get(7));
			break;
		case 17:
			initMinAttack = 160;
			initMaxAttack = 180;
			initWalkSpeed = 0.26f;
			mHaveSkills.put(7, mHSSkills.get(7));
			break;
		case 19:
			initMinAttack = 170;
			initMaxAttack = 190;
			initWalkSpeed = 0.28f;
			mHaveSkills.put(5, mHSSkills.get(5));
			mHaveSkills.put(7, mHSSkills.get(7));
			break;
		}

		generalsSkillToInit();// 武将技能
		// Live stats are copied from the init values only here, after the switch and
		// generalsSkillToInit have settled them.
		mHp = initHp;
		mWalkSpeed = initWalkSpeed;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mAttack = initAttack;
		hardExtend();// 难度扩展

		changeToAction(EnumWeiSoliderActionType.Walk);
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		// Runs after the base update in the same frame.
		updateMeleeAttack();
	}
}
