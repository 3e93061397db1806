/*
 * Shows the stage-clear result screen over its parent battle scene and reports the result to the
 * server. onStart reads the flags in the battle scene's mSaveCheckPointResult and the star rating,
 * works out the gold, diamond, purse and level-point rewards, and lays out the reward layers. It
 * then packs the rewards into userData and calls submitScore. onUpdate counts the gold label up
 * and ends a stalled server wait after 30 seconds. Server replies reach dispatchMessage, and a
 * type 506 reply adds the rewards held in userData to the local ServerDataConfig totals.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.bean.UserData;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.client.INetClientHandler;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerPosition;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerType;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.WSWFlurryEvent;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.DataSave;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.NetClientEx;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerMethod;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ShopTable;
import com.zenvetix.en.gm.sanguo.ext.dc.IActivityListener;
import com.zenvetix.en.gm.sanguo.ext.dc.IBuyListener;
import com.zenvetix.message.Body;
import com.zenvetix.message.DCBody;
import com.zenvetix.message.Message;

import java.util.ArrayList;
import java.util.List;

import org.andengine.R;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

/**
 * 功能描述: 结算场景
 */
public class BattlePassScene extends SceneBase implements INetClientHandler {

	/**
	 * The same banner type is shown at the top in onStart and hidden in onStop, so the two calls
	 * always match.
	 */
	final EnumBannerType mADType = EnumBannerType.AdMob;

	BattleRule mBattleRule;
	BattleScene mBattleScene;
	Image level_up;

	Entity layerResult;
	Entity layerStar;

	Entity layerLV;
	Entity layerEMP;
	Entity layerGold;
	Entity layerYuanBao;

	Image star1;
	Image star2;
	Image star3;

	Image star2Now;
	Image star3Now;

	Text txt_Gold;
	Text txt_Gold1;

	int getGold;
	int getYuanBao;
	float curGold;
	/**
	 * Gold per second for the count-up in onUpdate; onStart sets it to getGold * 0.1 * 10, about
	 * getGold, so the label reaches its total in roughly one second.
	 */
	float addValue;// 增加值
	public static final int MAXTIME = 1;

	boolean isFirstPass;

	int oldScore;

	/**
	 * Indexed by 4 - hasCount, where hasCount runs from 1 to 4, so more visible reward layers move
	 * the result layer further left (one layer gives 217, four give 0).
	 */
	private static final int[] layerX = { 0, 98, 140, 217 };

	@Override
	public void onStart() {
		super.onStart();
		// With the background off, this scene draws no fill colour over what lies beneath it.
		getScene().setBackgroundEnabled(false);
		oldScore = 0;

		// The parent must be a BattleScene, or this cast throws.
		mBattleScene = (BattleScene) super.getParent();
		mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());

		// In Chinese, the title and the three rating sprites are recentred on an 800-wide screen,
		// with the rating sprites 15 px right of centre; both branches add the endless-mode unlock
		// bar when flag [2] is 1.
		if (WSWAndEngineActivity.isLanguageZH()) {
			Sprite passTitle = (Sprite) getEntityManager().getEntity("passTitle").getEntity();
			passTitle.setPosition((800f - passTitle.getWidth()) / 2, passTitle.getY());

			Sprite try_hard = (Sprite) getEntityManager().getEntity("try_hard").getEntity();
			try_hard.setPosition(15 + (800f - try_hard.getWidth()) / 2, try_hard.getY());

			Sprite Good = (Sprite) getEntityManager().getEntity("Good").getEntity();
			Good.setPosition(15 + (800f - Good.getWidth()) / 2, Good.getY());

			Sprite Perfect = (Sprite) getEntityManager().getEntity("Perfect").getEntity();
			Perfect.setPosition(15 + (800f - Perfect.getWidth()) / 2, Perfect.getY());

			if (mBattleScene.mSaveCheckPointResult[2] == 1) {
				// 通关无尽的条
				getScene().attachChild(WSWEntity.createSprite(this, 0, 188, "gameoverbluebar"));
				getScene().attachChild(WSWEntity.createSprite(this, 103, 192, "unLockInfinite"));
			}
		} else {
			if (mBattleScene.mSaveCheckPointResult[2] == 1) {
				// 通关无尽的条
				getScene().attachChild(WSWEntity.createSprite(this, 0, 188, "gameoverbluebar"));
				getScene().attachChild(WSWEntity.createSprite(this, 103, 192, "unLockInfinite"));
			}
		}

		MusicManager.stop("bgMusic");
		// Reset on each start so the ZhuGeLiang skill bonus below is added to 1 only once per
		// showing.
		mAppand = 1f;
		getGold = 0;
		getYuanBao = 0;
		SoundManager.play("Success");
		level_up = (Image) getEntityManager().getEntity("level_up");
		level_up.getEntity().setScaleCenter(0, 0);
		level_up.getEntity().setScale(0.9f);

		star1 = (Image) getEntityManager().getEntity("star1");
		star2 = (Image) getEntityManager().getEntity("star2");
		star3 = (Image) getEntityManager().getEntity("star3");

		star2Now = (Image) getEntityManager().getEntity("star2Now");
		star3Now = (Image) getEntityManager().getEntity("star3Now");

		// Only star1 stays visible at first; the rating switch further down shows the others.
		star2.hide();
		star3.hide();
		star2Now.hide();
		star3Now.hide();

		// 判断是否为第一次通过
		isFirstPass = mBattleScene.mSaveCheckPointResult[1] == 1;
		if (isFirstPass) {
			oldScore = 0;
		}

		// 获得底层
		layerResult = getEntityManager().getEntity("layerResult").getEntity();
		layerStar = getEntityManager().getEntity("layerStar").getEntity();
		layerStar.setPosition(-10, 0);

		layerEMP = getEntityManager().getEntity("layerEMP").getEntity();
		layerLV = getEntityManager().getEntity("layerLV").getEntity();
		layerGold = getEntityManager().getEntity("layerGold").getEntity();
		layerYuanBao = getEntityManager().getEntity("layerYuanBao").getEntity();

		// 隐藏所有奖励层
		layerEMP.setVisible(false);
		layerLV.setVisible(false);
		layerGold.setVisible(false);
		layerYuanBao.setVisible(false);

		Image try_hard = null;
		Image Good = null;
		Image Perfect = null;

		try_hard = (Image) getEntityManager().getEntity("try_hard");
		Good = (Image) getEntityManager().getEntity("Good");
		Perfect = (Image) getEntityManager().getEntity("Perfect");

		try_hard.hide();
		Good.hide();
		Perfect.hide();

		txt_Gold = (Text) getEntityManager().getEntity("txt_Gold");
		txt_Gold1 = (Text) getEntityManager().getEntity("txt_Gold1");
		txt_Gold1.hide();

		curGold = 0f;
		txt_Gold.setText("" + 0);

		// 增加猛将属性
		if (mBattleScene.selectHero != null && mBattleScene.selectHero.getEnumGeneralsType() == EnumCommon.EnumGeneralsType.ZhuGeLiang
				&& mBattleScene.selectHero.getSkillIDs().contains("22")) {
			mAppand += GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhuGeLiang).get(22)[0];
		}

		// 是否奖励锦囊的标识
		int getPurseID = -1;
		int getPurseCount = 0;
		if (GameConfig.mSelectCheckPoint == 8 && isFirstPass) {
			WSWLog.i("奖励锦囊");
			getPurseID = WSWRandomUtil.getInteger(1, 2);
			getPurseCount = 1;
		}

		// Counts the reward layers on show, starting with the gold result layer; it picks the
		// result layer position from layerX and places the diamond layer.
		int hasCount = 1;
		if (getPurseID > -1) {
			hasCount++;
			Text txt_EMP = (Text) getEntityManager().getEntity("txt_EMP");
			// The purse icon is the sprite named by the EMP type's toString, scaled to half size
			// about its top-left corner.
			Sprite mEMPSprite = WSWEntity.createSprite(mBattleScene, 103, 295, EnumCommon.EnumEMPType.getEnumEMPType(getPurseID).toString());
			mEMPSprite.setScaleCenter(0, 0);
			mEMPSprite.setScale(0.5f);
			txt_EMP.setText("+" + getPurseCount);
			layerEMP.attachChild(mEMPSprite);
			layerEMP.setVisible(true);
		}

		WSWLog.i("通过参数:" + "[0]:" + mBattleScene.mSaveCheckPointResult[0] + " [1]:" + mBattleScene.mSaveCheckPointResult[1]);
		// 如果是修改等级的话就加上这个层
		if (isFirstPass && (GameConfig.mSelectCheckPoint == 8 || ((GameConfig.mSelectCheckPoint == 1) && GameConfig.mSelectBattleID == 1))) {
			hasCount++;
			WSWLog.i("奖励升级点数");
			layerLV.setVisible(true);
			// A count of 2 means no purse layer is showing, so the level layer moves 150 px left
			// to take its place.
			if (hasCount == 2) {
				layerLV.setPosition(layerLV.getInitialX() - 150, layerLV.getInitialY());
			} else {
				layerLV.setPosition(layerLV.getInitialX(), layerLV.getInitialY());
			}
		}

		// 显示分数 //获得结果分数
		getResultStar = mBattleScene.getResultStar();

		WSWFlurryEvent.stageClear(getResultStar);

		// 第一次通过给钻石
		if (isFirstPass) {
			AppConfigRule mAppConfigRule = new AppConfigRule(WSWAndEngineActivity.getInstance());
			// Base first-clear gold, for example battle 2 checkpoint 3 gives 20 + 15 = 35. Three
			// stars raise it to 135 and add one diamond, two stars raise it to 85.
			getGold = (10 * GameConfig.mSelectBattleID) + (5 * GameConfig.mSelectCheckPoint);
			// 结果显示明星,给钻石
			switch (getResultStar) {
				case 3:
					getGold += 100;
					hasCount++;
					// Each earlier layer pushes the diamond layer 150 px right, so a count of 2
					// puts it at 150 and a count of 4 at 450.
					layerYuanBao.setPosition((hasCount - 1) * 150, 0);
					layerYuanBao.setVisible(true);
					getYuanBao++;
					break;
				case 2:
					getGold += 50;
					break;
				default:
					break;
			}
			mAppConfigRule.addGold(getGold);
		} else {
			// On a replay, a positive fourth entry pays 50 gold per unit. Otherwise the pay is a
			// tenth of the base plus 50 per star above one, with integer division: battle 2
			// checkpoint 3 with 2 stars gives (35 + 50) / 10 = 8.
			if (mBattleScene.mSaveCheckPointResult.length > 3 && mBattleScene.mSaveCheckPointResult[3] > 0) {
				WSWLog.i("差星 ：" + mBattleScene.mSaveCheckPointResult[3]);
				getGold = mBattleScene.mSaveCheckPointResult[3] * 50;
			} else {
				getGold = (10 * GameConfig.mSelectBattleID) + (5 * GameConfig.mSelectCheckPoint);
				getGold += (getResultStar - 1) * 50;
				getGold /= 10;
			}
		}

		addValue = (getGold * 0.1f * 10f) / 1;

		layerResult.setPosition(layerX[4 - hasCount], layerResult.getY());

		((IActivityListener) (WSWAndEngineActivity.getInstance())).showAD(mADType, EnumBannerPosition.TOP);

		// 显示评价
		switch (getResultStar) {
			case 1:
				try_hard.show();
				break;
			case 2:
				star2.show();
				star2Now.show();
				Good.show();
				if (isFirstPass) {
					appandGold(2);
				}
				break;
			default:
				star2.show();
				star2Now.show();
				star3.show();
				star3Now.show();
				Perfect.show();
				if (isFirstPass) {
					appandGold(3);
				}
				break;
		}

		// This scene is set as the handler before anything is sent, so the replies to passBattle
		// come to dispatchMessage.
		NetClientEx.getInstance_2().setMessageHandler(this);
		userData = new UserData();
		// The sent gold is doubled when double gold is bought; the token field carries the
		// diamonds earned here.
		userData.setGold(getGold * (ServerDataConfig.isDoubleGoldBuyed() ? 2 : 1));
		userData.setToken(getYuanBao);
		List<UserPurses> lstPurses = new ArrayList<UserPurses>();
		// A purse is only drawn at checkpoint 8, so this branch and the battle 1 checkpoint 1
		// branch never both apply.
		if (getPurseID > 0 && getPurseCount > 0) {
			// 首次通关获得锦囊
			UserPurses info = new UserPurses();
			info.setP_id(getPurseID);
			info.setNumber(getPurseCount);
			lstPurses.add(info);
		} else if (isFirstPass && GameConfig.mSelectBattleID == 1 && GameConfig.mSelectCheckPoint == 1) {
			WSWLog.i("增加金币 ：" + (getGold * (ServerDataConfig.isDoubleGoldBuyed() ? 2 : 1) + 1000));
			// 首次通过第一关需要特殊奖励
			userData.setGold(getGold * (ServerDataConfig.isDoubleGoldBuyed() ? 2 : 1) + 1000);
			userData.setToken(getYuanBao + 10);// 首次通过玩法，奖励钻石
			for (EnumCommon.EnumEMPType empType : BattleFirstChildScene.hsPurses.keySet()) {
				UserPurses info = new UserPurses();
				info.setP_id(empType.getID());
				info.setNumber(BattleFirstChildScene.hsPurses.get(empType));
				lstPurses.add(info);
			}
		}

		userData.setLast_battle(GameConfig.mSelectBattleID);
		if (mBattleScene.selectHero != null) {
			userData.setLast_hero(mBattleScene.selectHero.getiD());
		}
		userData.setUserPurses(lstPurses);

		// Must come after userData is filled, because the server call sends it and the 506 reply
		// reads it back.
		submitScore();
	}

	/**
	 * Shows a waiting dialog, then sends the pass. The star count is sent as 0 when the stored
	 * score for this stage is higher than this run's, and the endless unlock and level-up flags go
	 * with it.
	 */
	private void submitScore() {
		// 显示正在和服务器通信
		showDialog(true, "Submitting data to server, please wait ...");
		WSWLog.i("提交服务器数据");
		// 保存到服务器
		// 当前通关成绩
		ServerMethod.Instance.passBattle(userData, GameConfig.mSelectBattleID,
				GameConfig.mSelectCheckPoint,
				(ServerDataConfig.getBattleScore(GameConfig.mSelectBattleID, GameConfig.mSelectCheckPoint) > getResultStar ? 0 : getResultStar),
				mBattleScene.mSaveCheckPointResult[2] == 1, layerLV.isVisible(), mBattleScene.unLockSoldierID);

	}

	private void showDialog(final boolean isShow, final String message) {
		// Android views and dialogs must be touched on the UI thread, so the call is posted there.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				((IBuyListener) (WSWAndEngineActivity.getInstance())).showDialog(isShow, message);
			}
		});

	}

	/**
	 * Each star fades out, fades in, flies to the gold label (layer origin plus label offset) and
	 * shrinks to zero. star1 starts at once, star2 after 0.2 s and star3 after 0.4 s. Case 3 falls
	 * through into case 2, so three stars animate all of them. After 1 s the popup gold text runs
	 * two sequences at once, and the end of the second one fires mAppandIEntityModifierListener.
	 */
	private void appandGold(int starCount) {
		float toX = layerResult.getX() + txt_Gold.getEntity().getX();
		float toY = layerResult.getY() + txt_Gold.getEntity().getY();

		AlphaModifier albegin1;
		AlphaModifier albegin2;
		MoveModifier move1;
		ScaleModifier scale1;
		SequenceEntityModifier star1Entity;

		switch (starCount) {
			case 3:
				albegin1 = new AlphaModifier(0.2f, 1f, 0f);
				albegin2 = new AlphaModifier(0.2f, 0f, 1f);
				move1 = new MoveModifier(0.2f, star3.getEntity().getInitialX(), toX, star3.getEntity().getInitialY(), toY);
				scale1 = new ScaleModifier(0.2f, 1.0f, 0.0f);

				star1Entity = new SequenceEntityModifier(new DelayModifier(0.4f), albegin1, albegin2, move1);
				star3.getEntity().registerEntityModifier(star1Entity);
				star3.getEntity().registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.8f), scale1));
			case 2:
				albegin1 = new AlphaModifier(0.2f, 1f, 0f);
				albegin2 = new AlphaModifier(0.2f, 0f, 1f);
				move1 = new MoveModifier(0.2f, star2.getEntity().getInitialX(), toX, star2.getEntity().getInitialY(), toY);
				scale1 = new ScaleModifier(0.2f, 1.0f, 0.0f);

				star1Entity = new SequenceEntityModifier(new DelayModifier(0.2f), albegin1, albegin2, move1);
				star2.getEntity().registerEntityModifier(star1Entity);
				star2.getEntity().registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), scale1));

				albegin1 = new AlphaModifier(0.2f, 1f, 0f);
				albegin2 = new AlphaModifier(0.2f, 0f, 1f);
				move1 = new MoveModifier(0.2f, star1.getEntity().getInitialX(), toX, star1.getEntity().getInitialY(), toY);
				scale1 = new ScaleModifier(0.2f, 1.0f, 0.0f);
				star1Entity = new SequenceEntityModifier(albegin1, albegin2, move1);
				star1.getEntity().registerEntityModifier(star1Entity);
				star1.getEntity().registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f), scale1));
				break;
			default:
				break;
		}

		org.andengine.entity.text.Text goldSprite = (org.andengine.entity.text.Text) txt_Gold1.getEntity();
		txt_Gold1.getEntity().setScale(0.0f);
		txt_Gold1.show();
		org.andengine.entity.modifier.MoveYModifier mMoveYModifier = new MoveYModifier(0.3f, goldSprite.getInitialY(), goldSprite.getInitialY() - 20);
		ScaleModifier mScaleModifierEnd = new ScaleModifier(0.2f, 1.5f, 0.0f);
		SequenceEntityModifier mAppandGold = new SequenceEntityModifier(new DelayModifier(1f), mMoveYModifier, mScaleModifierEnd);
		goldSprite.registerEntityModifier(mAppandGold);

		ScaleModifier mScaleModifier = new ScaleModifier(0.3f, 0.0f, 1.5f);
		MoveYModifier mMoveYModifier2 = new MoveYModifier(0.3f, goldSprite.getInitialY() - 20, goldSprite.getInitialY(), mAppandIEntityModifierListener);
		SequenceEntityModifier mAppandGold2 = new SequenceEntityModifier(new DelayModifier(1f), mScaleModifier, mMoveYModifier2);
		goldSprite.registerEntityModifier(mAppandGold2);
	}

	float mAppand;

	/**
	 * When the popup finishes, it is hidden and the main gold label grows to 1.5; mChangGold then
	 * sets the final text.
	 */
	IEntityModifier.IEntityModifierListener mAppandIEntityModifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			txt_Gold1.hide();
			ScaleModifier mToBig = new ScaleModifier(0.2f, 1.0f, 1.5f, mChangGold);
			txt_Gold.getEntity().registerEntityModifier(new SequenceEntityModifier(mToBig));
		}
	};

	IEntityModifier.IEntityModifierListener mChangGold = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// The number shown is the undoubled getGold, and the " x2" suffix marks the doubling.
			if (ServerDataConfig.isDoubleGoldBuyed()) {
				txt_Gold.setText(getGold + " x2");
			} else {
				txt_Gold.setText(("" + getGold));
			}

			ScaleModifier mToSmall = new ScaleModifier(0.2f, 1.5f, 1.0f);
			txt_Gold.getEntity().registerEntityModifier(new SequenceEntityModifier(mToSmall));
		}
	};

	@Override
	public void onStop() {
		// Hides the banner shown in onStart.
		super.onStop();
		((IActivityListener) (WSWAndEngineActivity.getInstance())).hideAD(mADType);
	}

	/**
	 * Star rating read from the battle scene in onStart; it picks the rewards, the rating sprite
	 * and the stars sent to the server.
	 */
	int getResultStar;

	@Override
	public void onEvent(String event) {
		// btnChoose goes to the index scene. btnReplay resets the battle, resumes the music and
		// returns to the parent scene. btnNext goes to the shop with type 3 and moves to the next
		// stage, or to the finish scene after battle 8 checkpoint 8.
		if (event.equals("btnChoose")) {
			transitScene(IndexScene.class);
		} else if (event.equals("btnReplay")) {
			mBattleScene.initScene();
			MusicManager.play("bgMusic");
			showParentScene();

		} else if (event.equals("btnNext")) {
			if (GameConfig.mSelectBattleID == 8 && GameConfig.mSelectCheckPoint == 8) {
				transitScene(FinishScene.class);
			} else {
				GameConfig.mDefualtShopType = 3;
				transitScene(ShopScene.class);// 去往一下关卡
				// Checkpoints wrap after 8 into the next battle, for example battle 3 checkpoint 8
				// becomes battle 4 checkpoint 1; the battle number stops at 8.
				GameConfig.mSelectCheckPoint++;
				if (GameConfig.mSelectCheckPoint > 8) {
					GameConfig.mSelectBattleID++;
					GameConfig.mSelectCheckPoint = 1;
					if (GameConfig.mSelectBattleID > 8) {
						GameConfig.mSelectBattleID = 8;
					}
				}
				showParentScene();
			}
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		// While the server dialog flag is set, elapsed time adds up. Past 30 s the dialog is
		// closed and the game returns to the index scene; a socket reconnect resets the counter.
		if (GameConfig.server_dialog_Run) {
			GameConfig.server_dialog_runTimes += secondsElapsed;
			if (GameConfig.server_dialog_runTimes > 30) {
				WSWLog.i("BattlePassScene 超时 跳转到首页");
				showDialog(false, null);
				transitScene(IndexScene.class);
			}
		}
		// With zero gold this block is skipped and the label stays "0"; otherwise the count stops
		// at getGold exactly so it never overshoots.
		if (curGold < getGold) {
			curGold += addValue * secondsElapsed;
			if (curGold >= getGold) {
				curGold = getGold;
				if (ServerDataConfig.isDoubleGoldBuyed()) {
					txt_Gold.setText(getGold + " x2");
				} else {
					txt_Gold.setText(("" + getGold));
				}
			} else {
				txt_Gold.setText(("" + (int) curGold));
			}
		}
	}

	@Override
	public boolean onPressBack() {
		// Returns true and does nothing else here, so back presses bring no action from this
		// scene.
		return true;
	}

	/**
	 * Asks the player to write a comment. OK calls the activity's writeComment and Cancel only
	 * closes the dialog. It must run on the UI thread, like any AlertDialog.
	 */
	public void showCongratulationsDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(WSWAndEngineActivity.getInstance())
				.setMessage(R.string.alert_Message)
				.setPositiveButton(R.string.alertOK, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						((IActivityListener) (WSWAndEngineActivity.getInstance())).writeComment();
					}
				})
				.setNegativeButton(R.string.alertCancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})

				.create();
		alertDialog.show();
	}

	/**
	 * Built in onStart; after a 506 reply its gold, token and purses are added locally.
	 */
	UserData userData;// 存放到服务器的 用户数据

	@Override
	public void dispatchMessage(Message<Body> msg) {
		showServerMessage(msg);
	}

	// ================================================================
	// 和服务器交互的内容处理
	// ================================================================
	/**
	 * 本地数据保存到服务器
	 */
	private void localToServer() {
		// When volidateLocalToServer returns false, a bodiless type 500 request is sent; its reply
		// reloads the user data and closes the waiting dialog.
		if (!ServerMethod.Instance.volidateLocalToServer()) {
			NetClientEx.getInstance_2().sendMessage(500, null,
					null);
		}
	}

	/**
	 * 获取服务器升级回来的数据
	 * 
	 * @param message
	 */
	private void showServerMessage(Message<Body> message) {
		WSWLog.i("获取得到服务器参数 " + message.toString());
		// Socket failures are spotted by this text in the message; the client closes, reconnects
		// and resets the timeout counter, so the wait starts again.
		if (message.toString().contains("SocketException")) {
			NetClientEx.getInstance_2().close();
			NetClientEx.getInstance_2().connect();
			GameConfig.server_dialog_runTimes = 0;
		} else {
			switch (message.getType()) {
				// 连通服务器
				case 0: {
					// After a reconnect, messages that failed earlier are sent again.
					WSWLog.i("SERVER " + "PassScene " + "重新连接 " + " MessageType.CLIENT_CONNECT ");
					WSWLog.i("重新连接后 提交未成功数据 .");
					NetClientEx.getInstance_2().sendFailMessage();
				}
					break;
				case 500: {
					WSWLog.i("SERVER " + "GET_USER_DATA " + "重新接收到服务器数据初始化本地");
					// 获取服务器用户数据
					ServerDataConfig.initUserData(((DCBody) message.getBody())
							.getUserData());

					// 显示消息
					showDialog(false, null);
				}
					break;
				// 把内存中需要提交的数据提交到服务器：升级 通关 购买获得的数据, 购买锦囊
				case 505: {
					// Stores the pending save data locally before trying to send it.
					ShopTable.getInstance().saveLocalMessage(ServerMethod.Instance.getSaveUserData());
					localToServer();
				}
					break;
				// 保存本地数据到远程服务器
				case 506: {
					// Once the server saves, the stars are saved, this run's rewards are added to
					// the local totals, and any remaining local data is pushed.
					WSWLog.i("SERVER " + " 服务器数据保存成功，获取最新配置数据");
					// 数据同步到本地
					DataSave.saveStar();
					// 把本次奖励加到本地数据
					ServerDataConfig.addYuanBao(userData.getToken());
					ServerDataConfig.addGold(userData.getGold());
					for (UserPurses upInfo : userData.getUserPurses()) {
						ServerDataConfig.addPurse(upInfo.getP_id(), upInfo.getNumber());
					}

					// 继续提交未成功数据
					localToServer();
					WSWLog.i("SERVER " + "提交Gree " + "普通关卡关分数：" + ServerDataConfig.getSumScore());
				}
					break;
				default:
					break;
			}
		}
	}

}
