/*
 * Static per-wave spawn settings built from entry 1 of SurvivalWaveConfig. Waves are split by '#'
 * and fields by ';'. Field 0 is a comma list of spawns, field 1 a comma list of general IDs, field
 * 2 the next-wave delay and field 3 the row max. initWeiSoldiers must run before the getters. Each
 * getFormationConfigs call returns row waveIndex and advances it until the last row, which then
 * repeats.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 召唤兵
 *
 */
public class AutosPawnSoldier {

	/** 魏将领配置 */
	public static String[][] weiFormations;
	public static List<Integer> appearWeiIDs = new ArrayList<Integer>();
	public static int waveIndex = 1;
	
	/***
	 * 获取当前波的出兵配置，未到最后一波时自增。
	 * @return 出兵配置
	 */
	public static String[] getFormationConfigs() {
		String[] soldierPath;
		// Example with three waves: calls return rows 1, 2, then row 2 on every later call.
		if ((weiFormations.length==waveIndex)) {
			soldierPath = weiFormations[waveIndex-1][0].split(",");
			WSWLog.i("[DCII] waveIndex:"+(waveIndex+1)+" , 出兵数量："+soldierPath.length);
		}else{
			soldierPath = weiFormations[waveIndex][0].split(",");
			WSWLog.i("[DCII] waveIndex:"+(waveIndex+1)+" , 出兵数量："+soldierPath.length);
			waveIndex++;
		}
		return soldierPath;
	}

	/**
	 * The delay is read from the row the next getFormationConfigs call returns. Once the last row
	 * is reached it is a fixed 10 seconds.
	 */
	public static float getNextWaveDelaySecond() {
		if ((weiFormations.length==waveIndex)) {
			return 10F;
		}else{
			return Float.parseFloat(weiFormations[waveIndex][2]);
		}
	}
	
	public static int getNextWaveRowMax() {
		String rowVal ="";
		if ((weiFormations.length==waveIndex)) {
			rowVal = weiFormations[waveIndex-1][3];
		}else{
			rowVal = weiFormations[waveIndex][3];
		}

		// Throws NumberFormatException if field 3 is not an integer.
		return Integer.parseInt(rowVal);
	}
	
	public static void initWeiSoldiers(){
		waveIndex = 1;
		String configs = SurvivalWaveConfig.hsConfigs.get(waveIndex);
		String[] waves = configs.split("#");
		weiFormations = new String[waves.length][4];
		/* 获取有出现的将领ID */
		int waveIndex = 0;
		appearWeiIDs.clear();
		for (String waveCfg : waves) {
			String[] formationCfg = waveCfg.split(";");
			weiFormations[waveIndex++] = formationCfg;
			String ids = formationCfg[1];
			String[] mSoliders = ids.split(",");
			for (String sid : mSoliders) {
				int generalID = Integer.parseInt(sid);
				// IDs are kept unique, in first-seen order.
				if(!appearWeiIDs.contains(generalID))
					appearWeiIDs.add(generalID);
			}
		}
	}

}
