/*
 * A pooled fireball shot by a WeiWenguan. initValue places it at the caster on a row layer, and
 * onChildUpdate slides it left each frame and damages the first living Shu soldier whose right
 * edge it overlaps. destoryEntity detaches it and returns it to the scene's pool, and isCanDelete
 * lets the scene drop it once it is detached or has reached the left limit.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * <p>
 * 魏国文官火球飞行 
 * 
 */
public class WeiWenguanFire extends Entity implements ISceneOnUpdate {
	
	int mRowIndex;
	/** 发射该子弹的文官对象   **/
	WeiWenguan mWeiWenguan;
	/** 文管火球攻击力	**/
	int mAttack;
	
	/** 子弹宽度 **/
	public final int WIDTH = 45;
	/** 动画显示时间  - 单位：毫秒   **/
	public final int ANIMATED_TIMES = 100;

	/** 动画显示对象   **/
	AnimatedSprite fireAnimatedSprite;
	
	BattleScene mBattleScene;
	
	public WeiWenguanFire(BattleScene mBattleScene){
		// The sprite is built and flipped once per pooled object; initValue only restarts its
		// animation.
		fireAnimatedSprite = WSWEntity.createAnimatedSprite(mBattleScene ,0, 0, "mFireRockAnimatedSpriteEndLv3");
		fireAnimatedSprite.setFlippedHorizontal(true);
		this.attachChild(fireAnimatedSprite);
		this.mBattleScene = mBattleScene;
	}
	
	/**
	 * 初始化火球信息
	 * 
	 * @param mWeiWenguan 发射该子弹的文官对象
	 * @param mParent 动画对象父容器 layerRow0 - layerRow4
	 * @param mAttack 文管火球攻击力	
	 * @param RowIndex 所在行
	 * 
	 * */
	public void initValue(WeiWenguan mWeiWenguan , Entity mParent , int mAttack , int RowIndex){
		this.mWeiWenguan = mWeiWenguan;
		
		// Animates at 100 ms per frame.
		fireAnimatedSprite.animate(ANIMATED_TIMES);
		
		this.setPosition(this.mWeiWenguan.getX(), this.mWeiWenguan.getY());
		
		mRowIndex = RowIndex;
		//添加
		mParent.attachChild(this);
		
		this.mAttack = mAttack;
	}
	
	@Override
	public void onChildUpdate(float pSecondsElapsed) {
		// Moves left 400 units per second, so a 0.05 s frame moves it 20 units.
		this.setPosition(this.getX()-400.0f*pSecondsElapsed, this.getY());
		
		//攻击的兵标示
		BaseShuSolider mShu;
		
		//击中判断 把当前行所属的从最后一排兵往第一排兵遍历
		for(int i=mBattleScene.mShuSoliders[mRowIndex].length-1;i>=0;i--) {
			mShu = mBattleScene.mShuSoliders[mRowIndex][i];
			if(mShu != null && mShu.isLive() ) {
			
				// The target's right edge is the soldier x plus its sprite offset plus the
				// texture's original width. It is a hit when that edge lies within [x, x + sprite
				// width]; a fireball at 300 with width 45 hits an edge between 300 and 345.
				float mShuX = mShu.getX()+mShu.getActiveAnimatedSprite().getX()+mShu.getActiveAnimatedSprite().getTextureRegion().getOrgWidth();
				if(this.getX() <= mShuX && (this.fireAnimatedSprite.getWidth()+this.getX()) >= mShuX) {
					WSWLog.iWei("文官火球击中");
					// Damage is read from the caster at hit time, not from the mAttack stored in
					// initValue.
					mShu.underAttack(mWeiWenguan.mAttack , mWeiWenguan);
					destoryEntity();
					break;
				}
			}
		}
	}
	
	/**
	 * 判断是否应该移除
	 * */
	@Override
	public boolean isCanDelete() {
		boolean canDelete = true;
		if(this.hasParent()) {
			
			// At or past the left limit (centre x of 62 or less) it recycles itself and still
			// reports deletable. A fireball with no parent, such as one recycled after a hit, is
			// also deletable.
			if((this.getX()+this.fireAnimatedSprite.getWidth()/2) <= 62) {
				
				destoryEntity();
			} else {
				canDelete = false;
			}
		} 
		return canDelete;
	}
	
	/**
	 * 删除对象
	 * */
	@Override
	public void destoryEntity() {
		// Detaches before recycling, so the pooled object is off the scene graph when reused.
		detachSelf();
		mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.WenguanFire.getPoolType(), this);
	}

}
