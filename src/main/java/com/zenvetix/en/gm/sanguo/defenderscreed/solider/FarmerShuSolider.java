/*
 * A unit that produces food on a timer instead of fighting. onSoliderUpdate counts elapsed seconds
 * and starts the attack animation on schedule through attackAction; on the hit frame it hands
 * mAttack plus any nearby drummer bonus to the scene as food at the sprite's position. Skill 0
 * raises the yield and skill 1 shortens the interval.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import org.andengine.entity.Entity;

/**
 * @description 收获/农民
 */

public class FarmerShuSolider extends BaseShuSolider {
	private int attackCount;
	private float times;

	public FarmerShuSolider(BattleScene mBaseBattle) {
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUFarmer);
		this.skills = new SkillInfo[] {
				new SkillInfo(0, EnumShuSolider.EnumShuAction.Now, new float[][] { { 5 }, { 10 }, { 15 } }), // 0.增加产量
				new SkillInfo(1, EnumShuSolider.EnumShuAction.Now, new float[][] { { -5 }, { -10 }, { -15 } }), // 1.缩短CD
				new SkillInfo(2, EnumShuSolider.EnumShuAction.Dead, new float[][] { { 1, 200 }, { 1, 250 },
						{ 1, 300 } })
		};
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex) {
		super.initValue(eParent, rowIndex, columnIndex);
		initHp = 175;
		initMinAttack = 35;
		initMaxAttack = 35;
		initRecharge = 20f;
		initRange = 0;
		initRangeOld = initRange;

		// Runs after the base stats are set and before they are copied into the live fields, so
		// any change it makes to the init values carries into mHp, mAttack and mRecharge.
		generalsSkillToInit();

		// 实时属性
		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;

		mLeavel = 1;

		mAttack = initAttack;

		// Restarts the production schedule, so each initValue begins again with the 5 second first
		// harvest.
		attackCount = 0;
		times = 0;
		// 切换到站立动作
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	@Override
	public void upAction(int skillID) {
		super.upAction(skillID);
		float[] values = null;
		switch (skillID) {
		case 0:
			values = skills[skillID].getValues();
			// Adds the level value to the rolled base yield: 35 with a value of 10 gives 45 food
			// per harvest.
			mAttack = initAttack + (int) values[0];
			break;
		case 1:
			values = skills[skillID].getValues();
			// Negative values shorten the interval: 20 with -15 leaves 5 seconds.
			mRecharge = initRecharge + values[0];
			break;
		}
	}

	public void attackAction() {
		times = 0;
		attackCount++;
		// Clearing isAttack lets the next hit frame pay out exactly once.
		this.isAttack = false;
		WSWLog.iShu("[辎重兵]切换到攻击动作");
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.attack);
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack) {
			// 根据有效帧来控制是否结束动画
			// 攻击命中帧
			if (this.mAnimatedSprite.getCurrentTileIndex() == this.mEnumShuSoliderType.mAttackHurtIndex && !isAttack) {
				WSWLog.iShu("[辎重兵][攻击力]默认:" + mAttack);
				this.mOnceSumAttack = mAttack + WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this);

				final float fromX = this.getX() + this.getActiveAnimatedSprite().getX();
				final float fromY = this.getY() + this.getActiveAnimatedSprite().getY();

				mBattleScene.addFood(fromX, fromY, mOnceSumAttack);
				isAttack = true;

				mAttackUpdateTimes = 0;
				
			} else if (!mAnimatedSprite.isAnimationRunning()) {
				// Once the animation stops, the unit returns to stay and skips the timer check for
				// this frame.
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
				return;
			}
		}

		if (isLive()) {
			times += secondsElapsed;

			// Harvests come 5, then 10, then 15 seconds apart, with the third sooner if mRecharge
			// is shorter, and every mRecharge seconds after that; times keeps running during the
			// animation because attackAction already reset it.
			switch (attackCount) {
			case 0:
				if (times >= 5) {
					attackAction();
				}
				break;
			case 1:
				if (times >= 10) {
					attackAction();
				}
				break;
			case 2:
				if (times >= 15) {
					attackAction();
				} else if (times >= this.mRecharge) {
					attackAction();
				}
				break;
			default:
				if (times >= this.mRecharge) {
					attackAction();
				}
				break;
			}
		}
	}
}
