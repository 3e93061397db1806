/*
 * A Wei assassin-type enemy whose stats and skills depend on its place index. Skill 16 starts it
 * grey, half-transparent and immune to hurt. Skill 17 also stops it from attacking. With skill 6
 * it blinks: while walking it picks a live Shu soldier within reach in its row and vanishes
 * through the Escape action. It then reappears 75 px before that target, gains an attack-speed
 * buff and attacks it. The attack step deals damage once, on the type's hurt frame, to a traitor
 * soldier in its row, the first Shu in lstShus, or the blink target.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

public class AssassinWeiSolider extends BaseWeiSolider {
	
	public AssassinWeiSolider(BattleScene battleScene,EnumWeiSoliderType mEnumWeiSoliderTypes){
		super(battleScene,mEnumWeiSoliderTypes);
	}

	/**
	 * Target x saved when the blink starts; the soldier reappears 75 px to its left.
	 */
	float mMoveToX = 0; // 移动到敌人位置的X坐标；
	/**
	 * Blink target, kept across updates and set to null once it is out of reach.
	 */
	public BaseShuSolider mMoveToBaseShuSolider;

	@Override
	public void initValue(Entity eParent, int rowIndex,
			int weiSoliderPlaceIndex) {
		super.initValue(eParent, rowIndex, weiSoliderPlaceIndex);
		// A fresh map on each call, so only the skills chosen below for this place index are held.
		mHaveSkills = new HashMap<>();
		initMinAttack = 55;
		initMaxAttack = 65;
		initRecharge = 0.60f;
		initRange = 0.45f;
		initCriticalPoint = 0;
		initHp = mHSBloods.get(weiSoliderPlaceIndex);
		// Place indices not listed here keep the attack, recharge and range set above and get no
		// skills.
		switch (weiSoliderPlaceIndex) {
		case 20:// 伏兵
			initWalkSpeed = 0.25f;
			mHaveSkills.put(16, mHSSkills.get(16));
			break;
		case 23:// 卧底
			initWalkSpeed = 0.40f;
			mHaveSkills.put(7, mHSSkills.get(7));
			initMinAttack = 65;
			initMaxAttack = 75;
			break;
		case 26:// 叛徒
			initWalkSpeed = 0.45f;
			mHaveSkills.put(17, mHSSkills.get(17));
			initMinAttack = 75;
			initMaxAttack = 85;
			break;
		case 27:// 刺客
			initWalkSpeed = 0.45f;
			initRecharge = 0.5f;
			mHaveSkills.put(16, mHSSkills.get(16));
			mHaveSkills.put(4, mHSSkills.get(4));
			initMinAttack = 75;
			initMaxAttack = 85;
			break;
		case 28:// 叛军
			initWalkSpeed = 0.45f;
			initRecharge = 0.6f;
			mHaveSkills.put(17, mHSSkills.get(17));
			mHaveSkills.put(20, mHSSkills.get(20));
			mHaveSkills.put(4, mHSSkills.get(4));
			initMinAttack = 75;
			initMaxAttack = 85;
			break;
		case 29:// 屠夫
			initWalkSpeed = 0.45f;
			initRecharge = 0.6f;
			mHaveSkills.put(6, mHSSkills.get(6));
			mHaveSkills.put(8, mHSSkills.get(8));
			mHaveSkills.put(20, mHSSkills.get(20));
			initMinAttack = 75;
			initMaxAttack = 85;
			break;
		}
		generalsSkillToInit(); // 武将技能
		mHp = initHp;
		mWalkSpeed = initWalkSpeed;
		initAttack = getRandomAttack(); // 伪随机攻击力
		mRecharge = initRecharge;
		mAttack = initAttack;
		// Runtime values are copied from the init values before hardExtend runs.
		hardExtend();// 难度扩展

		changeToAction(EnumWeiSoliderActionType.Walk);
		// Skill 17 is checked first, so place 28 gets the no-attack disguise. Only the Walk sprite
		// is tinted.
		if (mHaveSkills.containsKey(17)) {
			isNoHurt = true;
			isNoAttack = true;
			AnimatedSprite mCurrentAnimatedSprite = hsAction.get(EnumWeiSoliderActionType.Walk);
			mCurrentAnimatedSprite.setColor(0.5f, 0.5f, 0.5f); // 灰色
			mCurrentAnimatedSprite.setAlpha(0.5f); // 半透
		} else if (mHaveSkills.containsKey(16)) {
			isNoHurt = true;
			AnimatedSprite mCurrentAnimatedSprite = hsAction.get(EnumWeiSoliderActionType.Walk);
			mCurrentAnimatedSprite.setColor(0.5f, 0.5f, 0.5f); // 灰色
			mCurrentAnimatedSprite.setAlpha(0.5f); // 半透
		}
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		float[] values;
		if(mActionType == EnumWeiSoliderActionType.Walk && mHaveSkills.containsKey(6)){
			// 屠夫行走状态中
			values = mHaveSkills.get(6).getValues();
			// Reach is 75*(1+values[0]) px to the left of the soldier. Example: x=500 and
			// values[0]=1 give targets with x between 350 and 500.
			float mScreenLength = getX() - (75*(1+values[0]));
			// Scans from the highest slot down; the first match wins and ends the scan.
			for(int i = mBattleScene.mShuSoliders[rowIndex].length-1;i>=0;--i){
				BaseShuSolider mChildShuSolider = mBattleScene.mShuSoliders[rowIndex][i];
				if(mChildShuSolider!=null && mChildShuSolider.isLive() &&
						(getX()>=mChildShuSolider.getX() && mScreenLength<=mChildShuSolider.getX())){
					isNoHurt = true;
					// Hidden time equals values[1] minus the Escape animation at 0.1 s per tile.
					// Example: values[1]=2 with 8 tiles gives 1.2 s.
					mWeiSoliderStayTimes = values[1] - hsAction.get(EnumWeiSoliderActionType.Escape).getTileCount()*0.1f;
					WSWLog.iWei("刺客时间初始化:"+mWeiSoliderStayTimes);
					mMoveToX = mChildShuSolider.getX();
					mMoveToBaseShuSolider = mChildShuSolider;
					WSWLog.iWei("刺客闪烁突袭 隐身");
					changeToAction(EnumWeiSoliderActionType.Escape);
					hsAction.get(EnumWeiSoliderActionType.Escape).setFlippedHorizontal(true);
					break;
				}
			}
		}else if(mActionType == EnumWeiSoliderActionType.Escape){
			AnimatedSprite mCurrentAnimatedSprite = getActiveAnimatedSprite();
			// Hidden only after the Escape animation has finished playing.
			if(!mCurrentAnimatedSprite.isAnimationRunning() && isNoHurt){
				getActiveAnimatedSprite().setVisible(false);
			}
			// Escape has two stages. While isNoHurt is true the soldier is hidden. Otherwise it is
			// playing the reversed reappear animation.
			mWeiSoliderStayTimes-=secondsElapsed;
			if(mWeiSoliderStayTimes<=0){
				if(isNoHurt){
					isNoHurt = false;
					for(EnumWeiSoliderActionType mEnumWeiSoliderActionType:mEnumActionTypes){
						if(mEnumWeiSoliderActionType!=EnumWeiSoliderActionType.Walk){
							hsAction.get(mEnumWeiSoliderActionType).setFlippedHorizontal(false);
						}
					}
					getActiveAnimatedSprite().setVisible(true);
					WSWLog.iWei("刺客闪烁突袭 现身");
					WSWEntity.animateReverse(mCurrentAnimatedSprite);
					// Jumps to 75 px left of where the target stood at blink start, whatever its
					// current x.
					setPosition(mMoveToX-75, getY());
					// Waits for the reversed animation at 0.1 s per tile before the second stage
					// ends.
					mWeiSoliderStayTimes = mCurrentAnimatedSprite.getTileCount()*0.1f;
				}else{
					mWeiSoliderStayTimes = 0;
					if(mMoveToBaseShuSolider != null && mMoveToBaseShuSolider.isLive() && mHaveSkills.containsKey(6)){
						// 屠夫攻击速度上升
						values = mHaveSkills.get(6).getValues();
						BuffInfo mBuffInfo = new BuffInfo(values[2],EnumBuffType.AttackSpeed,values[3],mGUID);
						addBuff(mBuffInfo);
						// At or below the critical hp no action change happens here.
						if(mHp>initCriticalPoint){ // 判断是否溃败
							WSWLog.iWei("刺客闪烁突袭 攻击敌方");
							changeToAction(EnumWeiSoliderActionType.Attack);
						}
					}else{
						changeToAction(EnumWeiSoliderActionType.Walk);
					}
				}
			}
		}
		// step2 - 攻击。
		if(mActionType == EnumWeiSoliderActionType.Attack){
			// isAttack keeps this hurt frame from dealing damage more than once per swing.
			if(mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && !isAttack){
				mOnceSumAttack = mAttack;
				if(!isTraitor){// 我方为魏
					// Hitting the wall reports failure and returns before the target search.
					if(isAttackWall){
						isAttack = true;
						mAttackUpdateTimes = 0;
						mBattleScene.volidateFailure(this);
						return;
					}
					BaseWeiSolider frontSolider = null;
					// Traitor soldiers in this row take priority. If lstShus has a soldier, the
					// last traitor in list order that is right of it is chosen; otherwise the
					// rightmost traitor is chosen.
					for(BaseWeiSolider mWInfo:mBattleScene.lstTraitorSolider){
						if(mWInfo.rowIndex == rowIndex){
							if(lstShus.size()>0){
								if(mWInfo.getX()>lstShus.get(0).getX()){
									frontSolider = mWInfo;
								}
							}else{
								if(frontSolider==null){
									frontSolider = mWInfo;
								}else if(frontSolider.getX()<mWInfo.getX()){
									frontSolider = mWInfo;
								}
							}
						}
					}
					// Without skill 6 the fallback target is the first of lstShus. With it, the
					// fallback is the blink target, hit only while in reach.
					if(!mHaveSkills.containsKey(6)){
						if(mHaveSkills.containsKey(8)){
							// 攻击力提高
							values = mHaveSkills.get(8).getValues();
							// The attack multiplier result is truncated to an int. Example: 80*1.5
							// gives 120.
							mOnceSumAttack = (int)(mAttack*values[0]);
						}
						if(frontSolider != null){
							if(mHaveSkills.containsKey(20)){
								// 对目标造成伤害，攻速提高
								values = mHaveSkills.get(20).getValues();
								BuffInfo mBuffInfo = new BuffInfo(values[0],EnumBuffType.AttackSpeed,values[1],mGUID);
								ArrayList<BuffInfo> lstBuffInfo = new ArrayList<BuffInfo>();
								lstBuffInfo.add(mBuffInfo);
								// Wei targets get the buff in a list with a null source, while Shu
								// targets below receive this soldier as source.
								frontSolider.underAttack(mOnceSumAttack,null,lstBuffInfo);
							}else{
								frontSolider.underAttack(mOnceSumAttack,null);
							}
						}else if(lstShus.size()>0 && lstShus.get(0)!=null && lstShus.get(0).isLive()){
							if(mHaveSkills.containsKey(20)){
								// 对目标造成伤害，攻速提高
								values = mHaveSkills.get(20).getValues();
								BuffInfo mBuffInfo = new BuffInfo(values[0],EnumBuffType.AttackSpeed,values[1],mGUID);
								lstShus.get(0).underAttack(mOnceSumAttack,this,mBuffInfo);
							}else{
								lstShus.get(0).underAttack(mOnceSumAttack,this);
							}
						}
					}else{
						if(mHaveSkills.containsKey(8)){
							// 攻击力提高
							values = mHaveSkills.get(8).getValues();
							mOnceSumAttack = (int)(mAttack*values[0]);
						}
						if(frontSolider != null){
							if(mHaveSkills.containsKey(20)){
								// 对目标造成伤害，攻速提高
								values = mHaveSkills.get(20).getValues();
								BuffInfo mBuffInfo = new BuffInfo(values[0],EnumBuffType.AttackSpeed,values[1],mGUID);
								ArrayList<BuffInfo> lstBuffInfo = new ArrayList<BuffInfo>();
								lstBuffInfo.add(mBuffInfo);
								frontSolider.underAttack(mOnceSumAttack,null,lstBuffInfo);
							}else{
								frontSolider.underAttack(mOnceSumAttack,null);
							}
						}else if(mMoveToBaseShuSolider != null && mMoveToBaseShuSolider.isLive()){
							// Centre x is the soldier's x plus the active sprite's offset plus
							// half the original texture width.
							float mWeiCurrentX = getX()+getActiveAnimatedSprite().getX() + getActiveAnimatedSprite().getTextureRegion().getOrgWidth()/2;
							float mShuCurrentX = mMoveToBaseShuSolider.getX()+mMoveToBaseShuSolider.getActiveAnimatedSprite().getX()+mMoveToBaseShuSolider.getActiveAnimatedSprite().getTextureRegion().getOrgWidth()/2;
							// In reach means three things: this centre is not past the target's
							// centre, it is within initRange*75 px of the target's left edge, and
							// both are on the same row. Example: initRange 0.45 gives 33.75 px.
							if(mWeiCurrentX<=mShuCurrentX && mWeiCurrentX+initRange*75>=mMoveToBaseShuSolider.getX()+mMoveToBaseShuSolider.getActiveAnimatedSprite().getX()
									&& rowIndex == mMoveToBaseShuSolider.rowIndex){
								if(mHaveSkills.containsKey(20)){
									// 对目标造成伤害，攻速提高
									values = mHaveSkills.get(20).getValues();
									BuffInfo mBuffInfo = new BuffInfo(values[0],EnumBuffType.AttackSpeed,values[1],mGUID);
									mMoveToBaseShuSolider.underAttack(mOnceSumAttack,this,mBuffInfo);
								}else{
									mMoveToBaseShuSolider.underAttack(mOnceSumAttack,this);
								}
							}else{
								mMoveToBaseShuSolider = null;
							}
						}else{
							mMoveToBaseShuSolider = null;
						}
					}
				}else{
					//我方为蜀
					if(lstWeis.size()>0 && lstWeis.get(0)!=null && lstWeis.get(0).isLive()){
						lstWeis.get(0).underAttack(mOnceSumAttack,null);
					}
				}
				isAttack = true;
				mAttackUpdateTimes = 0;
			}else if(!mAnimatedSprite.isAnimationRunning()){
				if(!isTraitor){// 我方为魏
					if(!mHaveSkills.containsKey(6)){
						if(lstShus.size() == 0 || lstShus.get(0)==null || !lstShus.get(0).isLive()){
							isAttack = false;
							mAttackUpdateTimes = 0;
							changeToAction(EnumWeiSoliderActionType.Walk);
						}else{
							changeToAction(EnumWeiSoliderActionType.stay);
						}
					}else{
						if(mMoveToBaseShuSolider != null && mMoveToBaseShuSolider.isLive()){
							changeToAction(EnumWeiSoliderActionType.stay);
						}else{
							isAttack = false;
							mAttackUpdateTimes = 0;
							changeToAction(EnumWeiSoliderActionType.Walk);
						}
					}
				}else{
					if(lstWeis.size() == 0 || lstWeis.get(0)==null || !lstWeis.get(0).isLive()){
						isAttack = false;
						mAttackUpdateTimes = 0;
						changeToAction(EnumWeiSoliderActionType.Walk);
					}else{
						changeToAction(EnumWeiSoliderActionType.stay);
					}
				}
			}
		}
	}
}
