/*
 * Defines a Shu archer. Its constructor sets three skill tables with one row per level, initValue
 * fills the base stats, and onSoliderUpdate fires one pooled arrow per attack animation when the
 * frame reaches the hurt index. The skills held in hsSkill decide the arrow's type and what is
 * loaded onto it: a falloff list of damage fractions, a pair of speed buffs and a rolled bonus.
 * The arrow is then added to the scene's update list.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.ArrayList;

import org.andengine.entity.Entity;

public class ArcherShuSolider extends BaseShuSolider
{
	public ArcherShuSolider(BattleScene mBaseBattle)
	{
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUArcher);

		// Each row is one skill level. Skill 0 holds a first-hit damage fraction and the step it
		// drops for each further target. Skill 1 holds the AttackSpeed value, the WalkSpeed value
		// and the first BuffInfo argument. Skill 2 holds a trigger chance and a flat damage bonus.
		skills = new SkillInfo[]
		{
				new SkillInfo(0, // 倾射
						EnumShuSolider.EnumShuAction.Attack,
						new float[][]
						{
							{ 0.5f, 0.2f },
							{ 0.5f, 0.15f },
							{ 0.5f, 0.1f }
						}),
				new SkillInfo(1, // 减速箭
						EnumShuSolider.EnumShuAction.Attack,
						new float[][]
						{
							{ 0.1f, -0.25f, 10.0f },
							{ 0.15f, -0.37f, 10.0f },
							{ 0.2f, -0.5f, 10.0f }
						}),
				new SkillInfo(2, // 会心一击
						EnumShuSolider.EnumShuAction.Attack,
						new float[][]
						{
							{ 0.1f, 100.0f },
							{ 0.1f, 200.0f },
							{ 0.1f, 300.0f }
						})
				};
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex)
	{
		super.initValue(eParent, rowIndex, columnIndex);

		initHp = 300;
		initMinAttack = 22;
		initMaxAttack = 24;
		initRecharge = 0.95f;
		initRange = 7.5f;
		initRangeOld = initRange;

		// Runs after the base stats are set and before they are copied into the live fields, so
		// any change it makes to the init values carries into mHp, mAttack and mRecharge.
		generalsSkillToInit();

		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack = initAttack;

		initCloudRange();

		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);

		// The Generals help type is selected only when the selected hero is HuangZhong and the
		// Generals help id is among mHelpIDs. With no hero or no help ids, nothing changes.
		if (mBattleScene.selectHero != null &&
				GameConfig.mHelpIDs != null &&
				GameConfig.mHelpIDs.size() >= 1
				&&
				mBattleScene.selectHero.getEnumGeneralsType() == EnumCommon.EnumGeneralsType.HuangZhong)
		{
			if (GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.Generals.getID()))
			{
				GameConfig.mSelectHelpType = EnumCommon.EnumHelpType.Generals;
			}
		}
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed)
	{
		super.onSoliderUpdate(secondsElapsed);

		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack)
		{
			// Fires once per attack cycle, on the hurt frame while isAttack is false. Setting
			// isAttack afterwards keeps later frames of the same animation from shooting.
			if (mAnimatedSprite.getCurrentTileIndex() == mEnumShuSoliderType.mAttackHurtIndex
					&& isAttack == false)
			{
				// Shoots only if the first target still has hp left. Otherwise the target list is
				// cleared, and the cycle still counts as spent.
				if (lstWeis.size() > 0 && lstWeis.get(0) != null && lstWeis.get(0).mHp > 0)
				{
					mOnceSumAttack = mAttack + WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this);

					ArcherShuSoliderArrow mArrow = ((ArcherShuSoliderArrow) mBattleScene.mPoolShuChild
							.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.Arrow.getPoolType()));

					if (hsSkill != null && isCanSkill)
					{
						if (hsSkill.containsKey(0) && hsSkill.containsKey(1)) // 倾射和减速箭
						{
							// Arrow initValue resets mLstHurts, mLstBuffInfos and mAppandAttack,
							// so they must be assigned after this call, as done here.
							mArrow.initValue(this, EnumShuSolider.EnumShuArrowType.ArrowAll,
									mBattleScene.getEntityManager().getEntity("layerRowTop" + rowIndex)
											.getEntity(), mOnceSumAttack, rowIndex, columnIndex);

							SkillInfo mSkillInfo = hsSkill.get(0);
							float[] values = mSkillInfo.getValues();
							mArrow.mLstHurts = new ArrayList<Float>();
							mArrow.mLstHurts.add(values[0]);

							// Builds the falloff list from skill 0: the first fraction, then
							// values lowered by the step for up to five more targets while they
							// stay positive. Level 1 (0.5, 0.2) gives 0.5, 0.3 and 0.1, and 0.5 -
							// 0.6 stops the loop, so the arrow damages at most three soldiers.
							for (int i = 1; i <= 5; i++)
							{
								if ((values[0] - (values[1] * i)) > 0)
								{
									mArrow.mLstHurts.add(values[0] - (values[1] * i));
								}
								else
								{
									break;
								}
							}

							mSkillInfo = hsSkill.get(1);
							values = mSkillInfo.getValues();
							// Both buffs take skill 1's values[2] as their first argument. Here
							// the last argument is 1L, while the deceleration-only branch passes
							// this soldier's mGUID.
							ArrayList<BuffInfo> addBuffInfos = new ArrayList<BuffInfo>();
							addBuffInfos.add(new BuffInfo(values[2],
									EnumBuff.EnumBuffType.AttackSpeed, values[0], 1L));
							addBuffInfos.add(new BuffInfo(values[2],
									EnumBuff.EnumBuffType.WalkSpeed, values[1], 1L));
							mArrow.mLstBuffInfos = addBuffInfos;
						}
						else
						{
							if (hsSkill.containsKey(0)) // 倾射
							{
								mArrow.initValue(this, EnumShuSolider.EnumShuArrowType.ArrowThrough,
										mBattleScene.getEntityManager()
												.getEntity("layerRowTop" + rowIndex).getEntity(),
										mOnceSumAttack, rowIndex, columnIndex);

								SkillInfo mSkillInfo = hsSkill.get(0);
								float[] values = mSkillInfo.getValues();
								mArrow.mLstHurts = new ArrayList<Float>();
								mArrow.mLstHurts.add(values[0]);

								for (int i = 1; i <= 5; i++)
								{
									if ((values[0] - (values[1] * i)) > 0)
									{
										mArrow.mLstHurts.add(values[0] - (values[1] * i));
									}
									else
									{
										break;
									}
								}
							}
							else if (hsSkill.containsKey(1)) // 减速箭
							{
								mArrow.initValue(this, EnumShuSolider.EnumShuArrowType.ArrowDeceleration,
										mBattleScene.getEntityManager()
												.getEntity("layerRowTop" + rowIndex).getEntity(),
										mOnceSumAttack, rowIndex, columnIndex);

								SkillInfo mSkillInfo = hsSkill.get(1);
								float[] values = mSkillInfo.getValues();
								ArrayList<BuffInfo> addBuffInfos = new ArrayList<BuffInfo>();
								addBuffInfos.add(new BuffInfo(values[2],
										EnumBuff.EnumBuffType.AttackSpeed, values[0], mGUID));
								addBuffInfos.add(new BuffInfo(values[2],
										EnumBuff.EnumBuffType.WalkSpeed, values[1], mGUID));
								mArrow.mLstBuffInfos = addBuffInfos;
							}
							else
							{
								mArrow.initValue(this, EnumShuSolider.EnumShuArrowType.ArrowNormal,
										mBattleScene.getEntityManager()
												.getEntity("layerRowTop" + rowIndex).getEntity(),
										mOnceSumAttack, rowIndex, columnIndex);
							}
						}

						if (hsSkill.containsKey(2)) // 会心一击
						{
							SkillInfo mSkillInfo = hsSkill.get(2);
							float[] values = mSkillInfo.getValues();

							// Critical roll: the chance becomes a whole percent, so at 0.1 a roll
							// from getInteger(1, 100) at or below 10 sets the arrow's flat bonus
							// to values[1], which is 100 at level 1. The roll is made for every
							// arrow type.
							if (WSWRandomUtil.getInteger(1, 100) <= (int) (values[0] * 100))
							{
								mArrow.mAppandAttack = (int) values[1];
							}
						}
					}
					else
					{
						mArrow.initValue(this, EnumShuSolider.EnumShuArrowType.ArrowNormal,
								mBattleScene.getEntityManager().getEntity("layerRowTop" + rowIndex)
										.getEntity(), mOnceSumAttack, rowIndex, columnIndex);
					}

					// 播放,发射出去
					SoundManager.play("shoot");
					mBattleScene.lstISceneOnUpdate.add(mArrow);
				}
				else
				{
					lstWeis.clear();
				}

				isAttack = true;
				mAttackUpdateTimes = 0;
			}
			else
			{
				// Reached on frames after the shot. Once the animation stops, the soldier returns
				// to stay.
				if (!mAnimatedSprite.isAnimationRunning())
				{
					changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
				}
			}
		}
	}
}
