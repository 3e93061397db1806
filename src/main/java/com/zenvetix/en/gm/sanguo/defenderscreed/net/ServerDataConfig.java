/*
 * Holds the player's loaded UserData in one static field and exposes static reads and in-place
 * edits of it: gold, token (yuanbao), purses, heroes, soldiers and per-stage battle records.
 * initUserData must run first, because every method except isChecked, isInitUserData,
 * isUnLockInInfiniteWave and the two mode getters dereferences MyUserData without a null test.
 * Hero, purse-by-gold and soldier-level purchases only check the local gold balance before handing
 * the request to ServerMethod.Instance. Battle-time spending is logged through BattleUseTable.
 * Battle records use an id of battle*10+checkpoint, and ids of 90 and above are handled apart from
 * the normal stages, with 91 being the infinite-wave record.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.net;

import com.zenvetix.bean.UserBattle;
import com.zenvetix.bean.UserData;
import com.zenvetix.bean.UserHero;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.bean.UserSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.message.ProductBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

//角色数据配置类
public class ServerDataConfig {

	//当前用户配置数据
	private static UserData MyUserData;
	
	/**
	 * Private so the class is used only through its static members.
	 */
	private ServerDataConfig(){}
	
	/**
	 * 自检
	 * @return
	 */
	public static boolean isChecked(){
		// Same test as isInitUserData; either one tells whether initUserData has stored a non-null
		// object.
		return MyUserData != null;
	}

	public static int getLastBattleID() {
		// A missing last battle defaults to 1, while a missing last hero in getHeroID defaults to
		// 0.
		return MyUserData.getLast_battle() == null ? 1 : MyUserData.getLast_battle();
	}
	
	public static int getHeroID() {
		return MyUserData.getLast_hero() == null ? 0 : MyUserData.getLast_hero();
	}
	
	public static void setLastBattleID(int battleID){
		MyUserData.setLast_battle(battleID);
	}
	public static void setLastHeroID(int heroID){
		MyUserData.setLast_hero(heroID);
	}
	
	public static boolean isInitUserData(){
		return MyUserData != null;
	}
	
	//设置可使用兵力数量
	public static void setLVCount(int count){
		MyUserData.setLv_count(count);
	}
	
	/**
	 * Keeps the given object itself and clamps negative purse counts, token and gold to 0 on it in
	 * place; passing null clears the stored data, so isChecked turns false.
	 */
	public static void initUserData(UserData userData){
		MyUserData = userData;
		if(MyUserData != null){
			for(UserPurses info : MyUserData.getUserPurses()){
				if(info.getNumber() < 0){
					 info.setNumber(0);
				}
			}
			
			if(MyUserData.getToken() < 0){
				MyUserData.setToken(0);
			}
			if(MyUserData.getGold() < 0){
				MyUserData.setGold(0);
			}
			
		}
	}
	
	public static int getGold(){
		return MyUserData.getGold();
	}
	
	/**
	 * 获取元宝
	 * @return
	 */
	public static int getYuanBao(){
		return MyUserData.getToken();
	}
	
	/**
	 * 是否购买过双倍金币
	 */
	public static boolean isDoubleGoldBuyed(){
		return MyUserData.getDouble_gold() == 1;
	}
	
	/**
	 * 取得当前锦囊信息
	 * @return
	 */
	public static List<UserPurses> getPurseList(){
			return MyUserData.getUserPurses();
	}
	
	//取得英雄信息
	public static List<UserHero> getGenerals(){
		return MyUserData.getUserHeros();
	}
	
	//判断是否显示英雄礼包按钮
	public static boolean isShowHeroPack(ProductBody packInfo){
		List<UserHero>  lst = getGenerals();
		for(int i=0;i < lst.size(); i++){
			UserHero info = lst.get(i);
			// Only locked heroes (is_unlock 0) count, and the hero id is matched as a string
			// against the pack's sub-product keys.
			if(info.getIs_unlock() == 0 && packInfo.getSubProducts().containsKey(info.getH_id().toString())){
				return true;
			}
		} 
		return false;
	}

	//取得可使用兵力数量
	public static int getUseSoldierLVCount(){
		return MyUserData.getLv_count();
	}
		
	//增加金币
	public static void addGold(int addGold){
		MyUserData.setGold(getGold()+addGold);
	}
	
	//--------------------1、使用物品区域----------------------
	//金币消耗
	public static boolean useGold(int useGold){		
		// Math.abs makes the sign of the argument irrelevant, so useGold(50) and useGold(-50) both
		// lower gold by 50.
		MyUserData.setGold(getGold()-Math.abs(useGold));
		return true;
	}

	/**
	 * 是否可以消费起余额
	 * @param useGold
	 * @return
	 */
	public static boolean canUseGold(int useGold){
		// Equal amounts pass: with 100 gold, canUseGold(100) is true and canUseGold(101) is false.
		return getGold() >= useGold;
	}
		
	/**
	 * 购买双倍金币成功
	 */
	public static void buyDoubleGoldSuccess(){
		MyUserData.setDouble_gold(1);
	}
	//--------------------------------------------------------------
	//增加元宝
	public static void addYuanBao(int addYuanBao){
		MyUserData.setToken(getYuanBao()+addYuanBao);
	}
		
	/**
	 * 元宝消耗
	 * @param useYuanBao
	 * @return
	 */
	public static boolean useYuanBao(int useYuanBao){		
		MyUserData.setToken(getYuanBao()-Math.abs(useYuanBao));;
		return true;
	}
	
	public static boolean useYuanBaoByBattle(int useYuanBao){		
		// Logs the spend under key "0", the same id that ServerMethod.volidateLocalToServer reads
		// back as a token entry, and then lowers the local token count.
		BattleUseTable.getInstance().use("0",useYuanBao);
		return useYuanBao(useYuanBao);
	}

	//---------------------英雄解锁通过金币-----------------------------------
	public static void buyHeroByGold(int heroID,int gold){
		//支付类型 1:金币
		ServerMethod.Instance.buyHeroByGoldOrYuanBao(
				heroID,
				gold,
				1); 
	}
	
	//购买英雄通过元宝
	public static void buyHeroByYuanBao(int heroID,int yuanBao){
		//支付类型 2:元宝
		ServerMethod.Instance.buyHeroByGoldOrYuanBao(
				heroID,
				yuanBao,
				2); 
	}
		
	//-------------------------英雄礼包解锁----------------------------------
	//解锁英雄通过礼包
	public static boolean unLoackHeroByPack(int heroID){
		// Unlocks only the first hero with a matching id and returns false when the id is not in
		// the list.
		List<UserHero>  lst = MyUserData.getUserHeros();
		for(int i=0;i < lst.size(); i++){
			UserHero info = lst.get(i);
			if(info.getH_id() == heroID){
				info.setIs_unlock(1);
				return true;
			}
		}
		return false;
	}
	//--------------------------------------------------------------------
	//金币购买道具
	public static boolean buyPurseByGold(int purseID,int count,int useGold){
		// Gold is only checked here and is not deducted; the purchase itself goes to the server.
		if(!canUseGold(useGold)){
			return false;
		}	
		ServerMethod.Instance.buyPurseByGold(
									purseID,
									count,
									useGold);
	    return	true;
	}
	
	/**
	 * For each owned purse, the pack count under the same id is added, so purse 3 holding 2 with a
	 * pack of {"3":5} ends at 7. Pack entries with no owned purse are ignored, and the method
	 * returns true in every case.
	 */
	public static boolean buyPurseByPack(ProductBody pInfo){
		List<UserPurses>  lst = MyUserData.getUserPurses();
		for(int i=0;i < lst.size(); i++){
			UserPurses info = lst.get(i);
			String purseID = Integer.toString(info.getP_id());
			Iterator<String>  fetch = pInfo.getSubProducts().keySet().iterator();
			while(fetch.hasNext()){
				String key = fetch.next();
				if(purseID.equals(key)){
					int number = info.getNumber();
					info.setNumber(number + pInfo.getSubProducts().get(key));
					break;
				}
			} 
		}
        return  true;
	}
   //-----------------------------招募兵力LV------------------------------------------------
	public static boolean buySoldierLVByGold(int gold,int lvCount){
		if(canUseGold(gold)){
			ServerMethod.Instance.buySoldierLVByGold(
					lvCount,
					gold);
			return true;
		}else{
			return false;
		}
	} 
	
	/**
	 * 修改招募兵种
	 * @param canUseLVCount
	 * @param lst
	 * @return
	 */
	public static boolean saveSoldierConfig(int canUseLVCount, List<UserSolider> lst) {
		// Returns true whatever the send does.
		ServerMethod.Instance.saveSoldierConfig(
					canUseLVCount,
					lst);
		return true;
	}
	
	/**
	 * Reads soldiers from BattleConfig rather than MyUserData and keeps only those whose is_unlock
	 * is 1; null is_unlock is skipped, and a later soldier with the same mID replaces an earlier
	 * one.
	 */
	public static HashMap<Integer, ShuSoliderInfo> getShuSoldiers() {
		   HashMap<Integer, ShuSoliderInfo> hsSoldiers = new HashMap<Integer, ShuSoliderInfo>();
		   for(UserSolider userInfo: BattleConfig.getSoliderInfos()){
			   if(userInfo.getIs_unlock() != null && 1 == userInfo.getIs_unlock() ){
		    		ShuSoliderInfo	info = new ShuSoliderInfo(
		    				userInfo.getS_id(), 1, userInfo.getLevel());
		    	    hsSoldiers.put(info.mID, info);		
			   }
		   }
		   return hsSoldiers;
    }
	
	
   /**
    * 消耗锦囊
    * @param id
    */
	public static void usePurse(int id) {
		// Only records one use in BattleUseTable; the purse count held in MyUserData is not
		// changed here.
		BattleUseTable.getInstance().use(Integer.toString(id), 1);
	}
   //锦囊数量变化
   public static void addPurse(int purseID,int count){
	   // A negative count lowers the stock; only the first matching purse is changed, and an
	   // unknown id changes nothing.
	   List<UserPurses>  lst = MyUserData.getUserPurses();
	   for(int i=0;i < lst.size(); i++){
			UserPurses info = lst.get(i);
			if(info.getP_id() == purseID){
				info.setNumber(info.getNumber()+count);
				break;
			}
	   }
   }
   
   //取得某个关卡及轮间的评级信息
   public static int getBattleScore(int battleID,int checkPoint){
	   List<UserBattle>  lstBattles = MyUserData.getUserBattles();
	   for(UserBattle info : lstBattles){
		   // Battle 3, checkpoint 2 looks up id 32; 0 is returned when no record matches.
		   if(info.getBattle_id() == battleID * 10 + checkPoint){
			    return info.getScore();
		   } 
	   }
	   return 0;
   }
   
   /**
    * 保存无限刷怪波次
    */
   public static void saveBattle91Score(int bestScore){
	   List<UserBattle>  lstBattles = MyUserData.getUserBattles();
	   for(UserBattle info : lstBattles){
		   // Every record with id 91 takes the given value, whether it is higher or lower than the
		   // stored one.
		   if(info.getBattle_id() == 91){
			    info.setScore(bestScore);
		   } 
	   }
   }
   
   public static int getSumScore(){
	   int sumScore = 0 ;
	   List<UserBattle>  lstBattles = MyUserData.getUserBattles();
	   for(UserBattle info : lstBattles){
		   // Ids of 90 and above are skipped, and the sum stops at the first locked record, so the
		   // list order decides which scores count.
		   if(info.getBattle_id() >= 90){
			   continue;
		   }
		   if(info.getIs_unlock() == 0){
			   break;
		   }
		   sumScore += info.getScore();
	   }
	   return sumScore;
   }
   
   public static String getNormalMode (){
	   // Both mode getters return fixed identifier strings and do not depend on user data.
	   return "10002506";
   }
   public static String getSurvivalMode (){
	   return "10002507";
   }
   
   //判断无限波次是否解锁
   public static boolean isUnLockInInfiniteWave(){
	   // False when no data is loaded or when there is no record with id 91.
	   if(MyUserData != null){
		   List<UserBattle>  lstBattles = MyUserData.getUserBattles();
		   for(UserBattle info : lstBattles){
			   if(info.getBattle_id() == 91){
				   return (1 == info.getIs_unlock());
			   } 
		   }
	   }
	   return false;
   }
   
   //验证无线波次结果
   public static boolean volidateUnLockInfiniteWave(){
	   List<UserBattle>  lstBattles = MyUserData.getUserBattles();
	   int star3 = 0;
	   for(UserBattle info : lstBattles){
		   // Counts 3-score records across all ids, 90 and above included, and returns as soon as
		   // the ninth is found.
		   if(info.getScore() == 3){
			   if(++star3 >= 9){
				   return true;
			   }
		   }
	   } 
	   return false;
   }
   
   /**
    * 根据战斗ID获取轮间信息
    */
   public static List<UserBattle> getCheckPointsByBattleID(int battleID){
	   List<UserBattle>  lst = new ArrayList<UserBattle>();
	   for(UserBattle info : MyUserData.getUserBattles()){
		   // Integer division groups ids: 31 to 38 give battle 3, and 91 gives battle 9.
		   if(info.getBattle_id() / 10 == battleID){
			   lst.add(info);
		   }
	   } 
	   return lst;
   }

   /**
    * 取得排行榜数据
    * @return
    */
   public static int[] getRankData(){
	   int starCount = 0;
	   int waveMax = 0;
	   for(UserBattle info : MyUserData.getUserBattles()){
		   // Stars add up from unlocked records below 90 with a positive score. For records of 90
		   // and above, waveMax takes that record's score, so the last one in the list wins.
		   if(info.getIs_unlock() == 1 &&
			  info.getScore() >0 && 
			 (info.getBattle_id() < 90)){
			   	  starCount += info.getScore();
		   }else if(info.getBattle_id() >=90){
			   waveMax = info.getScore();
		   }
	   }
	   return new int[]{starCount,waveMax};
   }

   /**
    * 判断是否第一次玩
    * @return
    */
   public static boolean isFirstPaly(){
	   for(UserBattle info : MyUserData.getUserBattles()){
		   // Looks for id 11 (battle 1, checkpoint 1); true when its score is 0 or when no such
		   // record exists.
		   if(info.getBattle_id() / 10 == 1 && info.getBattle_id() % 10 == 1){
			   return info.getScore() == 0;
		   }
	   } 
	   return true;
   }
   
   /**
    * 取得商店兵种数据
    * @return
    */
	public static List<UserSolider> getSoliderInfosByShop() {
		// Returns the stored list itself, so edits to it change the user data.
		return MyUserData.getUserSoliders();
	}
	
}
