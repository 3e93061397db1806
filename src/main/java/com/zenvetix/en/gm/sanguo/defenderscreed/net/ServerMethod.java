/*
 * Turns game actions into request bodies and sends them with
 * NetClientEx.getInstance_2().sendMessage under numeric message codes (204 and 501 to 507). Body
 * fields are reused with meanings that differ per code: for example, type carries a count or a pay
 * type, and hp carries a gold amount or a score. The single shared Instance keeps the last batch
 * of unsent local data in mToServerUserData, so ShopTable can back it up after a send. The three
 * save...ByPassBattle methods send nothing; two of them only update the local data in
 * ServerDataConfig.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.net;

import com.zenvetix.andengine.util.WSWLog;
import com.zenvetix.bean.ShopRecord;
import com.zenvetix.bean.UserData;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.bean.UserSolider;
import com.zenvetix.message.Body;
import com.zenvetix.message.DCBody;

import java.util.ArrayList;
import java.util.List;

public class ServerMethod {
	
	public static ServerMethod Instance = new ServerMethod();
	
	private UserData mToServerUserData = null;
	
	/**
	 * Code 204 carries the result in result, the record id in id and the payment id in notice.
	 */
	public void saveBuyPack(int id,String payID,int greeBuyResult){
			Body body = new Body();
			body.setResult(greeBuyResult);
			body.setId(id);
			body.setNotice(payID);
			//发送
			NetClientEx.getInstance_2().sendMessage(
						204, 
						body,
						null);
	} 
	
	/**
	 * 金币购买锦囊
	 * @param purseID
	 * @param count
	 * @param useGold
	 */
	public void buyPurseByGold(int purseID,int count,int useGold){
		Body body = new Body();
		// For code 501, id is the purse, type the count and hp the gold spent.
		body.setId(purseID);
		body.setType(count);
		body.setHp(useGold);
		NetClientEx.getInstance_2().sendMessage(
					501, 
					body,
					null);
	}
	
	//金币招募兵力LV
	public void buySoldierLVByGold(int count,int useGold){
		Body body = new Body();
		// Code 502 uses type for the level count and hp for the gold spent.
		body.setType(count);
		body.setHp(useGold);
		NetClientEx.getInstance_2().sendMessage(
					502, 
					body,
					null);
	}
	
	//金币|元宝解锁英雄
	public void buyHeroByGoldOrYuanBao(int heroID,int useNumber,int payType){
		Body body = new Body();
		body.setId(heroID);
		// type carries the pay type, which ServerDataConfig passes as 1 for gold and 2 for token.
		body.setType(payType);
		body.setHp(useNumber);
		NetClientEx.getInstance_2().sendMessage(
					503, 
					body,
					null);
	}
	
	/**
	 * 保存兵种配置
	 * @param canUseLVCount
	 * @param lstOld
	 */
	public void saveSoldierConfig(int canUseLVCount,List<UserSolider> lstOld) {
			// Only unlocked soldiers go into a new list for code 504; the caller's list is left as
			// it is.
			List<UserSolider> lst = new ArrayList<UserSolider>();
			for(UserSolider info : lstOld){
				if(info.getIs_unlock() != null && 1 == info.getIs_unlock()){
					   lst.add(info);
				}
			}
			WSWLog.i("保存兵数量："+lst.size());
		    DCBody body = new DCBody();
		    UserData userData = new UserData();
		    userData.setUserSoliders(lst);
		    body.setUserData(userData);
		    body.setHp(canUseLVCount);
			  //发送
		    NetClientEx.getInstance_2().sendMessage(
						504, 
						body,
						null);
	}
	
	
	//验证是否有需要上传服务器数据
	public boolean volidateLocalToServer(){

		//取得消费数据
		List<int[]> lstUses = BattleUseTable.getInstance().getNoSaveServerData();
		//取得消购买商品数据
		List<String[]> lstBuys = ShopTable.getInstance().getNoSaveServerData();
		
		// Returns false without sending when there are neither unsent purchases nor unsent uses.
		if( (lstBuys==null || lstBuys.size() == 0) && 
		    (lstUses == null ||lstUses.size() == 0)){
			WSWLog.i("SERVER 暂无本地数据需要提交至服务器");
			return false;
		} 
		//---------------------------------------------------------------
		mToServerUserData = null;
		// A fresh UserData carries only the unsent records, not the player's full state.
		DCBody body = new DCBody();
		UserData userData = new UserData();

		//设置购买信息
		if(lstBuys != null && lstBuys.size() > 0){
			List<ShopRecord> lstShopRecords = new ArrayList<ShopRecord>();
			//keyValue[0]:payID, keyValue[1]:g_id
			for(String[] keyValue:lstBuys){
				// Entries whose length is not 2 are skipped, and a non-numeric id in keyValue[1]
				// makes parseInt throw NumberFormatException.
				if(keyValue.length == 2){
					ShopRecord shopInfo = new ShopRecord();
					WSWLog.i("SERVER 本地购买记录  (Gid="+keyValue[1]+",payID="+keyValue[0]+")");
					shopInfo.setG_id(Integer.parseInt(keyValue[1]));
					shopInfo.setPay_id(keyValue[0]);
					lstShopRecords.add(shopInfo);
				}
			}
			userData.setShopRecords(lstShopRecords);
		}

		//设置锦囊或元宝消耗
		List<UserPurses> lstUserPurse = new ArrayList<UserPurses>();
		if(lstUses != null && lstUses.size()>0){
			//keyValue[0]:p_id, keyValue[1]:num
			for(int[] keyValue:lstUses){
				// An id of 0 marks a token spend, and setToken stores it directly, so with several
				// such entries the last amount is the one kept.
				if(keyValue.length == 2 && keyValue[0] == 0){
					userData.setToken(keyValue[1]);
					WSWLog.i("SERVER Use 本地消耗记录  (消耗元宝="+keyValue[1]);
				}else{
					// Purse uses with a count of 0 or below are dropped.
					if(keyValue[1] > 0 ){
						UserPurses upInfo = new UserPurses();
						upInfo.setP_id(keyValue[0]);
						upInfo.setNumber(keyValue[1]);
						WSWLog.i("SERVER Use 本地消耗记录  (锦囊ID="+keyValue[0]+",数量="+keyValue[1]+")");
						lstUserPurse.add(upInfo);
					}
				}
			} 
		}
		
		if(lstUserPurse.size() > 0){
			userData.setUserPurses(lstUserPurse);
		}
		
		body.setUserData(userData);
		
		// Stored before the send so getSaveUserData can hand it to ShopTable when the send
		// succeeds.
		mToServerUserData = userData;
		
		WSWLog.i("SERVER 本地提交数据 ："+lstUserPurse.size());
		
		//发送成功
		if(NetClientEx.getInstance_2().sendMessage(505, body,null)){
			//本地数据备份
			ShopTable.getInstance().submitLocalMessage(ServerMethod.Instance.getSaveUserData());
		}
		// Returns true whenever there was data, whether or not the send succeeded; the backup
		// happens only on success.
		WSWLog.i("本地数据[需要]提交至服务器");
		return true;
	}
	
	//每日奖励
	public void dayLogin(UserData userData){
		DCBody body = new DCBody();
		body.setUserData(userData);
		WSWLog.i("[CardScene]每日奖励得到奖励 提交数据 ");
		//发送
		NetClientEx.getInstance_2().sendMessage(507, body,null);
	}
	
	
	/**
	 * 战斗胜利,提交评级
	 * @param userData
	 * @param battleID
	 * @param checkPointID
	 * @param score
	 * @param unLockSurvivalUnLock
	 * @param addLV
	 * @param unLockSoldierID
	 */
	public boolean passBattle(UserData userData,int battleID,int checkPointID,int score,
								boolean unLockSurvivalUnLock,boolean addLV,int unLockSoldierID){
		DCBody body = new DCBody();
		// Sends id battle*10+checkpoint, and hp carries the score only when it is positive.
		body.setId(battleID*10+checkPointID);
		if(score > 0){
			body.setHp(score);
		}
		// type holds the next stage: checkpoints below 8 move to the next one, and checkpoint 8
		// moves to checkpoint 1 of the next battle, so battle 2, checkpoint 8 gives 31.
		if(checkPointID < 8 ){
			body.setType(battleID*10+checkPointID+1);
		}else{
			body.setType((battleID+1)*10+1);
		}
		
		body.setUserData(userData);
		if(unLockSurvivalUnLock){
			WSWLog.i("[PassScene]解锁无限关卡 ");
			body.setState(91);
		}
		if(addLV){
			WSWLog.i("[PassScene]增加技能点 ");
			body.setMoveState(1);
		}
		// A negative soldier id leaves width unset, meaning no unlock is sent.
		if(unLockSoldierID >= 0){
			WSWLog.i("[PassScene]解锁兵种 "+unLockSoldierID);
			body.setWidth(unLockSoldierID);
		}
		WSWLog.i("[PassScene]通关提交数据 ");
		//发送
		return NetClientEx.getInstance_2().sendMessage(506, body,null);
	}
	
	/**
	 * 无限波次战斗结束,提交波次
	 * @param userData
	 * @param score
	 */
	public void passBattle(UserData userData,int score){
		DCBody body = new DCBody();
		// The infinite wave always uses id 91 and the same code 506, with no next-stage type.
		body.setId(91);;
		if(score > 0){
			body.setHp(score);
		}
		body.setUserData(userData);
		WSWLog.i("[PassScene]通关提交数据  SAVE_USER_BATTLE");
		//发送
		NetClientEx.getInstance_2().sendMessage(506, body,null);
	}
	
	public UserData getSaveUserData(){
		return mToServerUserData;
	}
	
	/**
	 * 通关给玩家金币
	 * @param gold
	 * @return
	 */
	public boolean saveGoldByPassBattle(int gold){
		// Local only; with double gold bought, a reward of 30 adds 60.
		ServerDataConfig.addGold(ServerDataConfig.isDoubleGoldBuyed()?gold+gold:gold);
		
		return true;
	}
	
	/**
	 * 通关给玩家元宝
	 * @param yuanbao
	 * @return
	 */
	public boolean saveYuanBaoByPassBattle(int yuanbao){
		// Local only; the token amount is added unchanged.
		ServerDataConfig.addYuanBao(yuanbao);
		return true;
	}
	
	/**
	 * 解锁锦囊
	 * @param purseID
	 * @param count
	 * @return
	 */
	public boolean savePurseByPassBattle(int purseID,int count){
		// Changes nothing and always returns true.
		return true;
	}
}
