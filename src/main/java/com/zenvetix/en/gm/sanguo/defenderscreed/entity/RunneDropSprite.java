/*
 * Implements a draggable battle item (a 锦囊) that the player drags onto the 5-row by 10-column
 * battlefield grid and releases to apply an effect. One of the init overloads must run first,
 * because it binds the battle scene, the purse entry holding the item count, the count label and
 * the yuanbao indicator that every later step reads. While dragging, onAreaTouched tracks the tile
 * under the finger and lights a 3x3 range preview. On release it spends one stocked item or
 * yuanbao, applies the effect, and either consumes the item through removeRune or snaps the sprite
 * back home through cancelSelectEMP.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.RuneBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.EnumObstacle.EnumObstacleType;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import java.util.ArrayList;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RunneDropSprite extends Sprite{
	public EnumEMPType mEnumEMPType;
	/**
	 * True only between a touch-down on this sprite and the matching up or cancel, so moves and
	 * releases that did not start here are ignored.
	 */
	private boolean isActive;
	/**
	 * Grid tile under the finger during a drag, with x as row (0-4) and y as column (0-9); null
	 * whenever the drop spot is off the grid or rejected, which makes a release cancel.
	 */
	private Point selectPosition;
	public UserPurses empInfo;
	BaseBattle mSceneBase;
	/**
	 * Home position the sprite returns to after a release, whether the item was used or cancelled.
	 */
	float localX,localY;
	Text mCountTxt;
	Sprite yuanBaoRunSprite;
	/**
	 * Price charged through the scene's useYuanBao when the stock count is zero.
	 */
	int yuanbaoCount;

	public RunneDropSprite(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		localX=pX;
		localY=pY;
	}
	
	/**
	 * Also resets the drag state, so it must be called before the sprite receives touches.
	 */
	public void init(BaseBattle SceneBase,UserPurses empDTO,Text countTxt,Sprite YuanbaoRunSprite,int mYuanbaoCount){
		mSceneBase = SceneBase;
		isActive=false;
		mEnumEMPType = EnumEMPType.getEnumEMPType(empDTO.getP_id());
		empInfo = empDTO;
		mCountTxt=countTxt;
		yuanBaoRunSprite=YuanbaoRunSprite;
		yuanbaoCount=mYuanbaoCount;
	}

	/**
	 * 设置锦囊新位置
	 * @param pX
	 * @param pY
	 */
	public void setNewPosition(float pX, float pY) {
		WSWLog.i("锦囊用掉后 ，后面锦囊位置向前移动：x:"+pX+" y:"+pY);
		// Only the stored home is changed; the sprite stays where it is until the next release
		// moves it there.
		localX=pX;
		localY=pY;
	}
	public void init(int count) {
		// Adds count (init(0) just refreshes) and then redraws the label: a positive stock shows
		// the number, while zero or below shows the yuanbao price sprite with an empty label.
		empInfo.setNumber(empInfo.getNumber()+count);
		int curCount = empInfo.getNumber();
		if(curCount>0){
			yuanBaoRunSprite.setVisible(false);
			mCountTxt.setText(curCount+"");
		}else{
			yuanBaoRunSprite.setVisible(true);
			mCountTxt.setText("");
		}
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// 判断是否托起锦囊
		if (pSceneTouchEvent.isActionDown()) {
			isActive = true;
			selectPosition=null;
		}
		// 托起锦囊并拖动
		if (pSceneTouchEvent.isActionMove() && isActive) {
			// Centres the sprite on the finger rather than keeping the grab offset.
			setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
					pSceneTouchEvent.getY() - this.getHeight() / 2);
			selectPosition=BattleField.getPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
			boolean isCanUse=false;
			if(selectPosition!=null)
				isCanUse=true;
			if(isCanUse){
				// 锦囊发动范围提示
				if(mEnumEMPType == EnumEMPType.EMP_Blockoff){
					// A rock may not be dropped on an occupied tile or directly after a catapult,
					// meaning the tile at column y-1 in the same row.
					if(mSceneBase.mShuSoliders[selectPosition.x][selectPosition.y]!=null || mSceneBase.mObstacleEntitys[selectPosition.x][selectPosition.y]!=null)
						isCanUse = false;
					else if(selectPosition.y-1>=0 && mSceneBase.mShuSoliders[selectPosition.x][selectPosition.y-1]!=null
							&& mSceneBase.mShuSoliders[selectPosition.x][selectPosition.y-1].mEnumShuSoliderType==EnumShuSoliderType.SHUCatapult){
						isCanUse = false;
					}
				}
			}else
				selectPosition=null;
			
			if(isCanUse){
				// The nine preview sprites form a 3x3 grid indexed row-major: index = (row
				// offset+1)*3 + (column offset+1), so 4 is the centre, 1 and 7 are above and below
				// in rows, and 3 and 5 are the column neighbours.
				for(Sprite sprite:mSceneBase.mRuneSprites){
					sprite.setVisible(false);
				}
				mSceneBase.layerRune.setVisible(true);

				Point toPosition = BattleField.TilePositionToScreen(selectPosition.x, selectPosition.y);
				mSceneBase.layerRune.setPosition(toPosition.x,toPosition.y);
				mSceneBase.mRuneSprites.get(4).setVisible(true);
				
				if(RuneBuff.HSBuffs.get(mEnumEMPType)!=null){
					// Whole-field effects show a separate overlay at a fixed spot instead of the
					// tile preview.
					if(mEnumEMPType == EnumEMPType.EMP_HP_recovery || mEnumEMPType == EnumEMPType.EMP_Inspire){
						mSceneBase.layerHPRune.setPosition(62, 79);
						mSceneBase.layerHPRune.setVisible(true);
					}else{
						if(RuneBuff.HSBuffs.get(mEnumEMPType).mRangeX==3){
							mSceneBase.mRuneSprites.get(1).setVisible(true);
							mSceneBase.mRuneSprites.get(7).setVisible(true);
						}
						if(RuneBuff.HSBuffs.get(mEnumEMPType).mRangeY==3){
							mSceneBase.mRuneSprites.get(3).setVisible(true);
							mSceneBase.mRuneSprites.get(5).setVisible(true);
						}
						if(RuneBuff.HSBuffs.get(mEnumEMPType).mRangeY==3 && RuneBuff.HSBuffs.get(mEnumEMPType).mRangeX==3){
							mSceneBase.mRuneSprites.get(0).setVisible(true);
							mSceneBase.mRuneSprites.get(2).setVisible(true);
							mSceneBase.mRuneSprites.get(6).setVisible(true);
							mSceneBase.mRuneSprites.get(8).setVisible(true);
						}
						
						// Hides the preview cells that would fall off the grid; for example a drop
						// at (0,9) hides rows-above cells 0,1,2 and right-column cells 2,5,8,
						// leaving 3,4,6,7.
						if(selectPosition.x==0){//边缘不显示
							mSceneBase.mRuneSprites.get(0).setVisible(false);
							mSceneBase.mRuneSprites.get(1).setVisible(false);
							mSceneBase.mRuneSprites.get(2).setVisible(false);
						}
						if(selectPosition.x==4){
							mSceneBase.mRuneSprites.get(6).setVisible(false);
							mSceneBase.mRuneSprites.get(7).setVisible(false);
							mSceneBase.mRuneSprites.get(8).setVisible(false);
						}
						if(selectPosition.y==0){
							mSceneBase.mRuneSprites.get(0).setVisible(false);
							mSceneBase.mRuneSprites.get(3).setVisible(false);
							mSceneBase.mRuneSprites.get(6).setVisible(false);
						}
						if(selectPosition.y==9){
							mSceneBase.mRuneSprites.get(2).setVisible(false);
							mSceneBase.mRuneSprites.get(5).setVisible(false);
							mSceneBase.mRuneSprites.get(8).setVisible(false);
						}
					}
				}
			}else{
				selectPosition=null;
				mSceneBase.layerRune.setVisible(false);
				mSceneBase.layerHPRune.setVisible(false);
			}
		} else if (isActive && (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel() || pSceneTouchEvent.isActionCancel())){
			// Short-circuit order matters: yuanbao is charged only when no stocked item remains,
			// and a failed charge falls through to cancel.
			if(selectPosition!=null && (empInfo.getNumber()>=1 || mSceneBase.useYuanBao(yuanbaoCount))){
				SoundManager.play("blrClick");
				
				setPosition(localX, localY);
				WSWLog.i("锦囊释放后 位置恢复到：x:"+localX+" y:"+localY);
				//释放锦囊
				switch (mEnumEMPType) {
				case EMP_Inspire://提振士气
					// Both loops start at tile (0,0) and cover rows 0..mRangeX-1 and columns
					// 0..mRangeY-1, independent of the drop tile; empty or dead slots are skipped.
					for (int y = 0; y < RuneBuff.HSBuffs.get(mEnumEMPType).mRangeY; y++) {
						for (int i = 0; i < RuneBuff.HSBuffs.get(mEnumEMPType).mRangeX; i++) {
							if (i < 0 || i >= 10)
								continue;
							if (mSceneBase.mShuSoliders[i][y] == null || !mSceneBase.mShuSoliders[i][y].isLive())
								continue;
							WSWLog.i("[锦囊][提振士气]触发");
							mSceneBase.mShuSoliders[i][y].addBuffPic(EnumEMPType.EMP_Inspire.getID()*1000);
							mSceneBase.mShuSoliders[i][y].addBuff(RuneBuff.HSBuffs.get(mEnumEMPType).mBuffInfo.BuffInfoCopy());
						}
					}
					break;
				case EMP_Dizzy://群体眩晕
				{
					WSWLog.i("[锦囊][群体眩晕]触发");
					ArrayList<BaseWeiSolider> lst = getWeiSoliders(selectPosition);
					for (BaseWeiSolider info : lst) {
						// A live assassin-family unit (pool type sharing the same tens digit) that
						// has isNoAttack set is made hurtable and fully opaque before being
						// stunned; the buff is copied so each unit owns its instance.
						if (info.isLive() && (info.mEnumWeiSoliderType.getPoolType() / 10) == (EnumWeiSoliderType.LV1Wei_Assassin.getPoolType() / 10)&& info.isNoAttack) {
							info.isNoHurt = false;
							info.getActiveAnimatedSprite().setAlpha(1);
						}
						info.addBuff(RuneBuff.HSBuffs.get(EnumEMPType.EMP_Dizzy).mBuffInfo.BuffInfoCopy());
					}
					break;
				}
				case EMP_Deceleration: {
					WSWLog.i("[锦囊][群体减速]触发");
					ArrayList<BaseWeiSolider> lst = getWeiSoliders(selectPosition);
					for (BaseWeiSolider info : lst) {
						if(info==null || !info.isLive())
							continue;
						// Here the reveal condition is isNoHurt rather than isNoAttack, and null
						// or dead units are skipped before any buff is added.
						if((info.mEnumWeiSoliderType.getPoolType() / 10) == (EnumWeiSoliderType.LV1Wei_Assassin.getPoolType() / 10) && info.isNoHurt){
							info.isNoHurt = false;
							info.getActiveAnimatedSprite().setAlpha(1);
						}
						info.addBuff(RuneBuff.HSBuffs.get(EnumEMPType.EMP_Deceleration).mBuffInfo.BuffInfoCopy());
					}
					break;
				}
				case EMP_Blockoff://放置岩石
				{
					WSWLog.i("[锦囊][[岩石]]触发");
					// The rock comes from the scene's obstacle pool and is positioned on the
					// validated drop tile.
					ObstacleEntity mObstacleEntity = (ObstacleEntity) mSceneBase.mPoolObstacle.obtainPoolItem(EnumObstacleType.Rock.getPoolType());
					mObstacleEntity.init(RuneBuff.HSBuffs.get(EnumEMPType.EMP_Blockoff), selectPosition.x, selectPosition.y);
					break;
				}
				case EMP_Fury://怒气回复
					WSWLog.i("[锦囊][[怒气回复]]触发");
					mSceneBase.useFuryEMP();
					break;
				case EMP_HP_recovery:	//生命回复
					for (int y = 0; y < RuneBuff.HSBuffs.get(mEnumEMPType).mRangeY; y++) {
						for (int i = 0; i < RuneBuff.HSBuffs.get(mEnumEMPType).mRangeX; i++) {
							if (i < 0 || i >= 5)
								continue;
							if (mSceneBase.mShuSoliders[i][y] == null|| !mSceneBase.mShuSoliders[i][y].isLive())
									continue;
							WSWLog.i("[锦囊][生命恢复]触发");
							mSceneBase.mShuSoliders[i][y].runeFullHp();
						}
					}
					break;
				case EMP_ExtraFood:
					WSWLog.i("[增加粮草]300金币加400粮草");
					mSceneBase.useEMPExtraFood(selectPosition,400);
					break;
				default:
					break;
				}
				// Runs after every successful release, whether it was paid with stock or with
				// yuanbao.
				removeRune();
			}else{
				// Reached for drops off the grid, rejected rock tiles, or an unaffordable yuanbao
				// charge.
				cancelSelectEMP();
			}
			mSceneBase.layerRune.setVisible(false);
			mSceneBase.layerHPRune.setVisible(false);
			isActive = false;
		}

		// Always consumes the touch so the scene does not also handle it.
		return true;
	}
	
	/**
	 * 移除当前使用的锦囊
	 */
	private void removeRune(){
		// Nothing is decremented or reported when the use was paid with yuanbao, since the stock
		// is already zero.
		if(empInfo.getNumber()>=1){
			// The scene is told before the count reaches zero, i.e. when the last stocked item is
			// used.
			if(empInfo.getNumber()-1==0){
				mSceneBase.volidateEMPHelp();
			}
			empInfo.setNumber(empInfo.getNumber()-1);
			ServerDataConfig.usePurse(mEnumEMPType.getID());
		}
		mSceneBase.removeRune(mEnumEMPType);
		// Refreshes the label, switching to the yuanbao price once the stock is gone.
		init(0);
	}
	
	/*
	 * 查找范围内的魏兵
	 */
	private ArrayList<BaseWeiSolider> getWeiSoliders(Point selectPosition){
		// Computes the clamped 3x3 box around the tile: begin is set from the first in-bounds cell
		// and end from the last, so (2,5) yields rows 1-3 and columns 4-6, while (0,0) yields rows
		// 0-1 and columns 0-1.
		int beginR=-1,endR=-1,beginC=-1,endC=-1;
		for (int r = -1; r <= 1; r++) {
			for (int c = -1; c <= 1; c++) {
				int newR = selectPosition.x + r;
				int newC = selectPosition.y + c;
				if (newR < 0 || newR >= 5 || newC < 0 || newC >= 10)
					continue;
				if(beginR==-1){
					beginR=newR;
				}else{
					endR=newR;
				}
				if(beginC==-1){
					beginC=newC;
				}else{
					endC=newC;
				}
			}
		}
		return WSWPositionRule.searchWeiSolider(mSceneBase, beginR,endR,beginC,endC);
	}
	
	/**
	 * 放弃锦囊使用，恢复到移动前位置
	 */
	private void cancelSelectEMP() {
		// Slides back to home over 0.1 seconds instead of jumping there.
		MoveModifier mMoveModifier = new MoveModifier(0.1F,this.getX(), localX, this.getY(), localY);
		this.registerEntityModifier(mMoveModifier);
	}
}
