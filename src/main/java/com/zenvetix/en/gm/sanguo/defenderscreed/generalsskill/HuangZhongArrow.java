/*
 * A pooled arrow for Huang Zhong's skill that flies right along one row and strikes the first Wei
 * soldier it overlaps. initValue places and attaches it, and onChildUpdate moves it and scans that
 * row's list in hsWeiSoliders. destoryEntity detaches it and returns it to mPoolShuChild after a
 * hit or at the right edge.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * 大招：黄忠弓箭
 * 
 * 
 */
public class HuangZhongArrow extends Entity implements ISceneOnUpdate {
	public static final int WIDTH = 90;
	public static final int UPDATE_MOVE = 800;
	// 攻击力
	static final int mAttack = 40;
	int mRowIndex;
	long mHurtID;;
	// 影子
	Sprite mArrowShadow;
	// 正常的图片
	Sprite mArrowNormal;
	public int Rand_Speed = UPDATE_MOVE;
	BattleScene mBattleScene;
	// 记录已经攻击的地方~防止重复攻击
	ArrayList<Long> mLstWeis;

	public HuangZhongArrow(BattleScene mBattleScene) {
		mArrowNormal = WSWEntity.createSprite(mBattleScene, 0, 31,
				"HuangZhong_Arrow");
		mArrowShadow = WSWEntity.createSprite(mBattleScene, 10, 72,
				"HuangZhong_ArrowShadow");
		attachChild(mArrowNormal);
		attachChild(mArrowShadow);

		this.mBattleScene = mBattleScene;
		mLstWeis = new ArrayList<Long>();

	}

	// 父节点~位置
	public void initValue(Entity mParent, int rowIndex, float x, float y) {
		WSWLog.i("[武将必杀技][黄忠]箭支	初始化 ");
		// 按行错开起始位置
		setPosition(x - (5 - rowIndex) * 40, y);
		// Speed in px per second is 800 plus a random extra from getInteger(0, 340).
		Rand_Speed = UPDATE_MOVE + WSWRandomUtil.getInteger(0, 340);
		mRowIndex = rowIndex;
		mHurtID = System.currentTimeMillis();
		if (!hasParent()) {
			mParent.attachChild(this);
		}
		mLstWeis.clear();
	}

	@Override
	public void onChildUpdate(float secondsElapsed) {

		// E.g. at 1000 px/s with 0.016 s elapsed, the arrow moves 16 px.
		setPosition(getX() + Rand_Speed * secondsElapsed, getY());

		// 获取箭支范围内的敌兵
		ArrayList<BaseWeiSolider> lstSort = new ArrayList<BaseWeiSolider>();
		ArrayList<BaseWeiSolider> lstParentWes = mBattleScene.hsWeiSoliders
				.get(mRowIndex);
		for (int i = 0; i < lstParentWes.size(); i++) {
			// A soldier counts if it has not walked out and its x lies between 37 px behind the
			// arrow's x and WIDTH px ahead of it.
			if ((getX() + WIDTH >= lstParentWes.get(i).getX())
					&& getX() - 37 <= lstParentWes.get(i).getX()
					&& !lstParentWes.get(i).isWalkOut) {
				lstSort.add(lstParentWes.get(i));
			}
		}
		if (lstSort != null && lstSort.size() != 0) {

			// Only the first match in list order is tested, and the arrow is recycled after a hit,
			// so each flight damages at most one soldier, for mAttack.
			BaseWeiSolider mBaseWeiSolider = lstSort.get(0);
			// 命中未被攻击过的目标~造成伤害后回收箭支
			if (!mLstWeis.contains(mBaseWeiSolider.mGUID)) {
				mLstWeis.add(mBaseWeiSolider.mGUID);
				mBaseWeiSolider.underAttackByGenerals(mAttack);
				destoryEntity();
			}

		}

	}

	@Override
	public boolean isCanDelete() {
		boolean isCanDelete = true;
		// 一旦达到右边界~~~就回收
		if (hasParent()) {
			// Past x 890 the arrow is recycled and reports true; an attached arrow short of that
			// reports false, and a detached one, such as after a hit, reports true.
			if (getX() > 890)
				destoryEntity();

			else {
				isCanDelete = false;
			}
		}
		return isCanDelete;
	}

	@Override
	public void destoryEntity() {
		mLstWeis.clear();
		detachSelf();
		mBattleScene.mPoolShuChild.recyclePoolItem(
				EnumShuSolider.EnumShuChildPoolType.HuangzhongArrow.getPoolType(), this);
	}
}
