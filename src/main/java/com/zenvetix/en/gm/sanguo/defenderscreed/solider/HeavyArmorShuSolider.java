/*
 * A high-HP melee unit with three skills: a chance to strike back when hit, a larger HP maximum,
 * and a follow-up that adds damage to the main target and spreads part of it to the other targets
 * in lstWeis. The constructor builds a kill effect sprite and, only when ZhangFei is the selected
 * hero, a miss sprite. onSoliderUpdate drives each swing: frame 0 starts the kill effect, the hit
 * frame applies damage once, and the end of the animation returns to stay. The listener hides the
 * kill effect when it finishes.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * @description 重装兵
 */

public class HeavyArmorShuSolider extends BaseShuSolider {

	AnimatedSprite mPlayKill;
	public AnimatedSprite mPlayMiss;

	// Rate of the HP skill's level that initHp holds, so a new level replaces it.
	private float mHpSkillRate = 1;

	// Set once the kill effect has been started for the current frame 0 of a swing.
	private boolean mKillPlayed;

	public HeavyArmorShuSolider(BattleScene mBaseBattle) {
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor);

		this.skills = new SkillInfo[] {
				new SkillInfo(0, EnumShuSolider.EnumShuAction.UnderAttack, new float[][] { { 0.15f, 60 },
						{ 0.25f, 60 }, { 0.35f, 60 } }), // 0.受击反击#15%概率受击反击60伤害
				new SkillInfo(1, EnumShuSolider.EnumShuAction.Now, new float[][] { { 1.4f }, { 1.8f }, { 2.2f } }), // 1.生命值上限#提升40%生命值
				new SkillInfo(2, EnumShuSolider.EnumShuAction.Attack, new float[][] { { 1, 0.2f }, { 1, 0.3f },
						{ 1, 0.4f } }) // 2.近战必定追加
		};

		// Placed at a fixed offset from the unit and hidden until a swing with skill 2 starts it.
		mPlayKill = WSWEntity.createAnimatedSprite(mBaseBattle, -10, -50, "squelch");
		if (mPlayKill != null) {
			mPlayKill.setVisible(false);
			attachChild(mPlayKill);
		}

		// Level 1 sprites are taken here so the stay sprite's position can anchor the miss effect
		// 25 pixels to its right.
		this.hsAction = HeavyArmorShuSolider.this.lvHsAction.get(1);
		final AnimatedSprite mAnimatedSprite = hsAction.get(EnumShuSolider.EnumShuSoliderActionType.stay);

		if (mBattleScene.selectHero != null
				&& mBattleScene.selectHero.getEnumGeneralsType() == EnumCommon.EnumGeneralsType.ZhangFei) {
			mPlayMiss = WSWEntity.createAnimatedSprite(mBaseBattle, mAnimatedSprite.getX() + 25,
					mAnimatedSprite.getY(), "HeavyArmorMiss");
			mPlayMiss.setVisible(false);
			this.attachChild(mPlayMiss);
		}
	}

	@Override
	public void upAction(int skillID) {
		super.upAction(skillID);
		switch (skillID) {
		case 1:
			// Divides out the rate already applied: 4200 / 1.4 gives back 3000 before the new rate
			// is used.
			final float beginHp = initHp / mHpSkillRate;
			// Scales initHp without the last level's rate and refills mHp to the new maximum: 3000 * 1.8 = 5400.
			mHpSkillRate = hsSkill.get(1).getValues()[0];
			initHp = (int) (beginHp * mHpSkillRate);
			mHp = initHp;
			break;
		}
	}

	@Override
	public void underAttack(int mlostBlood, BaseWeiSolider mBaseWeiSolider) {
		// Reacts only when loseBlood returns true.
		if (loseBlood(mlostBlood, mBaseWeiSolider)) {
			if (isLive()) {
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.Hurt);
				// 受击反击
				if (hsSkill != null && isCanSkill && hsSkill.containsKey(0)) {
					final SkillInfo mSkillInfo = hsSkill.get(0);
					final int mTempRandom = WSWRandomUtil.getInteger(1, 100);
					// The rate becomes a percent threshold against a roll from 1 to 100: 0.25
					// gives 25, so a roll of 25 or less fires.
					final int mOldRandom = (int) (mSkillInfo.getValues()[0] * 100);
					if (mTempRandom <= mOldRandom) {
						WSWLog.iShu("[藤甲兵技能]_快速反击:" + mSkillInfo.getValues()[1]);
						// Only the first target is struck back, and only while it is alive;
						// otherwise the list is emptied.
						if (lstWeis.size() > 0 && lstWeis.get(0) != null && lstWeis.get(0).mHp > 0) {
							lstWeis.get(0).underAttack(mSkillInfo.getValues()[1], this);
						} else {
							lstWeis.clear();
						}
					}
				}
			} else {
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.dead);
			}
		}
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex) {
		super.initValue(eParent, rowIndex, columnIndex);
		initHp = 3000;
		initMinAttack = 45;
		initMaxAttack = 50;
		initRecharge = 1.5f;
		initRange = 1;
		initRangeOld = initRange;
		// Reset together with initHp, so the next HP level divides by 1 and scales the fresh 3000.
		mHpSkillRate = 1;
		mKillPlayed = false;

		generalsSkillToInit();

		// 实时属性
		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;

		mLeavel = 1;

		mAttack = initAttack;

		if (mPlayMiss != null && mPlayMiss.isVisible()) {
			mPlayMiss.setVisible(false);
			mPlayMiss.stopAnimation();
		}

		// 切换到站立动作
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack) {
			// The sprite can stay on frame 0 across several updates; the flag clears on any other
			// frame, so the effect and sound start once per swing.
			if (this.mAnimatedSprite.getCurrentTileIndex() != 0) {
				mKillPlayed = false;
			} else if (!mKillPlayed && hsSkill != null && isCanSkill
					&& hsSkill.containsKey(2)) {
				mKillPlayed = true;
				mPlayKill.setVisible(true);
				mPlayKill.animate(100, false, mIAnimationListener);
				SoundManager.play("ShortAttack");
			}

			// 根据有效帧来控制是否结束动画,以及攻击的时间点
			// 攻击命中帧
			if (this.mAnimatedSprite.getCurrentTileIndex() == this.mEnumShuSoliderType.mAttackHurtIndex && !isAttack) {
				if (lstWeis.size() > 0 && lstWeis.get(0) != null && lstWeis.get(0).mHp > 0) {
					mOnceSumAttack = mAttack + WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this);
					// 近战必定追加
					if (hsSkill != null && isCanSkill && hsSkill.containsKey(2)) {
						final SkillInfo mSkillInfo = hsSkill.get(2);
						lstWeis.get(0).underAttack(
								(mSkillInfo.getValues()[0] * mOnceSumAttack)
										+ mEnumShuSoliderType
												.addRestraintHurt(lstWeis.get(0).mEnumWeiSoliderType, mOnceSumAttack),
								this);
						for (int i = 1; i < lstWeis.size(); i++) {
							lstWeis.get(i).underAttack(mOnceSumAttack * mSkillInfo.getValues()[1], this);
						}
					} else {
						SoundManager.play("ShortAttack");
						lstWeis.get(0).underAttack(mOnceSumAttack, this);
					}
				} else {
					lstWeis.clear();
				}
				// Set even without a live target, so the hit frame is not retried during this
				// swing.
				isAttack = true;

				mAttackUpdateTimes = 0;
				
			} else if (!mAnimatedSprite.isAnimationRunning()) {
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
			}
		}
	}

	AnimatedSprite.IAnimationListener mIAnimationListener = new AnimatedSprite.IAnimationListener() {

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount) {
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			// Hiding the effect lets it show again on the next swing's frame 0.
			mPlayKill.setVisible(false);
		}
	};
}
