/*
 * Builds and drives the skill-button visuals of a battle scene, and passes score, help and general
 * lookups to BattleRule. addCoolTimeSprite makes a five-sprite cooldown overlay, and cdCool
 * expects that overlay as child 0 of a skill button's entity. cdCool rotates the overlay's two
 * black halves in turn, then sets the scene's skill-ready flag and calls showYuanBao. showYuanBao
 * shows or hides child 1 of the button and enables the button according to the scene's mFury. The
 * yuanbao helpers build the blinking button and the plain count sprite, and the lookup wrappers
 * share no state.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scenerule;

import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.andengine.util.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public final class BattleSceneRule {
	/**
	 * 加入CD的Entity
	 * @param baseBattleScene
	 * @return
	 */
	public static Entity addCoolTimeSprite(final BaseBattle baseBattleScene){
		// Children are attached in a fixed order that cdCool reads by index: 0 and 1 are red
		// halves (1 mirrored), 2 and 3 are black halves (3 mirrored), and 4 is a hidden mirrored
		// red half.
		Entity mCoolEntity = new Entity(0,0);
		
		mCoolEntity.attachChild(WSWEntity.createSprite(baseBattleScene,3,3,"jp_cdRed"));
		Sprite mLeftSprite2 = WSWEntity.createSprite(baseBattleScene,3,3,"jp_cdRed");
		mLeftSprite2.setFlippedHorizontal(true);
		mCoolEntity.attachChild(mLeftSprite2);
		
		Sprite leftBalckCD = WSWEntity.createSprite(baseBattleScene,3,3,"jp_cdBlack");
		// Both black halves turn about this same pivot when cdCool rotates them.
		leftBalckCD.setRotationCenter(33, 33);
		mCoolEntity.attachChild(leftBalckCD);
		
		Sprite mLeftSprite = WSWEntity.createSprite(baseBattleScene,3,3,"jp_cdBlack");
		mLeftSprite.setFlippedHorizontal(true);
		mLeftSprite.setRotationCenter(33,33);
		mCoolEntity.attachChild(mLeftSprite);
		
		Sprite mRedRightSprite = WSWEntity.createSprite(baseBattleScene,3,3,"jp_cdRed");
		// Stays hidden until the first black half finishes its turn in cdCool, then replaces that
		// half on the mirrored side.
		mRedRightSprite.setVisible(false);
		mRedRightSprite.setFlippedHorizontal(true);
		mCoolEntity.attachChild(mRedRightSprite);
		
		// Hidden until cdCool starts a cooldown; showYuanBao reads this entity's visibility as a
		// sign that a cooldown is running.
		mCoolEntity.setVisible(false);
		return mCoolEntity;
	}
	
	/**
	 * CD
	 * @param mScene
	 * @param btnSkillEntity
	 * @param second
	 * @param skillType
	 */
	public static void cdCool(final BaseBattle mScene,final Button btnSkillEntity,final int second,final int skillType){
		 btnSkillEntity.setDisable(false);
		btnSkillEntity.setDisable(true);
		// The button's entity must hold the overlay from addCoolTimeSprite at child 0; child 1 is
		// the image that showYuanBao toggles by fury, and it is hidden while cooling.
		final IEntity entity = btnSkillEntity.getEntity().getChild(0);
		btnSkillEntity.getEntity().getChild(1).setVisible(false);
		entity.setVisible(true) ;
		final IEntity sp0 = entity.getChild(0) ;
		final IEntity sp1 = entity.getChild(1) ;
		final IEntity sp2 = entity.getChild(2) ;
		final IEntity sp3 = entity.getChild(3) ;
		final IEntity sp4 = entity.getChild(4) ;
		// Clearing old rotations first keeps a restarted cooldown from stacking with one still
		// running, and the resets below put every half back to its start pose.
		sp3.clearEntityModifiers() ;
		sp2.clearEntityModifiers() ;
		sp0.setVisible(true) ;				
		sp1.setVisible(true) ;
		sp2.setVisible(true) ;
		sp2.setRotation(0) ;
		sp3.setVisible(true) ;
		sp3.setRotation(0) ;
		sp4.setVisible(false) ;
		
		IEntityModifier.IEntityModifierListener mBlack3End = new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// First half done: the mirrored black half is swapped for the red one at index 4.
				sp3.setVisible(false) ;
				sp4.setVisible(true) ;
			}
		} ;
		IEntityModifier.IEntityModifierListener mBlack2End = new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Full cooldown done: the overlay is hidden and its halves reset, so the next
				// cdCool starts from the same pose.
				entity.setVisible(false) ;				
				sp0.setVisible(true) ;				
				sp1.setVisible(true) ;
				sp2.setVisible(true) ;
				sp2.setRotation(0) ;
				sp3.setVisible(true) ;
				sp3.setRotation(0) ;
				sp4.setVisible(false) ;
				/** 冷却时间结束 */
				switch (skillType) {
				case 0:
					mScene.mSkill1Use = true;
					break;
				case 1:
					mScene.mSkill2Use = true;
					break;
				}
				// Reads mFury when the cooldown ends, so the button's state reflects the fury at
				// that moment, not at the start.
				showYuanBao(mScene,btnSkillEntity,skillType,mScene.mFury);
			}
		};
		
		// The two halves split the time: with second = 10, sp3 turns 0 to 180 during seconds 0–5,
		// and sp2 waits 5 seconds, then turns during seconds 5–10. Dividing by 2f keeps odd values
		// exact, so 7 gives 3.5 seconds each.
		sp3.registerEntityModifier(new RotationModifier(second/2f,0,180,mBlack3End)) ;
		sp2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(second/2f)
				,new RotationModifier(second/2f,0,180,mBlack2End)
		)) ;
	}
	/**
	 * 建立人梦的元宝Button
	 * @param baseBattleScene
	 * @param yuanBaoCount
	 * @param generalsskillID 将领技能ID
	 * @return
	 */
	public static Button addYuanBaoButton(final BaseBattle baseBattleScene,final int yuanBaoCount,
			final int generalsskillID,final int skillType) {
		// The command string packs count, skill ID and type; for example, count 2, ID 105 and type
		// 0 give "useHeroSkill_2_105_0".
		Button btnYuanBao = EntityUtil.createButton(baseBattleScene, 13,24, "yuanbao_small"
				, "useHeroSkill_"+yuanBaoCount+"_"+generalsskillID+"_"+skillType, true);
		
		// The count image is looked up by a name built from yuanBaoCount, so count 3 selects
		// "yuanbao_3".
		final Sprite countSprite = EntityUtil.createSprite(baseBattleScene, 16,-8,"yuanbao_"+yuanBaoCount);
		btnYuanBao.getEntity().attachChild(countSprite);
		
		final Sprite yuanbao = (Sprite) btnYuanBao.getEntity();
		//特效
		yuanbao.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Each loop fades from opaque to transparent over 1 second and back over 1 second, a
		// 2-second blink that repeats with no end; the count sprite blinks in step.
		yuanbao.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(  
				new AlphaModifier(1,1,0), new AlphaModifier(1, 0, 1))));  
		
		countSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		countSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(  
				new AlphaModifier(1,1,0), new AlphaModifier(1, 0, 1)))); 
		return btnYuanBao;
	}
	/**
	 * 元宝显示的Sprite
	 * @param baseBattleScene
	 * @param yuanBaoCount
	 * @return
	 */
	public static Sprite addYuanBaoSprite(final BaseBattle baseBattleScene,final int yuanBaoCount) {
		WSWLog.i("锦囊元宝 "+yuanBaoCount);
		// Unlike addYuanBaoButton, this returns a plain sprite with no command and no blinking.
		Sprite btnYuanBao = EntityUtil.createSprite(baseBattleScene,5,-3, "yuanbao_small");
		
		final IEntity countSprite = EntityUtil.createSprite(baseBattleScene, 16,-8,"yuanbao_"+yuanBaoCount);
		btnYuanBao.attachChild(countSprite);
		
		return btnYuanBao;
	}
	
	/**
	 * 显示元宝图标
	 * @param btnSkill
	 * @param skillType
	 * @param mFury
	 */
	public static void showYuanBao(final BaseBattle mScene,final Button btnSkill,final int skillType
			,final float mFury){
		// Skill type 0 unlocks at fury 1.5 and type 1 at 3.0; other types do nothing.
		switch (skillType) {
		case 0:
			// Acts only when no cooldown overlay is showing, so a cooling button stays disabled
			// until the end handler in cdCool calls here.
			if(btnSkill!=null && !btnSkill.getEntity().getChild(0).isVisible()){
				if(1.5f<=mFury){
					btnSkill.getEntity().getChild(1).setVisible(false);
					if(mScene.mSkill1Use){
						btnSkill.setDisable(false);
					}
				}else{
					// Below the threshold, for example type 0 with mFury 1.2, child 1 is shown and
					// a ready skill gets the two-argument disable instead of being enabled.
					btnSkill.getEntity().getChild(1).setVisible(true);
					if(mScene.mSkill1Use){
						btnSkill.setDisable(false);
						btnSkill.setDisable(true,false);
					}
				}
			}
			break;
		case 1:
			if(btnSkill!=null && !btnSkill.getEntity().getChild(0).isVisible()){
				if(3.0f<=mFury){
					btnSkill.getEntity().getChild(1).setVisible(false);
					if(mScene.mSkill2Use){
						btnSkill.setDisable(false);
					}
				}else{
					btnSkill.getEntity().getChild(1).setVisible(true);
					if(mScene.mSkill2Use){
						btnSkill.setDisable(false);
						btnSkill.setDisable(true,false);
					}
				}
			}
			break;
		}
	}
	
	/**
	 * Each wrapper below builds a fresh BattleRule from the activity instance and delegates one
	 * call, keeping nothing between calls.
	 */
	public static GeneralsInfo getGeneralsInfo(int mSelectGeneralsID){
		BattleRule mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
		return mBattleRule.getGeneralsInfo(mSelectGeneralsID);
	}
	
	public static boolean isStartInfinite(){
		BattleRule mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
		return mBattleRule.isStartInfinite();
	}
	
	public static int[] saveCheckPointScore(int mCheckPointID,int score){
		BattleRule mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
		return mBattleRule.saveCheckPointScore(mCheckPointID, score);
	}
	
	public static void helpShowed(int helpID){
		BattleRule mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
		mBattleRule.helpShowed(helpID);
	}
	
	public static ArrayList<Integer> getNeedHelps(){
		BattleRule mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
		return mBattleRule.getNeedHelps();
	}
	
	public static int getBestInfiniteWaveScore(){
		BattleRule mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
		return mBattleRule.getBestInfiniteWaveScore();
	}
	
	public static void saveInfiniteWaveScore(int beseWave){
		BattleRule mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
		mBattleRule.saveInfiniteWaveScore(beseWave);
	}
	
}
