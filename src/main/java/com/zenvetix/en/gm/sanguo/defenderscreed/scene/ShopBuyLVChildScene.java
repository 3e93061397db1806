/*
 * Lets the player choose how many upgrade points to buy at 200 gold each, with the count kept in a
 * static field. onStart resets the count to 1, caches the labels and buttons, and calls changText.
 * changText rewrites the count and cost labels and enables the add and remove buttons against the
 * player's current gold. The buy button opens a confirm dialog on the UI thread. runConfirm shows
 * a waiting dialog, sends the total price and count to ServerDataConfig, and returns to the parent
 * scene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.IConfirmScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWSystem;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.IBuyListener;

/** 商店，用金币购买升级点 **/
public class ShopBuyLVChildScene extends SceneBase implements
		IConfirmScene {
	public static final int GOLD = 200;// 每个升级点 价格
	Button btnBuyGold;
	/** 不同个数对应的文字游戏中的标签 **/
	Text txt_BuyCount;
	Text txt_BuyGold;
	Button btnAdd;
	Button btnRemove;
	/**
	 * Static, so it outlives the scene instance; onStart always resets it to 1.
	 */
	public static int count;// 当前购买个数

	@Override
	public void onStart() {
		super.onStart();
		this.getScene().setBackgroundEnabled(false);

		count = 1;
		txt_BuyCount = (Text) this.getEntityManager()
				.getEntity("txt_BuyCount");
		txt_BuyGold = (Text) this.getEntityManager().getEntity(
				"txt_BuyGold");
		btnAdd = (Button) this.getEntityManager().getEntity("btnAdd");
		btnRemove = (Button) this.getEntityManager().getEntity(
				"btnRemove");
		btnBuyGold = (Button) this.getEntityManager().getEntity(
				"btnBuyGold");

		// 更新标签的界面
		if (ServerDataConfig.getGold() < GOLD) {
			this.btnAdd.setDisable(true);
			this.btnBuyGold.setDisable(true);
		}

		this.changText();
	}

	private void changText() {
		// Text
		this.txt_BuyCount.setText(Integer.toString(count));
		this.txt_BuyGold.setText(Integer.toString(count * GOLD));

		// Button
		if (count > 1) {
			this.btnRemove.setDisable(false);
		} else {
			this.btnRemove.setDisable(true);
		}

		// Add stays enabled only while gold covers one more point. For example, with 450 gold at
		// count 2, 3*200 = 600 exceeds 450, so add is disabled.
		if (ServerDataConfig.getGold() < (count + 1) * GOLD) {
			this.btnAdd.setDisable(true);
		} else {
			this.btnAdd.setDisable(false);
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onEvent(String event) {
		if (event.equals("btnAdd")) {
			// The count is capped at 99 here even if gold would allow more.
			if (count < 99) {
				count++;
			}
			this.changText();
		} else if (event.equals("btnRemove")) {
			if (count > 1) {
				count--;
			}
			this.changText();
		} else if (event.equals("btnBuyGold")) {
			// 确认界面，用金币购买 多少个 升级点
			showConfirmDialog("Purchase upgrade points", "Are you sure to spend "
					+ (count * GOLD) + "Gold on "
					+ count + " upgrade points?");

		}
		super.onEvent(event);
	}

	/** 用金币购买 多少个 升级点，确认 **/
	private void showConfirmDialog(final String title, final String message) {
		// The dialog is built on the Android UI thread, not on the engine thread that delivers
		// events.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				WSWSystem.showBuyDialog(
						ShopBuyLVChildScene.this,
						title, message);
			}
		});
	}

	@Override
	public boolean onPressBack() {
		showParentScene();
		return true;
	}

	@Override
	public void runConfirm() {
		// The purchase request is sent and the parent scene shown right away, without waiting for
		// the server's reply.
		showDialog(true, "Submitting data to server, please wait ...");
		ServerDataConfig.buySoldierLVByGold(
				count * GOLD,
				count);
		this.showParentScene();
	}

	private void showDialog(final boolean isShow, final String message) {
		WSWAndEngineActivity.getInstance().runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						((IBuyListener) WSWAndEngineActivity.getInstance())
								.showDialog(isShow, message);
					}
				});
	}
}
