/*
 * Sells shop products through Google Play billing and confirms them with the game server. A click
 * looks up the product in hsProductBody and keeps it in info, which the billing callback and
 * server reply both read later. On billing success, the bought gold or yuanbao is credited
 * locally, the purchase is recorded in ShopTable, the parent is flagged with isSubmit, and
 * saveBuyPack is sent behind a waiting dialog. A type 204 server reply shows a toast; on success
 * it records the purchase again, hides the dialog and returns to the parent. A message containing
 * "SocketException" instead reconnects the second NetClientEx instance.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.billing3.BillingManager;
import com.zenvetix.billing3.ISceneGooglePayResult;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.WSWFlurryEvent;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.NetClientEx;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerMethod;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ShopTable;
import com.zenvetix.en.gm.sanguo.ext.dc.IBuyListener;
import com.zenvetix.message.Body;
import com.zenvetix.message.BuyDefine;
import com.zenvetix.message.Message;
import com.zenvetix.message.ProductBody;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopChildScene extends
		BaseShopChildScene implements ISceneGooglePayResult{
	/**
	 * The last clicked product; it stays null until a click matches a key, and each later click
	 * replaces it.
	 */
	ProductBody info;

	@Override
	public void onStart() {
		super.onStart();
		WSWFlurryEvent.shopOpen();
	}

	@Override
	public void onEvent(String event) {
		if (event.equals("btnClose")) {
			this.showParentScene();
		} else if (event.contains("BUY_PRO_CLICKNAME")) {
			info = hsProductBody.get(event
					.replace("BUY_PRO_CLICKNAME", ""));

			// 谷歌 支付认证
			if (info != null) {
				WSWLog.i("打开谷歌支付 " + info.getPId());
				WSWFlurryEvent.shopClick(info.getPId());
				// Registers this scene for billing callbacks before the purchase starts, so the
				// results come back to onSceneResultSuccess or onSceneResultFaile.
				BillingManager.Instance.SetPayListen(this);
				BillingManager.Instance.makePurchase(
						info.getPId());
			}
		}
		super.onEvent(event);
	}

	@Override
	public ShopScene getParent() {
		return (ShopScene) super.getParent();
	}

	@Override
	public boolean onPressBack() {
		this.showParentScene();
		return true;
	}

	@Override
	public void dispatchMessage(Message<Body> msg) {
		this.showServerMessage(msg);
	}

	private void showServerMessage(Message<Body> msg) {
		// Detected by text match on the message. After reconnecting and resetting
		// server_dialog_runTimes, the reply is not processed further.
		if (msg.toString().contains("SocketException")) {
			NetClientEx.getInstance_2().close();
			NetClientEx.getInstance_2().connect();
			GameConfig.server_dialog_runTimes = 0;
			return;
		}

		WSWLog.i("[服务器]商店 购买获取 " + msg.toString());

		switch (msg.getType()) {
			case 204:// 商城活动购买 接收返回值
				WSWLog.i("[服务器]商城活动购买 接收返回值 :");

				// A result of 1 means success. Any other result only shows a failure toast.
				if (msg.getBody().getResult() == 1) {
					WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(WSWAndEngineActivity.getInstance(), "Success to purchase",
									Toast.LENGTH_LONG).show();
						}
					});
					WSWLog.i("[服务器]商城活动购买 接收返回值 购买成功");
					// Each of the four listed types records the same server success by product ID;
					// any other type records nothing.
					if (info != null) {
						if (info.getType() == BuyDefine.EnumJPBuyType.Gold.getID()) {
							// 金币
							// 存入数据库
							ShopTable.getInstance().saveServerSuccess(
									info.getPId());
						} else if (info.getType() == BuyDefine.EnumJPBuyType.YuanBao
								.getID()) {
							// 元宝
							// 存入数据库
							ShopTable.getInstance().saveServerSuccess(
									info.getPId());
						} else if (info.getType() == BuyDefine.EnumJPBuyType.DoubleGold
								.getID()) {
							// 双倍下次
							// 存入数据库
							ShopTable.getInstance().saveServerSuccess(
									info.getPId());
						}
						else if (info.getType() == BuyDefine.EnumJPBuyType.PackGold.getID()) {
							// 存入数据库
							ShopTable.getInstance().saveServerSuccess(
									info.getPId());
						}
					}

					// Hides the waiting dialog opened in onSceneResultSuccess.
					this.showDialog(false, null);
					this.showParentScene();
				} else {
					WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(WSWAndEngineActivity.getInstance(), "Fail to purchase item, please try again.",
									Toast.LENGTH_LONG).show();
						}
					});
				}
				break;
			default:
				break;
		}
	}

	/** 谷歌 支付成功 回调 */
	@Override
	public void onSceneResultSuccess(String buyProduceID) {
		WSWLog.i("谷歌支付成功 [" + buyProduceID + "]");
		WSWFlurryEvent.shopSuccess(buyProduceID);
		if (info != null) {
			if (info.getType() == BuyDefine.EnumJPBuyType.Gold
					.getID()) {
				// 金币
				WSWLog.i("[Gree]商城活动购买 接收返回值 购买成功 id=" + info.getId()
						+ " type=" + info.getType());
				// Gold and yuanbao products credit their amount directly.
				int buyGold = info.getAmount();
				ServerDataConfig.addGold(buyGold);

				this.getParent().changeGold();
			} else if (info.getType() == BuyDefine.EnumJPBuyType.YuanBao
					.getID()) {
				// 元宝
				ServerDataConfig.addYuanBao(info.getAmount());

				this.getParent().changeGold();
			} else if (info.getType() == BuyDefine.EnumJPBuyType.PackGold
					.getID()) {
				// A pack's sub-product map is keyed by the child type ID as a string; its gold and
				// yuanbao values are cast to Integer and credited separately.
				int buyGold = 0;
				buyGold = (Integer) info
						.getSubProducts()
						.get(Integer.toString(BuyDefine.EnumJPPackChildType.gold
								.getID()));
				ServerDataConfig.addGold(buyGold);
				int buyYuanBao = 0;
				buyYuanBao = (Integer) info
						.getSubProducts()
						.get(Integer
								.toString(BuyDefine.EnumJPPackChildType.yuanbao
										.getID()));
				ServerDataConfig.addYuanBao(buyYuanBao);
				this.getParent().changeGold();
			} else if (info.getType() == BuyDefine.EnumJPBuyType.DoubleGold
					.getID()) {
				// 双倍金币
				// 成功后 把双倍金币 标记设为true

				ServerDataConfig.buyDoubleGoldSuccess();
			} else {
				// An unknown product type stops here, so it is neither recorded in ShopTable nor
				// submitted to the server.
				return;
			}

			ShopTable.getInstance().buySuccess(info.getPId(),
					info.getId().toString());
			this.getParent().isSubmit = true;

			WSWLog.i("[Gree]商城活动购买 接收返回值 购买成功");
			this.showDialog(true, "Submitting data to server, please wait ...");
			// The second argument is the product ID followed by getDateTime(), whose leading space
			// separates the two.
			ServerMethod.Instance.saveBuyPack(info.getId(),
					info.getPId() + getDateTime(), 1);
		}
	}

	private void showDialog(final boolean isShow, final String message) {
		WSWAndEngineActivity.getInstance()
				.runOnUiThread(
						new Runnable() {
							@Override
							public void run() {
								((IBuyListener) WSWAndEngineActivity.getInstance())
										.showDialog(isShow, message);
							}
						});
	}

	/**
	 * A failed payment does nothing here, and info keeps the clicked product.
	 */
	@Override
	public void onSceneResultFaile(String buyProduceID) {

	}
	
	/**
	 * Formats the current time as " yyy-MM-dd HH:mm:ss", with a leading space so it can be
	 * appended to a product ID.
	 */
	public static String getDateTime() {  
        // new a DateFormat,to set the format of time
        SimpleDateFormat df = new SimpleDateFormat(" yyy-MM-dd HH:mm:ss");
        return df.format(new Date());
	}
}
