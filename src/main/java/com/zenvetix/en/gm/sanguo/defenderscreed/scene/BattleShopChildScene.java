/*
 * Runs in-app purchases from the battle shop and confirms them with the game server. A
 * BUY_PRO_CLICKNAME event looks up the product, keeps it in info, registers this scene for Google
 * Play results and starts the purchase. On a successful payment, onSceneResultSuccess credits
 * gold, yuanbao or double gold by product type and records the purchase in ShopTable. It then
 * shows a waiting dialog and sends saveBuyPack to the server. Server replies come through
 * dispatchMessage: a socket error reconnects, type 0 resends failed submissions, and type 204
 * reports the server's verdict and closes the dialog on success.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.WSWPayment;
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

public class BattleShopChildScene extends BaseShopChildScene implements ISceneGooglePayResult{
	
	/**
	 * The product of the latest buy click, read later by both the billing callback and the server
	 * reply. A click whose id is not in hsProductBody sets it to null.
	 */
	ProductBody info;
	WSWPayment.BuyResult resultInfo;
	
	/**
	 * 处理按钮和界面广播
	 */
	@Override
	public void onEvent(String event) {
		if (event.equals("btnClose")) {
			showParentScene();
		} else if (event.contains("BUY_PRO_CLICKNAME")) {
			// The product key is the event with the marker removed, for example
			// "BUY_PRO_CLICKNAME101" gives "101".
			info = hsProductBody.get(event.replace("BUY_PRO_CLICKNAME", ""));
			if (info != null) {
				WSWLog.i("打开谷歌支付 " + info.getPId());
				WSWFlurryEvent.shopClick(info.getPId());
				// The listener is set before makePurchase so that the payment result is delivered
				// to this scene.
				BillingManager.Instance.SetPayListen(BattleShopChildScene.this);
				BillingManager.Instance.makePurchase(info.getPId());
			}
		}
		// Runs for every event, including those handled above.
		super.onEvent(event);	
	}
	
	@Override
	public BaseBattle getParent() {
		return (BaseBattle) super.getParent();
	}

	@Override
	public void dispatchMessage(Message<Body> msg) {
	showServerMessage(msg);
	}
	
	/**
	 * Replies are sorted first by their text, then by type: any message whose text contains
	 * "SocketException" triggers a reconnect and is not handled by type.
	 */
	private void showServerMessage(Message<Body> msg){
		WSWLog.i("获取得到服务器参数 " + msg.toString());
		if(msg.toString().contains("SocketException")){
			// Closes and reconnects the second client and resets the server dialog counter.
			NetClientEx.getInstance_2().close();
			NetClientEx.getInstance_2().connect(); // 自动重连服务器
			GameConfig.server_dialog_runTimes = 0;
		}else{
			WSWLog.i("商店 购买获取 "+msg.toString());
		switch (msg.getType()) {
			// 客户端连接
			case 0:
				WSWLog.i("SERVER PassScene 重新连接  MessageType.CLIENT_CONNECT ");
				WSWLog.i("重新连接后 提交未成功数据 .");
                NetClientEx.getInstance_2().sendFailMessage();
				break;
			
				/*商城活动购买*/
			case 204:
				WSWLog.i("商城活动购买 接收返回值 :");
				// A result of 1 means the server accepted the purchase; any other value shows the
				// failure toast.
				if(msg.getBody().getResult() == 1){
					/*购买成功关闭对话框*/
					WSWAndEngineActivity.getInstance().runOnUiThread(
							new Runnable() {
								public void run() {
									// The duration argument 1 is Toast.LENGTH_LONG.
									Toast.makeText(WSWAndEngineActivity.getInstance(), "Success to purchase", 1).show();
								}
							}
						);
					WSWLog.i("[服务器]商城活动购买 接收返回值 购买成功");
					
					// Each of the four known types records the same pId as confirmed; any other
					// type records nothing but still closes the dialog.
					if (info.getType() == BuyDefine.EnumJPBuyType.Gold.getID()) {
						if (info != null) {
						ShopTable.getInstance().saveServerSuccess(info.getPId());
						}
						
					}else if (info.getType() == BuyDefine.EnumJPBuyType.YuanBao.getID()) {
						if (info != null) {
						ShopTable.getInstance().saveServerSuccess(info.getPId());
						}
						
					}else if (info.getType() == BuyDefine.EnumJPBuyType.DoubleGold.getID()) {
						ShopTable.getInstance().saveServerSuccess(info.getPId());
						
					}else if (info.getType() == BuyDefine.EnumJPBuyType.PackGold.getID()) {
						if (info != null) {
						ShopTable.getInstance().saveServerSuccess(info.getPId());
						}
						
					}
					// Closes the waiting dialog opened in onSceneResultSuccess, then returns to
					// the battle.
					showDialog(false, null);
					showParentScene();	
				}else{
					WSWAndEngineActivity.getInstance().runOnUiThread(
							new Runnable() {
								public void run() {
									Toast.makeText(WSWAndEngineActivity.getInstance(), "Fail to purchase item, please try again.", 1).show();
								}
							}
						);
				}
				break;
			default :
				break;
			
		  }
		}
	}

	@Override
	public void onSceneResultSuccess(String buyProduceID) {
		WSWLog.i("谷歌支付成功 [" + buyProduceID + "]");
		WSWFlurryEvent.shopSuccess(buyProduceID);
        // With no chosen product nothing is credited, recorded or sent.
        if(info != null) {
				// -1 marks an amount that is not set; only Gold and PackGold set buyGold.
				int buyGold = -1;
				int buyYuanBao = -1;
	        	if(info.getType() == BuyDefine.EnumJPBuyType.Gold.getID()) {
                	WSWLog.i("[Gree]商城活动购买 接收返回值 购买成功 id="+info.getId()+ " type="+info.getType());
					buyGold = info.getAmount();
                	ServerDataConfig.addGold(buyGold);
                }else if(info.getType() == BuyDefine.EnumJPBuyType.YuanBao.getID()) {
                	ServerDataConfig.addYuanBao(info.getAmount());
                	getParent().changeYuanBao();
                }
	        	else if(info.getType() == BuyDefine.EnumJPBuyType.PackGold.getID()) {
					// A pack lists its contents in a map keyed by the child type id as a string,
					// with each value cast to Integer.
					buyGold = (Integer) info.getSubProducts().get(Integer.toString(BuyDefine.EnumJPPackChildType.gold.getID()));
					ServerDataConfig.addGold(buyGold);
					buyYuanBao = (Integer) info.getSubProducts().get(Integer.toString(BuyDefine.EnumJPPackChildType.yuanbao.getID()));
					ServerDataConfig.addYuanBao(buyYuanBao);
					getParent().changeYuanBao();
                }
	        	else if(info.getType() == BuyDefine.EnumJPBuyType.DoubleGold.getID()) {
	        		ServerDataConfig.buyDoubleGoldSuccess();
                }
	        	else
	        	{
	        		// An unknown product type stops here, before anything is recorded or sent to
	        		// the server.
	        		return;
	        	}
	        	
	        	//购买成功
	        	ShopTable.getInstance().buySuccess(info.getPId(), info.getId().toString());
			WSWLog.i("[Gree]商城活动购买 接收返回值 购买成功");
			
			// This dialog stays open until a successful 204 reply closes it.
			showDialog(true, "Submitting data to server, please wait ...");
				//服务器校验
			ServerMethod.Instance.saveBuyPack(info.getId(), info.getPId() + getDateTime(), 1);
		}
	}

	@Override
	public void onSceneResultFaile(String buyProduceID) {
		
		
	}
	
	/**
	 * Runs on the UI thread because the dialog is shown by the activity; the activity must
	 * implement IBuyListener.
	 */
	private void showDialog(final boolean isShow, final String message) {
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((IBuyListener) WSWAndEngineActivity.getInstance()).showDialog(isShow, message);
			}
		});
	}
	
	public static String getDateTime() {
		// Three y letters still print the full year, because SimpleDateFormat shortens the year
		// only for exactly two; the leading space separates the time from the pId it is appended
		// to.
		SimpleDateFormat df = new SimpleDateFormat(" yyy-MM-dd HH:mm:ss");
		Date d = new Date();
		return df.format(d);
	}
}
