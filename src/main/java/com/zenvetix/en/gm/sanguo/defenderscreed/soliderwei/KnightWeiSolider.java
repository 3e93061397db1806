package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * 魏国 骑兵: fast, ids 30, 31, 32 (LV1), 33 (LV2), 36 and 39 (LV3). Once per life, when a Shu
 * soldier comes within RUN_RANGE tiles beyond its reach, the knight charges (the run action, at
 * RUN_SPEED times its walk speed) and its first blow after the charge hits RUN_HURT times as
 * hard. The LV3 ones dodge some blows (skill 7).
 */
public class KnightWeiSolider extends BaseWeiSolider {

	/** 冲锋的发起距离 (格, beyond the reach) */
	public final static float RUN_RANGE = 2.5f;
	/** 冲锋后第一击的伤害倍率 */
	public final static float RUN_HURT = 1.5f;

	/** 本次生命已冲锋 */
	boolean isRun;
	/** 冲锋后的第一击未出 */
	boolean isRunAttack;

	public KnightWeiSolider(BattleScene mBaseBattle, EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle, mEnumWeiSoliderType);
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int mId) {
		super.initValue(eParent, rowIndex, mId);
		// A new map on each init, so skills from an earlier initValue call do not carry over.
		mHaveSkills = new HashMap<>();
		isRun = false;
		isRunAttack = false;

		initMinAttack = 140;
		initMaxAttack = 160;
		initRecharge = 1.2f;
		initRange = 0.8f;
		initCriticalPoint = 0;
		initWalkSpeed = 0.45f;
		initHp = mHSBloods.get(mId);// 血

		// Ids outside the switch keep attack 140 to 160 and walk speed 0.45.
		switch (mId) {
		case 31:
			initMinAttack = 145;
			initMaxAttack = 165;
			initWalkSpeed = 0.47f;
			break;
		case 32:
			initMinAttack = 150;
			initMaxAttack = 170;
			initWalkSpeed = 0.50f;
			break;
		case 33:
			initMinAttack = 170;
			initMaxAttack = 190;
			initWalkSpeed = 0.50f;
			break;
		case 36:
			initMinAttack = 190;
			initMaxAttack = 210;
			initWalkSpeed = 0.55f;
			mHaveSkills.put(7, mHSSkills.get(7));
			break;
		case 39:
			initMinAttack = 210;
			initMaxAttack = 230;
			initWalkSpeed = 0.55f;
			mHaveSkills.put(7, mHSSkills.get(7));
			break;
		}

		// Runs after the init* values are set and before they are copied into the live fields;
		// hardExtend runs after the copy.
		generalsSkillToInit();// 武将技能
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

		// 冲锋: the base moves a running knight and turns it to Attack once a Shu is in reach.
		if (!isTraitor && !isNoAttack && isLive()) {
			if (mActionType == EnumWeiSoliderActionType.Walk && !isRun) {
				searchEnemy(initRange + RUN_RANGE);
				if (lstShus.size() > 0) {
					isRun = true;
					isRunAttack = true;
					SoundManager.play("run");
					changeToAction(EnumWeiSoliderActionType.run);
				}
			} else if (mActionType == EnumWeiSoliderActionType.run) {
				// The target is gone: back to a walk.
				searchEnemy(initRange + RUN_RANGE);
				if (lstShus.size() == 0) {
					isRunAttack = false;
					changeToAction(EnumWeiSoliderActionType.Walk);
				}
			}
		}

		updateMeleeAttack();
	}

	/** The first blow after a charge hits RUN_HURT times as hard. */
	@Override
	protected int swingAttack() {
		if (isRunAttack) {
			isRunAttack = false;
			return (int) (mAttack * RUN_HURT);
		}
		return mAttack;
	}
}
