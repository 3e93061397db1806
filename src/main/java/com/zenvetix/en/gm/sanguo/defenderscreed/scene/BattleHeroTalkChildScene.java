/*
 * Plays a two-sided hero dialogue over the battle scene. On start, the left hero, its dialog strip
 * and its line slide in. Each tap then advances the setp counter: it brings in the right hero and
 * its line, on checkpoint 4 swaps in a battle line, and finally returns to the parent scene. The
 * entities are built once, behind the shuHero null check, and only their entry animations are
 * replayed on each start. onUpdate advances the runTimes clock, and onSceneTouchEvent checks it so
 * taps are ignored until the previous animation has played.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.JPConfig;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

//文件路径[FILE PATH]:    com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleHeroTalkChildScene
//文件功能[FILE FUNCTION]:战斗场景   英雄之间会话
//============================================================
public class BattleHeroTalkChildScene extends SceneBase {
	Sprite shuHero,shuBg;
	AnimatedSprite weiHero;
	Sprite weiBg;
	Text shuTxt,shuTxtbg,weiTxt,weiTxtbg;
	String[] heroPics;
	float runTimes;
	int setp;
	@Override
	public void onStart() {
		super.onStart();
		this.getScene().setBackgroundEnabled(false);
		
		runTimes = 0;
		setp = 1;
		// Left hero positions per battle, indexed by mSelectBattleID-1, so IDs 1 to 8 are valid;
		// battle 1 places the hero at (-129,108) after the -30 shift below.
		Point[] bp = new Point[]{new Point(-99,108),new Point(-36,96),new Point(-69,-49),new Point(-63,108),new Point(-52,43),new Point(-54,83),new Point(-54,83),new Point(-10,96)};
		// The hsTalks key joins battle and checkpoint as text, so battle 2 checkpoint 3 gives
		// "23".
		String onebattle = GameConfig.mSelectBattleID+""+GameConfig.mSelectCheckPoint;
		int weiBodyX = 395;
		
//		为创建定数量英雄对话 使用 shuHero==null 进将行初始化
		if(shuHero==null){
			heroPics = JPConfig.getHeroTalkPic(GameConfig.mSelectBattleID,GameConfig.mSelectCheckPoint).split(",");
			shuHero = EntityUtil.createSprite(this, bp[GameConfig.mSelectBattleID-1].x-30,bp[GameConfig.mSelectBattleID-1].y, heroPics[0]);
			// The offset subtracts the parent's position, so this picture lands at world (10,378)
			// while the hero sits at its initial spot; for battle 1 the offset is (139,270).
			shuHero.attachChild(EntityUtil.createSprite(
					this,40-shuHero.getX()-30,378-shuHero.getY(), heroPics[1]));
			int weiBodyY=480;
			// weiBodyY is passed as the x of the right hero, and weiBodyX as the world x of its
			// name label; a battle ID outside 1 to 8 keeps 480 and 395.
			switch (GameConfig.mSelectBattleID) {
			case 1:weiBodyX=495;weiBodyY=600;break;
			case 2:weiBodyY=520;break;
			case 3:weiBodyX=470;weiBodyY=550;break;
			case 4:weiBodyX=470;weiBodyY=595;break;
			case 5:weiBodyX=595;weiBodyY=695;break;
			case 6:weiBodyX=470;weiBodyY=565;break;
			case 7:weiBodyX=470;weiBodyY=650;break;
			case 8:weiBodyX=470;weiBodyY=550;break;
			}
			weiHero = EntityUtil.createAnimatedSprite(this, weiBodyY,0, heroPics[2]+"_Attack");
			weiHero.setFlippedHorizontal(true);
			weiHero.attachChild(EntityUtil.createSprite(
					this, weiBodyX-weiHero.getX(),113-weiHero.getY(), heroPics[2]+"_Name"));
			
			shuBg = EntityUtil.createSprite(this, 0, 319,800, 161, "dialogBg");
			weiBg = EntityUtil.createSprite(this, 0, 0,800, 161, "dialogBg");
			
			shuBg.setFlippedVertical(true);
			// Both strips start off screen, the lower one at y 480 and the upper one at -161; the
			// heroes start at x -400 and 1200.
			shuBg.setPosition(0, 800-320);
			weiBg.setPosition(0, -161);
			shuHero.setPosition(-400, shuHero.getInitialY());
			weiHero.setPosition(1200, weiHero.getInitialY());
			// Each line is drawn twice, with a child copy offset by (-2,-2) over a black parent to
			// form a shadow. The left text reserves 200 characters because setText later replaces
			// it.
			shuTxt = EntityUtil.createText(this, 320, 350, "skillNameFont", JPConfig.hsTalks.get(onebattle)[0],200);
			shuTxtbg = EntityUtil.createText(this, -2, -2, "skillNameFont", JPConfig.hsTalks.get(onebattle)[0],200);
			shuTxt.setColor(Color.BLACK);
			shuTxt.attachChild(shuTxtbg);
			weiTxt = EntityUtil.createText(this, 100, 40, "skillNameFont", JPConfig.hsTalks.get(onebattle)[1]);
			weiTxtbg = EntityUtil.createText(this, -2, -2, "skillNameFont", JPConfig.hsTalks.get(onebattle)[1]);
			weiTxt.setColor(Color.BLACK);
			weiTxt.attachChild(weiTxtbg);
			shuTxt.setAutoWrap(Text.TextOptions.AutoWrap.WORDS) ;
			shuTxt.setAutoWrapWidth(450);
			shuTxtbg.setAutoWrap(Text.TextOptions.AutoWrap.WORDS) ;
			shuTxtbg.setAutoWrapWidth(450);
			weiTxt.setAutoWrap(Text.TextOptions.AutoWrap.WORDS) ;
			weiTxt.setAutoWrapWidth(450);
			weiTxtbg.setAutoWrap(Text.TextOptions.AutoWrap.WORDS) ;
			weiTxtbg.setAutoWrapWidth(450);
			// Texts are parked at y 800 and later snapped back by a MoveYModifier from initial y
			// to initial y, which acts only as a timed show.
			shuTxt.setPosition(shuTxt.getInitialX(), 800);
			weiTxt.setPosition(weiTxt.getInitialX(), 800);
			
			getScene().attachChild(shuBg);
			getScene().attachChild(weiBg);
			getScene().attachChild(shuHero);
			getScene().attachChild(weiHero);
			getScene().attachChild(shuTxt);
			getScene().attachChild(weiTxt);
		}
		
		setp=1;
		// Hero slides for 0.5s, the strip starts at 0.8s and the text shows at 1.6s; the first tap
		// needs runTimes of 1.7, so it cannot come before the text.
		shuHero.registerEntityModifier(new MoveXModifier(0.5f, -400, shuHero.getInitialX()));
		shuBg.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.8f),new MoveYModifier(0.5f, 800-320, shuBg.getInitialY())));
		shuTxt.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.5999999f),new MoveYModifier(0.1f, shuTxt.getInitialY(), shuTxt.getInitialY())));
	
		// Created on every start, outside the null check; the black copy sits 2 pixels right and
		// below as a shadow, and the yellow one fades out and back in each second.
		Text cleanmonster1 = EntityUtil.createText(this, 602, 442, "skillNameFont", "Tap to continue ...");
		cleanmonster1.setColor(Color.BLACK);
		Text cleanmonster = EntityUtil.createText(this, 600, 440, "skillNameFont", "Tap to continue ...");
		cleanmonster.setColor(Color.YELLOW);
		
		getScene().attachChild(cleanmonster1);
		getScene().attachChild(cleanmonster);
		cleanmonster.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier( new AlphaModifier(0.5f, 1, 0),
				new AlphaModifier(0.5f, 0, 1))));
	}
	
	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		if(!(runTimes < 0)){
			runTimes = runTimes+secondsElapsed;
		}
	}
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(pSceneTouchEvent.isActionDown()){
			// Runs the same 0.5/0.8/1.6 timeline for the right side, measured from the tap.
			// runTimes is not reset, so a tap at 1.7 shows the right text at 3.3, just before the
			// 3.4 checks below.
			if(setp==1 && runTimes >=1.7f){				
				float delayTime = 0f;
				weiHero.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delayTime),new MoveXModifier(0.5f, 800, weiHero.getInitialX())));
				weiBg.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delayTime+0.5f+0.3f),new MoveYModifier(0.5f, -161, weiBg.getInitialY())));
				weiTxt.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delayTime+1.3f+0.3f),new MoveYModifier(0.1f, weiTxt.getInitialY(), weiTxt.getInitialY())));
				setp ++;
			}else if(setp==2 && runTimes>=3.4f && GameConfig.mSelectCheckPoint==4 && weiTxt.getY()==weiTxt.getInitialY()){
				runTimes = 0;
				setp=3;
				shuTxt.setText(JPConfig.getBattleTalk(GameConfig.mSelectBattleID));
				shuTxtbg.setText(JPConfig.getBattleTalk(GameConfig.mSelectBattleID));
			}else if(GameConfig.mSelectCheckPoint==4 && setp == 3 && runTimes > 0.5f || (GameConfig.mSelectCheckPoint!=4 && setp == 2 && runTimes > 3.4f && weiTxt.getY()==weiTxt.getInitialY())){
				showParentScene();
			}
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	@Override
	public boolean onPressBack() {
		// Back skips the rest of the dialogue, and returning true consumes the key.
		showParentScene();
		return true;
	}
}
