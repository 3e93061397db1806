/*
 * Runs the daily card-flip reward screen. onStart resets the pending reward record, reads the draw
 * tier from CardRule, and lays out ten face-down card buttons. Each click spends one draw and
 * plays a flip animation, and a reward is rolled only when that animation finishes. showRune adds
 * each reward to userData and to ServerDataConfig. btnOk or runConfirm then sends userData to the
 * server, and reply 507 returns to the parent scene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.bean.UserData;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.client.INetClientHandler;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.IConfirmScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWSystem;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.CardRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.NetClientEx;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerMethod;
import com.zenvetix.en.gm.sanguo.ext.dc.IBuyListener;
import com.zenvetix.message.Body;
import com.zenvetix.message.Message;

import java.util.ArrayList;
import java.util.List;

import org.andengine.R;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class CardScene extends SceneBase implements IConfirmScene,INetClientHandler {
	
	/**
	 * Narrows the inherited parent to SceneBase; the sprite and text factories below are given
	 * this parent.
	 */
	@Override
	public SceneBase getParent() {
		return (SceneBase)super.getParent();
	}

	CardRule mCardRule;
	BattleRule mBattleRule;
	AppConfigRule mAppConfigRule;
	AnimatedSprite mSelectCardAnimatedSprite;
	/**
	 * useCount is the draws left. useType is the tier from CardRule, which sets the odds and gold
	 * range in showRune. selectIndex is the lstBtns index of the card being flipped.
	 */
	int useCount;
	int useType;
	int selectIndex;
	ArrayList<Button> lstBtns;
	
	private String cardUnknowTextureName="cardUnknow";
	private String cardTextureName="card";
	/**
	 * False while a flip animation runs; it blocks both new card clicks and btnOk until
	 * onAnimationFinished sets it back.
	 */
	boolean isCanContinue;
	
	/**
	 * Submits only if gold is non-zero or at least one purse was won, and returns whether it did.
	 * On false the caller must leave the scene itself; on true it waits for server reply 507.
	 */
	private boolean submitUserData()
	{
		if((userData.getGold()!=null && userData.getGold()!=0)
				|| (userData.getUserPurses()!=null && userData.getUserPurses().size()!=0))
		{
			WSWLog.i("每日奖励数据提交服务器");
			ServerMethod.Instance.dayLogin(userData);
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// A fresh record with gold 0 and an empty purse list on each start, so showRune can add to
		// both without null checks.
		userData = new UserData();
		userData.setGold(0);
		userData.setUserPurses(new ArrayList<UserPurses>());
		
		WSWLog.i("翻牌场景!!!!!!");
		
		isCanContinue=true;
		
		if(GameConfig.isGivingDay)
		{
			cardUnknowTextureName="cardUnknowTurckey";
			cardTextureName="cardTurckey";
			getEntityManager().getEntity("bgCard").getEntity().attachChild(WSWEntity.createSprite(this, 0, 0, "givingDaybgCard"));	
		}
		
		if(WSWAndEngineActivity.isLanguageZH() )
		{
			Sprite sp= (Sprite)getEntityManager().getEntity("aboutTheRules").getEntity();
			sp.setPosition((800-sp.getWidth())/2f ,sp.getY());
		}
		
		mAppConfigRule=new AppConfigRule(WSWAndEngineActivity.getInstance());
		mBattleRule=new BattleRule(WSWAndEngineActivity.getInstance());
		mCardRule=new CardRule(WSWAndEngineActivity.getInstance());
		lstBtns=new ArrayList<Button>();
		useType=mCardRule.getUseCount();
		useCount=useType;
		// Only the count doubles. Tier 2 gives 4 draws, but useType stays 2, so the odds in
		// showRune do not change.
		if(GameConfig.isServerGivingDay)
		{
			useCount*=2;
		}
		
		
		WSWLog.i("翻牌数量:" + useCount);
		
		// Tiers 3 and 2 place the check mark at fixed positions; tier 0 means no draws, so the
		// scene hands back to the parent.
		if(useType==3)
		{
			((Image)getEntityManager().getEntity("checked")).getEntity().setPosition(486f, 76f);
		}
		else if(useType==2)
		{
			((Image)getEntityManager().getEntity("checked")).getEntity().setPosition(343f, 76f);		
		}
		else if(useType==0)
		{
			showParentScene();
		}
		
		
		// Two rows of five. The x position is 49 + 143*i, so the fifth column sits at 621. Keys
		// run 0_Click to 9_Click, matching lstBtns indexes in onEvent.
		for(int i=0;i<5;i++)
		{
			Button btn= WSWEntity.createButton(this, 49.0f +143f*i,  141, cardUnknowTextureName, i + "_Click");
			lstBtns.add(btn);			
			getScene().attachChild(btn.getEntity());
		}
		for(int i=0;i<5;i++)
		{
			Button btn= WSWEntity.createButton(this, 49.0f +143f*i,  276, cardUnknowTextureName, (i+5) + "_Click");
			lstBtns.add(btn);			
			getScene().attachChild(btn.getEntity());
		}
		
		// One animated sprite is reused for every flip and stays hidden until a card is clicked.
		mSelectCardAnimatedSprite=WSWEntity.createAnimatedSprite(getParent(), 0, 0, cardTextureName);
		mSelectCardAnimatedSprite.setVisible(false);
		
		getScene().attachChild(mSelectCardAnimatedSprite);
		
		// Registers this scene to receive the server's reply to dayLogin in dispatchMessage.
		NetClientEx.getInstance_2().setMessageHandler(this);
		if(!NetClientEx.getInstance_2().isConnected()){
			NetClientEx.getInstance_2().connect();
		}
	}
	
	@Override
	public void onEvent(String aKey) {
		
		if(aKey.equals("btnOk"))
		{
			// While a flip animation runs, wait for its reward. With no draws left, submit the
			// rewards, or leave at once if nothing was won.
			if(!isCanContinue)
			{
			}
			else if(useCount==0)
			{
				if(!submitUserData())
				{
					showParentScene();
				}
			}
			else
			{
				final String message = WSWAndEngineActivity.getInstance().getResources().getString(R.string.card_message);
				final String message2 = WSWAndEngineActivity.getInstance().getResources().getString(R.string.card_message2);

				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable(){
					   
					 @Override
					 public void run() {
					  
						 WSWSystem.showCardDialog(CardScene.this,message + " "  + useCount + " " + message2);
					 
					}});
			}	
			
		}
		else
		
		{
			if(aKey.contains("_Click"))
			{
				if(isCanContinue)
				{
					
					// Clearing GameConfig.isCanUseCard here keeps runConfirm from calling useCard
					// a second time.
					mCardRule.useCard();
					GameConfig.isCanUseCard =false;
					isCanContinue=false;
					
					
					// For example, key 7_Click gives index 7, the third card of the bottom row.
					selectIndex=Integer.parseInt(aKey.replace("_Click", ""));
					lstBtns.get(selectIndex).hide();
					mSelectCardAnimatedSprite.setVisible(true);
					mSelectCardAnimatedSprite.animate(100, false,mIAnimationListener);
					// The flip sprite is offset 14 left and 15 up from the button it covers.
					mSelectCardAnimatedSprite.setPosition(lstBtns.get(selectIndex).getEntity().getX() - 14,lstBtns.get(selectIndex).getEntity().getY() - 15 );
					useCount--;
					
					// When draws reach zero, every button is disabled, because isCanContinue alone
					// turns true again after the animation.
					if(useCount<=0)
					{
						for(Button eachBtn:lstBtns)
						{
							eachBtn.setDisable(true);
						}
					}
				}
			}
		}
		
		super.onEvent(aKey);
	}
	
	/**
	 * Rolls 1 to 100 against a tier threshold: 97 for tier 2, 95 for tier 3, 99 otherwise. A roll
	 * at or below it gives gold, otherwise a purse item; for example, tier 3 with roll 96 gives an
	 * item.
	 */
	void showRune()
	{
		
		int getP=WSWRandomUtil.getInteger(1, 100);
		Sprite mPicSprite;
		int mGetCount;
		float x=lstBtns.get(selectIndex).getEntity().getX();
		float y=lstBtns.get(selectIndex).getEntity().getY();
		
		
		int goldPresent;
		switch(useType)
		{
		case 2:
			goldPresent=97;
			break;
		case 3:
			goldPresent=95;
			break;
		default:
			goldPresent=99;
			break;
		}
		
		if(getP<=goldPresent)
		{
			//金币
			int min=20;
			int max=50;
			// Gold range is 20 to 50 by default, 40 to 80 for tier 2, and 50 to 120 for tier 3.
			if(useType==2)
			{
				min+=20;
				max+=30;
			}
			else if(useType==3)
			{
				min+=30;
				max+=70;
			}			
			
			mGetCount=WSWRandomUtil.getInteger(min, max);
			
			mPicSprite=WSWEntity.createSprite(getParent(), 13 + x,16 + y, "Goldcard");
			mPicSprite.setAlpha(0);
			mPicSprite.attachChild(WSWEntity.createText(getParent(), 20, 67, "scoreFont", "" + mGetCount, 10));
			getScene().attachChild(mPicSprite);
			WSWLog.i("每日翻牌奖励金币：" + mGetCount);
			// Gold builds up in userData across flips for a single submit, and is also added to
			// ServerDataConfig right away.
			userData.setGold(userData.getGold() + mGetCount);
			
			ServerDataConfig.addGold(mGetCount);
		}	
		else
		{
			//锦囊
			int getPid;
			// Item count is always 1. Rolls 1 to 99 give id 1 or 2; only a roll of 100 gives an id
			// from 3 to 6.
			int tempGetPid=WSWRandomUtil.getInteger(1, 100);
			mGetCount=1;
			
			if(tempGetPid<=99)
			{
				getPid=WSWRandomUtil.getInteger(1, 2);	
			}
			else
			{
				getPid=WSWRandomUtil.getInteger(3, 6);	
			}
			
						
			mPicSprite=WSWEntity.createSprite(getParent(), 13 + x, 16 + y, EnumCommon.EnumEMPType.getEnumEMPType(getPid).toString());
			mPicSprite.attachChild(WSWEntity.createText(getParent(), 25, 3, "scoreFont", "" + mGetCount, 10));
			mPicSprite.setAlpha(0);
			getScene().attachChild(mPicSprite);
			mBattleRule.addEMP(mGetCount, getPid);
			
			List<UserPurses> lstPurses=userData.getUserPurses();
			if(getPid>0 && mGetCount>0)
			{
				UserPurses info=new UserPurses();
				info.setP_id(getPid);
				info.setNumber(mGetCount);
				lstPurses.add(info);	
				ServerDataConfig.addPurse(getPid,mGetCount);
				
				
				
				WSWLog.i("每日翻牌奖励锦囊：" + EnumCommon.EnumEMPType.getEnumEMPType(getPid).toString() + " 数量： " + mGetCount);
			}
		}
		
		// Uses the standard source-alpha blending so the fade below shows, bringing the reward
		// sprite from alpha 0 to 1 over 0.4 seconds.
		mPicSprite.setBlendFunction(770,771);
		mPicSprite.registerEntityModifier(new AlphaModifier(0.4f, 0, 1));
		
	}
	
	/**
	 * Only onAnimationFinished acts. It reveals the reward at selectIndex before reopening input,
	 * so a new click cannot change the index first.
	 */
	AnimatedSprite.IAnimationListener mIAnimationListener = new AnimatedSprite.IAnimationListener() {

			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {			
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,int pInitialLoopCount) {
		
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,int pNewFrameIndex) {
			}
			
			@Override
			
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			
				showRune();
				isCanContinue=true;
			}
			
		};
		
		
	/**
	 * Returns true without leaving, so the back key does not close this scene.
	 */
	@Override
	public boolean onPressBack() {
		return true;
	}

		
	/**
	 * Spends one draw through useCard only if no card was clicked since isCanUseCard was last
	 * cleared. With nothing to submit it leaves at once; otherwise it waits for reply 507.
	 */
	@Override
	public void runConfirm() {

		if(submitUserData())
		{
			if(GameConfig.isCanUseCard)
			{
				mCardRule.useCard();
				GameConfig.isCanUseCard=false;
			}
		}
		else
		{
			if(GameConfig.isCanUseCard)
			{
				mCardRule.useCard();
				GameConfig.isCanUseCard=false;
			}
			showParentScene();
		}
		
	}
	
	UserData userData;
	
	
	@Override
	public void dispatchMessage(Message<Body> msg) {
		
		showServerMessage(msg);
	}
	/**
	 * The toast and dialog change run on the UI thread, while the scene switch runs on the calling
	 * thread.
	 */
	private void connectFail() {
		 WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
					 Toast.makeText(WSWAndEngineActivity.getInstance(),"Disconnected from the server, please try again!", Toast.LENGTH_LONG).show();
					 		 ((IBuyListener)WSWAndEngineActivity.getInstance()).showDialog(false,"");
			 }
		 });
		 showParentScene();
		
	}
	
	
	/**
	 * A null message counts as a lost connection. Type 507 confirms the save, clears the card flag
	 * and leaves; other types are ignored.
	 */
	private void showServerMessage(Message<Body> msg) {
		if(msg == null ){//服务断开
			//连接失败
			connectFail();
		}else {
			int type = msg.getType();
			switch(type) {
			case 507://每日奖励数据保存成功
				WSWLog.i("每日奖励数据服务器保存成功");
				GameConfig.isCanUseCard=false;
				showParentScene();
				break;
			default:
				break;
			}
		}
		
	}

}
