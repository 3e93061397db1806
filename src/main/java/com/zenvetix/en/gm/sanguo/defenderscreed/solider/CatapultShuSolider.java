/*
 * Shu catapult soldier that keeps one pooled rock loaded and throws it at the first Wei target on
 * frame 0 of the attack animation. A cooldown counter grows every frame. Once it reaches
 * COLLING_TIME and skills are allowed, a percentage roll may pick one held skill, whose value row
 * goes to throwRock; only a picked skill restarts the cooldown. When the attack animation ends,
 * addRock loads a new rock and the soldier returns to stay.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import org.andengine.entity.Entity;

public class CatapultShuSolider extends BaseShuSolider
{
	CatapultShuSoliderRock mCatapultShuSoliderRock;

	public final float SKILL_PRESENT = 0.11f;

	public CatapultShuSolider(BattleScene mBaseBattle)
	{
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUCatapult);

		// Each row is one skill level. The first value of every row is the 0.11 trigger chance
		// read by the roll in onSoliderUpdate, and the whole row is passed to throwRock.
		skills = new SkillInfo[]
		{
				new SkillInfo(0,
						EnumShuSolider.EnumShuAction.Attack,
						new float[][]
						{
							{ SKILL_PRESENT, 150f, 3f, 0.5f, 50f },
							{ SKILL_PRESENT, 200f, 4f, 0.5f, 75f },
							{ SKILL_PRESENT, 250f, 5f, 0.5f, 100f }
						}),
				new SkillInfo(1,
						EnumShuSolider.EnumShuAction.Attack,
						new float[][]
						{
							{ SKILL_PRESENT, 6f },
							{ SKILL_PRESENT, 12f },
							{ SKILL_PRESENT, 18f }
						}),
				new SkillInfo(2,
						EnumShuSolider.EnumShuAction.Attack,
						new float[][]
						{
							{ SKILL_PRESENT, 1.5f, 600f },
							{ SKILL_PRESENT, 1.5f, 800f },
							{ SKILL_PRESENT, 1.5f, 1000f }
						})
				};
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex)
	{
		super.initValue(eParent, rowIndex, columnIndex);

		initHp = 825;
		initMinAttack = 100;
		initMaxAttack = 150;
		initRecharge = 2.5f;
		initRange = 8f;
		initRangeOld = initRange;

		generalsSkillToInit();

		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack = initAttack;

		// Starting the counter at COLLING_TIME makes the first throw eligible for a skill roll.
		mCoolDelayTimes = COLLING_TIME;

		initCloudRange();

		addRock();
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	@Override
	public void upAction(int skillID)
	{
		super.upAction(skillID);

		// After upAction the cooldown is filled again, so the next throw can roll for a skill at
		// once.
		mCoolDelayTimes = COLLING_TIME;
	}

	private void addRock()
	{
		// A rock that is still attached is destroyed before a new one is taken from the Rock pool
		// and placed on this row's layer.
		if (mCatapultShuSoliderRock != null)
		{
			if (mCatapultShuSoliderRock.hasParent())
			{
				mCatapultShuSoliderRock.destoryEntity();
			}
		}

		mCatapultShuSoliderRock = ((CatapultShuSoliderRock) mBattleScene.mPoolShuChild
				.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.Rock.getPoolType()));
		mCatapultShuSoliderRock.initValue(this, mBattleScene.getEntityManager()
				.getEntity("layerRow" + rowIndex).getEntity());
	}

	public void removeRock()
	{
		// Only a rock whose isRun flag is false is detached and recycled to the Rock pool.
		if (!mCatapultShuSoliderRock.isRun)
		{
			mBattleScene.lstISceneOnUpdate.remove(this);
			mCatapultShuSoliderRock.detachSelf();
			mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Rock.getPoolType(),
					mCatapultShuSoliderRock);
		}
	}

	public final int COLLING_TIME = 9;
	public float mCoolDelayTimes;

	@Override
	public void onSoliderUpdate(float secondsElapsed)
	{
		super.onSoliderUpdate(secondsElapsed);

		mCoolDelayTimes += secondsElapsed;

		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack)
		{
			// The throw happens on frame 0 while isAttack is false, once per attack cycle.
			if (mAnimatedSprite.getCurrentTileIndex() == 0 && isAttack == false)
			{
				if (mLeavel >= 7)
				{
					SoundManager.play("FireRock");
				}

				mOnceSumAttack = mAttack + WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this);

				if (lstWeis.size() > 0 && lstWeis.get(0) != null && lstWeis.get(0).isLive())
				{
					// Skills are rolled only when some skills are held, isCanSkill is set and at
					// least COLLING_TIME (9) seconds have built up.
					if (hsSkill != null && hsSkill.size() > 0 && isCanSkill && mCoolDelayTimes >= COLLING_TIME)
					{
						boolean isSkillRun = false;

						int mRandomeValue = WSWRandomUtil.getInteger(1, 100);
						int mSumValue = 0;

						float values[] = null;
						int mSelectSkillID = 0;

						// 按各技能概率累加,随机选中一个技能
						for (int mSearchSkillID = 0; mSearchSkillID <= 2; mSearchSkillID++)
						{
							if (hsSkill.containsKey(mSearchSkillID))
							{
								mSumValue += (int) (hsSkill.get(mSearchSkillID).getValues()[0] * 100);
								if (mRandomeValue <= mSumValue)
								{
									switch (mSearchSkillID)
									{
										case 0:
											SkillInfo mSkillInfo0 = hsSkill.get(0);
											values = mSkillInfo0.getValues();
											break;
										case 1:
											SkillInfo mSkillInfo1 = hsSkill.get(1);
											values = mSkillInfo1.getValues();
											break;
										case 2:
											SkillInfo mSkillInfo2 = hsSkill.get(2);
											values = mSkillInfo2.getValues();
											break;
										default:
											break;
									}

									mSelectSkillID = mSearchSkillID;
									isSkillRun = true;
									mCoolDelayTimes = 0;
									break;
								}
							}
						}

						if (!isSkillRun)
						{
							mCatapultShuSoliderRock.throwRock(lstWeis.get(0), mOnceSumAttack);
							mBattleScene.lstISceneOnUpdate.add(mCatapultShuSoliderRock);
						}
						else
						{
							mCatapultShuSoliderRock.throwRock(lstWeis.get(0), mOnceSumAttack, mSelectSkillID, values);
							mBattleScene.lstISceneOnUpdate.add(mCatapultShuSoliderRock);
						}
					}
					else
					{
						mCatapultShuSoliderRock.throwRock(lstWeis.get(0), mOnceSumAttack);
						mBattleScene.lstISceneOnUpdate.add(mCatapultShuSoliderRock);
					}
				}
				else
				{
					// A dead or missing target clears the list and no rock is thrown, but the
					// cycle still counts as spent.
					lstWeis.clear();
				}

				isAttack = true;
				mAttackUpdateTimes = 0;
			}
			else
			{
				if (!mAnimatedSprite.isAnimationRunning())
				{
					// Loads the next rock before returning to stay, so the following attack has
					// one to throw.
					addRock();

					changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
				}
			}
		}
	}
}
