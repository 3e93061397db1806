/*
 * Runs a three-tab shop screen where the player views heroes, purses (EMP types) and soldier
 * types, buys heroes or purses with gold or tokens, and spends a pool of soldier level points.
 * onStart looks up the laid-out entities, builds one picture panel per item parked off screen at
 * x=800, and then opens the tab chosen by GameConfig.mDefualtShopType. Button presses arrive as
 * event strings in onEvent: tab switches go through hideAll and then a select method, and item
 * switches slide panels with modifiers whose listener restores the controls and lifts the
 * isMoveFinish gate. Purchases go from a confirm dialog into runConfirm and ServerDataConfig, and
 * the server replies in dispatchMessage update balances, counts and views and hide the wait
 * dialog. The fields selectType, the three selected-type fields and useLvCount tie these paths
 * together.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.bean.UserHero;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.bean.UserSolider;
import com.zenvetix.client.INetClientHandler;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.IConfirmScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.NetRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWSystem;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumGeneralsType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.WSWFlurryEvent;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.NetClientEx;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerMethod;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ShopTable;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ShuWaveConfigs;
import com.zenvetix.en.gm.sanguo.ext.dc.IBuyListener;
import com.zenvetix.message.Body;
import com.zenvetix.message.BuyDefine;
import com.zenvetix.message.Message;
import com.zenvetix.message.ProductBody;

import java.util.HashMap;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

/**
 * Acts as the scene, the confirm target (runConfirm) and the network handler (dispatchMessage) at
 * once. It registers itself with NetClientEx in onStart and again in onChildSceneStop, so server
 * replies for this screen reach showServerMessage.
 */
public class ShopScene extends SceneBase implements IConfirmScene, INetClientHandler {
	/**
	 * Event name checked first in onEvent's non-help branch. It opens ShopChildScene when gold is
	 * below BUY_LV_GOLD and ShopBuyLVChildScene otherwise, and it returns before super.onEvent.
	 */
	public static final String BUY_SOLDIER_LV = "BuySoldier";
	/**
	 * Hero picture positions, one entry per slot index assigned in initGenerals, written as layout
	 * coordinates minus (50, 80).
	 */
	static final Point[] PIC_POSITIONS = new Point[] {
	        new Point(25 - 50, 135 - 80),
	        new Point(52 - 50, 144 - 80),
	        new Point(37 - 50, 18  - 80),
	        new Point(-6 - 50, 160 - 80),
	        new Point(71 - 50, 140 - 80),
	        new Point(48 - 50, 108 - 80),
	        new Point(75 - 50, 112 - 80)
	};
	/**
	 * Hero name image positions in screen space. initGenerals subtracts the picture sprite's
	 * position to turn each one into a child offset, so the name lands here no matter where the
	 * picture sits.
	 */
	static Point[] NAME_POSITIONS = new Point[] {
	        new Point(87 - 50, 298 - 80),
	        new Point(95 - 50, 280 - 80),
	        new Point(108 - 50, 311 - 80),
	        new Point(125 - 50, 299 - 80),
	        new Point(89 - 50, 314 - 80),
	        new Point(103 - 50, 262 - 80),
	        new Point(138 - 50, 307 - 80)
	};

	static final boolean ADD_TEXT_SHADOW = false;
	/**
	 * One row per soldier list index i in initSolider. Column 0 places the info picture, column 1
	 * the name picture, column 2 the description text and column 3 the origin of the three-skill
	 * text block.
	 */
	static final Point[][] SOLIDER_POSITIONS = new Point[][] {
        new Point[]{
                new Point(50, 90 + 50),
                new Point(52, 269),
                new Point(274, 63 + 30),
                new Point(349, 99 + 30)},
        new Point[]{
                    new Point(52, 47 + 30),
                    new Point(53, 269),
                    new Point(274, 63 + 30),
                    new Point(349, 88 + 30)},
        new Point[]{
                new Point(58, 58 + 30),
                new Point(50, 272),
                new Point(274, 63 + 30),
                new Point(349, 90 + 30)},
        new Point[]{
                new Point(61, 56 + 30),
                new Point(52, 269),
                new Point(274, 63 + 30),
                new Point(349, 99 + 30)},
        new Point[]{
                new Point(45, 52 + 30),
                new Point(50, 270),
                new Point(274, 63 + 30),
                new Point(349, 95 + 30)},
        new Point[]{
                new Point(40, 42 + 30),
                new Point(53, 269),
                new Point(274, 63 + 30),
                new Point(349, 88 + 30)},
        new Point[]{
                new Point(-6, 40 + 30),
                new Point(51, 270),
                new Point(274, 63 + 30),
                new Point(349, 86 + 30)},
        new Point[]{
                new Point(35, 104 + 30),
                new Point(51, 271),
                new Point(274, 63 + 30),
                new Point(349, 91 + 30)}
	};
	/**
	 * Purse description text positions indexed by purse getID() - 1. Two rows depend on
	 * isLanguageZH, which is evaluated once, when the class is loaded.
	 */
	static final Point[] EMP_POSITIONS = new Point[]{
		new Point(340 - 1, 140 + 30),
		new Point(340 - 1, 140 + 30),
		new Point(340 - 1, 140 + 30),
		new Point(341 - 1, 166 + 30),
		new Point(340 - 1, WSWAndEngineActivity.isLanguageZH() ? 114 + 56 : 114 + 10),
		new Point(340 - 1, WSWAndEngineActivity.isLanguageZH() ? 114 + 56 : 114 + 10),
		new Point(341 - 1, 166 + 30),
		};

	public final int SOLIDER_LV_MAX = 10;
	/**
	 * Purse description strings, indexed the same way as EMP_POSITIONS, by getID() - 1.
	 */
	static final String[] EMP_InfoMessage = ShuWaveConfigs.getEMPInfoMessage();
	/**
	 * Gold per soldier level point. A 502 reply charges ShopBuyLVChildScene.count times this, so 3
	 * points cost 600 gold.
	 */
	public static final int BUY_LV_GOLD = 200;
	Image imgBg,imgLV, imgBuyEMPbg;
	Entity layerHelp, layerbtnGroup, layerbtnBuyHero;
	Sprite selectGeneralsBg, mCheckedGenerals, selectEMPBg, selectSoliderBg;
	List<UserHero> lstDatas;
	/**
	 * Active tab: 1 heroes, 2 purses, 3 soldiers. volidateBuy, btnBuy, runConfirm and the slide
	 * listener all branch on it.
	 */
	int selectType;
	/**
	 * Unspent soldier level points. Each add moves one point from this pool into a soldier's
	 * level, and each remove moves it back, so pool plus spent levels stays constant until points
	 * are bought.
	 */
	int useLvCount;
	/**
	 * Set to 1000 or 2000 when btnBuy opens a confirm dialog and reset to -1 in onStart.
	 * runConfirm only tests it for 4000 and otherwise branches on selectType.
	 */
	int buyConfirmID;
	/**
	 * Pack product whose price, type and sub-products drive the 4000 branch of runConfirm and
	 * buyPackSuccess.
	 */
	ProductBody buyInfo;
	List<UserPurses> lstEMPs;
	PushButton btnGenerals, btnEMP, btnSolider;
	Entity layerEMPButtons, layerEMPInfo, layerGeneralsButtons, 
		   layerGeneralsInfo, layerSoliderButtons, layerSoliderInfo;
	EnumEMPType mSelectEMPType;
	EnumGeneralsType mSelectEnumGeneralsType;
	EnumShuSoliderType mSelectSoliderType;
	Button btnGo, btnBuy, btnBuySoldierLv, btnAdd, btnRemove, btnGroup, btnBuyHero;
	com.zenvetix.andengine.entity.Text txt_BuyEMP, txt_BuyGold, txt_YuanBao, txt_Gold, txt_LvCount;
	/**
	 * Hero head entities (mHead wrappers), keyed by type. Their creation position is used to place
	 * the check mark.
	 */
	HashMap<EnumGeneralsType, Entity> lstGeneralsBtns;
	HashMap<EnumGeneralsType, Sprite> lstGeneralsPic;
	HashMap<EnumEMPType, Sprite> lstEMPPic;
	HashMap<EnumShuSoliderType, Entity> lstSolidersPic;
	HashMap<EnumShuSoliderType, Entity> lstSolidersOperator;
	/**
	 * Purse count labels keyed by purse ID, not by enum. Reply 501 and buyPackSuccess rewrite
	 * them.
	 */
	HashMap<Integer, Text> lstEMPTxts;
	List<UserSolider> lstSoliders;
	ShuSoliderRule mShuSoliderRule;
	/**
	 * isMoveFinish is false while a panel slide runs, and item taps are ignored until the slide
	 * listener or hideAll sets it back. isGo tells the 504 reply whether the save came from btnGo
	 * (go to battle) or from a back press.
	 */
	boolean isMoveFinish, isGo;
	BattleRule mBattleRule;
	AppConfigRule mAppConfigRule;

	/**
	 * Set whenever levels or purchases change. onPressBack uses it to decide whether to save
	 * soldier levels to the server before leaving.
	 */
	public boolean isSubmit;
	
	/**
	 * Set to 1 on a back-press save and to 2 on btnGo.
	 */
	int connectEvent;
	
    @Override
    public void onStart() {
        super.onStart();

        isSubmit = false;
		// Seeds the chosen hero from server data. selectGenerals replaces it if that hero is
		// locked.
		GameConfig.mSelectGeneralsID = ServerDataConfig.getHeroID();

        // -1 means no buy confirmation is pending.
        buyConfirmID = -1;
        isMoveFinish = true;
        isGo = false;
        
        connectEvent = 0;

        MusicManager.play("bgMusic");
		mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
        mAppConfigRule = new AppConfigRule(WSWAndEngineActivity.getInstance());
        
        imgBg = (Image)getEntityManager().getEntity("bg");
        imgBg.getEntity().setFlippedHorizontal(true);

        imgLV = (Image)getEntityManager().getEntity("imgLV");
        
        txt_LvCount =(com.zenvetix.andengine.entity.Text)getEntityManager().getEntity("txt_LvCount");
        
        imgBuyEMPbg = (Image)getEntityManager().getEntity("imgBuyEMPbg");
        txt_BuyEMP = (com.zenvetix.andengine.entity.Text)getEntityManager().getEntity("txt_BuyEMP");
        btnAdd = (Button)getEntityManager().getEntity("btnAdd");
        btnRemove = (Button)getEntityManager().getEntity("btnRemove");
        btnBuySoldierLv = (Button)getEntityManager().getEntity("btnBuySoldierLv");
        // Stays disabled until selectSolider enables it. hideAll disables it again on every tab
        // switch.
        btnBuySoldierLv.setDisable(true);

        txt_Gold = (com.zenvetix.andengine.entity.Text)getEntityManager().getEntity("txt_Gold");
        btnGo = (Button)getEntityManager().getEntity("btnGo");

        btnBuy = (Button)getEntityManager().getEntity("btnBuy");
        txt_BuyGold = (com.zenvetix.andengine.entity.Text)getEntityManager().getEntity("txt_BuyGold");
        txt_YuanBao = (com.zenvetix.andengine.entity.Text)getEntityManager().getEntity("txt_YuanBao");
        

        btnEMP = (PushButton)getEntityManager().getEntity("btnEMP");
        // Clears all three tab buttons so that only the one the switch below pushes appears
        // selected.
        btnEMP.setPushed(false);
        btnGenerals = (PushButton)getEntityManager().getEntity("btnGenerals");
        btnGenerals.setPushed(false);
        btnSolider = (PushButton)getEntityManager().getEntity("btnSolider");
        btnSolider.setPushed(false);
        // Default key so that hideAll and selectGenerals always find an entry in lstGeneralsPic,
        // even before any choice is made.
        mSelectEnumGeneralsType = EnumGeneralsType.HuangZhong;

        layerGeneralsButtons = getEntityManager().getEntity("layerGenerals").getEntity();
        layerGeneralsInfo = getEntityManager().getEntity("layerGeneralsInfo").getEntity();

        layerEMPButtons = getEntityManager().getEntity("layerEMP").getEntity();
        layerEMPInfo = getEntityManager().getEntity("layerEMPInfo").getEntity();
        
        layerSoliderButtons = getEntityManager().getEntity("layerSolider").getEntity();
        layerSoliderInfo = getEntityManager().getEntity("layerSoliderInfo").getEntity();
        
        // Highlight sprites shared by all items of a tab. They are attached to one layer and moved
        // under whichever item is selected.
        selectEMPBg = WSWEntity.createSprite(this, 0, 0, "EMPBlueLight");
        selectEMPBg.setVisible(false);
        getEntityManager().getEntity("layerSelectSoliderRange").getEntity().attachChild(selectEMPBg);
        
        selectSoliderBg = WSWEntity.createSprite(this, 0, 0, "SoliderBlueLight");
        selectSoliderBg.setScaleCenter(0, 0);
        selectSoliderBg.setScale(0.9F);
        selectSoliderBg.setVisible(false);
        getEntityManager().getEntity("layerSelectSoliderRange").getEntity().attachChild(selectSoliderBg);
        
        changeGold();
        initGenerals();
        // Builds the unlock-all-heroes button group, starting disabled, hidden and inside an
        // invisible layer. selectGenerals only enables it while layerbtnBuyHero is visible.
        layerbtnBuyHero = new Entity();
        btnBuyHero = EntityUtil.createButton(this, 635, 350 - 41, "gold", "");
        btnBuyHero.getEntity().attachChild(EntityUtil.createSprite(this, -16, -11, "shopyuanbao"));
        layerbtnBuyHero.attachChild(EntityUtil.createSprite(this, 577, 288 - 41, "btnUnLockAll"));
        layerbtnBuyHero.attachChild(btnBuyHero.getEntity());
        layerGeneralsInfo.attachChild(layerbtnBuyHero);
        btnBuyHero.setDisable(true);
        btnBuyHero.hide();
        layerbtnBuyHero.setVisible(false);
        
        // Both must exist before initEMP, which reads counts from lstEMPs and registers each count
        // label in lstEMPTxts.
        lstEMPs = ServerDataConfig.getPurseList();
        lstEMPTxts = new HashMap<Integer, Text>();
        initEMP();
        
		
        // Must be read before initSolider, which disables every add-level button when the pool is
        // 0.
        useLvCount = ServerDataConfig.getUseSoldierLVCount();
        txt_LvCount.setText(Integer.toString(useLvCount));
        
        initSolider();
        
        layerHelp = getEntityManager().getEntity("layerHelp").getEntity();
        
        selectType = GameConfig.mDefualtShopType;
        
        // Tutorial case: in battle 1, checkpoint 2, difficulty 0, with exactly one level point and
        // the ShopLv help still pending, the screen is forced to the soldier tab and the help is
        // shown.
        if(GameConfig.mSelectBattleID == 1 && 
        		GameConfig.mSelectCheckPoint == 2 && 
        		GameConfig.mSelectDifficulty == 0 &&
        		GameConfig.mLvCount == 1 && 
        		GameConfig.mHelpIDs.contains(EnumHelpType.ShopLv.getID())){
        	selectType = 3;
        	GameConfig.mSelectHelpType = EnumHelpType.ShopLv;
        }
        
		// A selectType other than 1 to 3 opens no tab and leaves the layers where the scene file
		// placed them.
		switch(selectType){
			case 1://武将
				btnGenerals.setPushed();
				selectGenerals();
				break;
			case 2://锦囊
				btnEMP.setPushed();
				selectEMP();
				break;
			case 3://士兵
				btnSolider.setPushed();
				selectSolider();

				//读取士兵线显示帮助
				if(GameConfig.mSelectHelpType == EnumHelpType.ShopLv){
					
					// selectSolider has just shown the farmer, so for the help the farmer panel is
					// parked at x=800 and its level bar hidden before the archer is shown in its
					// place.
					mSelectSoliderType = EnumShuSoliderType.SHUFarmer;
					{
						Entity mHidePic = lstSolidersPic.get(mSelectSoliderType);
						mHidePic.setPosition(800, mHidePic.getInitialY());
						(lstSolidersOperator.get(mSelectSoliderType)).setVisible(false);
					}

					mSelectSoliderType = EnumShuSoliderType.SHUArcher;
					{
						Entity mShowPic = lstSolidersPic.get(mSelectSoliderType);
						mShowPic.setPosition(mShowPic.getInitialX(), mShowPic.getInitialY());
						(lstSolidersOperator.get(mSelectSoliderType)).setVisible(true);
					}

			        selectSoliderBg.setVisible(true);
			        // The y value is 300 + 16 + 61 = 377, the same row as the 300 + 77 used
			        // elsewhere. The x value follows the pool type: pool type 1 gives 23 + 95 =
			        // 118.
			        selectSoliderBg.setPosition(23 + mSelectSoliderType.getPoolType() * 95, 300 + 16 + 61);
			        
			        layerHelp.attachChild(WSWEntity.createSprite(this, 208, 106, "hand_for_help2"));
			        layerHelp.attachChild(WSWEntity.createSprite(this, 0, 0 + 21 + 336, "helpBlureBar"));
			        layerHelp.attachChild(WSWEntity.createSprite(this, 12, 16 + 336 + 21, "help8"));
					// Marks the help as shown and reloads the pending list, so the same tutorial
					// does not trigger again.
					mBattleRule.helpShowed(EnumHelpType.ShopLv.getID());

					GameConfig.mHelpIDs = mBattleRule.getNeedHelps();
				}
				
				break;
		}

		// Pulses the Go button forever: it grows from 0.8 to 1.0 over 0.4 s, fades to 0.3 alpha
		// and back over 0.2 s each, then shrinks back to 0.8.
		ScaleModifier mToBig = new ScaleModifier(0.4F, 0.8F, 1.0F);
		AlphaModifier mAlphaModifier = new AlphaModifier(0.2F,1.0F, 0.3F);
		AlphaModifier mAlphaModifier2 = new AlphaModifier(0.2F,0.3F, 1.0F);
		ScaleModifier mToSmall = new ScaleModifier(0.4F, 1.0F, 0.8F);
		btnGo.getEntity().registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(mToBig, mAlphaModifier, mAlphaModifier2, mToSmall)));
		
        // Registers as handler before localToServer so that replies to any upload it starts reach
        // dispatchMessage.
        NetClientEx.getInstance().setMessageHandler(this);
        // When ServerMethod reports local data to send, a wait dialog covers the screen until a
        // reply hides it.
        if(localToServer()){
    		showDialog(true, "Submitting data to server, please wait ...");
        }
    }

	/**
	 * Posts to the Android UI thread, because dialogs must be touched there and this is called
	 * from engine callbacks. The activity must implement IBuyListener, or the cast throws
	 * ClassCastException.
	 */
	private void showDialog(final boolean isShow, final String message) {
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				((IBuyListener)WSWAndEngineActivity.getInstance()).showDialog(isShow, message);
			}
		});
	}

	/**
	 * Passes this scene as the IConfirmScene so the buy dialog can call back into it. Like
	 * showDialog, it runs on the UI thread.
	 */
	private void showConfirmDialog(final String title, final String message) {
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				WSWSystem.showBuyDialog(ShopScene.this, title, message);
			}
		});
	}
	
	/**
	 * Refreshes both balance labels from ServerDataConfig. It is called after every balance
	 * change, so the labels never hold their own totals.
	 */
	void changeGold(){
		txt_Gold.setText("" + ServerDataConfig.getGold());
		txt_YuanBao.setText("" + ServerDataConfig.getYuanBao());
	}
	
	/**
	 * Shows the out-of-gold tutorial once: the player must be below 100 gold with ShopNoGOld still
	 * pending. A touch-down or any button event clears the overlay again.
	 */
	void volidateNoGoldHelp(){
		if(ServerDataConfig.getGold() < 100 && 
				GameConfig.mHelpIDs != null &&
				GameConfig.mHelpIDs.size() > 0 && 
				GameConfig.mHelpIDs.contains(EnumHelpType.ShopNoGOld.getID())){

			GameConfig.mSelectHelpType = EnumHelpType.ShopNoGOld;
			layerHelp.attachChild(WSWEntity.createSprite(this, 0, 72, 800, 480, "pausebg"));
			layerHelp.attachChild(WSWEntity.createSprite(this, 389 + 50, 43, "hand_for_help"));
			layerHelp.attachChild(WSWEntity.createSprite(this, 0, 384, "helpBlureBar"));
			layerHelp.attachChild(WSWEntity.createSprite(this, 26, 410, "help26"));
			
			mBattleRule.helpShowed(EnumHelpType.ShopNoGOld.getID());
			GameConfig.mHelpIDs = mBattleRule.getNeedHelps();
		}
	}
	
	/**
	 * Lays out five skill rows for a hero. skillInfoMessage[0][0] is a comma list of at least five
	 * y offsets. Rows 1 to 5 use skill image indices 3, 4, 0, 1, 2, and the last three are auto
	 * skills. A row is treated as two lines when the gap to the next offset exceeds 55, so offsets
	 * 10 and 80 (gap 70) give two lines and 10 and 40 (gap 30) give one. The last row is always
	 * single-line.
	 */
	Entity addGeneralsSkillEntity(float x, float y, EnumGeneralsType mEnumGeneralsType,
			String[][] skillInfoMessage, String[] positions){
		Entity mEntity = new Entity(x - 15, y);
		
		String[] pos = skillInfoMessage[0][0].split(",");
		String[] skillImgName = mEnumGeneralsType.getSkillIndexs().split(",");
		
		int x1 = Integer.parseInt(pos[0]);
		int x2 = Integer.parseInt(pos[1]);
		addGeneralsText(mEntity, x1, skillInfoMessage[1], false, mEnumGeneralsType.toString() + skillImgName[3], x2 - x1 > 55);
		
		x1 = Integer.parseInt(pos[1]);
		x2 = Integer.parseInt(pos[2]);
		addGeneralsText(mEntity, x1, skillInfoMessage[2], false, mEnumGeneralsType.toString() + skillImgName[4], x2 - x1 > 55);
		
		x1 = Integer.parseInt(pos[2]);
		x2 = Integer.parseInt(pos[3]);  
		addGeneralsText(mEntity, x1, skillInfoMessage[3], true, mEnumGeneralsType.toString() + skillImgName[0], x2 - x1 > 55);
		
		x1 = Integer.parseInt(pos[3]);
		x2 = Integer.parseInt(pos[4]);
		addGeneralsText(mEntity, x1, skillInfoMessage[4], true, mEnumGeneralsType.toString() + skillImgName[1], x2 - x1 > 55);
		
		x1 = Integer.parseInt(pos[4]);
		addGeneralsText(mEntity, x1, skillInfoMessage[5], true, mEnumGeneralsType.toString() + skillImgName[2], false);

		return mEntity;
	}
	
	/**
	 * Draws one skill row: the icon at x 0, scaled to 0.7 and pushed down 10 when two-line, an
	 * auto or default badge at x 60, an amber title (1, 0.68, 0) at x 130, and the description 25
	 * px below the title.
	 */
	void addGeneralsText(Entity mEntity, int beginY, String[] nameAndInfoMessage, boolean isAutoSkill, String skillImgName, boolean isTwoLine) {
		Sprite skillImg = WSWEntity.createSprite(this, 0, beginY  - 15 + (isTwoLine ? 10 : 0), skillImgName);
		skillImg.setScale(0.7F);
		mEntity.attachChild(skillImg);
		if(isAutoSkill){
			mEntity.attachChild(WSWEntity.createSprite(this, 60, beginY, "gSkillAuto"));
		}else{
			mEntity.attachChild(WSWEntity.createSprite(this, 60, beginY, "gSkillDefault"));
		}
		
		Text txtTitleTop1 = WSWEntity.createText(this, 130, beginY, "skillNameFont18", nameAndInfoMessage[0]);
		txtTitleTop1.setColor(1, 0.68F, 0);
		mEntity.attachChild(txtTitleTop1);
		Text txtTop1 = WSWEntity.createText(this, 60, beginY + 25 + 0, "font16", nameAndInfoMessage[1]);
		mEntity.attachChild(txtTop1);
	}
	
	/**
	 * Builds heads and panels only for heroes whose ID is at most LiuBei's. Elsewhere getHeroID()
	 * - 1 is used both as an index into lstDatas and as a child index of layerGeneralsButtons, so
	 * lstDatas is expected to be ordered by hero ID starting at 1.
	 */
	void initGenerals(){
		lstDatas = ServerDataConfig.getGenerals();
		lstGeneralsPic = new HashMap<EnumGeneralsType, Sprite>();
		lstGeneralsBtns = new HashMap<EnumGeneralsType, Entity>();

		int index = 0;
		for(UserHero info : lstDatas){
			if(info.getH_id() <= EnumGeneralsType.LiuBei.getHeroID()){
				EnumGeneralsType userEnumGeneralsType = EnumGeneralsType.getEnumGeneralsType(info.getH_id());
				// Head slots are spaced 108 px apart from x 19 at y 370, so slot 2 sits at x 235.
				Entity mHead = new Entity(19 + index * 108, 500 - 50 - 80);
				Button btnGeneralsHead = WSWEntity.createButton(this, 0, 0, userEnumGeneralsType.toString(), "G_" + info.getH_id());
				mHead.attachChild(btnGeneralsHead.getEntity());
				// A locked head is dimmed to 30 % and gets the lock sprite as its last child.
				// Reply 503 and unLockHero hide exactly that last child to unlock it.
				if(1 != info.getIs_unlock()){
					btnGeneralsHead.getEntity().setColor(0.3F, 0.3F, 0.3F);
					btnGeneralsHead.getEntity().attachChild(WSWEntity.createSprite(this, 10, 37, "checkPointLock"));
				}
				layerGeneralsButtons.attachChild(mHead);
				lstGeneralsBtns.put(userEnumGeneralsType, mHead);
		
				Sprite mPicSprite = WSWEntity.createSprite(this,  PIC_POSITIONS[index].x, PIC_POSITIONS[index].y, userEnumGeneralsType.toString() + "_Pic");
				mPicSprite.attachChild(WSWEntity.createSprite(this, NAME_POSITIONS[index].x - mPicSprite.getX(), NAME_POSITIONS[index].y - mPicSprite.getY(), userEnumGeneralsType.toString() + "_Name"));
				String[][] generalsInfoMessages = ShuWaveConfigs.hsGenderalsInfoMessage.get(userEnumGeneralsType);
				String[] positions = generalsInfoMessages[0];
				// Places the skill block at screen point (311, 76) by subtracting the picture's
				// own position, because it is attached as a child.
				mPicSprite.attachChild(addGeneralsSkillEntity(376 - 65 - mPicSprite.getX(), 126 - 50 - mPicSprite.getY(), userEnumGeneralsType, generalsInfoMessages, positions));
				// Parks the panel off screen at x=800. Selecting the hero restores it to its
				// creation X through getInitialX.
				mPicSprite.setPosition(800, mPicSprite.getY());
				layerGeneralsInfo.attachChild(mPicSprite);
				lstGeneralsPic.put(userEnumGeneralsType, mPicSprite);
				index++;
			}
		}
		
		// Highlight and check mark are attached after all heads, so head i stays child i of the
		// layer. The check mark starts at (800, 480), off screen.
		selectGeneralsBg = WSWEntity.createSprite(this, 0, 0, "selectGeneralsBg");
		selectGeneralsBg.setVisible(false);
		layerGeneralsButtons.attachChild(selectGeneralsBg);

		mCheckedGenerals = WSWEntity.createSprite(this, 800, 480, "generalsCheck");
		layerGeneralsButtons.attachChild(mCheckedGenerals);
	}
	
	/**
	 * Creates one head per EnumEMPType at x 29 + index * 108, y 375. Each head shows the owned
	 * count taken from the purse list entry with the same ID, or 0 when no entry matches.
	 */
	void initEMP(){
		lstEMPPic = new HashMap<EnumEMPType, Sprite>();
		int index = 0;
		for(EnumEMPType enumType : EnumEMPType.values()){
			int empCount = 0;
			Entity mHead = new Entity(29 + index * 108, 400 - 25);
			Button btnEMP = WSWEntity.createButton(this, 0, 0, enumType.toString(), "E_" + enumType.getID());

			for(int j = 0;j < lstEMPs.size();j++){
				if(lstEMPs.get(j).getP_id() == enumType.getID()){
					empCount = lstEMPs.get(j).getNumber();
					break;
				}
			}
			Text txtCount = WSWEntity.createText(this, 10, 2, "scoreFont", Integer.toString(empCount), 10);
			btnEMP.getEntity().attachChild(txtCount);
			lstEMPTxts.put(enumType.getID(), txtCount);
			layerEMPButtons.attachChild(mHead);
			mHead.attachChild(btnEMP.getEntity());

			Sprite mPicSprite = WSWEntity.createSprite(this, 17, 90, enumType.toString() + "Big");
			// Indexes by getID() - 1, so purse IDs are expected to run from 1 without gaps up to
			// the table lengths.
			Text txt = WSWEntity.createText(this, EMP_POSITIONS[enumType.getID() - 1].x - mPicSprite.getX(), EMP_POSITIONS[enumType.getID() - 1].y - mPicSprite.getY(), "skillNameFont", EMP_InfoMessage[enumType.getID() - 1]);
			txt.setScaleCenter(0, 0);
			txt.setScale(1.25F);
			mPicSprite.attachChild(txt);
			mPicSprite.setPosition(800, mPicSprite.getY());
			layerEMPInfo.attachChild(mPicSprite);
			lstEMPPic.put(enumType, mPicSprite);

			
			index++;
		}		
		
		// Purse group-buy button, built disabled and hidden in an invisible layer under the purse
		// info layer.
		layerbtnGroup = new Entity();
		layerbtnGroup.attachChild(EntityUtil.createSprite(this, 324, 87, "EMPgroup_btn"));
		
		btnGroup = EntityUtil.createButton(this, 610, 160 - 50, "gold", "");
		btnGroup.getEntity().attachChild(EntityUtil.createSprite(this, -16, -11, "shopyuanbao"));
	
		layerbtnGroup.attachChild(btnGroup.getEntity());
		btnGroup.setDisable(true);
		btnGroup.hide();
		layerbtnGroup.setVisible(false);
		layerEMPInfo.attachChild(layerbtnGroup);
	}

	/**
	 * Adds a title and a body text that word-wraps at 450 px, with the body 25 px below the title.
	 */
	void addText(Entity mEntity, int beginY, String[] nameAndInfoMessage){
		Text txtTitleTop1 = WSWEntity.createText(this, 0, beginY, "skillNameFont18", nameAndInfoMessage[0]);
		txtTitleTop1.setColor(1, 0.68F, 0);
		mEntity.attachChild(txtTitleTop1);
		Text txtTop1 = WSWEntity.createText(this, 0, beginY + 25 + 0, "skillInfoFont", nameAndInfoMessage[1]);
		txtTop1.setAutoWrap(Text.TextOptions.AutoWrap.WORDS);
		txtTop1.setAutoWrapWidth(450);
		mEntity.attachChild(txtTop1);
	}
	
	/**
	 * positions[3] to positions[5] give the y offsets of the three skill descriptions, taken from
	 * rows 1 to 3 of skillInfoMessage.
	 */
	Entity addSoliderSkillEntity(int x, int y, EnumShuSoliderType mEnumShuSoliderType,
			String[][] skillInfoMessage, String[] positions){
		Entity mEntity = new Entity(x, y);
		int beginY = Integer.parseInt(positions[3]);
		addText(mEntity, beginY, skillInfoMessage[1]);
		
		beginY = Integer.parseInt(positions[4]);
		addText(mEntity, beginY, skillInfoMessage[2]);

		beginY = Integer.parseInt(positions[5]);
		addText(mEntity, beginY, skillInfoMessage[3]);
		
		return mEntity;
	}

	/**
	 * Builds one head and one info panel per shop soldier record, at list index i. The button
	 * names carry i ("Detail_i", "btnAddLV_i", "btnRemoveLV_i"), and the handlers turn that i back
	 * into a type and a list entry, so list index, s_id and pool type are expected to match. Each
	 * level bar's children are ordered add button, level text, "/10", remove button, and onEvent
	 * reads child 1 as the level text.
	 */
	void initSolider(){
		lstSolidersPic = new HashMap<EnumShuSoliderType, Entity>();
		lstSolidersOperator = new HashMap<EnumShuSoliderType, Entity>();
		mShuSoliderRule = new ShuSoliderRule(WSWAndEngineActivity.getInstance());
		layerSoliderInfo.setVisible(false);
		lstSoliders = ServerDataConfig.getSoliderInfosByShop();
		for(int i = 0;i < lstSoliders.size(); i++){
			int count = lstSoliders.get(i).getLevel();
			
			EnumShuSoliderType mEnumShuSoliderType = EnumShuSoliderType.getEnumShuSoliderType(lstSoliders.get(i).getS_id());
			String[][] soliderInfoMessages = ShuWaveConfigs.hsSoliderInfoMessage.get(mEnumShuSoliderType);
			String[] positions = soliderInfoMessages[0][1].split(",");

			Entity mHead = new Entity(23 + i * 95, 300 + 77);
			Button btnHead = WSWEntity.createButton(this, 0, 0, Integer.toString(i), "Detail_" + Integer.toString(i));
			btnHead.getEntity().setScaleCenter(0, 0);
			btnHead.getEntity().setScale(0.9F);
			// A null unlock flag is treated as locked.
			if(lstSoliders.get(i).getIs_unlock() == null || 1 != lstSoliders.get(i).getIs_unlock()){
				btnHead.getEntity().setColor(0.3F, 0.3F, 0.3F);
				Sprite mSpriteLock = WSWEntity.createSprite(this, 35, 28, "checkPointLock");
				btnHead.getEntity().attachChild(mSpriteLock);
			}
			mHead.attachChild(btnHead.getEntity());
			layerSoliderButtons.attachChild(mHead);

			Entity mSkills = new Entity(0, 0);
			mSkills.attachChild(WSWEntity.createSprite(this, SOLIDER_POSITIONS[i][0].x, SOLIDER_POSITIONS[i][0].y, mEnumShuSoliderType.toString() + "Info"));
			mSkills.attachChild(WSWEntity.createSprite(this, SOLIDER_POSITIONS[i][1].x, SOLIDER_POSITIONS[i][1].y, mEnumShuSoliderType.toString() + "InfoName"));
			Text txt = WSWEntity.createText(this, SOLIDER_POSITIONS[i][2].x, SOLIDER_POSITIONS[i][2].y, "skillInfoFont", soliderInfoMessages[0][0]);
			mSkills.attachChild(txt);
			
			Sprite sp1 = WSWEntity.createSprite(this, 276, Integer.parseInt(positions[0]), mEnumShuSoliderType.toString() + "1");
			sp1.setScaleCenter(0, 0);
			sp1.setScale(0.9F);
			mSkills.attachChild(sp1);

			Sprite sp2 = WSWEntity.createSprite(this, 276, Integer.parseInt(positions[1]), mEnumShuSoliderType.toString() + "2");
			sp2.setScaleCenter(0, 0);
			sp2.setScale(0.9F);
			mSkills.attachChild(sp2);

			Sprite sp3 = WSWEntity.createSprite(this, 276, Integer.parseInt(positions[2]), mEnumShuSoliderType.toString() + "3");
			sp3.setScaleCenter(0, 0);
			sp3.setScale(0.9F);
			mSkills.attachChild(sp3);
			
			mSkills.attachChild(addSoliderSkillEntity(SOLIDER_POSITIONS[i][3].x, SOLIDER_POSITIONS[i][3].y, mEnumShuSoliderType, soliderInfoMessages, positions));
			
			if(lstSoliders.get(i).getIs_unlock() != null && 1 == lstSoliders.get(i).getIs_unlock()){
				Sprite mSprite = WSWEntity.createSprite(this, 58, 306, "LVUpbluebar");
				Button btnAdd = WSWEntity.createButton(this, 133, 4, "btnAdd", "btnAddLV_" + i);
				mSprite.attachChild(btnAdd.getEntity());
				
				// Add is disabled at the level-10 cap or when the point pool is empty. Remove is
				// disabled at level 1 or below.
				if(count == 10 || useLvCount == 0){
					btnAdd.setDisable(true);
				}
				
				// x 55 leaves room for the two digits of "10" and x 65 fits one digit. The label
				// holds at most 5 characters.
				Text txtLv = WSWEntity.createText(this, count==10?55:65, 15, "scoreFontBig", "" + count, 5);
				mSprite.attachChild(txtLv);
				
				mSprite.attachChild(WSWEntity.createText(this, 85, 30, "scoreFont", "/10", 50));
				
				Button btnRemove = WSWEntity.createButton(this, -10, 4, "btnRemove", "btnRemoveLV_" + i);
				if(count <= 1){
					btnRemove.setDisable(true);
				}
				mSprite.attachChild(btnRemove.getEntity());
				
				lstSolidersOperator.put(mEnumShuSoliderType, mSprite);
				mSkills.attachChild(mSprite);
			}else{
				Sprite mSprite = WSWEntity.createSprite(this, 58, 306, "LVUpbluebar");
				mSprite.setColor(0.3F, 0.3F, 0.3F);
				Button btnAdd = WSWEntity.createButton(this, 133, 4, "btnAdd", "btnAddLV_" + i);
				btnAdd.setDisable(true);
				mSprite.attachChild(btnAdd.getEntity());
				
				Text txtLv = WSWEntity.createText(this, 65, 15, "scoreFontBig", "--", 5);
				mSprite.attachChild(txtLv);
				
				mSprite.attachChild(WSWEntity.createText(this, 85, 30, "scoreFont", "/--", 50));
				
				Button btnRemove = WSWEntity.createButton(this, -10, 4, "btnRemove", "btnRemoveLV_" + i);
				btnRemove.setDisable(true);
				mSprite.attachChild(btnRemove.getEntity());
				
				lstSolidersOperator.put(mEnumShuSoliderType, mSprite);
				mSkills.attachChild(mSprite);
			}

			// Parks the panel off screen until it is selected.
			mSkills.setPosition(800, 0);
			layerSoliderInfo.attachChild(mSkills);
			lstSolidersPic.put(mEnumShuSoliderType, mSkills);
		}
	}

	
	/**
	 * Picks the hero to show in order: the stored ID if that hero is unlocked, otherwise the first
	 * unlocked hero in list order, otherwise HuangZhong as a fallback.
	 */
	void selectGenerals(){
		hideAll();
		if(layerbtnBuyHero.isVisible()){
			btnBuyHero.setDisable(false);
			btnBuyHero.show();
		}
		selectType = 1;
		btnBuy.getEntity().setPosition(65, 360 - 57);

		if(GameConfig.mSelectGeneralsID > 0){
			mSelectEnumGeneralsType = EnumGeneralsType.getEnumGeneralsType(GameConfig.mSelectGeneralsID);
			// A stored hero that is locked is dropped, and the ID is reset to 0, so the loop below
			// searches for an unlocked one.
			if(0 == lstDatas.get(mSelectEnumGeneralsType.getHeroID() - 1).getIs_unlock()){
				mSelectEnumGeneralsType = null;
				GameConfig.mSelectGeneralsID = 0;
			}
		}
		
		if(mSelectEnumGeneralsType == null){
			for(UserHero info : lstDatas){
				if(1 == info.getIs_unlock()){
					GameConfig.mSelectGeneralsID = info.getH_id();
					mSelectEnumGeneralsType = EnumGeneralsType.getEnumGeneralsType(GameConfig.mSelectGeneralsID);
					break;
				}
			}
		}
		if(mSelectEnumGeneralsType == null){
			mSelectEnumGeneralsType = EnumGeneralsType.HuangZhong;
		}

		// Brings the head row back from y 480, where hideAll parks it.
		layerGeneralsButtons.setPosition(0, 0);
		layerGeneralsInfo.setVisible(true);

		lstGeneralsPic.get(mSelectEnumGeneralsType).setPosition(lstGeneralsPic.get(mSelectEnumGeneralsType).getInitialX(), lstGeneralsPic.get(mSelectEnumGeneralsType).getInitialY());

		Entity headBtn = lstGeneralsBtns.get(mSelectEnumGeneralsType);
		headBtn.setPosition(headBtn.getInitialX(), headBtn.getY());
		mCheckedGenerals.setPosition(headBtn.getInitialX() + 38, headBtn.getInitialY() + 34);

		if(GameConfig.mSelectGeneralsID > 0){
			selectGeneralsBg.setVisible(true);
			// Highlight x is 19 + (id - 1) * 108 - 5, so hero 3 gets x 230 at y 365.
			selectGeneralsBg.setPosition(19 + (mSelectEnumGeneralsType.getHeroID() - 1) * 108 - 5, 500 - 55 - 80);
		}else{
			// With no hero ID chosen, the check mark goes back off screen.
			mCheckedGenerals.setPosition(800, 480);
		}

		// Unlocked heroes need no buy button. For locked ones, child 1 of the buy button is the
		// gold icon and child 2 the token icon, and only the matching one is shown before
		// affordability is checked.
		if(1 == lstDatas.get(mSelectEnumGeneralsType.getHeroID() - 1).getIs_unlock()){
			btnBuy.hide();
		}else{
			btnBuy.getEntity().getChild(1).setVisible(mSelectEnumGeneralsType.IsUseYuanBaoBuy() ? false : true);
			btnBuy.getEntity().getChild(2).setVisible(mSelectEnumGeneralsType.IsUseYuanBaoBuy() ? true : false);
			txt_BuyGold.setText("" + mSelectEnumGeneralsType.buyGold);
			
			volidateBuy();
		}
	}
	
	/**
	 * Always starts on EMP_Blockoff, whichever purse was viewed before.
	 */
	void selectEMP(){
		hideAll();
		
		selectType = 2;
		btnBuy.getEntity().setPosition(338, 360 - 57);
		btnGroup.show();
		btnGroup.setDisable(false);
		setEMPVisiable(true);
		layerEMPButtons.setPosition(0, 0);
		layerEMPInfo.setVisible(true);

		mSelectEMPType = EnumEMPType.EMP_Blockoff;
		lstEMPPic.get(mSelectEMPType).setPosition(lstEMPPic.get(mSelectEMPType).getInitialX(), lstEMPPic.get(mSelectEMPType).getY());
		selectGeneralsBg.setVisible(false);
		selectEMPBg.setVisible(true);
		selectEMPBg.setPosition(24 + (mSelectEMPType.getID() - 1) * 108, 400 - 30);

		txt_BuyGold.setText("" + mSelectEMPType.buyGold);
		volidateBuy();
	}
	
	/**
	 * Always starts on the farmer and then refreshes that soldier's level buttons.
	 */
	void selectSolider(){
		hideAll();
		btnBuySoldierLv.setDisable(false);

		imgLV.show();
		selectType = 3;
		layerSoliderButtons.setPosition(0, 0);
		layerSoliderInfo.setVisible(true);

		mSelectSoliderType = EnumShuSoliderType.SHUFarmer;
		{
			Entity mShowPic = lstSolidersPic.get(mSelectSoliderType);
			mShowPic.setPosition(mShowPic.getInitialX(), mShowPic.getInitialY());
			(lstSolidersOperator.get(mSelectSoliderType)).setVisible(true);
		}
        selectSoliderBg.setVisible(true);
        selectSoliderBg.setPosition(23 + mSelectSoliderType.getPoolType() * 95, 300 + 77);
		volidateSoldierAddLV();
	}
	
	/**
	 * Uses the pool type as both the list index and the button-name suffix. Locked soldiers are
	 * left untouched. Remove is enabled above level 1, and add is enabled only while the pool is
	 * non-empty and the level is below 10.
	 */
	void volidateSoldierAddLV(){
		int mSoliderID = mSelectSoliderType.getPoolType();
		if(lstSoliders.get(mSoliderID).getIs_unlock() != null && 1 == lstSoliders.get(mSoliderID).getIs_unlock()){
			if(lstSoliders.get(mSoliderID).getLevel() <= 1){
				Button btn = (Button)getEntityManager().getEntity("btnRemoveLV_" + Integer.toString(mSoliderID));
				btn.setDisable(true);
			}else{
				Button btn = (Button)getEntityManager().getEntity("btnRemoveLV_" + Integer.toString(mSoliderID));
				btn.setDisable(false);
			}
			
			if(useLvCount > 0 && lstSoliders.get(mSoliderID).getLevel() < 10){
				Button btn = (Button)getEntityManager().getEntity("btnAddLV_" + Integer.toString(mSoliderID));
				btn.setDisable(false);
			}else{
				Button btn = (Button)getEntityManager().getEntity("btnAddLV_" + Integer.toString(mSoliderID));
				btn.setDisable(true);
			}
		}
	}
	
	
	/**
	 * Resets every tab: parks the button rows at y 480, hides the info layers, slides each
	 * currently selected panel off to x 800 and resets the buy button to its gold icon. It also
	 * sets isMoveFinish to true, so switching tabs mid-slide never leaves item taps blocked.
	 */
	void hideAll(){
		setEMPVisiable(false);
		isMoveFinish = true;
		btnBuy.hide();
		btnBuySoldierLv.setDisable(true);
		btnBuy.getEntity().getChild(1).setVisible(true);
		btnBuy.getEntity().getChild(2).setVisible(false);
		btnGroup.setDisable(true);
		btnBuyHero.setDisable(true);
		btnBuyHero.hide();
		selectGeneralsBg.setVisible(false);
		selectEMPBg.setVisible(false);
		selectSoliderBg.setVisible(false);
		layerEMPButtons.setPosition(0, 480);
		layerEMPInfo.setVisible(false);
		layerGeneralsButtons.setPosition(0, 480);
		layerGeneralsInfo.setVisible(false);
		imgLV.hide();
		layerSoliderButtons.setPosition(0, 480);
		layerSoliderInfo.setVisible(false);
		{
			if(mSelectEnumGeneralsType != null){
				Sprite mPic = lstGeneralsPic.get(mSelectEnumGeneralsType);
				mPic.setPosition(800, mPic.getY());
			}
		}
		{
			if(mSelectEMPType != null){
				Sprite mPic = lstEMPPic.get(mSelectEMPType);
				mPic.setPosition(800, mPic.getY());
			}
		}
		{
			if(mSelectSoliderType != null){
				Entity mPic = lstSolidersPic.get(mSelectSoliderType);
				mPic.setPosition(800, mPic.getY());
			}
		}
	}

	/**
	 * Shows or hides the purse quantity controls as one group.
	 */
	void setEMPVisiable(boolean isShow){
		if(!isShow){
			imgBuyEMPbg.hide();
			txt_BuyEMP.hide();
			btnAdd.hide();
			btnRemove.hide();
		}else{
			imgBuyEMPbg.show();
			txt_BuyEMP.show();
			btnAdd.show();
			btnRemove.show();
		}
	}
	
	/**
	 * Adds up the frame time while the server dialog flag is set. After more than 30 seconds it
	 * hides the dialog and leaves for IndexScene.
	 */
	@Override
	public void onUpdate(float secondsElapsed) {
		if(GameConfig.server_dialog_Run){
			GameConfig.server_dialog_runTimes += secondsElapsed;
			if(GameConfig.server_dialog_runTimes > 30){
				WSWLog.i("ShopScene 超时 跳转到首页");
				showDialog(false, null);
				transitScene(IndexScene.class);
			}
		}
	}
	
	/**
	 * Shared by all three tabs' slide-in modifiers, and it branches on selectType when a slide
	 * ends. Locked heroes get their price icon and affordability check. An unlocked hero becomes
	 * the chosen hero, is saved through setLastHeroID and gets the check mark. Purses get their
	 * quantity controls back, and soldiers get their level bar. Last, it lifts the isMoveFinish
	 * gate.
	 */
	IEntityModifier.IEntityModifierListener mShowEntityModifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			pItem.setVisible(true);
			if(selectType == 1){
				if(1 != lstDatas.get(mSelectEnumGeneralsType.getHeroID() - 1).getIs_unlock()){
					btnBuy.getEntity().getChild(1).setVisible( !mSelectEnumGeneralsType.IsUseYuanBaoBuy());
					btnBuy.getEntity().getChild(2).setVisible(mSelectEnumGeneralsType.IsUseYuanBaoBuy());
					volidateBuy();
				}else{
					Entity headBtn = lstGeneralsBtns.get(mSelectEnumGeneralsType);
					mCheckedGenerals.setPosition(headBtn.getInitialX() + 38, headBtn.getInitialY() + 34);
					GameConfig.mSelectGeneralsID = mSelectEnumGeneralsType.getHeroID();
					ServerDataConfig.setLastHeroID(GameConfig.mSelectGeneralsID);
					btnBuy.hide();
				}
			}else if(selectType == 2){
				setEMPVisiable(true);
				volidateBuy();
			}else if(selectType == 3){
				(lstSolidersOperator.get(mSelectSoliderType)).setVisible(true);
				btnBuy.hide();
			}
			
			isMoveFinish = true;
		}
	};

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Any touch-down while a help overlay is active removes the overlay. The method always
		// returns true, so the scene consumes every touch.
		if(pSceneTouchEvent.isActionDown() && GameConfig.mSelectHelpType != null){
			layerHelp.setVisible(false);
			layerHelp.detachChildren();
			GameConfig.mSelectHelpType = null;
		}
		return true;
	}
	
	/**
	 * Price label = unit price times count, so a 150-gold purse at count 3 shows 450. Remove is
	 * disabled at count 1. Add is enabled only if the next count stays at or below 99 and is
	 * affordable: at count 3 that needs 600 gold.
	 */
	void volidateEmpCountChange(int count){
		txt_BuyGold.setText(Integer.toString(mSelectEMPType.buyGold * (count)));
		if(count == 1){
			btnRemove.setDisable(true);
		}else{
			btnRemove.setDisable(false);
		}
		count++;
		if(count <= 99 && (mSelectEMPType.buyGold * count) <= ServerDataConfig.getGold()){
			btnAdd.setDisable(false);
		}else{
			btnAdd.setDisable(true);
		}
	}
	
	/**
	 * While a help overlay is active, any button event only dismisses the help and its own action
	 * is skipped. Matching uses equals first and contains for the prefixed names, so the order of
	 * the branches matters.
	 */
	@Override
	public void onEvent(String event) {
		if(GameConfig.mSelectHelpType != null){
			layerHelp.setVisible(false);
			layerHelp.detachChildren();
			GameConfig.mSelectHelpType = null;
		}else{
			if(event.equals(BUY_SOLDIER_LV)){
				if(ServerDataConfig.getGold() < BUY_LV_GOLD){
					showChildScene("ShopChildScene");
				}else{
					showChildScene("ShopBuyLVChildScene");
				}
				return;
			}else if(event.equals("btnBuyGold")){
				showChildScene("ShopChildScene");
			}else if(event.equals("btnBuyYuanBao")){
				showChildScene("ShopChildScene");
			}else if(event.equals("btnGo")){
				connectEvent = 2;
				GameConfig.mLvCount = useLvCount;
				isGo = true;
				showDialog(true, "Submitting data to server, please wait ...");
				ServerDataConfig.saveSoldierConfig(useLvCount, lstSoliders);
			}else if(event.equals("btnBuy")){
				// Reads the price back from the label that selectGenerals, selectEMP or
				// volidateEmpCountChange last wrote, and turns it into a positive count for the
				// message.
				int goldCount = Math.abs(Integer.parseInt(((Text)this.txt_BuyGold.getEntity()).getText().toString()));
				goldCount = goldCount > 0 ? goldCount : -goldCount;
				if(selectType == 1){
					// Records which confirm was opened. Tab 3 has no buy action here.
					buyConfirmID = 1000;
					showConfirmDialog("Unlock hero", "Are you sure to spend " + goldCount + (mSelectEnumGeneralsType.IsUseYuanBaoBuy() ? " Token" : " Gold") + " ?");
				}else if(selectType == 2){
					buyConfirmID = 2000;
					showConfirmDialog("Purchase purse", "Are you sure to spend " + goldCount + " Gold ？");
				}
			}else if(event.equals("btnGenerals")){
				selectGenerals();
			}else if(event.equals("btnEMP")){
				selectEMP();
			}else if(event.equals("btnSolider")){
				selectSolider();
			}else if(event.equals("btnAdd")){
				// Increments the label without checking limits. volidateEmpCountChange then
				// disables add at 99 or when the next step is unaffordable.
				int count = Integer.parseInt(((Text)this.txt_BuyEMP.getEntity()).getText().toString()) + 1;
				this.txt_BuyEMP.setText(Integer.toString(count));
				volidateEmpCountChange(count);
			}else if(event.equals("btnRemove")){
				int count = Integer.parseInt(((Text)this.txt_BuyEMP.getEntity()).getText().toString());
				count--;
				// Floors the quantity at 1.
				count = count <= 1 ? 1 : count;
				this.txt_BuyEMP.setText(Integer.toString(count));
				volidateEmpCountChange(count);
			}else if(event.contains("G_")){
				// Ignored while the hero row is hidden or another slide is still running.
				if(layerGeneralsButtons.isVisible() && isMoveFinish){
					int mGeneralsID = Integer.parseInt(event.replace("G_", ""));
					WSWLog.i("当前选择的武将:" + mGeneralsID);
					EnumGeneralsType newEnumGeneralsType = EnumGeneralsType.getEnumGeneralsType(mGeneralsID);
					// Slides the old panel out in 0.2 s and slides the new one in after a 0.2 s
					// delay. The buy button stays hidden until the listener finishes the slide-in.
					if(mSelectEnumGeneralsType != newEnumGeneralsType){
						{
							Sprite mHidePic = lstGeneralsPic.get(mSelectEnumGeneralsType);
							MoveXModifier mMoveXPic = new MoveXModifier(0.2F, mHidePic.getInitialX(), 800);
							mHidePic.registerEntityModifier(mMoveXPic);
						}

						mSelectEnumGeneralsType = newEnumGeneralsType;
						{
							Sprite mShowPic = lstGeneralsPic.get(mSelectEnumGeneralsType);

							MoveXModifier mShowMoveXPic = new MoveXModifier(0.2F, 800, mShowPic.getInitialX(), mShowEntityModifierListener);
							mShowPic.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2F), mShowMoveXPic));
						}
						
						btnBuy.hide();
						txt_BuyGold.setText("" + mSelectEnumGeneralsType.buyGold);
						selectGeneralsBg.setPosition(19 + (mSelectEnumGeneralsType.getHeroID() - 1) * 108 - 5, 500 - 55 - 80);

						
						isMoveFinish = false;
					}
				}
			}else if(event.contains("E_")){
				// Same slide sequence for purses. The quantity controls stay hidden until the
				// listener restores them.
				if(layerEMPButtons.isVisible() && isMoveFinish){
					int mGeneralsID = Integer.parseInt(event.replace("E_", ""));
					WSWLog.i("当前选择的锦囊:" + mGeneralsID);
					EnumEMPType newEnumType = EnumEMPType.getEnumEMPType(mGeneralsID);
					if(mSelectEMPType != newEnumType){
						{
							Sprite mHidePic = lstEMPPic.get(mSelectEMPType);
							MoveXModifier mMoveXPic = new MoveXModifier(0.2F, mHidePic.getInitialX(), 800);
							mHidePic.registerEntityModifier(mMoveXPic);
						}

						mSelectEMPType = newEnumType;
						{
							Sprite mShowPic = lstEMPPic.get(mSelectEMPType);

							MoveXModifier mShowMoveXPic = new MoveXModifier(0.2F, 800, mShowPic.getInitialX(), mShowEntityModifierListener);
							mShowPic.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2F), mShowMoveXPic));
						}
						int needGold = mSelectEMPType.buyGold;
						txt_BuyGold.setText("" + needGold);
						selectEMPBg.setPosition(24 + (mSelectEMPType.getID() - 1) * 108, 400 - 30);
						setEMPVisiable(false);
						btnBuy.hide();
						
						isMoveFinish = false;
					}
				}
			}else if(event.contains("Detail_")){
				if(layerEMPButtons.isVisible() && isMoveFinish){
					int mSoliderID = Integer.parseInt(event.replace("Detail_", ""));
					WSWLog.i("当前选择的士兵:" + mSoliderID);
					EnumShuSoliderType newEnumType = EnumShuSoliderType.getEnumShuSoliderType(mSoliderID);
					// Refreshes the tapped soldier's level buttons with the same rules as
					// volidateSoldierAddLV, but using the tapped index.
					if(lstSoliders.get(mSoliderID).getIs_unlock() != null && 1 == lstSoliders.get(mSoliderID).getIs_unlock()){
						if(lstSoliders.get(mSoliderID).getLevel() <= 1){
							Button btn = (Button)getEntityManager().getEntity("btnRemoveLV_" + Integer.toString(mSoliderID));
							btn.setDisable(true);
						}else{
							Button btn = (Button)getEntityManager().getEntity("btnRemoveLV_" + Integer.toString(mSoliderID));
							btn.setDisable(false);
						}
						
						if(useLvCount > 0 && lstSoliders.get(mSoliderID).getLevel() < 10){
							Button btn = (Button)getEntityManager().getEntity("btnAddLV_" + Integer.toString(mSoliderID));
							btn.setDisable(false);
						}else{
							Button btn = (Button)getEntityManager().getEntity("btnAddLV_" + Integer.toString(mSoliderID));
							btn.setDisable(true);
						}
					}
					
					if(mSelectSoliderType != newEnumType){
						{
							Entity mHidePic = lstSolidersPic.get(mSelectSoliderType);
							MoveXModifier mMoveXPic = new MoveXModifier(0.2F, mHidePic.getInitialX(), 800);
							// Hides the old soldier's level bar at once. The listener shows the
							// new soldier's bar only after its slide-in ends.
							mHidePic.registerEntityModifier(mMoveXPic);
							(lstSolidersOperator.get(mSelectSoliderType)).setVisible(false);
						}

						mSelectSoliderType = newEnumType;
						{
							Entity mShowPic = lstSolidersPic.get(mSelectSoliderType);

							MoveXModifier mShowMoveXPic = new MoveXModifier(0.2F, 800, mShowPic.getInitialX(), mShowEntityModifierListener);
							mShowPic.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2F), mShowMoveXPic));
						}

				        selectSoliderBg.setPosition(23 + mSelectSoliderType.getPoolType() * 95, 300 + 77);

						btnBuy.hide();
						
						isMoveFinish = false;
					}
				}
			}else if(event.contains("btnAddLV_")){//LV增加
				// Moves one point from the pool into soldier id, up to level 10. The level text is
				// child 1 of the bar. The change is written to lstSoliders, which btnGo and
				// onPressBack send to the server.
				if(useLvCount > 0){
					isSubmit = true;
					int id = Integer.parseInt((event.replace("btnAddLV_", "")));
					Text txt = (Text)(lstSolidersOperator.get(EnumShuSoliderType.getEnumShuSoliderType(id))).getChild(1);
					int currentCount = Integer.parseInt(txt.getText().toString());
					if(currentCount < 10){
						currentCount++;
						useLvCount--;
		                
						Button btn = (Button)getEntityManager().getEntity("btnRemoveLV_" + Integer.toString(id));
		                btn.setDisable(false);
					}
					txt.setText(Integer.toString(currentCount));
					lstSoliders.get(id).setLevel(currentCount);
					
					// At 10 the text shifts to x 55 for two digits and add is disabled. Add is
					// also disabled when the pool reaches 0.
					if(currentCount == 10){
						txt.setPosition(55, txt.getY());
						Button btn = (Button)getEntityManager().getEntity("btnAddLV_" + Integer.toString(id));
		                btn.setDisable(true);
					}
					
					if(useLvCount == 0){
						Button btn = (Button)getEntityManager().getEntity("btnAddLV_" + Integer.toString(id));
		                btn.setDisable(true);
					}
					
	                txt_LvCount.setText(Integer.toString(useLvCount));
				}
			}else if(event.contains("btnRemoveLV_")){//LV减少
				// Returns one point to the pool, never below level 1. From level 10 to 9 the text
				// moves back to x 65, and add is enabled again if the pool is non-empty.
				isSubmit = true;
				int id = Integer.parseInt((event.replace("btnRemoveLV_", "")));
				Text txt = (Text)(lstSolidersOperator.get(EnumShuSoliderType.getEnumShuSoliderType(id))).getChild(1);
				int currentCount = Integer.parseInt(txt.getText().toString());
				if(currentCount > 1){
					currentCount--;
					useLvCount++;
				}
				txt.setText(Integer.toString(currentCount));
				lstSoliders.get(id).setLevel(currentCount);
                
                if(currentCount < 10){
					txt.setPosition(65, txt.getY());
                }
                if(currentCount <= 1){
					Button btn = (Button)getEntityManager().getEntity("btnRemoveLV_" + Integer.toString(id));
	                btn.setDisable(true);
                }
				if(useLvCount > 0 && currentCount < 10){
					Button btn = (Button)getEntityManager().getEntity("btnAddLV_" + Integer.toString(id));
	                btn.setDisable(false);
				}
                txt_LvCount.setText(Integer.toString(useLvCount));
			}
		}
		
		// Reached for every event except BUY_SOLDIER_LV, including those that only dismissed a
		// help overlay.
		super.onEvent(event);
	}
	
	/**
	 * Heroes: compares the label price with tokens or gold, depending on the hero. Purses: resets
	 * the quantity to 1 and disables buy when gold cannot cover one unit, because integer division
	 * gives 0. For example, 90 gold and a price of 100 give 90 / 100 = 0.
	 */
	void volidateBuy(){
		if(selectType == 1){
			int needGold = Integer.parseInt(((Text)this.txt_BuyGold.getEntity()).getText().toString());
			btnBuy.show();
			if(mSelectEnumGeneralsType.IsUseYuanBaoBuy()){
				if(needGold > ServerDataConfig.getYuanBao()){
					btnBuy.setDisable(true);
				}else{
					btnBuy.setDisable(false);
				}
			}else{
				if(needGold > ServerDataConfig.getGold()){
					btnBuy.setDisable(true);
				}else{
					btnBuy.setDisable(false);
				}
			}
		}else if(selectType == 2){
			btnBuy.show();
			setEMPVisiable(true);
			int needGold = mSelectEMPType.buyGold;
			int maxCount = ServerDataConfig.getGold() / needGold;
			btnBuy.setDisable(false);
			if(maxCount >= 1){
				maxCount = 1;
			}else if(maxCount == 0){
				maxCount = 1;
				btnBuy.setDisable(true);
			}
			txt_BuyEMP.setText(Integer.toString(maxCount));
			volidateEmpCountChange(maxCount);
		}
	}

	/**
	 * Same purse quantity reset as volidateBuy's purse branch, without showing the buy button or
	 * the quantity controls.
	 */
	void volidateBuyed(){
			int needGold = mSelectEMPType.buyGold;
			int maxCount = ServerDataConfig.getGold() / needGold;
			btnBuy.setDisable(false);
			if(maxCount >= 1){
				maxCount = 1;
			}else if(maxCount == 0){
				maxCount = 1;
				btnBuy.setDisable(true);
			}
			txt_BuyEMP.setText(Integer.toString(maxCount));
			volidateEmpCountChange(maxCount);
	}
	
	/**
	 * Takes back the network handler and refreshes the balances after a child scene closes. The
	 * buy check reruns only if the buy button is visible. A GameConfig.mLvCount of exactly 64
	 * replaces the point pool.
	 */
	@Override
	public void onChildSceneStop(String child) {
		if(GameConfig.mLvCount == 64){
			useLvCount = GameConfig.mLvCount;
            txt_LvCount.setText(Integer.toString(useLvCount));
		}
		
		NetClientEx.getInstance().setMessageHandler(this);
        changeGold();
		if(btnBuy.getEntity().isVisible()){
			volidateBuy();
		}
		super.onChildSceneStop(child);    
	}
	
	@Override
	public BattleScene getParent() {
		// The cast throws ClassCastException if the parent is not a BattleScene.
		return (BattleScene)super.getParent();
	}
	
	/**
	 * An open child scene handles the back press first. When online with unsaved changes, it saves
	 * the soldier levels and waits for reply 504, which navigates with isGo false. Otherwise it
	 * goes straight to IndexScene in infinite-wave mode or to SelectBattleScene. It returns true
	 * unless a child scene decides otherwise.
	 */
	@Override
	public boolean onPressBack() {
		boolean z = true;
		WSWLog.i(" onPressBack() ");
		if (this.mCurrentChildScene != null) {
			z = this.mCurrentChildScene.onPressBack();
		} else if (NetRule.VolidateConnectInternetState() && isSubmit){
			connectEvent = 1;
			GameConfig.mLvCount = useLvCount;
			if(lstSoliders != null){
				showDialog(true, "Submitting data to server, please wait ...");
				ServerDataConfig.saveSoldierConfig(useLvCount, lstSoliders);
			}
		} else {
			if(GameConfig.isInfiniteWave){
				transitScene(IndexScene.class);
			}else{
				transitScene(SelectBattleScene.class);
			}
		}
        return z;
    }
	
	
	/**
	 * Deducts through ServerDataConfig, refreshes the labels, then reports whether the remaining
	 * token balance is still at least useCount.
	 */
	public boolean useYuanBao(int useCount){
		ServerDataConfig.useYuanBao(useCount);
		changeGold();
		return ServerDataConfig.getYuanBao() >= useCount;
	}

	/**
	 * No balance is deducted here: gold and tokens are charged when reply 501 or 503 arrives. For
	 * tabs 1 and 2, a label price of 0 or less stops the purchase. A hero whose price is not
	 * covered sends no request and shows no dialog.
	 */
	@Override
	public void runConfirm() {
		isSubmit = true;
		int needGold = 0;
		
		if(selectType < 3){
			needGold = Integer.parseInt(((Text)this.txt_BuyGold.getEntity()).getText().toString());
			if(needGold <= 0)return;
		}
		
		if(buyConfirmID == 4000){
			// Token pack purchase: on success it saves the pack and applies it locally at once
			// through buyPackSuccess. On failure it opens ShopChildScene instead.
			if(ServerDataConfig.useYuanBao(buyInfo.getPrice().intValue())){
				WSWLog.i("元宝购买大礼包成功");
				showDialog(true, "Submitting data to server, please wait ...");
				ServerMethod.Instance.saveBuyPack(buyInfo.getId(), "", 1);
				buyPackSuccess();
				
				changeGold();
			}else{
				showChildScene("ShopChildScene");
			}
		}else if(selectType == 1){
			if(mSelectEnumGeneralsType.IsUseYuanBaoBuy()){
				if(ServerDataConfig.getYuanBao() >= needGold){
					showDialog(true, "Submitting data to server, please wait ...");
					ServerDataConfig.buyHeroByYuanBao(mSelectEnumGeneralsType.getHeroID(), needGold);
				}
			}else{
				if(ServerDataConfig.getGold() >= needGold){
					showDialog(true, "Submitting data to server, please wait ...");
					ServerDataConfig.buyHeroByGold(mSelectEnumGeneralsType.getHeroID(), needGold);
				}
			}
		}else if(selectType == 2){
			// The quantity and the total price both come from the labels. The wait dialog only
			// appears when buyPurseByGold accepts the request.
			int buyCount = Integer.parseInt(((Text)this.txt_BuyEMP.getEntity()).getText().toString());
			if(ServerDataConfig.buyPurseByGold(mSelectEMPType.getID(), buyCount, needGold)){
				showDialog(true, "Submitting data to server, please wait ...");
			}
		}
	}
	
	/**
	 * Adds bought points to the pool, mirrors the pool into GameConfig.mLvCount and refreshes the
	 * current soldier's buttons, which may now allow adding.
	 */
	public void addSoldierLV(int count){
		isSubmit = true;
		useLvCount += count;
		GameConfig.mLvCount = useLvCount;
		txt_LvCount.setText(Integer.toString(useLvCount));
		
        changeGold();
        volidateSoldierAddLV();
	}
	
	@Override
	public void dispatchMessage(Message<Body> msg) {
		// All server replies for this scene are routed to showServerMessage.
		showServerMessage(msg);
	}

	private void showServerMessage(Message<Body> msg){
		
		WSWLog.i("获取得到商城活动参数 " + msg.toString());
		// A socket error in the message text triggers a close and reconnect and resets the dialog
		// timeout counter, so the 30-second limit in onUpdate starts over.
		if(msg.toString().contains("java.net.SocketException")){
			WSWLog.i("连接服务器出错，重新连接");
			NetClientEx.getInstance().setMessageHandler(this);
			WSWLog.i("ShopScene onStart [NetClientEx.getInstance().connect()]");
			NetClientEx.getInstance().close();
			NetClientEx.getInstance().connect();
			GameConfig.server_dialog_runTimes = 0;
			return;
		}
		
		switch (msg.getType()) {
			case 0:
				WSWLog.i("ShopScene CLIENT_CONNECT 连接成功.");
				WSWLog.i("ShopScene sendFailMessage()");
				// Once connected, asks NetClientEx to resend failed messages.
				NetClientEx.getInstance().sendFailMessage();
				break;
			case 50:
				WSWLog.i("ShopScene showServerMessage [NetClientEx.getInstance().getProduct()]");
				NetClientEx.getInstance().getProduct();
				break;
			case 204:
				WSWLog.i("商城活动购买 接收返回值 :" + msg.getBody().getResult());
				// The dialog is hidden only when the result is 1.
				if(msg.getBody().getResult() == 1){
					WSWLog.i("商城活动购买 接收返回值 购买成功");
					showDialog(false, null);
				}
			
				break;
			case 504:
				WSWLog.i(" SAVE_USER_SOLIDER ");
				// Stores the point pool, then navigates: to battle after btnGo, otherwise to the
				// same screen onPressBack would choose.
				ServerDataConfig.setLVCount(useLvCount);
				showDialog(false, null);
				if(isGo){
					transitScene(BattleScene.class);
				}else{
					if(GameConfig.isInfiniteWave){
						transitScene(IndexScene.class);
					}else{
						transitScene(SelectBattleScene.class);
					}
				}
				break;
			case 501://锦囊结果
				// Charges the label price and adds the bought count. The new label shows the owned
				// count plus the bought count, so 4 owned plus 2 bought shows 6. volidateBuy then
				// resets the quantity to 1.
				int buyCount = Integer.parseInt(((Text)txt_BuyEMP.getEntity()).getText().toString());
				int needGold = Integer.parseInt(((Text)txt_BuyGold.getEntity()).getText().toString());
				ServerDataConfig.useGold(needGold);
				ServerDataConfig.addPurse(mSelectEMPType.getID(), buyCount);
				int totalCount = buyCount + Integer.parseInt(lstEMPTxts.get(mSelectEMPType.getID()).getText().toString());
				lstEMPTxts.get(mSelectEMPType.getID()).setText(Integer.toString(totalCount));
		        changeGold();
		        volidateNoGoldHelp();
				volidateBuy();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(mSelectEMPType.getBuyName().toString(), Integer.toString(buyCount));
				map.put("CostGold", Integer.toString(needGold));
				WSWFlurryEvent.shopBuy(map);
				showDialog(false, null);
				WSWLog.i("购买锦囊成功！数量:" + buyCount);
				WSWLog.i("商城活动购买 金币购买锦囊 返回值 :" + msg.getBody().getResult());
				break;
			case 502:
				// Charges the points the child scene recorded at BUY_LV_GOLD each, then adds them
				// to the pool.
				ServerDataConfig.useGold(ShopBuyLVChildScene.count * BUY_LV_GOLD);
				HashMap<String, String> map2 = new HashMap<String, String>();
				map2.put("LVPoint", Integer.toString(ShopBuyLVChildScene.count));
				map2.put("CostGold", Integer.toString(ShopBuyLVChildScene.count * BUY_LV_GOLD));
				WSWFlurryEvent.shopBuy(map2);
		        addSoldierLV(ShopBuyLVChildScene.count);
		        showDialog(false, null);
				WSWLog.i("商城活动购买 金币购买技能点 返回值 :" + msg.getBody().getResult());
				break;
			case 503:
				showDialog(false, null);
				// Unlocks the selected hero and charges its buyGold in tokens or gold to match how
				// it was bought.
				ServerDataConfig.unLoackHeroByPack(mSelectEnumGeneralsType.getHeroID());
				{
					if(mSelectEnumGeneralsType.IsUseYuanBaoBuy()){
						ServerDataConfig.useYuanBao(mSelectEnumGeneralsType.buyGold);
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("Hero", mSelectEnumGeneralsType.toString());
						map1.put("CostToken", Integer.toString(mSelectEnumGeneralsType.buyGold));
				        WSWFlurryEvent.shopBuy(map1);
					}else{
						ServerDataConfig.useGold(mSelectEnumGeneralsType.buyGold);
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("Hero", mSelectEnumGeneralsType.toString());
						map1.put("CostGold", Integer.toString(mSelectEnumGeneralsType.buyGold));
				        WSWFlurryEvent.shopBuy(map1);
					}
				}
		        changeGold();
		        volidateNoGoldHelp();
				lstDatas.get(mSelectEnumGeneralsType.getHeroID() - 1).setIs_unlock(1);
				// Child heroID - 1 of the row is that hero's mHead, child 0 of mHead is the
				// button, and the button's last child is the lock sprite added in initGenerals.
				IEntity mHeadEntity = ((Entity)layerGeneralsButtons.getChild(mSelectEnumGeneralsType.getHeroID() - 1)).getChild(0);
				mHeadEntity.getChild(mHeadEntity.getChildCount() - 1).setVisible(false);
				mHeadEntity.setColor(1, 1, 1);
				btnBuy.hide();
				GameConfig.mSelectGeneralsID = mSelectEnumGeneralsType.getHeroID();
				
				{
					Entity headBtn = lstGeneralsBtns.get(mSelectEnumGeneralsType);
					headBtn.setPosition(headBtn.getInitialX(), headBtn.getY());
					mCheckedGenerals.setPosition(headBtn.getInitialX() + 38, headBtn.getInitialY() + 34);
				}
				
				
				WSWLog.i("商城活动购买 解锁武将 返回值 :" + msg.getBody().getResult());
				break;
			case 505:
				// Saves the user data locally, then tries the local-to-server upload again.
				ShopTable.getInstance().saveLocalMessage(ServerMethod.Instance.getSaveUserData());
				localToServer();
				break;
		}
	}
	 
	
	/**
	 * Returns true when ServerMethod starts an upload. Otherwise it hides the wait dialog and
	 * returns false.
	 */
	private boolean localToServer(){
		boolean z = false;
		if(!ServerMethod.Instance.volidateLocalToServer()){
			showDialog(false, "");
		}else{
			z = true;
		}
		return z;
	}
	
	/**
	 * Marks a hero unlocked in data and view the same way as reply 503, but without charging. The
	 * check mark and GameConfig.mSelectGeneralsID are set from mSelectEnumGeneralsType.
	 */
	private void unLockHero(EnumGeneralsType mEnumGeneralsType){
		ServerDataConfig.unLoackHeroByPack(mEnumGeneralsType.getHeroID());
		lstDatas.get(mEnumGeneralsType.getHeroID() - 1).setIs_unlock(1);
		IEntity mHeadEntity = ((Entity)layerGeneralsButtons.getChild(mEnumGeneralsType.getHeroID() - 1)).getChild(0);
		mHeadEntity.getChild(mHeadEntity.getChildCount() - 1).setVisible(false);
		mHeadEntity.setColor(1, 1, 1);

		Entity headBtn = lstGeneralsBtns.get(mSelectEnumGeneralsType);
		mCheckedGenerals.setPosition(headBtn.getInitialX() + 38, headBtn.getInitialY() + 34);
		GameConfig.mSelectGeneralsID = mSelectEnumGeneralsType.getHeroID();
		
		btnBuy.hide();
		btnBuyHero.hide();
	}

	/**
	 * Reloads the hero list and shows the unlock-all button if any hero is still locked.
	 */
	private void showHeroUnLockAll(){
		btnBuyHero.hide();
		lstDatas = ServerDataConfig.getGenerals();
		for(UserHero hero : lstDatas){
			if(1 != hero.getIs_unlock()){
				btnBuyHero.show();;
			}
		}
	}
	
	/**
	 * Hero pack: records the purchase, then unlocks each sub-product key (a hero ID as text) that
	 * is still locked, and finally hides the unlock-all button. Purse pack: adds the purses,
	 * reloads the list and rewrites every count label by purse ID.
	 */
	public void buyPackSuccess(){
		if(buyInfo.getType() == BuyDefine.EnumJPBuyType.PackHero.getID()){//英雄大礼包
			new BattleRule(WSWAndEngineActivity.getInstance()).buyAllGenerals(buyInfo);
			for(String key : buyInfo.getSubProducts().keySet()){
				if(1 != lstDatas.get(Integer.parseInt(key) - 1).getIs_unlock()){
					unLockHero(EnumGeneralsType.getEnumGeneralsType(Integer.parseInt(key)));
				}
			}
			
			showHeroUnLockAll();
			if(btnBuyHero != null){
				btnBuyHero.hide();
				layerbtnBuyHero.setVisible(false);
			}
		}else if(buyInfo.getType() == BuyDefine.EnumJPBuyType.PackPurse.getID()){
			ServerDataConfig.buyPurseByPack(buyInfo);
			lstEMPs = ServerDataConfig.getPurseList();
			for(UserPurses info : lstEMPs){
				{
					lstEMPTxts.get(info.getP_id()).setText(String.valueOf(info.getNumber()));
				}
			}
		}
	}
}
