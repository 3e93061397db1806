/*
 * Sends analytics events through FlurryAgent.logEvent for shop actions and stage progress. Stage
 * events add a "stage" entry to the parameter map, built from GameConfig's selected battle and
 * checkpoint or from an "Infinite" label in infinite-wave mode. GameConfig must therefore be set
 * before these methods are called.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class WSWFlurryEvent {
	
	static final String STAGE_START = "STAGE-START";
	
	static final String STAGE_PLAY = "STAGE-PLAY";
	
	static final String STAGE_CLEAR = "STAGE-CLEAR";
	
	static final String STAGE_FAIL = "STAGE-FAIL";
	
	static final String SHOP_OPEN = "SHOP-OPEN";
	static final String SHOP_CLICK = "SHOP-CLICK";
	static final String SHOP_SUCCESS = "SHOP-SUCCESS";
	
	static final String SHOP_BUY = "SHOP-BUY";
	
	/**
	 * 商店购买
	 * @param result: 未使用
	 */
	public static void shopBuy(HashMap<String, String> result) {
		// Logs the event name alone, with no parameter map.
		FlurryAgent.logEvent(SHOP_BUY);
	}
	
	/**
	 * 商店打开的统计
	 */
	public static void shopOpen() {
		FlurryAgent.logEvent(SHOP_OPEN);
	}
	
	/**
	 * 商店点击之后，弹出要购买的界面
	 * @param produceId：产品名称
	 */
	public static void shopClick(String produceId) {
		// A new map is built on each call and holds the product id under the key produceId.
		Map<String, String> result = new HashMap<String, String>();
		result.put("produceId", produceId);
		FlurryAgent.logEvent(SHOP_CLICK, result);
	}
	
	/**
	 * 商店点击购买之后，购买成功
	 * @param produceId: 产品名称
	 */
	public static void shopSuccess(String produceId) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("produceId", produceId);
		FlurryAgent.logEvent(SHOP_SUCCESS, result);
	}
	
	/**
	 * 统计确认进入关卡的
	 */
	public static void stageStart() {
		Map<String, String> result = new HashMap<String, String>();
		
		if (!GameConfig.isInfiniteWave) {
			// Example: battle 3, checkpoint 5 gives the stage value "3-5".
			result.put("stage", GameConfig.mSelectBattleID + "-" + GameConfig.mSelectCheckPoint);
			FlurryAgent.logEvent(STAGE_START, result);
		} else {
			result.put("stage", "Infinite");
			FlurryAgent.logEvent(STAGE_START, result);
		}
	}
	
	/**
	 * 关卡进行过程中的统计
	 * @param result
	 */
	public static void stagePlay(HashMap<String, String> result) {
		
		if (!GameConfig.isInfiniteWave) {
			// Writes into the caller's map and overwrites any existing stage entry, so the caller
			// still sees that entry after the call.
			result.put("stage", GameConfig.mSelectBattleID + "-" + GameConfig.mSelectCheckPoint);
			FlurryAgent.logEvent(STAGE_PLAY, result);
		} else {
			result.put("stage", "Infinite");
			FlurryAgent.logEvent(STAGE_PLAY, result);
		}
	}
	
	/**
	 * 关卡胜利的统计
	 * @param starNumber
	 */
	public static void stageClear(int starNumber) {
		Map<String, String> result = new HashMap<String, String>();
		// The stage value here always comes from battle and checkpoint. The star count is sent as
		// a decimal string, so 3 becomes "3".
		result.put("stage", GameConfig.mSelectBattleID + "-" + GameConfig.mSelectCheckPoint);
		result.put("star", Integer.toString(starNumber));
		FlurryAgent.logEvent(STAGE_CLEAR, result);
	}
	
	/**
	 * 关卡失败的统计
	 */
	public static void stageFail(int infiniteWave) {
		Map<String, String> result = new HashMap<String, String>();
		if (!GameConfig.isInfiniteWave) {
			result.put("stage", GameConfig.mSelectBattleID + "-" + GameConfig.mSelectCheckPoint);
			// failCount comes from GameConfig.GameOverCount and is sent only in normal mode.
			result.put("failCount", Integer.toString(GameConfig.GameOverCount));
			FlurryAgent.logEvent(STAGE_FAIL, result);
		} else {
			// In infinite-wave mode the wave number is appended, so wave 12 gives "Infinite-12".
			// Outside that mode the infiniteWave argument is ignored.
			result.put("stage", "Infinite" + "-" + infiniteWave);
			FlurryAgent.logEvent(STAGE_FAIL, result);
		}
		
		
	}
	
	
}
