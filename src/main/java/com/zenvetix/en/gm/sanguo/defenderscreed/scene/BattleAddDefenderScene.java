/*
 * Build menu that opens over the empty battlefield tile the player selected. onStart places the
 * parent's selected-tile image on the current tile, frames it with four border sprites, and moves
 * the builder layer next to it. On the first start initBuliderSoliderLayer creates one button per
 * available soldier type on a ring of offsets. Later starts reuse those buttons and recheck
 * whether each can be afforded and built through initSoldierButton. Button events are the type
 * index plus "_Builder" or "_NoBuilder"; onEvent builds on the first, ignores the second, and
 * closes the menu on anything else.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class BattleAddDefenderScene extends SceneBase{
	/**
	 * Static, so it is shared by every instance: the highest build cost among created buttons. It
	 * is only ever raised, and foodChange compares it with the current food.
	 */
	static int maxFoodNoVolidate=0;
	protected Entity layerBuilder;
	protected Sprite bgLeft;
	protected Sprite bgRight;
	protected Sprite bgTop;
	protected Sprite bgBottom;
	BaseBattle mBaseBattle;
	public Image selectedImage;
	/**
	 * True when the last check found every listed button buildable.
	 */
	boolean isAllUse;
	
	
	/**
	 * Event suffixes appended to the mLstShuInfo key, e.g. key 3 gives "3_Builder" or
	 * "3_NoBuilder".
	 */
	private final String CLICK_NAME = "_Builder";
	private final String NO_CLICK_NAME = "_NoBuilder";
	
	
	/**
	 * Eight offsets around the builder layer's origin forming a ring; the n-th created button
	 * takes the n-th point, not the point of its type key.
	 */
	public final Point[] BUILDER_SOLIDER_POINTS = {new Point(-67,-66),new Point(8,-97),new Point(82,-65),
		new Point(111,8),new Point(82,81),new Point(8,107),	new Point(-66,81),new Point(-96,8)
	};
	
	
	public BattleAddDefenderScene(){
		super();
	}
	
	/**
	 * False until the button list is built. The buttons are then stored in ShuSoliderInfo.mBtn and
	 * reused on every later start.
	 */
	boolean isLoad=false;
	@Override
	public void onStart()
	{
		super.onStart();
		
		this.getScene().setBackgroundEnabled(false);
		isAllUse=false;
		mBaseBattle=this.getParent();
		//构建
		selectedImage=mBaseBattle.getSelectImage();
		layerBuilder=(Entity)getEntityManager().getEntity("layerBuilder").getEntity();
		// The border sprites are looked up only on the first start and kept in fields after that.
		if(isLoad==false){
			initBuliderSoliderLayer();//士兵列表
			bgLeft=(Sprite)getEntityManager().getEntity("bgLeft").getEntity();
			bgRight=(Sprite)getEntityManager().getEntity("bgRight").getEntity();
			bgTop=(Sprite)getEntityManager().getEntity("bgTop").getEntity();
			bgBottom=(Sprite)getEntityManager().getEntity("bgBottom").getEntity();
		}else{
			initSoldierButton(true);
		}
		Sprite mSelectSprite=selectedImage.getEntity();
		
		//将点击的图片显示出来
		Point pos=BattleField.TilePositionToScreen(mBaseBattle.currentRowIndex,mBaseBattle.currentColumnIndex);
		mSelectSprite.setPosition(pos.x, pos.y);
		
		// The tile rectangle and the four border sprites go to WSWEntity.showEmptyArea so the
		// selected tile is framed.
		WSWEntity.showEmptyArea(pos.x,pos.y, mSelectSprite.getWidth(), mSelectSprite.getHeight(), bgLeft, bgRight, bgTop, bgBottom);
 		// The builder layer is placed at a position that BattleField.changeMoveChildSencePosition
 		// derives from the tile and its row and column, not at the tile itself.
 		pos=BattleField.changeMoveChildSencePosition(pos, mBaseBattle.currentRowIndex,mBaseBattle.currentColumnIndex);
		layerBuilder.setPosition(pos.x, pos.y);
		selectedImage.show();
		
	}
	private void initSoldierButton(boolean isPlayAnimation){
		// Assumed true at first; any blocked button below clears it.
		isAllUse=true;
		int needFood=0;
		//判断是否含有指定武将
		for(int i=0;i<BUILDER_SOLIDER_POINTS.length;i++){
			// Keys 0 to 7 are tried and missing keys are skipped; in infinite-wave mode key 0 is
			// also skipped, matching initBuliderSoliderLayer so the same buttons are checked.
			if(mBaseBattle.mLstShuInfo.containsKey(i)==false)continue;
			if(GameConfig.isInfiniteWave&&i==0)continue;
			ShuSoliderInfo mShuSoliderInfo=(ShuSoliderInfo)mBaseBattle.mLstShuInfo.get(i);
			Button mButton=mShuSoliderInfo.mBtn;
			
			if(isPlayAnimation)mButton.getEntity().registerEntityModifier(new ScaleModifier(0.15f,0,1));
			
			boolean isCanBulider=true;
			
			// A catapult is blocked on the last column (column + 1 == 10) or when the tile to its
			// right already holds a soldier.
			if(mShuSoliderInfo.mEnumShuSoliderType==EnumShuSoliderType.SHUCatapult){
					if(mBaseBattle.currentColumnIndex+1==10||
							mBaseBattle.mShuSoliders[mBaseBattle.currentRowIndex][mBaseBattle.currentColumnIndex+1]!=null){
						isCanBulider=false;
					}
			}
			needFood=mShuSoliderInfo.mEnumShuSoliderType.getBuildCost(mBaseBattle.selectHero);
			if(needFood<=GameConfig.mFoodCount&&isCanBulider){
				mButton.getEntity().setColor(1f,1f,1f);
				// The click event is set again because an earlier check may have switched it to
				// the no-click event.
				mButton.getConfig().setOnButtonUp(Integer.toString(i)+CLICK_NAME);
				// Child 0 is the mask and child 1 the "no" sprite, in the order
				// initBuliderSoliderLayer attached them.
				mButton.getEntity().getChild(0).setVisible(false);
				mButton.getEntity().getChild(1).setVisible(false);
			}else{
				mButton.getEntity().setColor(0.3f,0.3f,0.3f);
				mButton.getConfig().setOnButtonUp(Integer.toString(i)+NO_CLICK_NAME);
				mButton.getEntity().getChild(0).setVisible(true);
				mButton.getEntity().getChild(1).setVisible(false);
				isAllUse=false;
			}
		}
	}
	
	/**
	 * Rechecks when a button was blocked or food fell below the top cost. Example: costs 50 and
	 * 80, food drops from 100 to 60; isAllUse is true, but 80 > 60, so the 80 button turns grey.
	 */
	public void foodChange(){
		if(isAllUse==false||maxFoodNoVolidate>GameConfig.mFoodCount){
			WSWLog.i("BattleAddDefenderScene.foodChange() maxFoodNoVolidate="+maxFoodNoVolidate+" GameConfig.mFoodCount="+GameConfig.mFoodCount);
			initSoldierButton(false);
		}
	}
	
	//初始化士兵列表
	private void initBuliderSoliderLayer(){
		isLoad=true;
		int needFood=0;
		// Only counts created buttons, so skipped keys leave no gaps in the ring.
		int index=0;
		for(int i=0;i<BUILDER_SOLIDER_POINTS.length;i++){
			if(mBaseBattle.mLstShuInfo.containsKey(i)==false)continue;
			if(GameConfig.isInfiniteWave&&i==0)continue;
			ShuSoliderInfo mShuSoliderInfo=(ShuSoliderInfo)mBaseBattle.mLstShuInfo.get(i);
			//计算价格
			
			needFood=mShuSoliderInfo.mEnumShuSoliderType.getBuildCost(mBaseBattle.selectHero);
			String textureID = EnumShuSoliderType.getTextureId(mShuSoliderInfo.mID);
			
			// createButton gives every button the click event first; the else branch below
			// replaces it when the button is blocked.
			Button mButton=WSWEntity.createButton(this, BUILDER_SOLIDER_POINTS[index].x, BUILDER_SOLIDER_POINTS[index].y, 
					textureID,Integer.toString(i)+CLICK_NAME,false);
			layerBuilder.attachChild(mButton.getEntity());
			//遮罩层
			Sprite mSprite1=WSWEntity.createSprite(mBaseBattle, 0, 0, "mask");
			mButton.getEntity().attachChild(mSprite1);
			//不能建造标志
			Sprite mSprite2=WSWEntity.createSprite(mBaseBattle, 6, 6, "no");
			mButton.getEntity().attachChild(mSprite2);
			
			Sprite mSpritebg = WSWEntity.createSprite(mBaseBattle, -2, 45, "LVUPCost_bar");
			mButton.getEntity().attachChild(mSpritebg);
			
			Text mFood = WSWEntity.createText(mBaseBattle, mSpritebg.getX()+30,mSpritebg.getY()+5,"BattlecostFont", ""+needFood, 10);
			mButton.getEntity().attachChild(mFood);
			
			mShuSoliderInfo.mBtn=mButton;
			//不能建造的话，要显示遮罩 和禁止停止 ！！
			//灰色信息
			if(maxFoodNoVolidate<needFood)maxFoodNoVolidate=needFood;
			// Here a catapult is blocked only on column 9; the occupied-neighbour test exists only
			// in initSoldierButton.
			if(needFood<=GameConfig.mFoodCount&&(mShuSoliderInfo.mEnumShuSoliderType!=EnumShuSoliderType.SHUCatapult
					||mBaseBattle.currentColumnIndex!=9)){
				mButton.getEntity().setColor(1f,1f,1f);
				mSprite1.setVisible(false);
				mSprite2.setVisible(false);
			}else{
				mButton.getEntity().setColor(0.3f,0.3f,0.3f);
				mButton.getConfig().setOnButtonUp(Integer.toString(i)+NO_CLICK_NAME);
				mSprite1.setVisible(true);
				mSprite2.setVisible(false);
			}
			// Every new button pops in from scale 0 to 1 over 0.15 s.
			mButton.getEntity().registerEntityModifier(new ScaleModifier(0.15f,0,1));
			index++;
		}
	}
	
	@Override
	public void onEvent(String event)
	{
		super.onEvent(event);
		WSWLog.i("event: " + event);
		if (event.contains(CLICK_NAME))
		{
			// The suffix is removed to get the key, e.g. "5_Builder" → 5, which is passed to
			// soliderAddNew.
			int lstIndex=Integer.parseInt(event.replace(CLICK_NAME,""));

			SoundManager.play("blrClick");
			mBaseBattle.soliderAddNew(lstIndex);
			selectedImage.hide();
			showParentScene();
		}else if(!event.contains(NO_CLICK_NAME)){
			selectedImage.hide();
			showParentScene();
		}
	}
	
	@Override
	public void onUpdate(float secondsElapsed)
	{
		super.onUpdate(secondsElapsed);
		// Forwarding the update keeps the battle running while the menu is open.
		getParent().onUpdate(secondsElapsed);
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
