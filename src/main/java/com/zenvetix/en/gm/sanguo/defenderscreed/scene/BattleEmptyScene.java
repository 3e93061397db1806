/*
 * Overlay used while the player drags a soldier taken from the battlefield. Touches are forwarded
 * to the parent BattleScene. On release, if the soldier has a target (mMoveToPos) and food covers
 * its move cost, the scene returns to the parent at once. Otherwise onUpdate slides the soldier
 * back to the layerMove position over MOVE_TIMES seconds and then returns. When layerMove is
 * visible, border sprites frame a square around the current tile.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class BattleEmptyScene extends SceneBase
{
	BaseShuSolider info;
	/**
	 * Velocities in pixels per second, chosen so the slide back covers the whole distance in
	 * MOVE_TIMES.
	 */
	float xMoveSecond;
	float yMoveSecond;
	final float MOVE_TIMES=0.1f;
	boolean isUpdateBack;
	float mRunMoveTimes;
	
	protected Sprite bgLeft;
	protected Sprite bgRight;
	protected Sprite bgTop;
	protected Sprite bgBottom;
	
	/**
	 * Only onStart (true) and setFoodChange write it; foodChange just reads it.
	 */
	boolean isFoodChange;
	
	public BattleEmptyScene()
	{
		super();
	}
	
	
	//-------------------粮草发生变化------
	public boolean foodChange(){
		return isFoodChange;
	}
	public void setFoodChange(boolean backValue){
		isFoodChange=backValue;
	}
	//-----------------------结束-----------
	
	@Override
	public void onStart()
	{
		super.onStart();
		isFoodChange=true;
		this.getScene().setBackgroundEnabled(false);
		isUpdateBack=false;
		info=getParent().getSelectBaseShuSolider();
		bgLeft=(Sprite)getEntityManager().getEntity("bgLeft").getEntity();
		bgRight=(Sprite)getEntityManager().getEntity("bgRight").getEntity();
		bgTop=(Sprite)getEntityManager().getEntity("bgTop").getEntity();
		bgBottom=(Sprite)getEntityManager().getEntity("bgBottom").getEntity();
		
		//如果未显示  图片也要隐藏
		if(getParent().layerMove.isVisible()){
			bgLeft.setVisible(true);
			bgRight.setVisible(true);
			bgTop.setVisible(true);
			bgBottom.setVisible(true);
			Point pos=BattleField.TilePositionToScreen(getParent().currentRowIndex,getParent().currentColumnIndex);
			// The frame is a 225×225 square whose corner is 75 px left of and above the tile's
			// screen position.
			WSWEntity.showEmptyArea(pos.x-75,pos.y-75, 225, 225, bgLeft, bgRight, bgTop, bgBottom);	
		}else{
			bgLeft.setVisible(false);
			bgRight.setVisible(false);
			bgTop.setVisible(false);
			bgBottom.setVisible(false);
		}
		
	}

	@Override
	public void onUpdate(float secondsElapsed)
	{
		if(isUpdateBack){
			mRunMoveTimes+=secondsElapsed;
			if(mRunMoveTimes>=MOVE_TIMES){
				// The last step is clamped to the time left so the soldier lands exactly on
				// target. Example: 0.08 s accumulated plus a 0.05 s frame gives 0.13, so the step
				// is 0.1 − 0.08 = 0.02.
				secondsElapsed=MOVE_TIMES-(mRunMoveTimes-secondsElapsed);
				info.setPosition(info.getX()+xMoveSecond*secondsElapsed,info.getY()+yMoveSecond*secondsElapsed);
				Point touchSquare=BattleField.getPosition(info.getX(),info.getY());
				if(touchSquare!=null)WSWLog.i("格子 松手后 当前格子 r:"+touchSquare.x+" c:"+touchSquare.y);
				else WSWLog.i("格子 松手后 当前格子 NULL x:"+info.getX()+" y:"+info.getY());
				isUpdateBack=false;
				showParentScene();
			}else{
				info.setPosition(info.getX()+xMoveSecond*secondsElapsed,info.getY()+yMoveSecond*secondsElapsed);
			}
		}
		// The parent is always updated, and on the final slide frame it receives the clamped step
		// instead of the real frame time.
		getParent().onUpdate(secondsElapsed);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent)
	{
		// Touches are ignored during the slide back.
		if(isUpdateBack){
			return true;
		}else{
			// A release with a target and enough food leaves this scene first, then passes the
			// release to the parent to handle.
			if(pSceneTouchEvent.isActionUp()&&info.mMoveToPos!=null&&GameConfig.mFoodCount>=info.getMoveCost()){
				showParentScene();
				getParent().onSceneTouchEvent(pScene,pSceneTouchEvent);
			}else{
				getParent().onSceneTouchEvent(pScene,pSceneTouchEvent);
				// Otherwise the parent handles the event first. A release with no target or too
				// little food starts the slide, e.g. 30 px away gives 30 / 0.1 = 300 px/s.
				if(pSceneTouchEvent.isActionUp()&&(info.mMoveToPos==null||GameConfig.mFoodCount<info.getMoveCost())){
					isUpdateBack=true;
					mRunMoveTimes=0;
					xMoveSecond=(getParent().layerMove.getX()-info.getX())/MOVE_TIMES;
					yMoveSecond=(getParent().layerMove.getY()-info.getY())/MOVE_TIMES;
					
				}
			}
			return true;
		}
	}
	
	
	@Override
	public BattleScene getParent() {
		return (BattleScene)super.getParent();
	}
	
	@Override
	public boolean onPressBack(){
		return true;
	}
}
