/*
 * Generates endless-mode enemy waves and caches them in batches of 100. A wave number that leaves
 * remainder 1 modulo 100 clears the cache and builds that wave and the next 99. Callers therefore
 * have to begin at such a wave and then step forward; any other wave is served from the cache or
 * comes back null. Each wave spends an HP budget of 1000 + 250 per wave on random unit IDs from
 * its allowed list, adds a boss on every eighth wave, and splits the units into pooled WeiWaveInfo
 * groups. The other public methods scale refresh time and boss stats with the wave.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import com.zenvetix.andengine.util.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.WeiWaveInfoPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class InfiniteWaveConfig {
	private static final int MAX_COUNT=3;
	private static final int MIN_COUNT=1;
	/**
	 * Group size for one sub-wave, drawn from WSWRandomUtil between MIN_COUNT and MAX_COUNT.
	 */
	private static int getRandomSendWeiCount() {
		return WSWRandomUtil.getInteger(MIN_COUNT, MAX_COUNT);
	}

	/**
	 * Each call builds a fresh array, which matters because getWaves copies it into a list that
	 * getWeiID shrinks. Waves 1 to 24 and a few milestones have their own lists, while any other
	 * wave, such as 25 or 41, uses the default list. A repeated ID, like 39 in wave 19, doubles
	 * its chance of being picked.
	 */
	public static Integer[] getWaveWeiIDs(int wave) {
		Integer[] weiIDs;
		switch (wave) {
		case 1:
			weiIDs = new Integer[] { 0, 1 };
			break;
		case 2:
			weiIDs = new Integer[] { 0, 1, 2 };
			break;

		case 3:
			weiIDs = new Integer[] { 1, 2, 10 };
			break;
		case 4:
			weiIDs = new Integer[] { 1, 2, 3, 10 };
			break;
		case 5:
			weiIDs = new Integer[] { 2, 3, 10, 30 };
			break;
		case 6:
			weiIDs = new Integer[] { 3, 10, 20, 30 };
			break;
		case 7:
			weiIDs = new Integer[] { 3, 10, 20, 23, 30 };
			break;
			
		case 8:
			weiIDs = new Integer[] { 3, 10, 13, 20, 23, 30 };
			break;
		case 9:
			weiIDs = new Integer[] { 3, 10, 13, 20, 23, 30, 31 };
			break;
		case 10:
			weiIDs = new Integer[] { 3, 10, 13, 23, 30, 31, 32, 40 };
			break;
		case 11:
			weiIDs = new Integer[] { 3, 10, 13, 14, 20, 23, 30, 31, 32 };
			break;
		case 12:
			weiIDs = new Integer[] { 3, 13, 14, 20, 23, 26, 30, 31, 32, 33 };
			break;
		case 13:
			weiIDs = new Integer[] { 3, 13, 14, 15, 20, 23, 26, 30, 31, 32, 33, 40 };
			break;
		case 14:
			weiIDs = new Integer[] { 3, 6, 9, 14, 15, 16, 20, 23, 26, 31, 32, 33 };
			break; 

		case 15:
			weiIDs = new Integer[] { 26, 33, 43 };
			break;
		case 16:
			weiIDs = new Integer[] { 6, 9, 14, 15, 16, 26, 27, 28, 33, 36, 39 };
			break;
		case 17:
			weiIDs = new Integer[] { 6, 9, 15, 16, 17, 26, 28, 33, 36, 39 };
			break;
		case 18:
			weiIDs = new Integer[] { 6, 9, 16, 19, 26, 28, 39, 36, 33, 43 };
			break;
		case 19:
			weiIDs = new Integer[] { 6, 9, 16, 19, 26, 28, 39, 36, 33, 39 };
			break;
		case 20:
			weiIDs = new Integer[] { 19, 46, 28 };
			break;

		case 21:
			weiIDs = new Integer[] { 6, 9, 19, 28, 29, 39, 36, 43, 46 };
			break;
		case 22:
			weiIDs = new Integer[] { 6, 9, 19, 28, 29, 39, 36, 43, 46, 49 };
			break;
		case 23:
			weiIDs = new Integer[] { 6, 9, 19, 17, 26, 29, 31, 32, 33, 36, 43, 46 };
			break;
		case 24:
			weiIDs = new Integer[] { 9, 19, 26, 28, 33, 36, 39, 43, 46, 49 };
			break;

		case 40:
			weiIDs = new Integer[] { 19, 28, 46 };
			break;

		case 60:
			weiIDs = new Integer[] { 49 };
			break;
		case 80:
			weiIDs = new Integer[] { 19, 28, 49 };
			break;
		case 100:
			weiIDs = new Integer[] { 39, 49 };
			break;
		case 120:
			weiIDs = new Integer[] { 9, 49 };
			break;
		case 140:
			weiIDs = new Integer[] { 19, 39 };

			break;
		case 160:
			weiIDs = new Integer[] { 9, 39 };
			break;
			
		case 180:
			weiIDs = new Integer[] { 19, 28, 49 };
			break;
			
		case 200:
			weiIDs = new Integer[] { 49 };
			break;
			
		case 250:
			weiIDs = new Integer[] { 19, 49 };
			break;
		case 300:
			weiIDs = new Integer[] { 9, 49 };
			break;
		case 350:
			weiIDs = new Integer[] { 28, 49 };
			break;
		case 450:
			weiIDs = new Integer[] { 39, 46 };
			break;
		case 500:
			weiIDs = new Integer[] { 49 };
			break;
		case 550:
			weiIDs = new Integer[] { 19, 49 };
			break;
		case 600:
			weiIDs = new Integer[] { 9, 49 };
			break;
		case 650:
			weiIDs = new Integer[] { 28, 49 };
			break;
		case 750:
			weiIDs = new Integer[] { 39, 46 };
			break;
		default:
			weiIDs = new Integer[] { 9, 19, 26, 28, 33, 36, 39, 43, 46, 49 };
			break;
		}
		return weiIDs;
	}

	private static int getWaveHP(int wave) {
		int hp = 1000 + wave * 250;
		return hp;
	}

	public static int getRefreshInterval(int wave) {
		// Integer division steps this every five waves: wave 1 gives 17 + 6 / 5 = 18, wave 20
		// gives 22, and from wave 60 on it is clamped at 30.
		int t = 17 + (wave + 5) / 5;
		if (t < 18) {
			t = 18;
		}
		if (t>30) {
			t=30;
		}
		return t;
	}
	public static int getBossAttack(int wave) {
		// Boss stats grow linearly; at wave 10 attack is 350, HP is 2500 and walk speed is 1.05.
		int a = 200+ wave * 15;
		return a;
	}
	public static int getBossHP(int wave) {
		int a = 1500+ wave * 100;
		return a;
	}
	public static float getBossWalkSpeed(int wave) {
		float a = 0.75f+ wave * 0.03f;
		return a;
	}
	/**
	 * 返回一个波数的怪物属性
	 * 
	 * @param wave
	 *            波数
	 * @return
	 */
	public static ArrayList<WeiWaveInfo> getWaveCongifs(int wave) {
		// For example, once wave 101 has rebuilt the cache, waves 1 to 100 are gone and asking for
		// wave 50 returns null.
		switch (wave % 100) {
		case 1:
			initHsWave(wave);
			break;
		default:
			break;
		}
		return hsWaves.get(wave);
	}

	private static HashMap<Integer, ArrayList<WeiWaveInfo>> hsWaves = new HashMap<Integer, ArrayList<WeiWaveInfo>>();

	private static void initHsWave(int wave) {
		WSWLog.i("没有兵了，再加入100波  起始波数：" + wave);
		hsWaves.clear();
		for (int i = wave; i < wave + 100; i++) {
			hsWaves.put(i, getWaves(i));
		}
	}

	private static ArrayList<WeiWaveInfo> getWaves(int wave) {
		ArrayList<Integer> lstWeiSoliders = new ArrayList<Integer>();
		ArrayList<WeiWaveInfo> lstWaves = new ArrayList<WeiWaveInfo>();
		ArrayList<Integer> lstWeiIDs = new ArrayList<Integer>();
		int hp = getWaveHP(wave);
		Collections.addAll(lstWeiIDs, getWaveWeiIDs(wave));
		int newWeiID;
		// 根据血量 加入不同的兵
		int minHP = BaseWeiSolider.mHSBloods.get(0);
		// getWeiID prunes lstWeiIDs in place, and that pruning carries over between picks: hp only
		// falls, so a pruned ID can never fit again. The loop also ends when no ID fits the
		// remaining budget.
		do {
			newWeiID = getWeiID(hp, lstWeiIDs);
			if (newWeiID > -1) {
				hp -= BaseWeiSolider.mHSBloods.get(newWeiID);
				lstWeiSoliders.add(newWeiID);
			}
		} while ((hp >= minHP) && (newWeiID != -1));
		// 加入BOSS
		switch (wave % 8) {
		case 0:
			lstWeiSoliders.add(2000);
			break;
		}
		do {
			ArrayList<Integer> lstWaveWeiIDs = new ArrayList<Integer>();
			int weiCount = InfiniteWaveConfig.getRandomSendWeiCount();
			for (int i = 0; i < weiCount; i++) {
				// Taking a random index and removing it deals the units into groups in random
				// order. The break ends a group early once the list is empty, so the last group
				// can be smaller than weiCount.
				int index = WSWRandomUtil.getInteger(0, lstWeiSoliders.size() - 1);
				lstWaveWeiIDs.add(lstWeiSoliders.get(index));
				lstWeiSoliders.remove(index);
				if (lstWeiSoliders.size() == 0) {
					break;
				}
			}
			WSWLog.i("大波：" + wave + " 小波：" + lstWaveWeiIDs);
			lstWaves.add(WeiWaveInfoPool.Instance.obtainPoolItem());
			lstWaves.get(lstWaves.size() - 1).initPoolInfo(lstWaveWeiIDs);
		} while (lstWeiSoliders.size() != 0);
		WSWLog.i("大波：" + wave + " 结束-----------------------------------------------------------");
		return lstWaves;
	}

	/**
	 * 得到生成的士兵ID
	 * 
	 * @param hp
	 *            剩余血量
	 * @param weiIDs
	 *            士兵集合
	 * @return 返回-1无效
	 */
	private static int getWeiID(int hp, ArrayList<Integer> weiIDs) {
		int newWeiID = -1;
		for (int i = 0; i < weiIDs.size(); i++) {
			// remove(i) with an int uses ArrayList's remove-by-index overload, and i-- keeps the
			// element that shifts into slot i from being skipped.
			if (BaseWeiSolider.mHSBloods.get(weiIDs.get(i)) > hp) {
				weiIDs.remove(i);
				i--;
			}
		}
		// Returns -1 when every remaining ID costs more blood than hp.
		if (weiIDs.size() > 0) {
			newWeiID = weiIDs.get(WSWRandomUtil.getInteger(0, weiIDs.size() - 1));
		}
		return newWeiID;
	}
}
