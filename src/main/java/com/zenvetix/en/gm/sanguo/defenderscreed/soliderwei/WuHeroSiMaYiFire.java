/*
 * A pooled projectile launched by WuHeroSiMaYi that flies left along one row and damages the first
 * live enemy it overlaps. The constructor builds the animated sprite once. initValue must run
 * before updates, because it sets the owner, the start point 75 units above the hero and the row,
 * and attaches the projectile to the row layer. onChildUpdate moves and tests collisions;
 * destoryEntity detaches it and returns it to mPoolShuChild, and isCanDelete decides when it is
 * finished.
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

public class WuHeroSiMaYiFire extends Entity implements ISceneOnUpdate {
	public final int WIDTH=45;
	public final int ANIMATED_TIMES=100;
	AnimatedSprite fireAnimatedSprite;
	BattleScene mBattleScene;
	WuHeroSiMaYi mWeiWenguan;
	int mAttack;
	int mRowIndex;
	/**
	 * Builds and attaches the sprite a single time, so recycled instances reuse it.
	 */
	public WuHeroSiMaYiFire(BattleScene mBaseBattle) {
		super();
		fireAnimatedSprite=WSWEntity.createAnimatedSprite(mBaseBattle, 0, 0, "Wu_SiMaYi7_Weapon");
		attachChild(fireAnimatedSprite);
		mBattleScene = mBaseBattle;
	}
	public void initValue(WuHeroSiMaYi mWeiWenguan,Entity mParent,int mAttack,int rowIndex){
		this.mWeiWenguan=mWeiWenguan;
		// AndEngine's animate takes a frame duration in milliseconds, so each frame shows for 50
		// ms.
		fireAnimatedSprite.animate(50);
		setPosition(this.mWeiWenguan.getX(),this.mWeiWenguan.getY()-75);
		mRowIndex=rowIndex;
		 mParent.attachChild(WuHeroSiMaYiFire.this);
		 this.mAttack=mAttack;
	}
	@Override
	public void onChildUpdate(float secondsElapsed) {
		// Moves left 400 units per second; an update of 0.05 seconds moves it 20 units.
		setPosition(getX()-400*secondsElapsed, getY());
		//碰撞检测
		for(int i=mBattleScene.mShuSoliders[mRowIndex].length-1;i>=0;i--){
			BaseShuSolider mShu=mBattleScene.mShuSoliders[mRowIndex][i];
			if (mShu!=null&&mShu.isLive()) {
				// shuX is the right edge of the enemy's active sprite, from the entity x plus the
				// sprite offset plus the region's original width.
				float shuX=mShu.getX()+mShu.getActiveAnimatedSprite().getX()+mShu.getActiveAnimatedSprite().getTextureRegion().getOrgWidth();
				int addRight=50;
				if (mShu.mEnumShuSoliderType==EnumShuSolider.EnumShuSoliderType.SHUKnight) {
					addRight=75;
				}
				// Hits when shuX lies between the projectile's x and its right edge plus the
				// margin; at x 300 with a 45-wide sprite and margin 50, any shuX from 300 to 395
				// counts.
				if (getX()<=shuX&&fireAnimatedSprite.getWidth()+getX()+addRight>=shuX) {
					WSWLog.iWei("文官火球击中");
					// Damage uses the owning hero's mAttack at the moment of the hit, not the
					// value stored in initValue.
					mShu.underAttack(mWeiWenguan.mAttack, mWeiWenguan);
						destoryEntity();
						break;
				}
			}
			}
		}
		
	
	@Override
	public boolean isCanDelete() {
		if (hasParent()) {
			// While attached, it is destroyed once its centre reaches x 62 or less. A detached
			// projectile, such as one already recycled after a hit, reports deletable without
			// being recycled again.
			if (getX()+fireAnimatedSprite.getWidth()/2<=62) {
				destoryEntity();
				return true;
			}
			return false;
		}
		return true;
	}
	@Override
	public void destoryEntity() {
		// Detaches first so the pooled item no longer sits in the row layer when it is handed
		// back.
		detachSelf();
		mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.SiMaYiFire.getPoolType(), this);
	}
}
