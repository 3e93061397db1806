/*
 * Checks the player's data against the server at startup while showing a loading dialog. It
 * connects, or reconnects, the shared client and then answers each reply in turn. Connect (0)
 * requests the version check. Version replies (2, 3, 4) call checkFinish, which asks for user data
 * (500) unless the check is done or local data validates. User data is stored and then products
 * are requested (203). Products fill the shop tables, set isCheckServered and leave. If
 * server_dialog_Run is true once 30 seconds have passed, it fails back to the parent.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.WSWLog;
import com.zenvetix.client.INetClientHandler;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.DataSave;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.NetClientEx;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerMethod;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ShopTable;
import com.zenvetix.en.gm.sanguo.ext.dc.IBuyListener;
import com.zenvetix.message.Body;
import com.zenvetix.message.DCBody;
import com.zenvetix.message.Message;
import com.zenvetix.message.ProductBody;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.util.color.Color;

/**
 * 服务器数据检查场景
 */
public class CheckScene extends SceneBase implements  INetClientHandler{
	
	ProgressDialog dialog;
	Entity layerLog;
	Text txtLog1;
	Text txtLog2;
	Text txtLog1_;
	Text txtLog2_;
	
	
	
	@Override
	public void onStart() {
		super.onStart();

		getScene().setBackgroundEnabled(false);
		layerLog = getEntityManager().getEntity("layerLog").getEntity();	
		// Moves the log layer to y -480.
		layerLog.setPosition(0,-480);
		
		txtLog1=(Text)getEntityManager().getEntity("txtLog");
		txtLog2=(Text)getEntityManager().getEntity("txtLog1");
		getEntityManager().getEntity("txtLog").getEntity().setColor(Color.BLACK);
		
		txtLog1_=(Text)getEntityManager().getEntity("txtLog_");
		txtLog2_=(Text)getEntityManager().getEntity("txtLog1_");
		getEntityManager().getEntity("txtLog_").getEntity().setColor(Color.BLACK);
	
		
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
					  ((IBuyListener)WSWAndEngineActivity.getInstance()).showDialog(true,"Reading the data on the server ...");
			 }
		 });
		// Reset on each start, so the 30 second timeout counts from this attempt.
		runTimes=0;
		
		NetClientEx.getInstance_2().setMessageHandler(this);
		
		// An open connection is closed and opened again so the handshake can restart from the
		// connect reply.
		if(NetClientEx.getInstance_2().isConnected()){
			NetClientEx.getInstance_2().close();
			NetClientEx.getInstance_2().connect();
		}else {
			WSWLog.i("CheckScene Socket 连接服务器指令发出");
			NetClientEx.getInstance_2().connect();
		}
		
		
	}
	
	 @Override
	 public void onUpdate(float pSecondsElapsed) {
		 super.onUpdate(pSecondsElapsed);
		 
		 runTimes+=pSecondsElapsed;
		 
		 // connectFail runs on every frame that meets this condition, both the time and the flag.
		 if(runTimes>=30 && GameConfig.server_dialog_Run ){

			 connectFail();
		 }
	 }
	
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
	@Override
	public void onStop() {
		
		// Unregisters before the base stop, so later replies no longer reach this scene.
		NetClientEx.getInstance_2().removeMessageHandler(this);
		
		super.onStop();
	}
 	

	@Override
	public void onEvent(String aKey) {
		if(aKey.equals("btnUpdate"))
		{
			WSWAndEngineActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("https://play.google.com/store/apps/details?id=com.zenvetix.jp.gm.sanguo.defenderscreed"))); 
		}
		else if(aKey.equals("btnNoUpdate"))
		{
			// No-update only leaves once user data has been initialised from the server.
			if(ServerDataConfig.isInitUserData())
			{
				showParent();
			}
		}
		
		super.onEvent(aKey);
	}
	
	float runTimes;
	
	private void showParent()
	{
		showParentScene();
	}
	
	/**
	 * Does nothing once the check is done. It requests user data only when local data fails
	 * validation against the server.
	 */
	private void checkFinish()
	{	
		if(!GameConfig.isCheckServered)
		{
			if(!ServerMethod.Instance.volidateLocalToServer())
			{
				//发送服务器GET_USER_DATA
				WSWLog.i("CheckScene 发送指令GET_USER_DATA");
				NetClientEx.getInstance_2().sendMessage(500, null,null);
			}
		}
	}
	

	@Override
	public boolean onPressBack() {
		// Back leaves only after the check is done; otherwise it is swallowed.
		if(GameConfig.isCheckServered)
		{
			showParent();
		}
		return true;
	}


	@Override
	public void dispatchMessage(Message<Body> msg) {
		showServerMessage(msg);
	}
	
	
	private void showServerMessage(Message<Body> msg) {
		if(msg == null ){//服务断开
			//连接失败
			connectFail();
		}else {
			int type = msg.getType();
			switch(type) {
				case 0://服务器连接成功
					WSWLog.i("CheckScene get(CLIENT_CONNECT)");
					NetClientEx.getInstance_2().clientVersion();
					break;
				case 2://版本号
				case 3:
				case 4:
					WSWLog.i("CheckScene get(CLIENT_VERSION)");
					checkFinish();
					break;
				case 500://获取用户信息
					WSWLog.i("CheckScene get(GET_USER_DATA)");
					ServerDataConfig.initUserData(((DCBody)msg.getBody()).getUserData());
					
					// A token of -1 means no saved local data, so the database is seeded from the
					// server copy.
					if(DataSave.getToken()==-1)
					{
						DataSave.saveInitDB(((DCBody)msg.getBody()).getUserData());	
					}
					
					DataSave.saveStar();
					
					
					NetClientEx.getInstance_2().getProduct();
					
					
					break;
				case 203://获取商品
				{	
					WSWLog.i("CheckScene get(GET_PRODUCT)");
					GameConfig.SHOP_ProductBodyLst = msg.getShopBody().getProducts();	
					
					// Rebuilt each time as a lookup from product id to product.
					GameConfig.SHOP_hsProductBody=new HashMap<String, ProductBody>();
					ProductBody info;
					for(int i=0;i<GameConfig.SHOP_ProductBodyLst.size();i++)
					{
						info=GameConfig.SHOP_ProductBodyLst.get(i);
						GameConfig.SHOP_hsProductBody.put(info.getPId(), info);
					}
					
					  WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
						 @Override
						 public void run() {
								 ((IBuyListener)WSWAndEngineActivity.getInstance()).showDialog(false,"");
						 }
					 });
					
					// Set before leaving, so later checkFinish calls and the back key treat the
					// check as complete.
					GameConfig.isCheckServered = true;
					
					WSWLog.i("CheckScene end. close() CheckScene");
					
					showParent();
				}
					break;
			case 505://保存本地数据
			{
				WSWLog.i("SERVER CheckScene get(SAVE_LOCAL_MESSAGE)");
				
				// After saving local data, it asks for user data again only if local data still
				// fails validation.
				ShopTable.getInstance().saveLocalMessage(ServerMethod.Instance.getSaveUserData());
				
				if(!ServerMethod.Instance.volidateLocalToServer())
				{
					NetClientEx.getInstance_2().sendMessage(500, null,null);
				}
				
				break;
			}
			default:
				break;
			}
		}
		
	}
	
}
