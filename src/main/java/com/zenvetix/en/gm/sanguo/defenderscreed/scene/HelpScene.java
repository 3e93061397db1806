/*
 * Shows tutorial pictures over a running battle, one page per help type, and hands control back to
 * the battle once the player has seen them. onStart reads the requested type from
 * GameConfig.mSelectHelpType and calls addLayerChild. That method copies sprites of the live
 * soldiers, cells and items named in GameConfig (mHelpWeiSolider, mHelpShuSolider, mHelpPointValue
 * and others) onto layer1 and starts looping hint animations on them. onUpdate counts seconds in
 * runTimes, and onSceneTouchEvent uses that count to ignore dismissing taps during the first
 * second; the FirstPlay type shows a second page on layer2 first. volidateContinue records the
 * help as shown, returns to the battle and clears the selected type; the Fury page can also end
 * through its button via onEvent. Three of the listener fields snap animated sprites back to their
 * start positions at the end of each loop pass.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.GeneralsDoKill;
import com.zenvetix.en.gm.sanguo.defenderscreed.scenerule.BattleSceneRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

/**
 * Keeps the parent battle and the sprites built for the current page in fields, so the touch
 * handler, the button event and the modifier listeners can reach them after addLayerChild returns.
 */
public class HelpScene extends SceneBase {
	/**
	 * Parent battle, bound in onStart; every sprite factory call and soldier grid lookup goes
	 * through it, so no page can be built before onStart has set it.
	 */
	BaseBattle mBaseBattle;
	/**
	 * Builds the page each time the scene starts: resets the one-second tap guard, binds the
	 * parent battle and named entities, then fills layer1 for the type in
	 * GameConfig.mSelectHelpType. That type must be set before the scene starts, and so must
	 * whatever GameConfig soldier or point its case reads.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// With the scene's own background off, the battle underneath stays visible behind the help
		// pictures.
		getScene().setBackgroundEnabled(false);
		// Restarting at zero makes the one-second guard in onSceneTouchEvent apply to each
		// showing, not just the first.
		runTimes = 0;
		mBaseBattle = getParent(); 
		selectedImage = mBaseBattle.getSelectImage();
		bgLeft =(Image) getEntityManager().getEntity( "bgLeft");
		bgRight =(Image) getEntityManager().getEntity( "bgRight");
		bgTop =(Image) getEntityManager().getEntity( "bgTop");
		bgBottom =(Image) getEntityManager().getEntity( "bgBottom");
		// Only the left panel is used, stretched to 800 by 480 to cover the screen; the other
		// three panels are hidden.
		bgLeft.show();
		bgLeft.getEntity().setWidth(800);
		bgLeft.getEntity().setHeight(480);
		bgBottom.hide();
		bgRight.hide();
		bgTop.hide();
		// layer1 holds the main page; layer2 is filled only for FirstPlay, as its second page.
		layer1 = getEntityManager().getEntity( "layer1" ).getEntity();
		layer2 = getEntityManager().getEntity( "layer2" ).getEntity();
		layer3 = getEntityManager().getEntity( "layer3" ).getEntity();
		layer4 = getEntityManager().getEntity( "layer4" ).getEntity();
		layer5 = getEntityManager().getEntity( "layer5" ).getEntity();
		// volidateContinue clears the GameConfig copy of the type, while the touch handler and
		// volidateContinue itself keep reading this field.
		mEnumHelpType = GameConfig.mSelectHelpType; 
		addLayerChild(layer1,mEnumHelpType);
		 
	}
	public final Point[] BUILDER_SOLIDER_POINTS = new Point[] { 
		new Point(   -67, -66 ) ,
		new Point(   8, -97 ) ,
		new Point(   82, -65 ) ,
		new Point(   111, 8 )
	};
	/**
	 * Cell highlight that slides on the MoveSoliderShu page and marks the drop cell on the
	 * EMP_Blockoff page; mMoveEndEntityModifierListener resets it, and that listener is attached
	 * only on the MoveSoliderShu page, which sets it first.
	 */
	Sprite mSelectedSprite; 		//选在格子 图片
	public Image selectedImage;		//格子选择显示
	Entity layer1 , layer2,layer3 ,layer4 ,layer5 ;
	EnumHelpType mEnumHelpType;
	Image bgLeft,bgRight,bgTop,bgBottom;
	/**
	 * Seconds since onStart, summed in onUpdate; dismissing taps are ignored until it exceeds 1.
	 */
	float runTimes;
	@Override
	public void onUpdate( float secondsElapsed ) {
		runTimes += secondsElapsed;
	}

	/**
	 * Acts on touch-down only. For FirstPlay the first tap swaps layer1 for layer2 at once with no
	 * time check, and a later tap after one second dismisses. Other types dismiss on the first tap
	 * after one second. Example: on FirstPlay a tap at 0.4 s shows page two, one at 0.8 s does
	 * nothing, one at 1.2 s closes. Returns true for every touch.
	 */
	@Override
	public boolean onSceneTouchEvent( Scene pScene, TouchEvent pSceneTouchEvent ) {
		if (pSceneTouchEvent.isActionDown()) {
			if( mEnumHelpType == EnumHelpType.FirstPlay ){
				if( layer1.isVisible() ){
					layer1.setVisible( false );
					layer2.setVisible( true );
				}else if( layer2.isVisible()  && runTimes>1){
					layer2.setVisible( false );
					volidateContinue();
				}
			}else if( layer1.isVisible()  && runTimes>1){
				layer1.setVisible( false );
				volidateContinue();
			}
		}
	
		return true;
	}
	
	/**
	 * Ends the help page, from a tap or the Fury button. The ID is recorded first.
	 * GameConfig.mHelpIDs is rebuilt from BattleSceneRule.getNeedHelps only when it is non-null
	 * and holds this ID, so a null or unrelated list is left as it is. For Generals, the selected
	 * soldier's buff picture, hidden while the page was built, is shown again. mSelectHelpType is
	 * cleared last.
	 */
	public void volidateContinue() {
		BattleSceneRule.helpShowed( mEnumHelpType.getID() );
		if(GameConfig.mHelpIDs!= null && GameConfig.mHelpIDs.contains( mEnumHelpType.getID() )) {
			GameConfig.mHelpIDs=BattleSceneRule.getNeedHelps();
		}
		if(mEnumHelpType == EnumHelpType.Generals && mBaseBattle.getSelectBaseShuSolider() !=null) 	mBaseBattle.getSelectBaseShuSolider().showBuffPic();
		showParentScene();
		GameConfig.mSelectHelpType = null;
	}
	/**
	 * Container for the EMP_Deceleration 3x3 highlight. Its children sit at offsets from the
	 * target cell, so positioning this one entity places the whole grid.
	 */
	Entity mNineSelected;
	/**
	 * Empties the given layer and rebuilds it for one help type, then shows it. Most pages combine
	 * a translucent bar (helpBlureBar) at a type-specific y with a caption image. Pages about a
	 * soldier copy its sprite at its live screen position. Variables declared in one unbraced
	 * case, such as x, y, tmpX and the modifiers, stay in scope for later cases because the switch
	 * body is a single block.
	 */
	void addLayerChild (Entity layer  ,EnumHelpType helpType) {
		mEnumHelpType = helpType;
		layer.detachChildren();
		switch( helpType ){
		case FirstPlay:
			// FirstPlay fills both pages at once. layer1 gets the first caption. layer2 gets the
			// second caption, a cell highlight and a hand, and stays hidden until the first tap.
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 366,"helpBlureBar"));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 39,394,"help1"));
			layer2.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 384,"helpBlureBar"));
			layer2.attachChild(WSWEntity.createSprite( mBaseBattle, 202, 419,"help2"));
			layer2.attachChild(WSWEntity.createSprite( mBaseBattle, 62,79,"selected"));
			layer2.attachChild(WSWEntity.createSprite( mBaseBattle, 79,115,"hand_for_help"));
			layer2.setVisible( false );
			break;
		case BuilderMore:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 346,"helpBlureBar" )); 
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 195, 367,"help3"));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, -7,293,"SHUFarmerInfo" ));
			break;
		case BuilderDefender:
			float x;
			float y;
			final BaseWeiSolider mWeiInfo = GameConfig.mHelpWeiSolider;
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 372,"helpBlureBar" ));
			final BaseWeiSolider mWeiInfo2 = GameConfig.mHelpWeiSolider;
			// Screen position of the soldier's picture: the soldier's own position plus the offset
			// of its active animation. The copy is mirrored horizontally before it is attached.
			x = mWeiInfo2.getX() + mWeiInfo2.getActiveAnimatedSprite().getX();
			y = mWeiInfo2.getY() + mWeiInfo2.getActiveAnimatedSprite().getY();
			final AnimatedSprite mWeiPic = WSWEntity.createAnimatedSprite(mBaseBattle, x ,y, mWeiInfo2.getWalkAnimatedSpriteName()) ;
			mWeiPic.setFlippedHorizontal( true );
			layer.attachChild(mWeiPic);
			// Finds the first empty column from 1 to 9 in the Wei soldier's row; x stays -1 if all
			// are taken, and column 0 is never checked. Cells are 75 pixels apart. Example:
			// rowIndex 2 with column 3 the first null gives x 225 and y 150, so the highlight
			// lands at (284, 230) and the hand at (309, 267).
			x = -1;
			y = mWeiInfo2.rowIndex * 75;
			for (int i = 1; i < 10; i++) {
				if( mBaseBattle.mShuSoliders[ mWeiInfo2.rowIndex][i] ==null ){
					x = i * 75 ;
					break;
				}
			}
			if( x > -1 ){
				layer.attachChild(WSWEntity.createSprite( mBaseBattle, 59+x,80+y,"selected"));
				layer.attachChild(WSWEntity.createSprite( mBaseBattle, 84+x,117+y,"hand_for_help"));
			} else{
				layer.attachChild(WSWEntity.createSprite( mBaseBattle, 59+75,80+75,"selected"));
				layer.attachChild(WSWEntity.createSprite( mBaseBattle, 84+75,117+75,"hand_for_help"));
			}
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 59,398,"help4"));
			break;
		// Three general pictures sit 75 pixels apart plus 3 and 5 extra pixels, at x 285, 363 and
		// 440. The head goes at the point stored on the selected hero's general type.
		case Generals:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 357,"helpBlureBar" ));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 139, 423,"help5"));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 285, 351,"HuangZhong2"));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 285+75+3, 351,"HuangZhong3"));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 285+75*2+5, 351,"HuangZhong4"));
			final Point headPoint = mBaseBattle.selectHero.getEnumGeneralsType().headPoint;
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, headPoint.x, headPoint.y ,"HuangZhongHead"));
			// Needs a selected Shu soldier. Its attack animation is copied at its screen position
			// and its buff picture is hidden; volidateContinue shows the buff picture again.
			final  BaseShuSolider mShuInfo = mBaseBattle.getSelectBaseShuSolider();
			float x1 =  mShuInfo.getX()+ mShuInfo.getActiveAnimatedSprite().getX();
			float y1 =  mShuInfo.getY()+ mShuInfo.getActiveAnimatedSprite().getY();
			final AnimatedSprite mArcherPic = WSWEntity.createAnimatedSprite(mBaseBattle, x1,y1,"SHUArcherLV1_attack" );
			layer.attachChild(mArcherPic);
			mBaseBattle.getSelectBaseShuSolider().helpHideBuffPic();
			break;
		// The red circle is a real button that fires "btnDoSkill", handled in onEvent. It pulses
		// endlessly, fading in over one second and out over one second.
		case Fury:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 388 ,"helpBlureBar"));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 66, 421,"help6"));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, -6,87,"HuangZhong0"  ));
			Button btn = WSWEntity.createButton(this  , -6,87,"help6redcircle" , "btnDoSkill" );
			final Sprite mCicrle = ( Sprite ) btn.getEntity(); 
			mCicrle.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
			mCicrle.registerEntityModifier( new  LoopEntityModifier ( new SequenceEntityModifier(
					  new AlphaModifier( 1, 0, 1 ), 
					  new AlphaModifier( 1, 1, 0 )
					 ) ));
			layer.attachChild(mCicrle);
			mHandSprite = WSWEntity.createSprite( mBaseBattle, 23,118,"hand_for_help"); 
			layer.attachChild(mHandSprite);
			break;
		// The Wei soldier appears twice: a mirrored copy over its place on the field and an
		// unmirrored copy at a fixed spot beside the caption. The same layout repeats for the Wei
		// cases that follow, with different fixed spots and captions.
		case AssassinWeiRight:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 357,"helpBlureBar" ));
			final BaseWeiSolider mWeiInfo5 = GameConfig.mHelpWeiSolider;
			x = mWeiInfo5.getX() + mWeiInfo5.getActiveAnimatedSprite().getX();
			y = mWeiInfo5.getY() + mWeiInfo5.getActiveAnimatedSprite().getY();
			final AnimatedSprite mWeiPic5 = WSWEntity.createAnimatedSprite(mBaseBattle, x ,y, mWeiInfo5.getWalkAnimatedSpriteName()) ;
			mWeiPic5.setFlippedHorizontal( true );
			layer.attachChild(mWeiPic5);
			final AnimatedSprite mWeiPic5_ = WSWEntity.createAnimatedSprite(mBaseBattle, 16 ,354, mWeiInfo5.getWalkAnimatedSpriteName()) ;
			layer.attachChild(mWeiPic5_);
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 165, 368,"help17"));
			break;
		case AssassinWeiLeft:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 323,"helpBlureBar" ));
			final BaseWeiSolider mWeiInfo4 = GameConfig.mHelpWeiSolider;
			x = mWeiInfo4.getX() + mWeiInfo4.getActiveAnimatedSprite().getX();
			y = mWeiInfo4.getY() + mWeiInfo4.getActiveAnimatedSprite().getY();
			final AnimatedSprite mWeiPic4 = WSWEntity.createAnimatedSprite(mBaseBattle, x ,y, mWeiInfo4.getWalkAnimatedSpriteName()) ;
			mWeiPic4.setFlippedHorizontal( true );
			layer.attachChild(mWeiPic4);
			final AnimatedSprite mWeiPic4_ = WSWEntity.createAnimatedSprite(mBaseBattle, 16 , 354, mWeiInfo4.getWalkAnimatedSpriteName()) ;
			layer.attachChild(mWeiPic4_);
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 165, 339,"help18"));
			break;
		case WeiDeadFire:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 356,"helpBlureBar" ));
			final BaseWeiSolider mWeiInfo3 = GameConfig.mHelpWeiSolider;
			x = mWeiInfo3.getX() + mWeiInfo3.getActiveAnimatedSprite().getX();
			y = mWeiInfo3.getY() + mWeiInfo3.getActiveAnimatedSprite().getY();
			final AnimatedSprite mWeiPic3 = WSWEntity.createAnimatedSprite(mBaseBattle, x ,y, mWeiInfo3.getWalkAnimatedSpriteName()) ;
			mWeiPic3.setFlippedHorizontal( true );
			layer.attachChild(mWeiPic3);
			final AnimatedSprite mWeiPic3_ = WSWEntity.createAnimatedSprite(mBaseBattle,25 ,354, mWeiInfo3.getWalkAnimatedSpriteName()) ;
			layer.attachChild(mWeiPic3_);
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 165, 368,"help_Suicide"));
			break; 
		case TankWei:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 323,"helpBlureBar" ));
			final BaseWeiSolider mWeiInfo6 = GameConfig.mHelpWeiSolider;
			x = mWeiInfo6.getX() + mWeiInfo6.getActiveAnimatedSprite().getX();
			y = mWeiInfo6.getY() + mWeiInfo6.getActiveAnimatedSprite().getY();
			final AnimatedSprite mWeiPic6= WSWEntity.createAnimatedSprite(mBaseBattle, x ,y, mWeiInfo6.getWalkAnimatedSpriteName()) ;
			mWeiPic6.setFlippedHorizontal( true );
			layer.attachChild(mWeiPic6);
			final AnimatedSprite mWeiPic6_= WSWEntity.createAnimatedSprite(mBaseBattle, 6 ,334, mWeiInfo6.getWalkAnimatedSpriteName()) ;
			layer.attachChild(mWeiPic6_);
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 174, 340,"help19"));
			break;
		// Each YuanBao page is a single image, with no bar.
		case UseYuanBaoEMP:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 28, 367,"helpUseYuanBaoEMP"));
			break;
		case UseYuanBaoSkill:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 62, 367,"helpUseYuanBaoSkill"));
			break;
		case WeiWarrior4:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 319,"helpBlureBar" ));
			final BaseWeiSolider mWeiInfo7 = GameConfig.mHelpWeiSolider;
			x = mWeiInfo7.getX() + mWeiInfo7.getActiveAnimatedSprite().getX();
			y = mWeiInfo7.getY() + mWeiInfo7.getActiveAnimatedSprite().getY();
			final AnimatedSprite mWeiPic7= WSWEntity.createAnimatedSprite(mBaseBattle, x ,y, mWeiInfo7.getWalkAnimatedSpriteName()) ;
			mWeiPic7.setFlippedHorizontal( true );
			layer.attachChild(mWeiPic7);
			final AnimatedSprite mWeiPic7_= WSWEntity.createAnimatedSprite(mBaseBattle, -91 ,237, mWeiInfo7.getWalkAnimatedSpriteName()) ;
			layer.attachChild(mWeiPic7_);
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 140, 334,"help21"));
			break;
		case WeiWarrior8:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 319,"helpBlureBar" ));
			final BaseWeiSolider mWeiInfo8 = GameConfig.mHelpWeiSolider;
			x = mWeiInfo8.getX() + mWeiInfo8.getActiveAnimatedSprite().getX();
			y = mWeiInfo8.getY() + mWeiInfo8.getActiveAnimatedSprite().getY();
			final AnimatedSprite mWeiPic8= WSWEntity.createAnimatedSprite(mBaseBattle, x ,y, mWeiInfo8.getWalkAnimatedSpriteName()) ;
			mWeiPic8.setFlippedHorizontal( true );
			layer.attachChild(mWeiPic8);
			final AnimatedSprite mWeiPic8_= WSWEntity.createAnimatedSprite(mBaseBattle, -91 ,237, mWeiInfo8.getWalkAnimatedSpriteName()) ;
			layer.attachChild(mWeiPic8_);
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 140, 334,"help22"));
			break;
		case WeiWenguan4:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 319,"helpBlureBar" ));
			final BaseWeiSolider mWeiInfo9 = GameConfig.mHelpWeiSolider;
			x = mWeiInfo9.getX() + mWeiInfo9.getActiveAnimatedSprite().getX();
			y = mWeiInfo9.getY() + mWeiInfo9.getActiveAnimatedSprite().getY();
			final AnimatedSprite mWeiPic9= WSWEntity.createAnimatedSprite(mBaseBattle, x ,y, mWeiInfo9.getWalkAnimatedSpriteName()) ;
			mWeiPic9.setFlippedHorizontal( true );
			layer.attachChild(mWeiPic9);
			final AnimatedSprite mWeiPic9_= WSWEntity.createAnimatedSprite(mBaseBattle, -91 ,237, mWeiInfo9.getWalkAnimatedSpriteName()) ;
			layer.attachChild(mWeiPic9_);
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 140, 334,"help23"));
			break;
		case WeiWenguan8:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 319,"helpBlureBar" ));
			final BaseWeiSolider mWeiInfo11 = GameConfig.mHelpWeiSolider;
			x = mWeiInfo11.getX() + mWeiInfo11.getActiveAnimatedSprite().getX();
			y = mWeiInfo11.getY() + mWeiInfo11.getActiveAnimatedSprite().getY();
			final AnimatedSprite mWeiPic11= WSWEntity.createAnimatedSprite(mBaseBattle, x ,y, mWeiInfo11.getWalkAnimatedSpriteName()) ;
			mWeiPic11.setFlippedHorizontal( true );
			layer.attachChild(mWeiPic11);
			final AnimatedSprite mWeiPic11_= WSWEntity.createAnimatedSprite(mBaseBattle, -91 ,237, mWeiInfo11.getWalkAnimatedSpriteName()) ;
			layer.attachChild(mWeiPic11_);
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 140, 334,"help24"));
			break;
		// Only the mirrored copy and a caption; there is no second copy on this page.
		case MoveCenerWei:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 373,"helpBlureBar"));
			final BaseWeiSolider mWeiInfo10 = GameConfig.mHelpWeiSolider;
			x = mWeiInfo10.getX() + mWeiInfo10.getActiveAnimatedSprite().getX();
			y = mWeiInfo10.getY() + mWeiInfo10.getActiveAnimatedSprite().getY();
			final AnimatedSprite mWeiPic10 = WSWEntity.createAnimatedSprite(mBaseBattle, x ,y, mWeiInfo10.getWalkAnimatedSpriteName()) ;
			mWeiPic10.setFlippedHorizontal( true );
			layer.attachChild(mWeiPic10);
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 54,393,"help9"));
			break;
		// Animates dragging a Shu soldier between rows. mHelpShuSolider is the soldier, and
		// mHelpPointValue.x is the row step: -1 moves up, otherwise the move is x rows down. The
		// braces give this case its own scope for its locals.
		case MoveSoliderShu: 
		{
			//----------------------------------------------划一下
			 final BaseShuSolider mShuInfo2 = GameConfig.mHelpShuSolider;
			 WSWLog.i("移动 r:"+mShuInfo2.rowIndex +" c:"+mShuInfo2.columnIndex);
			  // Cell (row, column) has its top-left at (59 + 75*column, 80 + 75*row), written here
			  // as 134 + 75*(column - 1). Example: row 2, column 4 gives (359, 230).
			  float tmpX = (mShuInfo2.columnIndex - 1) *75;
			  float tmpY = (mShuInfo2.rowIndex-1) * 75;
			 mSelectedSprite =  WSWEntity.createSprite( mBaseBattle, 134+tmpX,155+tmpY,"selected");
			mSelectedSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
			 layer.attachChild(mSelectedSprite);
			  x =  mShuInfo2.getX()+ mShuInfo2.getActiveAnimatedSprite().getX();
			  y =  mShuInfo2.getY()+ mShuInfo2.getActiveAnimatedSprite().getY();
			// mMoveSprite is the translucent ghost that slides. The opaque copy attached just
			// before it stays in place, so the soldier shows both at its cell and in motion.
			mMoveSprite  = WSWEntity.createAnimatedSprite(mBaseBattle, x,y,mShuInfo2.getStayAnimatedSpriteName() );
			 mMoveSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA ); 
			 mMoveSprite.setAlpha( 0.7f );
			 layer.attachChild(WSWEntity.createAnimatedSprite(mBaseBattle, x,y,mShuInfo2.getStayAnimatedSpriteName() )); 
			 layer.attachChild(mMoveSprite);
			 // For an upward move (x == -1) the arrow sits 50 pixels right of the cell left edge
			 // and one row above. Otherwise it sits 20 pixels left of that edge and 31 pixels
			 // below the cell top.
			 if(GameConfig.mHelpPointValue.x == -1 ){
				 mArrowSprite = WSWEntity.createSprite( mBaseBattle,  134+tmpX+50, 155+tmpY-75,"Arrow_for_help" );  
				 layer.attachChild(mArrowSprite);
			 }else{ 
				 mArrowSprite = WSWEntity.createSprite( mBaseBattle,  134+tmpX+50-70, 155+tmpY-75+106,"Arrow_for_help" );  
				 layer.attachChild(mArrowSprite);
			 }
			 mArrowSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );  
			 // The arrow and hand start invisible; their loops fade them in.
			 mArrowSprite.setAlpha( 0f );
			 mHandSprite = WSWEntity.createSprite( mBaseBattle , 159+tmpX,192+tmpY,"hand_for_help" ); 
			 mHandSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
			 mHandSprite.setAlpha( 0f );
			 layer.attachChild(mHandSprite);
			 layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 410,"helpBlureBar"));
			 layer.attachChild(WSWEntity.createSprite( mBaseBattle, 52, 427,"help11"));
			  // Hand loop: wait 0.3 s, fade in 0.3 s, slide mHelpPointValue.x * 75 pixels over 0.5
			  // s, fade out 0.3 s, wait 0.3 s, for 1.7 s per pass. Example: x = -1 slides the hand
			  // 75 pixels up.
			  DelayModifier mHandDelayModifier  = new DelayModifier( 0.3f) ;
			  AlphaModifier  mHandModifierB= new AlphaModifier( 0.3f, 0 , 1 );
			  MoveYModifier mhandMoveModifier  = new MoveYModifier (0.5f  , mHandSprite.getInitialY() , mHandSprite.getInitialY() + GameConfig.mHelpPointValue.x * 75 );
			  AlphaModifier  mHandModifierE= new AlphaModifier( 0.3f, 1 , 0 );
			  LoopEntityModifier  mHandLoop  = new LoopEntityModifier  ( new SequenceEntityModifier(
					  mHandDelayModifier ,mHandModifierB ,mhandMoveModifier, mHandModifierE, new DelayModifier( 0.3f))   );
			  mHandSprite.registerEntityModifier( mHandLoop);
			   // Fresh modifier objects are built for each sprite because a modifier keeps its own
			   // elapsed time. The arrow's loop also lasts 1.7 s: it fades in, holds for 0.5 s
			   // while the hand slides, then fades out.
			   mHandDelayModifier  = new DelayModifier( 0.3f) ;
			   mHandModifierB= new AlphaModifier( 0.3f, 0 , 1 );
			  DelayModifier mArrowDelayShowModifier  = new DelayModifier( 0.5f) ;
			  mHandModifierE= new AlphaModifier( 0.3f, 1 , 0 ); 
			   mHandLoop  = new LoopEntityModifier  ( new SequenceEntityModifier(
					  mHandDelayModifier ,mHandModifierB ,  mArrowDelayShowModifier, mHandModifierE, new DelayModifier( 0.3f) )   );
			  mArrowSprite.registerEntityModifier( mHandLoop);
	 
			  // The highlight holds full alpha for 1 s, jumps to the target row in 0.1 s, fades
			  // out over 0.3 s and waits 0.3 s, again 1.7 s in all. It therefore reaches the new
			  // cell at 1.1 s, the moment the hand and ghost finish their slides.
			  mHandModifierB= new AlphaModifier(1 , 1 , 1 );
			  mhandMoveModifier  = new MoveYModifier ( 0.1f  , mSelectedSprite.getInitialY() , mSelectedSprite.getInitialY() + GameConfig.mHelpPointValue.x * 75 );
			  mHandModifierE= new AlphaModifier( 0.3f, 1 , 0 );
			   mHandLoop  = new LoopEntityModifier  ( new SequenceEntityModifier( mHandModifierB, mhandMoveModifier, mHandModifierE, new DelayModifier( 0.3f))   );
			  mSelectedSprite.registerEntityModifier( mHandLoop);
			  // Ghost loop: hold alpha 0.7 for 0.6 s, slide 0.5 s, wait 0.3 s, fade out 0.3 s,
			  // also 1.7 s. Its final fade carries mMoveEndEntityModifierListener, which moves the
			  // hand, ghost and highlight back to their start positions after each pass.
			  AlphaModifier mSoliderModifierB= new AlphaModifier( 0.6f, 0.7f, 0.7f );
			  MoveYModifier  mSoliderMoveModifier  = new MoveYModifier ( 0.5f  , mMoveSprite.getInitialY() , mMoveSprite.getInitialY() + GameConfig.mHelpPointValue.x * 75 );
			  DelayModifier mSoliderModifier=new DelayModifier( 0.3f);
			  AlphaModifier mSoliderModifierE= new AlphaModifier( 0.3f, 0.7f , 0, mMoveEndEntityModifierListener );						 
			  LoopEntityModifier  mSoliderLoop  = new LoopEntityModifier  ( new SequenceEntityModifier(
					 mSoliderModifierB, mSoliderMoveModifier, mSoliderModifier, mSoliderModifierE)   );
			  mMoveSprite.registerEntityModifier( mSoliderLoop);
			//-----------------------------------------End 
			break;
		}
		// Animates dragging one Shu soldier onto a neighbour to merge them. mHelpPointValue.x is
		// the row step and .y the column step. mShuSoliders at the stepped cell must hold a
		// soldier, because its picture is copied.
		case MergerLvUpShu: 
		{
			final BaseShuSolider mShuInfo3 = GameConfig.mHelpShuSolider;
			WSWLog.i("移动 r:"+mShuInfo3.rowIndex +" c:"+mShuInfo3.columnIndex);
			  // tmpX and tmpY first point at the target cell and are then reset to the source
			  // cell, which the arrow and hand use. Example: source row 2, column 3 with step (-1,
			  // 1) highlights the target at (359, 155) and the source at (284, 230).
			  float tmpX = (mShuInfo3.columnIndex + GameConfig.mHelpPointValue.y - 1) *75;
			  float tmpY = (mShuInfo3.rowIndex + GameConfig.mHelpPointValue.x - 1) * 75;
			 layer.attachChild(WSWEntity.createSprite( mBaseBattle, 134+tmpX,155+tmpY,"selected"));
			 tmpX = (mShuInfo3.columnIndex - 1) *75;
			 tmpY = (mShuInfo3.rowIndex-1) * 75;
			 layer.attachChild(WSWEntity.createSprite( mBaseBattle, 134+tmpX,155+tmpY,"selected")); 
			 BaseShuSolider mToSoliderInfo = mBaseBattle.mShuSoliders[ mShuInfo3.rowIndex+GameConfig.mHelpPointValue.x ][ mShuInfo3.columnIndex+GameConfig.mHelpPointValue.y ];
			 x = mToSoliderInfo.getX()+ mToSoliderInfo.getActiveAnimatedSprite().getX();
			 y = mToSoliderInfo.getY()+ mToSoliderInfo.getActiveAnimatedSprite().getY();
			 AnimatedSprite mAn = WSWEntity.createAnimatedSprite( mBaseBattle, x ,y,mToSoliderInfo.getStayAnimatedSpriteName() );
			 layer.attachChild(mAn);
			  x =  mShuInfo3.getX()+ mShuInfo3.getActiveAnimatedSprite().getX();
			  y =  mShuInfo3.getY()+ mShuInfo3.getActiveAnimatedSprite().getY();
			mMoveSprite  = WSWEntity.createAnimatedSprite( mBaseBattle, x,y,mShuInfo3.getStayAnimatedSpriteName() );
			 mMoveSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA ); 
			 mMoveSprite.setAlpha( 0.7f );
			 layer.attachChild(WSWEntity.createAnimatedSprite( mBaseBattle, x,y,mShuInfo3.getStayAnimatedSpriteName() )); 
			 layer.attachChild(mMoveSprite);
			 // The arrow base sits 20 pixels left of the source cell, above it when moving up and
			 // 31 pixels below its top otherwise. A column step of 1 shifts it 70 pixels right.
			 // Diagonal steps rotate it by 45 degrees, with the sign reversed between the up and
			 // down branches; a column step of 0 leaves it unrotated.
			 if(GameConfig.mHelpPointValue.x == -1 ){
				 mArrowSprite = WSWEntity.createSprite( mBaseBattle,  134+tmpX+50-70, 155+tmpY-75,"Arrow_for_help" );  
				 layer.attachChild(mArrowSprite);
				 switch (GameConfig.mHelpPointValue.y) {
				 case -1:
					 mArrowSprite.setRotation( -45 );
					break;
				case 1:
					 mArrowSprite.setPosition( mArrowSprite.getX() + 70, mArrowSprite.getY() );
					 mArrowSprite.setRotation( 45 );
					break; 
				default:
					break;
				}
			 }else{ 
				 mArrowSprite = WSWEntity.createSprite( mBaseBattle,  134+tmpX+50-70, 155+tmpY-75+106,"Arrow_for_help" );  
				 layer.attachChild(mArrowSprite);
				 switch (GameConfig.mHelpPointValue.y) {
				 case -1:
					 mArrowSprite.setRotation( 45 );
					break;
				case 1:
					 mArrowSprite.setPosition( mArrowSprite.getX() + 70, mArrowSprite.getY() );
					 mArrowSprite.setRotation( -45 );
					break; 
				default:
					break;
				}
			 }
			 // Merge_plus is a child of the arrow, so it follows the arrow's position and
			 // rotation. Both start invisible.
			 mMergerSprite = WSWEntity.createSprite(mBaseBattle, -2,35,"Merge_plus");
			 mMergerSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );  
			 mMergerSprite.setAlpha( 0f );
			 mArrowSprite.attachChild(mMergerSprite);
			 mArrowSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );  
			 mArrowSprite.setAlpha( 0f );
			 mHandSprite = WSWEntity.createSprite( mBaseBattle , 159+tmpX,192+tmpY,"hand_for_help" ); 
			 mHandSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
			 mHandSprite.setAlpha( 0f );
			 layer.attachChild(mHandSprite);
			 layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 373,"helpBlureBar"));
			 layer.attachChild(WSWEntity.createSprite( mBaseBattle, 31,392,"help12"));
			 // The hand and ghost move by the column step times 75 in x and the row step times 75
			 // in y. Example: step (-1, 1) moves them by (+75, -75).
			 float xMove =  GameConfig.mHelpPointValue.y * 75 ; 
			 float yMove = GameConfig.mHelpPointValue.x * 75 ; 
			  DelayModifier mHandDelayModifier  = new DelayModifier( 0.3f) ;
			  AlphaModifier  mHandModifierB= new AlphaModifier( 0.3f, 0 , 1 );
			  MoveModifier mhandMoveModifier  = new MoveModifier (0.5f ,
					  mHandSprite.getInitialX() , mHandSprite.getInitialX() + xMove ,
					  mHandSprite.getInitialY() , mHandSprite.getInitialY() + yMove
					  );  
			  AlphaModifier  mHandModifierE= new AlphaModifier( 0.3f, 1 , 0 );
			  LoopEntityModifier  mHandLoop  = new LoopEntityModifier  ( new SequenceEntityModifier(
					  mHandDelayModifier ,mHandModifierB ,mhandMoveModifier, mHandModifierE, new DelayModifier( 0.3f))   );
			  mHandSprite.registerEntityModifier( mHandLoop);
			   mHandDelayModifier  = new DelayModifier( 0.3f) ;
			   mHandModifierB= new AlphaModifier( 0.3f, 0 , 1 );
			  DelayModifier mArrowDelayShowModifier  = new DelayModifier( 0.5f) ;
			  mHandModifierE= new AlphaModifier( 0.3f, 1 , 0 ); 
			   mHandLoop  = new LoopEntityModifier  ( new SequenceEntityModifier(
					  mHandDelayModifier ,mHandModifierB ,  mArrowDelayShowModifier, mHandModifierE, new DelayModifier( 0.3f) )   );
			  mArrowSprite.registerEntityModifier( mHandLoop);
			   // The plus sign gets its own copy of the arrow's 1.7 s loop, so the two fade
			   // together.
			   mHandDelayModifier  = new DelayModifier( 0.3f) ;
			   mHandModifierB= new AlphaModifier( 0.3f, 0 , 1 );
			   mArrowDelayShowModifier  = new DelayModifier( 0.5f) ;
			  mHandModifierE= new AlphaModifier( 0.3f, 1 , 0 ); 
			   mHandLoop  = new LoopEntityModifier  ( new SequenceEntityModifier(
					  mHandDelayModifier ,mHandModifierB ,  mArrowDelayShowModifier, mHandModifierE, new DelayModifier( 0.3f) )   );
			  mMergerSprite.registerEntityModifier( mHandLoop);
			  AlphaModifier mSoliderModifierB= new AlphaModifier( 0.6f, 0.7f, 0.7f );
			  MoveModifier  mSoliderMoveModifier  = new MoveModifier ( 0.5f  , 
					  mMoveSprite.getInitialX() , mMoveSprite.getInitialX() + xMove,
					  mMoveSprite.getInitialY() , mMoveSprite.getInitialY() + yMove);
			  DelayModifier mSoliderModifier=new DelayModifier( 0.3f);
			  // The ghost's loop ends with mMergerEndEntityModifierListener, which returns the
			  // hand and ghost to their start positions; this page has no moving highlight to
			  // reset.
			  AlphaModifier mSoliderModifierE= new AlphaModifier( 0.3f, 0.7f , 0, mMergerEndEntityModifierListener );						 
			  LoopEntityModifier  mSoliderLoop  = new LoopEntityModifier  ( new SequenceEntityModifier(
					 mSoliderModifierB, mSoliderMoveModifier, mSoliderModifier, mSoliderModifierE)   );
			  mMoveSprite.registerEntityModifier( mSoliderLoop);
			//-----------------------------------------End 
			break;
		}
		// Here mHelpPointValue is a screen position, not a step. The item icon, named "get" plus
		// the EMP type, goes there with mHelpCount written on it, and the hand sits 30 and 35
		// pixels in.
		case GetEMP:
			x = GameConfig.mHelpPointValue.x;
			y = GameConfig.mHelpPointValue.y;
			Sprite empSprite = WSWEntity.createSprite( mBaseBattle, x,y,"get" + GameConfig.mHelpEnumEMPType.toString() );
			layer.attachChild(empSprite);
			Text txt = WSWEntity.createText( this, 20,3,  "scoreFont" ,""+  GameConfig.mHelpCount, 10 );   
			empSprite.attachChild(txt);
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 30+x,35+y,"hand_for_help"));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 409,"helpBlureBar"));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle,253, 427,"help13")) ;
			break;
		// The light is drawn 12 pixels left of and 28 pixels above the given point. The hand sits
		// 50 pixels right of and 55 pixels below the light's corner.
		case ClickKongMing:
			x = GameConfig.mHelpPointValue.x -12;
			y = GameConfig.mHelpPointValue.y -28;
			Sprite kmSprite = WSWEntity.createAnimatedSprite( mBaseBattle, x,y,"KongMingLight" );
			layer.attachChild(kmSprite);
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 30+x+20,35+y+20,"hand_for_help"));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 409,"helpBlureBar"));
			layer.attachChild(WSWEntity.createSprite( mBaseBattle,128, 427,"help14"));
			break;
		// Shows dragging the Blockoff item from its icon at mHelpPointValue onto the cell two
		// column indices below the Wei soldier's. A static icon stays at the start while the
		// translucent mMoveEMPSprite moves.
		case EMP_Blockoff:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 339,"helpBlureBar"));
			x = GameConfig.mHelpPointValue.x;
			y = GameConfig.mHelpPointValue.y;
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, x,y,EnumEMPType.EMP_Blockoff.toString() ));
			mMoveEMPSprite =  WSWEntity.createSprite( mBaseBattle, x,y,EnumEMPType.EMP_Blockoff.toString() );
			float tmpX , tmpY ;
			final BaseWeiSolider mWeiInfoBlockoff = GameConfig.mHelpWeiSolider;
			mMoveEMPSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA ); 
			mMoveEMPSprite.setAlpha( 0.7f );
			tmpX =  mWeiInfoBlockoff.getX() + mWeiInfoBlockoff.getActiveAnimatedSprite().getX();
			tmpY =  mWeiInfoBlockoff.getY() + mWeiInfoBlockoff.getActiveAnimatedSprite().getY();  
			// The soldier's cell comes from its picture's x and its row's screen y.
			// TilePositionToScreen then gives the corner of the same row with the column index
			// lowered by 2, and the movechecker_on highlight is placed there.
			Point posBlockoff = BattleField.getScreenRowColumn(tmpX, BattleField.getScrrenYByRowIndex( mWeiInfoBlockoff.rowIndex ));					
			Point toScreenPointBlockoff = BattleField.TilePositionToScreen( posBlockoff.x , posBlockoff.y - 2 );
			mSelectedSprite =  WSWEntity.createSprite( this, 0, 0,"movechecker_on" ); 
			mSelectedSprite.setPosition( toScreenPointBlockoff.x, toScreenPointBlockoff .y);	
			mSelectedSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA ); 
			mSelectedSprite.setAlpha( 0f );
			layer.attachChild(mSelectedSprite);	
			final AnimatedSprite mWeiPicBlockoff = WSWEntity.createAnimatedSprite(mBaseBattle, tmpX ,tmpY, mWeiInfoBlockoff.getWalkAnimatedSpriteName()) ;
			mWeiPicBlockoff.setFlippedHorizontal( true );
			layer.attachChild(mWeiPicBlockoff);
			layer.attachChild(mMoveEMPSprite)	 ;	
			// The hand starts at a fixed y of 205 whatever the icon's y; only its x follows the
			// icon.
			mHandSprite = WSWEntity.createSprite( mBaseBattle , 40+x,205,"hand_for_help2");  
			mHandSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
			layer.attachChild(mHandSprite);
			 layer.attachChild(WSWEntity.createSprite( mBaseBattle, 24,363,"help16"));
			 // The drag vector runs from 48, 50 inside the icon to 40, 50 inside the target cell,
			 // then rises 15 more pixels. Example: icon at (100, 380) and target corner at (300,
			 // 150) give a move of (192, -245).
			 float beginX = x + 48,beginY = y + 50,endX = toScreenPointBlockoff.x + 40 ,endY = toScreenPointBlockoff.y + 50 ;
			 float moveX = endX - beginX, moveY = endY - beginY - 15;
			  // This page's loops each last 2.2 s. The hand waits 0.3 s, fades in 0.3 s, moves 1.0
			  // s, fades out 0.3 s and waits 0.3 s; the ghost holds 0.6 s, moves 1.0 s, waits 0.3
			  // s and fades 0.3 s.
			  DelayModifier mHandDelayModifier  = new DelayModifier( 0.3f) ;
			  AlphaModifier  mHandModifierB= new AlphaModifier( 0.3f, 0 , 1 );
			  MoveModifier mhandMoveModifier  = new MoveModifier (1f ,
					  mHandSprite.getInitialX() , mHandSprite.getInitialX() + moveX ,
					  mHandSprite.getInitialY() , mHandSprite.getInitialY() + moveY
					  );  
			  AlphaModifier  mHandModifierE= new AlphaModifier( 0.3f, 1 , 0 );
			  LoopEntityModifier  mHandLoop  = new LoopEntityModifier  ( new SequenceEntityModifier(
					  mHandDelayModifier ,mHandModifierB ,mhandMoveModifier, mHandModifierE, new DelayModifier( 0.3f))   );
			  mHandSprite.registerEntityModifier( mHandLoop);
			  AlphaModifier mSoliderModifierB= new AlphaModifier( 0.6f, 0.7f, 0.7f );
			  MoveModifier  mSoliderMoveModifier  = new MoveModifier ( 1f  , 
					  mMoveEMPSprite.getInitialX() , mMoveEMPSprite.getInitialX() + moveX,
					  mMoveEMPSprite.getInitialY() , mMoveEMPSprite.getInitialY() + moveY);
			  DelayModifier mSoliderModifier=new DelayModifier( 0.3f);
			  AlphaModifier mSoliderModifierE= new AlphaModifier( 0.3f, 0.7f , 0, mMoveEMPDEndEntityModifierListener );						 
			  LoopEntityModifier  mSoliderLoop  = new LoopEntityModifier  ( new SequenceEntityModifier(
					 mSoliderModifierB, mSoliderMoveModifier, mSoliderModifier, mSoliderModifierE)   );
			  mMoveEMPSprite.registerEntityModifier( mSoliderLoop);
			  
			  // The target highlight stays hidden 0.3 s, fades in over 0.3 s as the hand appears,
			  // holds 0.7 s, fades out over 0.3 s, then stays hidden 0.6 s, also 2.2 s in total.
			  AlphaModifier a1 =new AlphaModifier(0.3f, 0, 0);
			  AlphaModifier  a2= new AlphaModifier( 0.3f,    0 , 1 );
			  DelayModifier a3 =new DelayModifier(0.7f);
			  AlphaModifier a4= new AlphaModifier( 0.3f,    1 , 0 );
			  AlphaModifier a5= new AlphaModifier( 0.3f,    0 , 0 );				  
				  LoopEntityModifier  mSelectedLoop  = new LoopEntityModifier  ( new SequenceEntityModifier( a1,   
	            		 a2, a3,   a4  ,a5, new DelayModifier( 0.3f))  );
			  mSelectedSprite.registerEntityModifier( mSelectedLoop);
			//-----------------------------------------End 
			break;
		// The same drag hint for the Deceleration item, but the drag ends on the Wei soldier
		// itself and a 3x3 block of cells around its cell lights up. This case reuses tmpX, tmpY,
		// beginX, the modifier variables and a1 to a4 declared in the EMP_Blockoff case, and
		// assigns each before reading it.
		case EMP_Deceleration:
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, 0, 339,"helpBlureBar"));
			x = GameConfig.mHelpPointValue.x;
			y = GameConfig.mHelpPointValue.y;
			layer.attachChild(WSWEntity.createSprite( mBaseBattle, x,y,EnumEMPType.EMP_Deceleration.toString() ));
			mMoveEMPSprite =  WSWEntity.createSprite( mBaseBattle, x,y,EnumEMPType.EMP_Deceleration.toString() );
			final BaseWeiSolider mWeiInfoDeceleration = GameConfig.mHelpWeiSolider;
			mMoveEMPSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA ); 
			mMoveEMPSprite.setAlpha( 0.7f );
			tmpX =  mWeiInfoDeceleration.getX() + mWeiInfoDeceleration.getActiveAnimatedSprite().getX();
			tmpY =  mWeiInfoDeceleration.getY() + mWeiInfoDeceleration.getActiveAnimatedSprite().getY();
			mRuneSprites = new ArrayList<Sprite>();
			WSWLog.i("刺客 锦囊提示 x:" + tmpX + " y:"+tmpY);
			// pos.x is the row and pos.y the column, matching the bounds of 5 and 10 checked
			// below.
			Point pos = BattleField.getScreenRowColumn(tmpX, BattleField.getScrrenYByRowIndex( mWeiInfoDeceleration.rowIndex ));
			if (pos != null){WSWLog.i("刺客 锦囊提示 格子  r:" + pos.x + " c:"+pos.y  );}
			mNineSelected = new Entity();
			// 3x3 cells around the target, clipped to the 5x10 field
			for (int i = -1; i <= +1 ; i++) {
				for (int j = -1; j <= +1; j++) {
					if (pos.x + i >= 0 && pos.x + i < 5
							&& pos.y + j >= 0 && pos.y + j < 10) {
						// Each cell sits j columns and i rows from the block's origin, in 75-pixel
						// steps. Example: a target at row 0, column 9 drops i = -1 and j = +1,
						// leaving 4 cells.
						Sprite mSprite = WSWEntity.createSprite(this, j * 75,
								i * 75, "movechecker_on");
						mSprite.setBlendFunction(GL10.GL_SRC_ALPHA,
								GL10.GL_ONE_MINUS_SRC_ALPHA);
						mSprite.setAlpha(0f);
						mRuneSprites.add(mSprite);
						mNineSelected.attachChild(mSprite);
					}
				}
			}
			// Moving the block's origin to the target cell's corner lines the offset cells up
			// around that cell.
			Point toScreenPoint = BattleField.TilePositionToScreen( pos.x , pos.y );
			mNineSelected.setPosition( toScreenPoint.x, toScreenPoint .y);	
			layer.attachChild(mNineSelected);
			final AnimatedSprite mWeiPicDeceleration = WSWEntity.createAnimatedSprite(mBaseBattle, tmpX ,tmpY, mWeiInfoDeceleration.getWalkAnimatedSpriteName()) ;
			mWeiPicDeceleration.setFlippedHorizontal( true );
			layer.attachChild(mWeiPicDeceleration);
			layer.attachChild(mMoveEMPSprite)	 ;	
			mHandSprite = WSWEntity.createSprite( mBaseBattle , 40+x,205,"hand_for_help2");  
			mHandSprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
			layer.attachChild(mHandSprite);
			 layer.attachChild(WSWEntity.createSprite( mBaseBattle, 41,349,"help15"));
			   beginX = x + 48;  beginY = y + 50;  
			   // Unlike Blockoff, the drag ends at the middle of the soldier's picture, using half
			   // its texture region's original width and height, with no extra rise.
			   endX = tmpX + mWeiInfoDeceleration.getActiveAnimatedSprite().getTextureRegion().getOrgWidth()/2 ;
			   endY = tmpY + mWeiInfoDeceleration.getActiveAnimatedSprite().getTextureRegion().getOrgHeight()/2 ;
			  moveX = endX - beginX;   moveY = endY - beginY ;
			  // These loops last 1.7 s: the hand takes 0.3 + 0.3 + 0.5 + 0.3 + 0.3 s and the ghost
			  // 0.6 + 0.5 + 0.3 + 0.3 s.
			  mHandDelayModifier  = new DelayModifier( 0.3f) ;
			  mHandModifierB= new AlphaModifier( 0.3f, 0 , 1 );
			  mhandMoveModifier  = new MoveModifier (0.5f ,
					  mHandSprite.getInitialX() , mHandSprite.getInitialX() + moveX ,
					  mHandSprite.getInitialY() , mHandSprite.getInitialY() + moveY
					  );  
			  mHandModifierE= new AlphaModifier( 0.3f, 1 , 0 );
			  mHandLoop  = new LoopEntityModifier  ( new SequenceEntityModifier(
					  mHandDelayModifier ,mHandModifierB ,mhandMoveModifier, mHandModifierE, new DelayModifier( 0.3f))   );
			  mHandSprite.registerEntityModifier( mHandLoop);
			  mSoliderModifierB= new AlphaModifier( 0.6f, 0.7f, 0.7f );
			  mSoliderMoveModifier  = new MoveModifier ( 0.5f  , 
					  mMoveEMPSprite.getInitialX() , mMoveEMPSprite.getInitialX() + moveX,
					  mMoveEMPSprite.getInitialY() , mMoveEMPSprite.getInitialY() + moveY);
			   mSoliderModifier=new DelayModifier( 0.3f);
			   mSoliderModifierE= new AlphaModifier( 0.3f, 0.7f , 0, mMoveEMPDEndEntityModifierListener );						 
			   mSoliderLoop  = new LoopEntityModifier  ( new SequenceEntityModifier(
					 mSoliderModifierB, mSoliderMoveModifier, mSoliderModifier, mSoliderModifierE)   );
			  mMoveEMPSprite.registerEntityModifier( mSoliderLoop);
			  // Each cell gets its own modifiers: hidden 0.8 s, fading in over 0.3 s during the
			  // last part of the hand's slide, holding 0.3 s and fading out over 0.3 s, to match
			  // the 1.7 s pass.
			  for ( Sprite selectdSprite : mRuneSprites) {
				  a1 =new AlphaModifier(0.8f,  0, 0);
				  a2= new AlphaModifier( 0.3f,    0 , 1 );
				  a3 =new DelayModifier(0.3f);
				  a4= new AlphaModifier( 0.3f,    1 , 0 );
				  mSelectedLoop  = new LoopEntityModifier  ( new SequenceEntityModifier( a1,   
	            		 a2, a3,   a4  ) );
				  selectdSprite.registerEntityModifier( mSelectedLoop);
			}
			  
			//-----------------------------------------End 
			break;
		default:
			break;
		}
		// The layer is shown even for types with no case, so the touch handler still finds layer1
		// visible and can dismiss.
		layer.setVisible( true );
	}
	/**
	 * Sprites shared between addLayerChild and the listeners. Each page sets only the ones it
	 * uses, and each listener relies on the page that attached it having set them.
	 */
	Sprite mHandSprite;
	Sprite mArrowSprite;
	Sprite mMergerSprite;
	Sprite mMoveEMPSprite;
	Sprite mSkillSprite;
	AnimatedSprite mMoveSprite;//移动SPRITE
	/**
	 * Handles the Fury page's circle button. The superclass sees the event first, then the
	 * general's skill fires for the parent battle with arguments 0, 0 and false, and the page
	 * closes. This path does not wait for the one-second guard.
	 */
	@Override
	public void onEvent( String event ) {
		super.onEvent( event );
		if(event.equals( "btnDoSkill" )){
			GeneralsDoKill.doSkill(mBaseBattle, 0, 0, false );
			volidateContinue();
		}
	}
	/**
	 * Refilled for each EMP_Deceleration page, so every highlighted cell can be given its own fade
	 * loop.
	 */
	ArrayList<Sprite> mRuneSprites;//锦囊移动
	/**
	 * When its modifier starts it shows the hand and resets mSkillSprite's scale to 1; when the
	 * modifier ends it hides the hand. mSkillSprite and mHandSprite must both be set before it
	 * runs.
	 */
	IEntityModifier.IEntityModifierListener mSkillMoveEndEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted( final IModifier<IEntity> pModifier, final IEntity pItem ) {
			mHandSprite.setVisible( true );
			mSkillSprite.setScale( 1 );
		}

		@Override
		public void onModifierFinished( final IModifier<IEntity> pModifier, final IEntity pItem ) {
			mHandSprite.setVisible( false );
		}
	};
	 
	/**
	 * Runs after the ghost's final fade in each MoveSoliderShu pass. It puts the hand, ghost and
	 * highlight back at their stored initial positions and restores the highlight's full alpha, so
	 * the next pass starts from the source cell.
	 */
	IEntityModifier.IEntityModifierListener mMoveEndEntityModifierListener  = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) { }

		@Override
		public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) {
				mHandSprite.setPosition(  mHandSprite.getInitialX() , mHandSprite.getInitialY() );
				mMoveSprite.setPosition( mMoveSprite.getInitialX(),  mMoveSprite.getInitialY() );
				mSelectedSprite.setAlpha( 1f );
				mSelectedSprite.setPosition(   mSelectedSprite.getInitialX(), mSelectedSprite.getInitialY() );
		}
	};
	/**
	 * MergerLvUpShu version: resets only the hand and the ghost, since this page's highlights
	 * never move.
	 */
	IEntityModifier.IEntityModifierListener mMergerEndEntityModifierListener  = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) { }

		@Override
		public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) {
				mHandSprite.setPosition(  mHandSprite.getInitialX() , mHandSprite.getInitialY() );
				mMoveSprite.setPosition( mMoveSprite.getInitialX(),  mMoveSprite.getInitialY() );
		}
	};

	/**
	 * Shared by both EMP pages. It resets only the hand and the moving icon, and leaves the
	 * highlights to their own loops.
	 */
	IEntityModifier.IEntityModifierListener mMoveEMPDEndEntityModifierListener  = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) { }

		@Override
		public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) {
				mHandSprite.setPosition(  mHandSprite.getInitialX() , mHandSprite.getInitialY() );
				mMoveEMPSprite.setPosition( mMoveEMPSprite.getInitialX(),  mMoveEMPSprite.getInitialY() );
		}
	};
	/**
	 * Narrows the parent to BattleScene with a cast, which throws ClassCastException for any other
	 * parent type; onStart stores the result as a BaseBattle.
	 */
	@Override
	public BattleScene getParent( ) {
		return (BattleScene) super.getParent();
	}
	/**
	 * Returns true on every back press; within this class the page is left only through
	 * volidateContinue.
	 */
	@Override
	public boolean onPressBack( ) {
		return true;
	}
}
