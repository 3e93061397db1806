/*
 * Runs a wizard soldier: sets its stats, and on each attack frame either fires one randomly chosen
 * learned skill or deals a plain hit to every current target. Which skill fires comes from a 1–100
 * roll against the cumulative trigger chances, gated by a cooldown timer that onSoliderUpdate
 * advances every frame. The ice skill takes an ice projectile from the scene's pool, and the
 * poison skill takes a pooled cloud. Both are added to the scene's update list, which drives them
 * from then on. The overhead lightning sprite plays for plain hits and the lightning skill, and
 * mPlayEnd hides it again.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 术士
 * 
 */
public class WizardShuSolider extends BaseShuSolider {
	/**
	 * Column 0 of every skill row; the trigger roll multiplies it by 100 and truncates, so 0.11
	 * gives each learned skill an 11-point slice of the 1–100 roll.
	 */
	public final float SKILL_PRESENT = 0.11f;// 技能发动的概率
	/**
	 * Seconds since the last skill fired; it starts full in initValue and upAction so the next
	 * attack may trigger a skill, and drops to 0 when one fires.
	 */
	public float mCoolDelayTimes;
	/**
	 * An instance field rather than a constant, because initValue can scale it for the ZhuGeLiang
	 * hero.
	 */
	public float COLLING_TIME = 9;// 技能冷却时间
	/** 闪电 **/
	AnimatedSprite mLightning;

	/**
	 * @param battleScene
	 */
	public WizardShuSolider(BattleScene battleScene) {
		super(battleScene, EnumShuSolider.EnumShuSoliderType.SHUWizard);
		// Columns as used below: lightning uses 1 as direct damage and 2 and 3 as JumpLightning
		// buff arguments. Ice uses 2 as projectile attack, 3 and 4 as walk and attack speed
		// values, and 5 as both slows' first argument. Poison uses 1 as the LoseBlood value and 2
		// as its first argument.
		skills = new SkillInfo[] {
				/** 释放闪电 **/
				new SkillInfo(0, EnumShuSolider.EnumShuAction.Attack, new float[][] { { SKILL_PRESENT, 100, 3, 0.5f },
						{ SKILL_PRESENT, 100, 4, 0.5f }, { SKILL_PRESENT, 100, 5, 0.5f } }),
				/** 释放冰冻 **/
				new SkillInfo(1, EnumShuSolider.EnumShuAction.Attack, new float[][] { { SKILL_PRESENT, 0.5f, 50f, -0.15f, 0.1f, 3f },
						{ SKILL_PRESENT, 0.5f, 75f, -0.25f, 0.15f, 4f }, { SKILL_PRESENT, 0.5f, 100f, -0.35f, 0.2f, 5f } }),
				/** 召唤毒气 **/
				new SkillInfo(2, EnumShuSolider.EnumShuAction.Attack, new float[][] { { SKILL_PRESENT, 25f, 8 }, { SKILL_PRESENT, 50f, 8 },
						{ SKILL_PRESENT, 75, 8 } }) };

		// Positioned relative to this soldier and hidden until an attack plays it.
		mLightning = WSWEntity.createAnimatedSprite(battleScene, 75, -37, "WizardShuSoliderLightning");
		attachChild(mLightning);
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex) {
		super.initValue(eParent, rowIndex, columnIndex);
		initHp = 450;
		initMinAttack = 50;
		initMaxAttack = 60;
		initRecharge = 1.5f;
		initRange = 4.5f;
		initRangeOld = initRange;
		generalsSkillToInit();
		if (mBattleScene.selectHero != null) {
			switch (mBattleScene.selectHero.getEnumGeneralsType()) {
			case ZhuGeLiang:// 冷却时间
				if (mBattleScene.selectHero.getSkillIDs().contains("24")) {
					// Scales the cooldown by one plus the hero skill's first value; for example, a
					// value of -0.2 turns 9 seconds into 7.2.
					COLLING_TIME = COLLING_TIME
							* (1 + GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhuGeLiang).get(24)[0]);
				}
				break;
			default:
				break;
			}
		}

		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack = initAttack;

		initCloudRange();
		mLightning.setVisible(false);
		// Starting full lets the very first attack roll for a skill.
		mCoolDelayTimes = COLLING_TIME;
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	@Override
	public void upAction(int skillID) {
		super.upAction(skillID);
		// After an upgrade the cooldown is refilled, so a newly gained skill can trigger on the
		// next attack.
		mCoolDelayTimes = COLLING_TIME;// 技能当前释放时间设置为满
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		mCoolDelayTimes += secondsElapsed;

		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack) {

			// Damage lands once per swing, on the hurt frame only; isAttack, set below, stops
			// later updates showing the same frame from hitting again.
			if ((mAnimatedSprite.getCurrentTileIndex() == mEnumShuSoliderType.mAttackHurtIndex) && !isAttack) {

				// Only the first target is checked; if it is null or dead the whole list is
				// cleared and this swing does no damage.
				if (lstWeis.size() > 0 && lstWeis.get(0) != null && lstWeis.get(0).mHp > 0) {

					// Attack plus the nearby drummer bonus; it is the plain hit's damage and the
					// lightning buff's value.
					mOnceSumAttack = mAttack + WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this);

					if (hsSkill != null && hsSkill.size() > 0 && isCanSkill && mCoolDelayTimes >= COLLING_TIME) {
						boolean isSkillRun = false;
						// With all three skills learned at 0.11, rolls 1–11 pick lightning, 12–22
						// ice, 23–33 poison, and 34–100 fall through to a plain hit.
						int mRandomeValue = WSWRandomUtil.getInteger(1, 100);
						int mSumValue = 0;
						SkillInfo mSkillInfo;
						for (int skillID = 0; skillID <= 2; skillID++) {
							if (hsSkill.containsKey(skillID)) {
								// Sums only learned skills, so a missing skill shifts later slices
								// down rather than leaving a gap.
								mSumValue += (int) (hsSkill.get(skillID).getValues()[0] * 100);
								if (mRandomeValue <= mSumValue) {
									switch (skillID) {
									case 0:// 闪电
										SoundManager.play("WizardShuSoliderLightning");
										mSkillInfo = hsSkill.get(0);
										float[] values = mSkillInfo.getValues();
										// Every target takes the fixed values[1] damage plus its
										// restraint bonus, and gets a JumpLightning buff that
										// carries mOnceSumAttack.
										for (int i = 0; i < lstWeis.size(); i++) {
											BuffInfo mBuffInfo = new BuffInfo(values[2], EnumBuff.EnumBuffType.JumpLightning,
													mOnceSumAttack, values[3], mGUID);
											lstWeis.get(i).underAttack(
													values[1]
															+ mEnumShuSoliderType.addRestraintHurt(
																	lstWeis.get(i).mEnumWeiSoliderType, values[1]),
													this);
											lstWeis.get(i).addBuff(mBuffInfo);
										}
										mLightning.setVisible(true);
										mLightning.animate(100, false, mPlayEnd);
										break;

									case 1:// 冰冻
										SoundManager.play("WizardShuSoliderIce");
										// Ice has no lightning effect, so any lightning still
										// playing from an earlier swing is cut off.
										mLightning.setVisible(false);
										mLightning.stopAnimation();
										WizardShuSoliderIce mIce = (WizardShuSoliderIce) mBattleScene.mPoolShuChild
												.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.Ice.getPoolType());
										mSkillInfo = hsSkill.get(1);
										values = mSkillInfo.getValues();
										// The projectile starts from this soldier's tile on the
										// row's bottom layer.
										mIce.initValue(this, mBattleScene.getEntityManager()
												.getEntity("layerRowBottom" + rowIndex).getEntity(), (int) values[2],
												rowIndex, columnIndex);

										ArrayList<BuffInfo> addBuffInfos = new ArrayList<BuffInfo>();
										BuffInfo mAttackSpeedBuff = new BuffInfo(values[5], EnumBuff.EnumBuffType.AttackSpeed,
												values[4], 2L);
										addBuffInfos.add(mAttackSpeedBuff);
										BuffInfo mWalkSpeedBuff = new BuffInfo(values[5], EnumBuff.EnumBuffType.WalkSpeed,
												values[3], 2L);
										addBuffInfos.add(mWalkSpeedBuff);
										// Assigned after initValue, because initValue resets
										// mLstBuffInfos to null.
										mIce.mLstBuffInfos = addBuffInfos;
										mBattleScene.lstISceneOnUpdate.add(mIce);
										break;

									case 2:// 毒气
										WizardShuSoliderPoison mInfo = (WizardShuSoliderPoison) mBattleScene.mPoolShuChild
												.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.Poison.getPoolType());
										mSkillInfo = hsSkill.get(2);
										values = mSkillInfo.getValues();
										BuffInfo mBuffInfo = new BuffInfo(values[2], EnumBuff.EnumBuffType.LoseBlood,
												values[1], mGUID);
										// The cloud is centred on the first target's position.
										float x = (float) (lstWeis.get(0).getX()), y = (float) (lstWeis.get(0).getY());
										mInfo.initValue(this, mBuffInfo, mBattleScene.getEntityManager()
												.getEntity("layerRowBottom" + rowIndex).getEntity(), rowIndex, x, y);
										mBattleScene.lstISceneOnUpdate.add(mInfo);
										break;
									}
									isSkillRun = true;
									// Only one skill fires per swing, and it restarts the
									// cooldown.
									mCoolDelayTimes = 0;
									// 按累计概率只发动一个技能
									break;
								}
							}
						}
						// The roll missed every slice, so this is a plain hit on all targets.
						if (!isSkillRun) {
							SoundManager.play("WizardShuSoliderLightning");
							for (int i = 0; i < lstWeis.size(); i++) {
								lstWeis.get(i).underAttack(mOnceSumAttack, WizardShuSolider.this);
							}
							mLightning.setVisible(true);
							mLightning.animate(100, false, mPlayEnd);
						}

					} else {
						// No skill is possible here (none learned, skills disabled, or still
						// cooling), so every target takes a plain hit.
						SoundManager.play("WizardShuSoliderLightning");
						for (int i = 0; i < lstWeis.size(); i++) {
							lstWeis.get(i).underAttack(mOnceSumAttack, WizardShuSolider.this);
						}
						mLightning.setVisible(true);
						mLightning.animate(100, false, mPlayEnd);
					}
				} else {
					lstWeis.clear();
				}
				isAttack = true;
				// Restarts the attack timer from this hit.
				mAttackUpdateTimes = 0;

			} else if (!mAnimatedSprite.isAnimationRunning()) {

				// Once the attack animation has stopped, the soldier returns to stay.
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);

			}
		}
	}

	AnimatedSprite.IAnimationListener mPlayEnd = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationStarted(AnimatedSprite mAnimatedSprite, int initialLoopCount) {
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite mAnimatedSprite, int remainingLoopCount,
				int initialLoopCount) {
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite mAnimatedSprite, int oldFrameIndex, int newFrameIndex) {
		}

		@Override
		public void onAnimationFinished(AnimatedSprite mAnimatedSprite) {
			// The parameter hides the field of the same name, so this hides the sprite that
			// finished, which is mLightning.
			mAnimatedSprite.setVisible(false);
		}
	};
}
