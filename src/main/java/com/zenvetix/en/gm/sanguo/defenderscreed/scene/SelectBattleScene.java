/*
 * Shows the campaigns side by side on one horizontally scrolling layer, with each campaign's
 * entity placed 560 px after the previous one, and lets the player open a checkpoint. onStart
 * restores the last battle ID, builds the selection markers and then every campaign's checkpoint
 * sprites from ServerDataConfig, and shifts the layer so the restored campaign is in view. The
 * left and right buttons slide the layer one campaign width and change mBattleIndex. selectBattle
 * then clamps that index, moves the marker and hides whichever arrow is at an end. Checkpoint
 * buttons raise events such as "3-2_CheckPointClick", which onEvent parses into GameConfig before
 * switching to BattleScene or ShopScene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.bean.UserBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerPosition;
import com.zenvetix.en.gm.sanguo.defenderscreed.banner.EnumBannerType;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.IActivityListener;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class SelectBattleScene extends SceneBase {
	final EnumBannerType mADType = EnumBannerType.AdMob;
	/**
	 * Suffix on every checkpoint button event; onEvent uses it both to recognise those events and
	 * to strip it before parsing.
	 */
	private final String CHECKPOINT_CLICK_LASTNAME = "_CheckPointClick";
	boolean isOut;
	BattleRule mBattleRule;
	ArrayList<BattleInfo> lstBattleInfos;
	/** 可移动区域 层图 **/
	BaseEntity mLayerBattle;

	/**
	 * True while no slide animation is running. The arrow handlers set it false and
	 * mMoveEndListener sets it back, so taps during a slide are ignored.
	 */
	private boolean isMoveEnd;
	/**
	 * Zero-based index of the campaign in view, equal to battle ID minus one; selectBattle clamps
	 * it to 0..8.
	 */
	private int mBattleIndex;
	/****** 关卡的坐标 *********************************************/
	private final Point[] mCheckPointPositions = {// 关卡背景图的坐标
	new Point(175, 134), new Point(297, 134), new Point(419, 134),
			new Point(541, 134), new Point(175, 258), new Point(297, 258),
			new Point(419, 258), new Point(541, 258),};
	/**
	 * Offsets of each checkpoint's number sprite relative to its background position, indexed by
	 * checkpoint number minus one.
	 */
	private final Point[] mNumbers = {// 编号的坐标
	new Point(18, 3), new Point(14, 3), new Point(13, 3), new Point(12, 3),
			new Point(13, 3), new Point(13, 3), new Point(13, 3),
			new Point(13, 3),};

	/**
	 * Nine marker positions, one per campaign index 0..8, matching the clamp range in
	 * selectBattle.
	 */
	private final int[] UN_CHECK_X = new int[] {222, 270, 318, 366, 415, 463, 511, 559, 607};// 未选中图片的X坐标
	private final int UN_CHECK_Y = 425;// 未选中图片的Y坐标
	private final int CHECK_Y = 436;// 选中图片的Y坐标
	/**
	 * The single highlighted marker; selectBattle moves it to UN_CHECK_X[mBattleIndex] + 11.
	 */
	private Sprite mCheckSprite;

	Button btnLeft;
	Button btnRight;

	/****** 每一个大战役 的X方向宽度 ******************************/
	private final int moveXDistince = 560;

	@Override
	public void onStart() {
		super.onStart();

		this.isMoveEnd = true;
		// Fetched before loadBattle, because loadBattle attaches every campaign entity to this
		// layer.
		this.mLayerBattle = this.getEntityManager().getEntity("layerBattle");

		WSWLog.i("选择关卡场景");
		MusicManager.play("bgMusic");

		// 初始化默认选中 的关卡信息
		GameConfig.mSelectBattleID = ServerDataConfig.getLastBattleID();
		isOut = false;

		// 所有的 战役、关卡 信息
		mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());

		GameConfig.mHelpIDs = mBattleRule.getNeedHelps();

		// For example, a saved battle ID of 3 gives index 2.
		this.mBattleIndex = GameConfig.mSelectBattleID - 1;

		Image bgRight = (Image) this.getEntityManager().getEntity("bgRight");
		bgRight.getEntity().setFlippedHorizontal(true);

		this.btnLeft = (Button) this.getEntityManager().getEntity("btn_left");
		this.btnRight = (Button) this.getEntityManager().getEntity("btn_right");
		((Sprite) this.btnRight.getEntity()).setFlippedHorizontal(true);

		// Hidden at first because selectBattle shows both arrows and hides only the one at an end.
		this.btnLeft.hide();

		// Must run before loadBattle: loadBattle ends in selectBattle, which moves mCheckSprite,
		// and that sprite is created here.
		this.loadCheckRemark();

		this.loadBattle();

		// Campaign N sits at x = (N-1)*560, so shifting the layer left by index*560 brings it to
		// where campaign 1 starts. For example, ID 3 gives a shift of -1120.
		if (GameConfig.mSelectBattleID > 1) {
			this.mLayerBattle.getEntity().setPosition(this.mLayerBattle.getEntity().getX() - (mBattleIndex * moveXDistince),
					this.mLayerBattle.getEntity().getY());

			this.selectBattle();
		}

		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD(
				this.mADType, EnumBannerPosition.TOP);
	}

	@Override
	public void onStop() {
		super.onStop();
		((IActivityListener) WSWAndEngineActivity.getInstance()).hideAD(this.mADType);
	}

	/** 刷新全部关卡 **/
	private void loadBattle() {
		lstBattleInfos = mBattleRule.getBattles();

		int sumScore = 0;

		int appandX;
		Entity mCheckPoint;// 当前关卡 层图ID
		Sprite mBattleName;

		// Each campaign gets its own container at x = (id-1)*560, y = 30, so slides of 560 line
		// them up.
		for (BattleInfo battleInfo : lstBattleInfos) {
			appandX = (battleInfo.getId() - 1) * moveXDistince;
			mCheckPoint = new Entity(appandX, 30);

			// IDs below 9 get a title and checkpoints. Any other ID gets only the "R9Icon" sprite
			// and adds nothing to the score.
			if (battleInfo.getId() < 9) {
				/** 添加战役标题 **/
				mBattleName = WSWEntity.createSprite(this, 165, 41, "Rtitle" + battleInfo.getId());
				mCheckPoint.attachChild(mBattleName);

				/** 刷新关卡 **/
				{
					List<UserBattle> lstInfos = ServerDataConfig.getCheckPointsByBattleID(battleInfo.getId());
					for (UserBattle info : lstInfos) {
						// The checkpoint number is the last decimal digit of the battle ID; for
						// example, 23 gives 3. It indexes the eight-entry position arrays 1-based,
						// so only 1..8 fit.
						int checkPointIndex = info.getBattle_id() % 10;

						Point point = mCheckPointPositions[checkPointIndex - 1];
						Point pointTxt = mNumbers[checkPointIndex - 1];
						mCheckPoint.attachChild(WSWEntity.createSprite(this, point.x + 0, point.y + 0,
								"checkPointbg" + checkPointIndex));

						// 是否解锁
						boolean isStart = 1 == info.getIs_unlock();
						int maxScore = info.getScore();

						// A locked checkpoint shows only its background and a lock icon. It gets
						// no play button and no stars, and its score is not summed.
						if (!isStart) {// 未解锁
							// 锁定 图标
							mCheckPoint.attachChild(WSWEntity.createSprite(this, point.x + 29, point.y + 16, "checkPointLock"));
							continue;
						}

						// 批量添加空星星
						ArrayList<Sprite> lstEmpty = new ArrayList<Sprite>();
						// 星星背景
						lstEmpty.add(WSWEntity.createSprite(this, point.x - 10, point.y + 66, "starBg"));
						mCheckPoint.attachChild(lstEmpty.get(lstEmpty.size() - 1));

						// 添加 播放按钮
						mCheckPoint.attachChild(WSWEntity.createButton(this, point.x - 8, point.y - 9,
								"clickCheckPoint", battleInfo.getId() + "-" + checkPointIndex +
										CHECKPOINT_CLICK_LASTNAME).getEntity());

						lstEmpty.add(WSWEntity.createSprite(this, point.x - 6, point.y + 61, "emptyStar"));
						mCheckPoint.attachChild(lstEmpty.get(lstEmpty.size() - 1));
						lstEmpty.add(WSWEntity.createSprite(this, point.x + 25, point.y + 61, "emptyStar"));
						mCheckPoint.attachChild(lstEmpty.get(lstEmpty.size() - 1));
						lstEmpty.add(WSWEntity.createSprite(this, point.x + 56, point.y + 61, "emptyStar"));
						mCheckPoint.attachChild(lstEmpty.get(lstEmpty.size() - 1));

						// 填加ID
						ArrayList<Sprite> lst = new ArrayList<Sprite>();
						lst.add(WSWEntity.createSprite(this, point.x + pointTxt.x, point.y + pointTxt.y, "txt"
								+ checkPointIndex));
						mCheckPoint.attachChild(lst.get(lst.size() - 1));
						// 按得分逐级添加红星（有意贯穿）
						switch (maxScore) {
							case 3:
								// 添加星星
								lst.add(WSWEntity.createSprite(this, point.x + 62, point.y + 66, "redStar"));
								mCheckPoint.attachChild(lst.get(lst.size() - 1));
							case 2:
								// 添加星星
								lst.add(WSWEntity.createSprite(this, point.x + 31, point.y + 66, "redStar"));
								mCheckPoint.attachChild(lst.get(lst.size() - 1));
							case 1:
								// 添加星星
								lst.add(WSWEntity.createSprite(this, point.x + 0, point.y + 66, "redStar"));
								mCheckPoint.attachChild(lst.get(lst.size() - 1));
								break;
							default:
								break;
						}
						// Only unlocked checkpoints reach here, so locked ones never count toward
						// the total.
						sumScore = sumScore + info.getScore().intValue();
					}
				}

				this.mLayerBattle.getEntity().attachChild(mCheckPoint);
			} else {
				mBattleName = WSWEntity.createSprite(this, 248, 82, "R9Icon");
				mCheckPoint.attachChild(mBattleName);

				this.mLayerBattle.getEntity().attachChild(mCheckPoint);
			}
		}

		Text txt_score = (Text) this.getEntityManager().getEntity("txt_score");
		// Shown as earned over the total from GameConfig.getSumBattleScore().
		txt_score.setText(Integer.toString(sumScore) + "/" + GameConfig.getSumBattleScore());
		this.selectBattle();
	}

	/** 加载选中标记 **/
	private void loadCheckRemark() {
		// Group offset 30 px left; the +11 in selectBattle is applied within this offset.
		Entity mCheckEntity = new Entity(-30, 0);

		for (int x : UN_CHECK_X) {
			Sprite mSprite = new Sprite(x, UN_CHECK_Y, WSWAndEngineActivity.getResourceManager().getTextureRegion(
					this, "campaincheckpoint_unchecked"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			mCheckEntity.attachChild(mSprite);
		}

		mCheckSprite = new Sprite(0, CHECK_Y,
				WSWAndEngineActivity.getResourceManager().getTextureRegion(this, "campaincheckpoint_checked"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mCheckEntity.attachChild(mCheckSprite);

		this.getEntityManager().getEntity("layerOperation").getEntity().attachChild(mCheckEntity);
	}

	private void selectBattle() {
		// The clamp keeps the index inside UN_CHECK_X and the arrows inside the nine campaigns.
		if (this.mBattleIndex < 0) {
			this.mBattleIndex = 0;
		} else if (this.mBattleIndex > 8) {
			this.mBattleIndex = 8;
		}

		// Both arrows are shown first, so leaving an end re-enables the arrow hidden there.
		this.btnLeft.show();
		this.btnRight.show();

		this.mCheckSprite.setPosition(UN_CHECK_X[mBattleIndex] + 11, CHECK_Y);

		if (this.mBattleIndex == 0) {
			// 更新左右按钮 图片 / 可用
			this.btnLeft.hide();
		} else if (this.mBattleIndex == 8) {
			// 更新左右按钮 图片 / 可用
			this.btnRight.hide();
		}
	}

	@Override
	public void onEvent(String event) {
		super.onEvent(event);

		if (event.equals("btnBack")) {
			this.transitScene(IndexScene.class);
		} else if (event.equals("btn_left") && this.isMoveEnd) {
			this.isMoveEnd = false;
			float x = this.mLayerBattle.getEntity().getX();
			MoveXModifier mMoveModifier = new MoveXModifier(0.3f, x, x + moveXDistince, mMoveEndListener);
			this.mLayerBattle.getEntity().registerEntityModifier(mMoveModifier);

			this.mBattleIndex--;
			this.selectBattle();
		} else if (event.equals("btn_right") && this.isMoveEnd) {
			this.isMoveEnd = false;
			float x = this.mLayerBattle.getEntity().getX();
			MoveXModifier mMoveModifier = new MoveXModifier(0.3f, x, x - moveXDistince, mMoveEndListener);
			this.mLayerBattle.getEntity().registerEntityModifier(mMoveModifier);

			this.mBattleIndex++;
			this.selectBattle();
		} else if (event.contains(CHECKPOINT_CLICK_LASTNAME)) {
			GameConfig.mSelectCheckPoint = Integer.parseInt(event.replace(
					CHECKPOINT_CLICK_LASTNAME, "").split("-")[1]);

			// 自动更新
			if (GameConfig.mSelectBattleID != this.mBattleIndex + 1) {
				GameConfig.mSelectBattleID = this.mBattleIndex + 1;
			}
			ServerDataConfig.setLastBattleID(GameConfig.mSelectBattleID);

			// Proceeds only when the event's "campaign-checkpoint" text contains the campaign in
			// view; for example, in-view index 2 matches "3-2".
			if (event.contains(GameConfig.mSelectBattleID + "-" + GameConfig.mSelectCheckPoint)) {
				// 进入|战斗场景
				if (ServerDataConfig.isFirstPaly()
						&& GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.FirstPlay.getID())) {
					// 第一次玩，没有选将
					GameConfig.mSelectGeneralsID = 0;
					this.transitScene(BattleScene.class);
				} else {
					this.transitScene(ShopScene.class);
				}
			}
		}
	}

	@Override
	public boolean onPressBack() {
		// Saves config before leaving; returning true marks the back press as handled.
		new AppConfigRule(WSWAndEngineActivity.getInstance()).saveLastConfigInfo();
		this.transitScene(IndexScene.class);
		return true;
	}

	/** 移动动画 结束 监听器 **/
	IEntityModifier.IEntityModifierListener mMoveEndListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			isMoveEnd = true;
		}
	};

}
