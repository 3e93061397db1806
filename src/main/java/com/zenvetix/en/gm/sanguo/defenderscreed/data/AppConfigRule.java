/*
 * Reads and writes one settings row, ID 1 of the AppConfig table. The row holds sound, vibration,
 * a first-run flag, the last battle selections, gold and level counts, and an ad switch. Every
 * method calls the inherited Open, runs one query or update, and calls Close in a finally block,
 * so each call stands alone. The add and remove gold methods change the stored count with SQL
 * arithmetic and then reload it into GameConfig.mGold; clearGold writes 0 to both.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;

public class AppConfigRule extends DataBaseConfig {
	public AppConfigRule(Context ctx) {
		mCtx = ctx;
	}

	/**
	 * Takes an existing database handle as well as the context; the one-argument constructor sets
	 * no db here.
	 */
	public AppConfigRule(Context ctx, SQLiteDatabase dbtmp) {
		mCtx = ctx;
		db = dbtmp;
	}
	
	/**
	 * 保存战斗选择的配置信息
	 */
	public void saveLastConfigInfo() {
		try {
			Open();
			
			StringBuilder  strBuilder = new StringBuilder();
			// Copies the current battle, checkpoint, general and difficulty choices from
			// GameConfig so that getAppConfig returns them at indices 3 to 6.
			strBuilder.append("update AppConfig set lastBattleID=").append(GameConfig.mSelectBattleID); 
			strBuilder.append(",lastCheckPointID=").append(GameConfig.mSelectCheckPoint); 
			strBuilder.append(", lastGeneralsID=").append(GameConfig.mSelectGeneralsID); 
			strBuilder.append(",lastDifficulty=").append(GameConfig.mSelectDifficulty); 
			strBuilder.append(" where ID=1");
			
			db.execSQL(strBuilder.toString());
		} catch (Exception e) {
			WSWLog.i("Error: AppConfigRule.saveLastConfigInfo():" + e.getMessage());
		} finally {
			Close();
		}
	}
	
	/**
	 * 获取游戏配置
	 * @return 数组中分别表示音乐，震动，是否运行过开启activity的标识, 最后选择的战场，最后选择的关卡、最后选择的将领、最后选择的难度， 拥有的金币数、等级数及是否显示广告；出错时返回null
	 */
	public int[] getAppConfig() {
		// Stays null only when an exception is thrown; a missing row still yields an array of the
		// defaults below.
		int[] configs = null;
		Cursor mCursor = null;
		int isPlaySound = 0;
		int isVibrate = 0;
		int isRuned = 0;
		// These defaults are used when row 1 is absent: battle and checkpoint 1, general and
		// difficulty 0, and the ad switch at 1.
		int lastBatleID = 1;
		int lastCheckPointID = 1;
		int lastGeneralsID = 0;
		int lastDifficulty = 0;
		int GoldCount = 0;
		int LvCount = 0;
		int addGameSW = 1;
		try {
			Open();
			
			mCursor = db.rawQuery("select isPlaySound,isVibrate,isRuned,lastBattleID,lastCheckPointID,lastGeneralsID,lastDifficulty,GoldCount,LvCount,ShowAD from AppConfig where ID=1 ", null);
			// The column order in the select fixes the array order: index 0 sound, 1 vibrate, 2
			// isRuned, 3 to 6 the last choices, 7 gold, 8 level count, 9 ShowAD.
			if(mCursor.moveToFirst() && !mCursor.isAfterLast()){
				isPlaySound = mCursor.getInt(0);
				isVibrate = mCursor.getInt(1);
				isRuned = mCursor.getInt(2);
				
				lastBatleID = mCursor.getInt(3);
				lastCheckPointID = mCursor.getInt(4);
				lastGeneralsID = mCursor.getInt(5);
				lastDifficulty = mCursor.getInt(6);
				
				GoldCount = mCursor.getInt(7);
				LvCount = mCursor.getInt(8);
				addGameSW = mCursor.getInt(9);
				
			}
			mCursor.close();
			
			configs = new int[]{isPlaySound, isVibrate, isRuned, lastBatleID, lastCheckPointID, lastGeneralsID, lastDifficulty,
					GoldCount, LvCount, addGameSW};
		} catch (Exception e) {
			configs = null;
			WSWLog.i("Error: AppConfigRule.getAppConfig():" + e.getMessage());
		} finally {
			Close();
		}
		return configs;
	}
	
	/**
	 * 获取当前金币数
	 * @return 金币数，出错时为0
	 */
	public int getGold() {
		// Returns 0 both when the row is missing and on error, so a stored 0 and a failed read
		// look the same to callers.
		int gold = 0;
		Cursor mCursor = null;
		
		try {
			Open();
			
			mCursor = db.rawQuery("select GoldCount from AppConfig where ID=1 ", null);
			if(mCursor.moveToFirst() && !mCursor.isAfterLast()){
				gold = mCursor.getInt(0);
			}
			
			mCursor.close();
		} catch (Exception e) {
			gold = 0;
			WSWLog.i("Error: AppConfigRule.getGold():" + e.getMessage());
		} finally {
			Close();
		}
		return gold;
	}
	
	/**
	 * 保存游戏设置信息
	 * @param optKey 列名
	 * @param optValue 设置值
	 */
	public void changeState(String optKey, boolean optValue) {
		try {
			Open();
			
			// isRuned is handled apart from other keys: it is always set to 1 whatever optValue
			// is, so this method never clears that flag.
			if(!optKey.equals("isRuned")) {
				StringBuilder  strBuilder = new StringBuilder();
				// 列名作为带引号的标识符拼接
				strBuilder.append("update AppConfig set ").append("\"").append(optKey.replace("\"", "\"\"")).append("\"").append("="); 
				// The boolean is stored as an integer, true as 1 and false as 0, matching how
				// getAppConfig reads the flags back with getInt.
				strBuilder.append(optValue ? 1 : 0); 
				strBuilder.append(" where ID=1");
				db.execSQL(strBuilder.toString());
			} else {
				db.execSQL("update AppConfig set isRuned=1 where ID=1");
			}
			
			
		} catch (Exception e) {
			
		} finally {
			Close();
		}
	}
	
	/**
	 * 增加游戏金币
	 * @param num
	 */
	public void addGold(int num) {
		try {
			Open();
			
			StringBuilder  strBuilder = new StringBuilder();
			strBuilder.append("update AppConfig set GoldCount=");	
			// Adding in SQL works from the stored value, not the cached one; a negative num lowers
			// the count, e.g. 100 with num -30 becomes 70.
			strBuilder.append("GoldCount+").append(num); 
			strBuilder.append(" where ID=1");
			
			db.execSQL(strBuilder.toString());
		} catch (Exception e) {
			
		} finally {
			Close();
		}
		
		// Runs after finally has called Close, and getGold opens the database again;
		// GameConfig.mGold is reloaded even when the update threw.
		GameConfig.mGold = getGold();
	}
	
	/**
	 * 删除（消费）游戏金币
	 * @param num
	 */
	public void removeGold(int num) {
		// Taking the absolute value makes removeGold(-30) and removeGold(30) both subtract 30; the
		// SQL sets no floor, so 20 minus 30 is stored as -10.
		num = Math.abs(num);
		try {
			Open();
			
			StringBuilder  strBuilder = new StringBuilder();
			strBuilder.append("update AppConfig set GoldCount=");	
			strBuilder.append("GoldCount-").append(num); 
			strBuilder.append(" where ID=1");
			
			db.execSQL(strBuilder.toString());
		} catch (Exception e) {
			
		} finally {
			Close();
		}
		
		GameConfig.mGold = getGold();
	}
	
	/**
	 * 清空游戏金币
	 */
	public void clearGold() {
		try {
			Open();
			
			StringBuilder  strBuilder = new StringBuilder();
			strBuilder.append("update AppConfig set GoldCount=");	
			strBuilder.append("0"); 
			strBuilder.append(" where ID=1");
			
			db.execSQL(strBuilder.toString());
		} catch (Exception e) {
			
		} finally {
			Close();
		}
		
		// Set straight to 0 instead of reloading with getGold as addGold and removeGold do.
		GameConfig.mGold = 0;
	}
	
}
