/*
 * Runs a pooled ice projectile that slides right along one row until it reaches an enemy. It then
 * plays a one-shot burst animation. When the burst finishes, the enemies near the struck one take
 * base damage, and the struck enemy takes damage plus a restraint bonus. All hits apply the slow
 * buffs the wizard assigned. The projectile then goes back to the scene pool. The scene drives it
 * through onChildUpdate and removes it once isCanDelete reports true.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import android.graphics.Point;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/**
 * 术士冰冻
 * 
 */
public class WizardShuSoliderIce extends Entity implements ISceneOnUpdate {

	/**
	 * An enemy counts as reached when its x lies between the projectile's x and x plus this width.
	 */
	public final int WIDTH = 45;// 宽度
	public final int ANIMATED_TIMES = 100;// 动画帧间隔
	// 爆炸范围
	public final float ICE_RANGE = 0.5f;

	AnimatedSprite mIce, mIceEnd;
	Sprite mArrowShadow;
	boolean isRun;
	WizardShuSolider mWizardShuSolider;
	int mRowIndex;
	int mAttack, mAppandAttack;
	public ArrayList<BuffInfo> mLstBuffInfos;
	BaseWeiSolider mLastHurtBaseWeiSolider;
	long mHurtID;
	BattleScene mBattleScene;
	boolean isMove;
	float mRunScaleTimes;

	public WizardShuSoliderIce(BattleScene battleScene) {
		mIce = WSWEntity.createAnimatedSprite(battleScene, 0, 0, "WizardShuSoliderIce1");
		mIceEnd = WSWEntity.createAnimatedSprite(battleScene, 0, -51 + 15, "WizardShuSoliderIce2");
		mArrowShadow = WSWEntity.createSprite(battleScene, 0, 51 + 21, "ArrowShadow");
		attachChild(mIce);
		attachChild(mIceEnd);
		attachChild(mArrowShadow);
		mBattleScene = battleScene;
	}

	public void initValue(WizardShuSolider mWizardShuSolider, Entity mParent, int mAttack, int rowIndex, int columnIndex) {
		Point positionInfo = BattleField.TilePositionToScreen(rowIndex, columnIndex);
		// Starts 37 pixels right of the wizard's tile.
		setPosition(positionInfo.x + 37, positionInfo.y);
		mRowIndex = rowIndex;
		this.mWizardShuSolider = mWizardShuSolider;
		isRun = false;
		isMove = true;
		mHurtID = System.currentTimeMillis();
		mParent.attachChild(this);
		mIce.setVisible(true);
		mIce.animate(ANIMATED_TIMES);
		mIceEnd.setVisible(false);
		mArrowShadow.setVisible(true);
		this.mAttack = mAttack;
		mAppandAttack = 0;
		// Each reuse from the pool clears the buffs, so the caller must set them after this call.
		mLstBuffInfos = null;
		mLastHurtBaseWeiSolider = null;
	}

	@Override
	public void onChildUpdate(float secondsElapsed) {
		if (isMove) {
			// Moves right at 400 pixels per second of frame time.
			setPosition(getX() + 400 * secondsElapsed, getY());

			ArrayList<BaseWeiSolider> lstSort = mBattleScene.getSortWeis(mRowIndex);
			// Reset on every moving frame; once the projectile stops, this stays set to the enemy
			// it reached.
			mLastHurtBaseWeiSolider = null;
			if (lstSort == null || lstSort.size() == 0) {
				return;
			} else {
				for (int i = 0; i < lstSort.size(); i++) {
					// The first enemy in getSortWeis order that falls inside the window is the one
					// struck.
					if (getX() + WIDTH >= lstSort.get(i).getX() && getX() <= lstSort.get(i).getX()) {
						mIce.stopAnimation();
						mIce.setVisible(false);
						mIceEnd.setVisible(true);
						isMove = false;
						mIceEnd.animate(ANIMATED_TIMES, false);
						mLastHurtBaseWeiSolider = lstSort.get(i);
						break;
					}
				}
			}
		}
		if (mLastHurtBaseWeiSolider != null) {
			// Damage waits until the burst animation has finished.
			if (mIceEnd.isVisible() && !mIceEnd.isAnimationRunning()) {
				WSWLog.iShu("[]击中动画播放完成");
				mIceEnd.setVisible(false);
				mArrowShadow.setVisible(false);

				ArrayList<BaseWeiSolider> lstRangeBaseWeiSoliders = WSWPositionRule.searchSolider(mLastHurtBaseWeiSolider, mLastHurtBaseWeiSolider.rowIndex,
						mBattleScene, ICE_RANGE);
				for (int i = 0; i < lstRangeBaseWeiSoliders.size(); i++) {
					// Splash hits use only mAttack plus mAppandAttack, which initValue sets to 0.
					lstRangeBaseWeiSoliders.get(i).underAttack(mAttack + mAppandAttack, mWizardShuSolider, mLstBuffInfos);// 穿透不增加伤害
				}

				// Only the struck enemy gets the restraint bonus for its soldier type.
				int mSumAttack = mAttack + mAppandAttack + mWizardShuSolider.mEnumShuSoliderType.addRestraintHurt(mLastHurtBaseWeiSolider.mEnumWeiSoliderType,
						mAttack + mAppandAttack);
				mLastHurtBaseWeiSolider.underAttack(mSumAttack, mWizardShuSolider, mLstBuffInfos);
				destoryEntity();
			}
		}
	}

	@Override
	public boolean isCanDelete() {
		boolean isDelete = false;
		if (hasParent()) {
			// Past x 845 the projectile has left the field and is recycled.
			if (getX() > 845) {
				destoryEntity();
				isDelete = true;
			}
		} else {
			// Already detached by destoryEntity after a hit, so it is simply dropped from the
			// update list.
			isDelete = true;
		}
		return isDelete;
	}

	@Override
	public void destoryEntity() {
		detachSelf();
		mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Ice.getPoolType(), this);
	}

}
