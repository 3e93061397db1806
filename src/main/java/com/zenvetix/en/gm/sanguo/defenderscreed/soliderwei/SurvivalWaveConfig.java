package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import java.util.HashMap;

/**
 * 生存模式的出兵阵型配置.
 * <p>
 * Key = config id (AutosPawnSoldier loads key 1). Waves are separated by '#'; each wave is
 * "soldiers;ids;delaySeconds;rowMax": soldiers is a comma list of "row:column:soldierID" (row
 * 0..rowMax-1, shifted by a random start row; each column puts the soldier half a tile further
 * back), ids lists the soldier ids the wave uses, delaySeconds is the time before the next wave
 * and rowMax the number of rows the formation spans. Only ids that survival mode loads
 * textures for are used (0-3, 6, 10, 13-17, 20, 23, 26-33, 36, 40, 43, 46, 2000).
 */
public class SurvivalWaveConfig {

	public static HashMap<Integer, String> hsConfigs;

	static {
		hsConfigs = new HashMap<Integer, String>();
		hsConfigs.put(1,
				// 1-3: 步兵
				"0:0:0,1:0:0;0;12;2"
				+ "#0:0:0,1:0:1,2:0:0;0,1;12;3"
				+ "#0:0:1,1:0:1,2:0:1,1:2:0;0,1;14;3"
				// 4-6: 重装兵 骑兵
				+ "#0:0:10,1:0:2,2:0:2;2,10;14;3"
				+ "#0:0:30,1:0:3,2:0:30,3:0:3;3,30;15;4"
				+ "#0:0:10,0:2:2,1:0:10,1:2:2,2:0:31;2,10,31;15;3"
				// 7-9: 刺客 坦克车
				+ "#0:0:20,1:0:13,2:0:20,3:0:13;13,20;16;4"
				+ "#0:0:40,1:0:3,1:2:3,2:0:32;3,32,40;16;3"
				+ "#0:0:23,1:0:14,2:0:33,3:0:14,4:0:23;14,23,33;18;5"
				// 10: 文官
				+ "#1:0:2000,0:1:6,2:1:6;6,2000;20;3"
				// 11-12: 三级兵
				+ "#0:0:15,1:0:26,2:0:36,3:0:16,4:0:15;15,16,26,36;18;5"
				+ "#0:0:43,1:0:17,1:2:27,2:0:29,3:0:28,4:0:43;17,27,28,29,43;20;5"
				// 13: 最后一波 (repeats): 坦克车 与 重装兵
				+ "#0:0:46,1:0:17,2:0:36,3:0:16,4:0:46,2:2:6;6,16,17,36,46;20;5");
	}
}
