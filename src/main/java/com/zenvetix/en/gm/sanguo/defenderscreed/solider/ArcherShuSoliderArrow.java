/*
 * Pooled projectile for the Shu archer. initValue places it beside the archer's tile and picks the
 * visible sprite for its type. onChildUpdate moves it right at 400 px per second and resolves hits
 * against Wei soldiers in its row. An arrow without a falloff list hits the first overlapped
 * soldier once and is recycled; a piercing arrow spends one damage fraction per new soldier and
 * uses mLstWeis so no soldier is hit twice. destoryEntity detaches the arrow and returns it to the
 * Arrow pool.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class ArcherShuSoliderArrow extends Entity implements ISceneOnUpdate
{
	public final int WIDTH = 45;
	public final int ANIMATED_TIMES = 100;

	Sprite mArrowNormal;
	Sprite mArrowAll;
	Sprite mArrowThrough;
	AnimatedSprite mArrowDeceleration;
	Sprite mArrowShadow;
	int mRowIndex;

	ArcherShuSolider mArcherShuSolider;
	public ArrayList<Float> mLstHurts;
	public ArrayList<BuffInfo> mLstBuffInfos;
	int mAttack;
	ArrayList<Long> mLstWeis;
	public EnumShuSolider.EnumShuArrowType mEnumShuArrowType;
	int mAppandAttack;
	BattleScene mBattleScene;

	public ArcherShuSoliderArrow(BattleScene mBattleScene)
	{
		mArrowNormal = WSWEntity.createSprite(mBattleScene, 0, 31, "ArrowNormal");
		mArrowAll = WSWEntity.createSprite(mBattleScene, 0, 31, "ArrowAll");
		mArrowThrough = WSWEntity.createSprite(mBattleScene, 0, 31, "ArrowThrough");
		mArrowDeceleration = WSWEntity.createAnimatedSprite(mBattleScene, 0, 31, "ArrowDeceleration");
		mArrowShadow = WSWEntity.createSprite(mBattleScene, 0, 72, "ArrowShadow");

		attachChild(mArrowNormal);
		attachChild(mArrowThrough);
		attachChild(mArrowDeceleration);
		attachChild(mArrowAll);
		attachChild(mArrowShadow);

		this.mBattleScene = mBattleScene;
	}

	public void initValue(ArcherShuSolider mArcherShuSolider, EnumShuSolider.EnumShuArrowType mEnumShuArrowType,
			Entity mParent, int mAttack, int rowIndex, int columnIndex)
	{
		Point p = BattleField.TilePositionToScreen(rowIndex, columnIndex);
		// Starts WIDTH - 8 = 37 px right of the tile's screen x.
		setPosition(p.x + WIDTH - 8, p.y);
		mRowIndex = rowIndex;
		this.mArcherShuSolider = mArcherShuSolider;

		isRun = false;

		// A pooled arrow may still show the sprite from its last shot, so the type sprites are
		// hidden before the chosen one is shown below.
		mArrowAll.setVisible(false);
		mArrowThrough.setVisible(false);
		mArrowDeceleration.setVisible(false);

		mHurtID = System.currentTimeMillis();

		// A recycled arrow was detached in destoryEntity, so it is attached to the given layer
		// again here.
		if (!hasParent())
		{
			mParent.attachChild(this);
		}

		this.mEnumShuArrowType = mEnumShuArrowType;

		switch (mEnumShuArrowType)
		{
			case ArrowThrough: // 倾射
				mArrowThrough.setVisible(true);
				break;
			case ArrowDeceleration: // 减速箭
				mArrowDeceleration.setVisible(true);
				mArrowDeceleration.animate(ANIMATED_TIMES);
				break;
			case ArrowAll: // 倾射,减速
				mArrowAll.setVisible(true);
				break;
			default:
				break;
		}

		this.mAttack = mAttack;
		mAppandAttack = 0;

		// Per-shot state starts with a fresh hit list, no falloff list, no buffs and no bonus; the
		// shooter fills in the last three after this call.
		mLstWeis = new ArrayList<Long>();
		mLstHurts = null;
		mLstBuffInfos = null;
	}

	@Override
	public void onChildUpdate(float secondsElapsed)
	{
		setPosition(getX() + 400.0f * secondsElapsed, getY());

		ArrayList<BaseWeiSolider> lstSort = new ArrayList<BaseWeiSolider>();
		ArrayList<BaseWeiSolider> lstParentWes = mBattleScene.getSortWeis(mRowIndex);
		// Collects row soldiers whose x lies between 37 px behind and 45 px ahead of the arrow: at
		// x = 100 that is 63 to 145.
		for (int i = 0; i < lstParentWes.size(); i++)
		{
			if (getX() + WIDTH >= lstParentWes.get(i).getX()
					&& getX() - (WIDTH - 8) <= lstParentWes.get(i).getX())
			{
				lstSort.add(lstParentWes.get(i));
			}
		}

		if (lstSort == null || lstSort.size() == 0)
		{
			return;
		}

		if (mLstHurts == null)
		{
			// 普通箭或减速箭
			BaseWeiSolider mBaseWeiSolider = lstSort.get(0);

			// Single-hit path: the restraint bonus for the shooter's type against the target's
			// type is added to mAttack, and the arrow is recycled right after its one hit.
			int appandAttack = mArcherShuSolider.mEnumShuSoliderType.addRestraintHurt(
					mBaseWeiSolider.mEnumWeiSoliderType, mAttack);
			mAttack += appandAttack;

			if (!mLstWeis.contains(mBaseWeiSolider.mGUID))
			{
				mLstWeis.add(mBaseWeiSolider.mGUID);

				SoundManager.play("hit");
				if (mLstBuffInfos != null)
				{
					mBaseWeiSolider.underAttack(mAttack + mAppandAttack, mArcherShuSolider,
							mLstBuffInfos);
				}
				else
				{
					mBaseWeiSolider.underAttack(mAttack + mAppandAttack, mArcherShuSolider);
				}

				destoryEntity();
			}
		}
		else
		{
			// 倾射箭
			boolean isAll = false;
			if (mEnumShuArrowType == EnumShuSolider.EnumShuArrowType.ArrowAll)
			{
				isAll = true;
			}

			for (BaseWeiSolider info : lstSort)
			{
				// Piercing hits use a narrower window, from the arrow's x to 45 px ahead.
				if (getX() + WIDTH >= info.getX()
						&& getX() <= info.getX())
				{
					// 进入到魏兵区域,开始扣血
					if (!mLstWeis.contains(info.mGUID))
					{
						// 没有攻击和扣过血,添加起来
						mLstWeis.add(info.mGUID);

						// The arrow is removed when it reaches a new soldier after all fractions
						// are spent, not at the moment the last fraction is used.
						if (mLstHurts.size() == 0) // 伤害次数已用完
						{
							// 攻击完成,销毁
							destoryEntity();
							return;
						}
						else
						{
							// Damage is the shot's attack times the current fraction, truncated,
							// so 23 × 0.5 gives 11. A result of zero or less deals no hit but
							// still uses up the fraction.
							int hurt = (int) (mAttack * mLstHurts.get(0));

							if (!isAll) // 只是倾射
							{
								// 只有第一个命中的魏兵附加伤害
								if (!isRun)
								{
									hurt += mAppandAttack;
								}

								if (hurt > 0)
								{
									SoundManager.play("hit");
									info.underAttack(hurt, mArcherShuSolider);
								}

								isRun = true;
							}
							else
							// 倾射,减速同时用
							{
								if (isRun)
								// 已命中过第一个魏兵
								{
									if (hurt > 0)
									{
										SoundManager.play("hit");
										info.underAttack(hurt, mArcherShuSolider);
									}
								}
								else
								// 第一个魏兵,附加伤害和减速
								{
									hurt += mAppandAttack;

									if (hurt > 0)
									{
										SoundManager.play("hit");
										info.underAttack(hurt, mArcherShuSolider, mLstBuffInfos);
									}
								}
							}

							mLstHurts.remove(0);

							// 首次命中后变为倾射箭
							if (!isRun && isAll)
							{
								mArrowAll.setVisible(false);
								mArrowThrough.setVisible(true);

								isRun = true;
							}
						}
					}
				}
			}
		}
	}

	boolean isRun;
	long mHurtID;

	@Override
	public boolean isCanDelete()
	{
		boolean isDelete = true;

		if (hasParent())
		{
			// Past 800 + WIDTH = 845 px the arrow recycles itself. An arrow with no parent has
			// already been recycled, so both cases return true.
			if (getX() > 800 + WIDTH)
			{
				destoryEntity();
			}
			else
			{
				isDelete = false;
			}
		}

		return isDelete;
	}

	@Override
	public void destoryEntity()
	{
		detachSelf();
		mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Arrow.getPoolType(), this);
	}
}
