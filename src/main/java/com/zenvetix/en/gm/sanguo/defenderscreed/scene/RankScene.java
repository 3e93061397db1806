/*
 * Shows an online leaderboard for two game modes, star and infinite, by querying an HTTP score
 * service and drawing each page of results into a fixed grid of text entities. onStart builds the
 * grid, medal sprites and paging buttons. With a network connection it waits 0.1 s, then either
 * asks for a player name or calls initData. Without one it opens the wireless settings, and
 * volidateNetWork resumes loading later. initData submits or looks up the player's own rank for
 * each mode, then loadData fetches a block of pages, splits it into the hsDatas cache through
 * initHSDatas, and fills the rows. GameConfig.infiniteIndex picks the mode for both loading and
 * button events, and isLoaded stops loadData from running while it is off.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.DeviceToken;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.andengine.util.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.NetRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.DataSave;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.RankInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.INetWork;
import com.zenvetix.en.gm.sanguo.ext.dc.EnemyAtTheGates_en;
import com.zenvetix.message.score.Rank;
import com.zenvetix.message.score.Score;
import com.zenvetix.message.score.ScoreMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.R;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class RankScene extends SceneBase implements INetWork {
	/**
	 * Base of every request URL; the dc.rank.url system property can replace it, and each method
	 * fragment below ends in "&" so the query parameters can be appended directly.
	 */
	public final static String SERVER_PATH = System.getProperty("dc.rank.url", "http://203.0.113.10:8080/wswmobsrv/score.do?");
	public final static String GetDataMethod = "method=getScoreCache&";
	public final static String CommitMethod = "method=commitScore&";
	public final static String GetRankMethod = "method=getMyRank&";
	public final static String Rank_Star = "Star_DCReloaded";
	public final static String Rank_Infinite = "Infinite_DCReloaded";
	public final static String Game_Name = "DefendersCreed";
	/**
	 * Sent as pageCount with getScoreCache: how many pages the server returns in one reply;
	 * initHSDatas splits that reply into cached pages of Page_Count rows.
	 */
	public final static int CACHE_PAGE_COUNT = 20;
	/**
	 * Highest page number from the latest server reply; btn_last jumps to it and loadData copies
	 * it into the current mode's RankInfo.mMaxPageCount.
	 */
	private int pageMax;
	/**
	 * The player's own entry per mode, read from BattleRule (index 0 star, index 1 wave) and
	 * overwritten by fields from server replies.
	 */
	private RankInfo rankInfoStar;
	private RankInfo rankInfoWave;
	private String deviceID;
	private BattleRule mBattleRule;
	private ProgressDialog dialog;

	/**
	 * One-based number of the page being shown.
	 */
	private int mPageIndex = 1;
	/**
	 * Rows per page, which also matches the first eight rows of dataTxt; row 8 is kept for the
	 * player's own entry.
	 */
	private final static int Page_Count = 8;

	private Sprite top1Sprite;
	private Sprite top2Sprite;
	private Sprite top3Sprite;
	/**
	 * Grid of 9 rows by 4 columns (rank, name, score, time); rows 0 to 7 show the page and row 8
	 * shows the player.
	 */
	private Text[][] dataTxt;
	private Image img1;
	private Image img2;
	/**
	 * loadData does nothing while this is false; it is cleared at the start of a load and set
	 * again when the load ends.
	 */
	private boolean isLoaded;
	private Image rankStar;
	private Image flag;
	/**
	 * Row currently tinted as the player's, or -1; loadData resets that row to white before
	 * drawing the next page.
	 */
	private int colorChangeIndex;

	/**
	 * Cached pages of scores keyed by one-based page number, holding only pages from the latest
	 * server reply for the current mode.
	 */
	private HashMap<Integer, List<Score>> hsDatas = new HashMap<Integer, List<Score>>();

	private Button btnLeft;
	private Button btnFirst;
	private Button btnRight;
	private Button btnLast;

	@Override
	public void onStart() {
		super.onStart();

		((EnemyAtTheGates_en) WSWAndEngineActivity.getInstance())
				.setNetWorkScene(this);
		btnLeft = (Button) getEntityManager().getEntity("btn_left");
		// All four paging buttons start disabled until loadData knows where the page bounds are.
		btnLeft.setDisable(true);

		btnFirst = (Button) getEntityManager().getEntity("btn_first");
		btnFirst.setDisable(true);

		btnRight = (Button) getEntityManager().getEntity("btn_right");
		((Sprite) btnRight.getEntity()).setFlippedHorizontal(true);
		btnRight.setDisable(true);

		btnLast = (Button) getEntityManager().getEntity("btn_last");
		((Sprite) btnLast.getEntity()).setFlippedHorizontal(true);
		btnLast.setDisable(true);

		flag = (Image) getEntityManager().getEntity("flag");
		flag.getEntity().setFlippedHorizontal(true);
		flag.hide();
		rankStar = (Image) getEntityManager().getEntity("rankStar");
		img1 = (Image) getEntityManager().getEntity("img1");
		img2 = (Image) getEntityManager().getEntity("img2");

		// infiniteIndex 0 selects star mode, so img1 stays visible; any other value keeps img2.
		if (GameConfig.infiniteIndex == 0) {
			img2.hide();
		} else {
			img1.hide();
		}

		// Medal sprites sit beside the first three text rows, which begin at y 135 and are spaced
		// 34 apart; they stay hidden until a rank of 1, 2 or 3 is drawn.
		top1Sprite = WSWEntity.createSprite(this, 114, 136, "rank1");
		top2Sprite = WSWEntity.createSprite(this, 114, 169, "rank2");
		top3Sprite = WSWEntity.createSprite(this, 114, 202, "rank3");

		top1Sprite.setVisible(false);
		top2Sprite.setVisible(false);
		top3Sprite.setVisible(false);

		getScene().attachChild(top1Sprite);
		getScene().attachChild(top2Sprite);
		getScene().attachChild(top3Sprite);

		deviceID = DeviceToken.getDeviceToken();
		mBattleRule = new BattleRule(WSWAndEngineActivity.getInstance());
		rankInfoStar = mBattleRule.getRankInfo(0);
		rankInfoWave = mBattleRule.getRankInfo(1);

		colorChangeIndex = -1;
		addText();

		// Without a connection, isLoaded stays false and the system wireless settings open with
		// request code 10, so nothing loads until volidateNetWork finds a connection.
		if (!NetRule.VolidateConnectInternetState()) {
			Intent mIntent = new Intent("/");
			ComponentName comp = new ComponentName("com.android.settings",
					"com.android.settings.WirelessSettings");
			mIntent.setComponent(comp);
			mIntent.setAction("android.intent.action.VIEW");
			WSWAndEngineActivity.getInstance().startActivityForResult(mIntent,
					10);
		}else{
			isLoaded = true;
			// The 0.1 s DelayModifier defers the name check and network calls to
			// mDelayOnStartListener instead of running them inside onStart.
			getScene().registerEntityModifier(
					new DelayModifier(0.1f, mDelayOnStartListener));
		}
	}

	IEntityModifier.IEntityModifierListener mDelayOnStartListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Ask for a name only when the stored star name is blank and a star score exists;
			// otherwise go straight to submitting or looking up ranks.
			if (isStringEmpty(rankInfoStar.mName)
					&& DataSave.getStar() > 0) {
				showDialog();
			} else {

				initData();

			}
		}
	};

	private boolean isStringEmpty(String name) {
		return name.trim().replace(" ", "").replace("\u3000", "").equals("");
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
	}

	/**
	 * Measures display width: each character in the CJK range U+4E00 to U+9FA5 counts 2 and any
	 * other character counts 1, so "ab中" gives 4.
	 */
	private static int stringLen(String value) {
		int valueLength = 0;
		String chinese = "[\u4e00-\u9fa5]";

		for (int i = 0; i < value.length(); i++) {

			String temp = value.substring(i, i + 1);
			if (temp.matches(chinese)) {
				valueLength += 2;
			} else {
				valueLength += 1;
			}
		}
		return valueLength;
	}

	/**
	 * Builds the name-entry dialog on the UI thread. OK with a non-blank name stores it in both
	 * RankInfo objects and in BattleRule, then runs initData on the update thread. A blank name or
	 * Cancel only runs loadData, so no score is submitted.
	 */
	public void showDialog() {
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LayoutInflater factory = LayoutInflater
						.from(WSWAndEngineActivity.getInstance());
				final View view = factory.inflate(R.layout.save_score_server,
						null);
				TextView lblScore = (TextView) view.findViewById(R.id.lblScore);
				final EditText txtInputName = (EditText) view
						.findViewById(R.id.editText1);

				txtInputName.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable txt) {
						String contentText = txtInputName.getText().toString();
						WSWLog.i("Name Listener:" + contentText);
						// Over a width of 11 the last two characters are removed; setText fires
						// this watcher again, so trimming repeats until the width fits. For
						// example, 12 Latin letters (width 12) become 10.
						if (stringLen(contentText) > 11) {
							txtInputName.setText(contentText.substring(0,
									contentText.length() - 2));
						}
					}
				});

				txtInputName.setText("");
				lblScore.setText(WSWAndEngineActivity.getInstance().getString(
						R.string.rankMessage));

				new AlertDialog.Builder(WSWAndEngineActivity.getInstance())
						.setTitle(
								WSWAndEngineActivity.getInstance().getString(
										R.string.rankTitle))
						.setView(view)
						.setPositiveButton(
								WSWAndEngineActivity.getInstance().getString(
										R.string.rankOK),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										final EditText nameEditText = (EditText) view
												.findViewById(R.id.editText1);
										try {
											final String name = nameEditText
													.getText().toString().trim();
											if (!isStringEmpty(name)) {
												WSWLog.i("Name:" + name);
												rankInfoStar.mName = name;
												rankInfoWave.mName = name;
												mBattleRule.updateRankName(name);
												WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														initData();
													}
												});
											} else {
												WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
													@Override
													public void run() {
														loadData();
													}
												});
											}
										} catch (Exception e) {
										}
									}
								})
						.setNegativeButton(
								WSWAndEngineActivity.getInstance().getString(
										R.string.rankCancel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
											@Override
											public void run() {
												loadData();
											}
										});
									}
								}).show();
			}
		});
	}

	/**
	 * For each mode with a positive local score, makes a blocking request on the calling thread.
	 * When DataSave.isUpLoadStar (or isUpLoadWave) is false it only asks for the player's rank;
	 * when it is true it commits the name and score. Non-null reply fields are copied into the
	 * mode's RankInfo and the DataSave flag is updated before loadData draws the list.
	 */
	private void initData() {
		if (DataSave.getStar() > 0) {
			String getUploadURL = "";
			String fullRUL = "";
			if (!DataSave.isUpLoadStar()) {
				// For example:
				// method=getMyRank&game_id=DefendersCreed&mode=Star_DCReloaded&android_id=
				// followed by the device token.
				getUploadURL = RankScene.GetRankMethod + "game_id="
						+ RankScene.Game_Name + "&mode=" + Rank_Star
						+ "&android_id=" + deviceID;
			} else {
				getUploadURL = RankScene.CommitMethod + "game_id=" + Game_Name
						+ "&mode=" + Rank_Star + "&android_id=" + deviceID
						+ "&name=" + enCode(rankInfoStar.mName) + "&score="
						+ DataSave.getStar();
			}
			fullRUL = SERVER_PATH + getUploadURL;
			String serverJsonString = NetRule.GetServiceData(fullRUL);
			Rank rankInfo = Rank.fromJson(serverJsonString);
			// When the reply does not parse into a Rank, the RankInfo and the DataSave upload flag
			// are left unchanged.
			if (rankInfo != null) {
				if (rankInfo.getRank() != null) {
					rankInfoStar.mIndex = rankInfo.getRank();
				}
				if (rankInfo.getLast_time() != null) {
					rankInfoStar.mDate = rankInfo.getLast_time();
				}
				if (rankInfo.getRank() != null) {
					rankInfoStar.mIndex = rankInfo.getRank();
				}
				if (rankInfo.getName() != null) {
					rankInfoStar.mName = deCode(rankInfo.getName());
				}
				if (rankInfo.getScore() != null) {
					rankInfoStar.mMaxScore = rankInfo.getScore();
				}
				DataSave.upLoadStar();
				WSWLog.i("星模式 提交数据最后日期：" + rankInfoStar.mDate);
			}
		}

		// Same sequence as above for the infinite mode, using rankInfoWave and the wave score and
		// flags.
		if (DataSave.getWave() > 0) {
			String getUploadURL = "";
			String fullRUL = "";
			if (!DataSave.isUpLoadWave()) {
				getUploadURL = RankScene.GetRankMethod + "game_id="
						+ RankScene.Game_Name + "&mode=" + Rank_Infinite
						+ "&android_id=" + deviceID;
			} else {
				getUploadURL = RankScene.CommitMethod + "game_id=" + Game_Name
						+ "&mode=" + Rank_Infinite + "&android_id=" + deviceID
						+ "&name=" + enCode(rankInfoWave.mName) + "&score="
						+ DataSave.getWave();
			}
			fullRUL = SERVER_PATH + getUploadURL;
			String serverJsonString = NetRule.GetServiceData(fullRUL);
			Rank rankInfo = Rank.fromJson(serverJsonString);
			if (rankInfo != null) {
				if (rankInfo.getRank() != null) {
					rankInfoWave.mIndex = rankInfo.getRank();
				}
				if (rankInfo.getLast_time() != null) {
					rankInfoWave.mDate = rankInfo.getLast_time();
				}
				if (rankInfo.getRank() != null) {
					rankInfoWave.mIndex = rankInfo.getRank();
				}
				if (rankInfo.getName() != null) {
					rankInfoWave.mName = deCode(rankInfo.getName());
				}
				if (rankInfo.getScore() != null) {
					rankInfoWave.mMaxScore = rankInfo.getScore();
				}
				DataSave.upLoadWave();
				WSWLog.i("无限模式 提交数据最后日期：" + rankInfoWave.mDate);
			}
		}
		loadData();
	}

	/**
	 * Returns an empty string if the charset is unsupported; Java requires every platform to
	 * support UTF-8.
	 */
	private static String enCode(String name) {
		String result = "";
		try {
			result = URLEncoder.encode(name, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	private static String deCode(String name) {
		String result = "";
		try {
			result = URLDecoder.decode(name, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Creates the grid only once. Rows sit at y = 135 + 34·i, and row 8 is pushed 15 lower (to
	 * 422) and tinted orange to set the player's entry apart.
	 */
	private void addText() {
		if (dataTxt == null) {
			dataTxt = new Text[9][4];
			for (int i = 0; i < 9; i++) {
				int y = i * 34 + 135;
				if (i == 8) {
					y = i * 34 + 135 + 15;
				}
				dataTxt[i][0] = WSWEntity.createText(this, 150, y,
						"skillNameFont", "", 20);
				getScene().attachChild(dataTxt[i][0]);

				dataTxt[i][1] = WSWEntity.createText(this, 233, y,
						"skillNameFont", "", 20);
				getScene().attachChild(dataTxt[i][1]);

				dataTxt[i][2] = WSWEntity.createText(this, 430, y,
						"skillNameFont", "", 20);
				getScene().attachChild(dataTxt[i][2]);

				dataTxt[i][3] = WSWEntity.createText(this, 542, y,
						"skillNameFont", "", 20);
				getScene().attachChild(dataTxt[i][3]);

				if (i == 8) {
					dataTxt[8][0].setColor(new Color(1.0f, 0.7f, 0f));
					dataTxt[8][1].setColor(new Color(1.0f, 0.7f, 0f));
					dataTxt[8][2].setColor(new Color(1.0f, 0.7f, 0f));
					dataTxt[8][3].setColor(new Color(1.0f, 0.7f, 0f));
				}
			}
		}
	}

	/**
	 * True shows a non-cancelable progress dialog, creating it if needed; false dismisses it and
	 * drops the reference so the next call builds a new one. Callers reach it through
	 * runOnUiThread.
	 */
	public void showDialog(final boolean b) {
		if (b) {
			if (dialog == null) {
				dialog = new ProgressDialog(
						WSWAndEngineActivity.getInstance());
				dialog.setCancelable(false);
				dialog.setMessage("Loading...");
			}
			dialog.show();
		} else {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		}
	}

	/**
	 * Draws the current page for the selected mode. It hides the rows and clears the old
	 * highlight, then reads the page from hsDatas or fetches a block from the server. It fills the
	 * player row and the page rows, and enables or disables the paging buttons.
	 */
	private void loadData() {
		if (isLoaded) {
			// Page rows are hidden while loading so stale entries don't stay visible.
			for (int i = 0; i < Page_Count; i++) {
				dataTxt[i][0].setVisible(false);
				dataTxt[i][1].setVisible(false);
				dataTxt[i][2].setVisible(false);
				dataTxt[i][3].setVisible(false);
			}
			isLoaded = false;
			ScoreMessage scoreMessagInfo = null;

			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showDialog(true);
				}
			});

			// Undo the highlight from the previous page before a new row can be tinted.
			if (colorChangeIndex >= 0) {
				dataTxt[colorChangeIndex][0].setColor(new Color(1.0f, 1.0f,
						1.0f));
				dataTxt[colorChangeIndex][1].setColor(new Color(1.0f, 1.0f,
						1.0f));
				dataTxt[colorChangeIndex][2].setColor(new Color(1.0f, 1.0f,
						1.0f));
				dataTxt[colorChangeIndex][3].setColor(new Color(1.0f, 1.0f,
						1.0f));
				colorChangeIndex = -1;
			}
			top1Sprite.setVisible(false);
			top2Sprite.setVisible(false);
			top3Sprite.setVisible(false);

			String getUploadURL = "";
			String fullRUL = "";
			if (GameConfig.infiniteIndex == 1) {
				// For example, infinite mode on page 3 sends
				// method=getScoreCache&game_id=DefendersCreed&mode=Infinite_DCReloaded&pageSize=8&npage=3&pageCount=20.
				getUploadURL = RankScene.GetDataMethod + "game_id="
						+ Game_Name + "&mode=" + Rank_Infinite + "&pageSize="
						+ Page_Count + "&npage=" + mPageIndex + "&pageCount="
						+ CACHE_PAGE_COUNT;
				flag.show();
				rankStar.hide();
			} else {
				getUploadURL = RankScene.GetDataMethod + "game_id="
						+ Game_Name + "&mode=" + Rank_Star + "&pageSize="
						+ Page_Count + "&npage=" + mPageIndex + "&pageCount="
						+ CACHE_PAGE_COUNT;
				flag.hide();
				rankStar.show();
			}
			fullRUL = SERVER_PATH + getUploadURL;

			// A cached page skips the network call; only a miss fetches a new block, which
			// replaces the whole cache.
			List<Score> lstScore = getListByPageIndex(mPageIndex);
			if (lstScore == null) {
				WSWLog.i("没有页码:" + mPageIndex + " 的缓存数据，要从服务器上读取了");
				// 如果没有找到缓存，读取服务器
				String serverJsonString = NetRule.GetServiceData(fullRUL);
				scoreMessagInfo = ScoreMessage.fromJson(serverJsonString);
				WSWAndEngineActivity.getInstance().runOnUiThread(
						new Runnable() {
							@Override
							public void run() {
								showDialog(false);
							}
						});
				// isLoaded is set again before the null check, so a reply that fails to parse
				// doesn't block later loads.
				isLoaded = true;
				if (scoreMessagInfo == null) {
					return;
				}
				// Rebuild the cache from this reply, then read the requested page from it again.
				initHSDatas(scoreMessagInfo);
				this.pageMax = scoreMessagInfo.getMaxPage();
				lstScore = getListByPageIndex(mPageIndex);
			} else {
				WSWAndEngineActivity.getInstance().runOnUiThread(
						new Runnable() {
							@Override
							public void run() {
								showDialog(false);
							}
						});
				isLoaded = true;
			}

			// myRank stays -1 when the player has no rank in the selected mode, so no page row is
			// tinted.
			int myRank = -1;
			if (GameConfig.infiniteIndex == 1) {
				rankInfoWave.mMaxPageCount = this.pageMax;
				if (rankInfoWave.mIndex > 0) {
					dataTxt[8][0].setVisible(true);
					dataTxt[8][1].setVisible(true);
					dataTxt[8][2].setVisible(true);
					dataTxt[8][3].setVisible(true);
					dataTxt[8][0].setText(Integer
							.toString(rankInfoWave.mIndex));
					dataTxt[8][1].setText((rankInfoWave.mName));
					dataTxt[8][2].setText(Integer
							.toString(rankInfoWave.mMaxScore));
					dataTxt[8][3].setText(rankInfoWave.mDate);
					myRank = rankInfoWave.mIndex;
				} else {
					dataTxt[8][0].setVisible(false);
					dataTxt[8][1].setVisible(false);
					dataTxt[8][2].setVisible(false);
					dataTxt[8][3].setVisible(false);
				}
				// Right is disabled on the last page known for this mode.
				btnRight.setDisable(mPageIndex == rankInfoWave.mMaxPageCount);
			} else {
				rankInfoStar.mMaxPageCount = this.pageMax;
				if (rankInfoStar.mIndex > 0) {
					dataTxt[8][0].setVisible(true);
					dataTxt[8][1].setVisible(true);
					dataTxt[8][2].setVisible(true);
					dataTxt[8][3].setVisible(true);
					dataTxt[8][0].setText(Integer.toString(rankInfoStar.mIndex));
					dataTxt[8][1].setText((rankInfoStar.mName));
					dataTxt[8][2].setText(Integer.toString(rankInfoStar.mMaxScore));
					dataTxt[8][3].setText(rankInfoStar.mDate);
					myRank = rankInfoStar.mIndex;
				} else {
					dataTxt[8][0].setVisible(false);
					dataTxt[8][1].setVisible(false);
					dataTxt[8][2].setVisible(false);
					dataTxt[8][3].setVisible(false);
				}
				btnRight.setDisable(mPageIndex == rankInfoStar.mMaxPageCount);
			}

			if (lstScore != null) {
				int rowIndex = 0;
				for (Score sInfo : lstScore) {
					// Server ranks are zero-based and shown one-based; the row whose one-based
					// rank equals the player's own rank is tinted orange and remembered for reset.
					if ((sInfo.getRank() + 1) == myRank) {
						colorChangeIndex = rowIndex;
						dataTxt[rowIndex][0].setColor(new Color(1.0f, 0.7f, 0f));
						dataTxt[rowIndex][1].setColor(new Color(1.0f, 0.7f, 0f));
						dataTxt[rowIndex][2].setColor(new Color(1.0f, 0.7f, 0f));
						dataTxt[rowIndex][3].setColor(new Color(1.0f, 0.7f, 0f));
					}

					switch (sInfo.getRank() + 1) {
					case 1:
						top1Sprite.setVisible(true);
						break;
					case 2:
						top2Sprite.setVisible(true);
						break;
					case 3:
						top3Sprite.setVisible(true);
						break;
					}
					dataTxt[rowIndex][0].setVisible(true);
					dataTxt[rowIndex][0].setText(Integer.toString(sInfo.getRank() + 1));
					dataTxt[rowIndex][1].setVisible(true);
					dataTxt[rowIndex][1].setText(deCode(sInfo.getName()));
					dataTxt[rowIndex][2].setVisible(true);
					dataTxt[rowIndex][2].setText(Integer.toString(sInfo.getScore()));
					dataTxt[rowIndex][3].setVisible(true);
					dataTxt[rowIndex][3].setText(sInfo.getLast_time());
					rowIndex++;
				}

				// On a short last page the unused rows stay hidden.
				for (int i = rowIndex; i < Page_Count; i++) {
					dataTxt[i][0].setVisible(false);
					dataTxt[i][1].setVisible(false);
					dataTxt[i][2].setVisible(false);
					dataTxt[i][3].setVisible(false);
				}

				btnLeft.setDisable(mPageIndex == 1);

				WSWAndEngineActivity.getInstance().runOnUiThread(
						new Runnable() {
							@Override
							public void run() {
								showDialog(false);
							}
						});
				isLoaded = true;
				// First and last follow the enabled state of left and right.
				btnFirst.setDisable(btnLeft.isDisabled());
				btnLast.setDisable(btnRight.isDisabled());
			}
		}
	}

	/**
	 * Returns null when the page isn't cached, which makes loadData go to the server.
	 */
	public List<Score> getListByPageIndex(int pageIndex) {
		List<Score> list = null;
		if (hsDatas.containsKey(pageIndex)) {
			WSWLog.i("缓存获取页码：" + pageIndex);
			list = hsDatas.get(pageIndex);
		}
		return list;
	}

	/**
	 * Clears the cache and splits the reply list into chunks of Page_Count, numbered from the
	 * reply's currentPage upward. For example, currentPage 3 with 20 scores gives 2 full pages
	 * plus 1: page 3 (items 0 to 7), page 4 (8 to 15) and page 5 (16 to 19).
	 */
	public void initHSDatas(ScoreMessage message) {
		hsDatas.clear();
		int pageIndex = -1;
		pageIndex = message.getCurrentPage();
		WSWLog.i("服务器获取开始页码：" + pageIndex);
		final int pageSize = Page_Count;

		List<Score> lst;
		int pageCount = message.getList().size() / pageSize;
		if ((message.getList().size() % pageSize) > 0) {
			pageCount += 1;
		}
		for (int i = 0; i < pageCount; i++) {
			lst = new ArrayList<Score>();
			int messageIndex = i * pageSize;
			WSWLog.i("加入页码:" + (i + pageIndex));
			for (int j = 0; j < pageSize; j++) {
				if (message.getList().size() > j + messageIndex) {
					WSWLog.i("加入数据索引:" + (j + messageIndex));
					lst.add(message.getList().get(j + messageIndex));
				}
			}
			// Empty chunks are never stored, so pages with no data stay cache misses.
			if (lst.size() > 0) {
				hsDatas.put(i + pageIndex, lst);
				WSWLog.i("页码:" + (i + pageIndex) + " 完成！！！");
			}
		}
	}

	@Override
	public void onEvent(String event) {
		super.onEvent(event);

		// Switching mode returns to page 1 and empties the cache, because cached pages belong to
		// the other mode.
		if (event.equals("btn1")) {
			img1.show();
			img2.hide();
			GameConfig.infiniteIndex = 0;
			mPageIndex = 1;
			hsDatas.clear();
			loadData();
		} else if (event.equals("btn2")) {
			img1.hide();
			img2.show();
			GameConfig.infiniteIndex = 1;
			mPageIndex = 1;
			hsDatas.clear();
			loadData();
		} else if (event.equals("btn_left")) {
			// Stepping below page 1 is clamped back without reloading.
			mPageIndex--;
			if (mPageIndex < 1) {
				mPageIndex = 1;
			} else {
				loadData();
			}

		} else if (event.equals("btn_right")) {
			// Stepping past the current mode's mMaxPageCount is clamped back without reloading.
			mPageIndex++;
			switch (GameConfig.infiniteIndex) {
			case 0:
				if (mPageIndex > rankInfoStar.mMaxPageCount) {
					mPageIndex = rankInfoStar.mMaxPageCount;
				} else {
					loadData();
				}
				break;
			case 1:
				if (mPageIndex > rankInfoWave.mMaxPageCount) {
					mPageIndex = rankInfoWave.mMaxPageCount;
				} else {
					loadData();
				}
				break;
			}
		} else if (event.equals("btn_first")) {
			mPageIndex = 1;
			loadData();
		} else if (event.equals("btn_last")) {
			// Last jumps to pageMax from the latest server reply.
			mPageIndex = pageMax;
			loadData();
		}
	}

	@Override
	public boolean onPressBack() {
		// Back returns to IndexScene.
		transitScene(IndexScene.class);
		return super.onPressBack();
	}

	@Override
	public void volidateNetWork() {
		if (NetRule.VolidateConnectInternetState()) {
			isLoaded = true;
			initData();
		}
	}

	@Override
	public void onStop() {
		// Unregistering stops the activity from sending network callbacks to this scene after it
		// stops.
		super.onStop();
		((EnemyAtTheGates_en) WSWAndEngineActivity.getInstance())
				.setNetWorkScene(null);
	}
}
