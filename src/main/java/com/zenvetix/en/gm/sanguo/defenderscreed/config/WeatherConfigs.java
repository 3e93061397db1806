/*
 * Maps a level and checkpoint to the weather a stage should show, returning a freshly built
 * WeatherInfo, or null for a stage with no entry. getWeatherConfig is the entry point. It returns
 * null in infinite-wave mode, sends difficulty 1 to getHardWeatherConfig, and otherwise looks the
 * stage up in its own normal table. Both tables flatten the pair into one index and switch on it,
 * so each stage's weather is a fixed literal and no state is kept between calls.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import com.zenvetix.en.gm.sanguo.defenderscreed.data.WeatherInfo;

import java.util.ArrayList;

//配置关卡要显示什么天气状态
public final class WeatherConfigs {
	
	// 天气类型：0---无天气状态
	//			1---雨
	//			2---雷雨
	//			3---雪
	
	public static WeatherInfo getWeatherConfig(int level, int checkPoint) {
		// Stays null unless a table entry matches, so infinite-wave runs and any unlisted index
		// come back as null.
		WeatherInfo mWeatherInfo = null;
		
		// Infinite-wave mode skips both tables, so the result is null whatever level and
		// checkpoint are passed.
		if (!GameConfig.isInfiniteWave) {
			// Only difficulty value 1 picks the hard table; every other value, including 0, uses
			// the normal table below.
			if (GameConfig.mSelectDifficulty == 1) {
				//困难关卡
				mWeatherInfo = getHardWeatherConfig(level, checkPoint);
			} else {
				//普通关卡
				int idx = (level-1) * 8 + (checkPoint-1); 
				
				// The index packs eight checkpoints per level: level 3, checkpoint 6 gives (3-1)*8
				// + (6-1) = 21, the first case below. Checkpoints outside 1..8 land on another
				// level's slot, e.g. level 1 checkpoint 9 gives 8, the same as level 2 checkpoint
				// 1.
				switch (idx) {
				case 21:
					ArrayList<Float[]> timeAndStatus = new ArrayList<Float[]>();
					// Entries passing null supply no timed list; in this normal table only indices
					// 61 to 63 pass one.
					mWeatherInfo = new WeatherInfo(1, 1, 5f, 30f, null);
					break;
					
				// Indices 35 and 59 (level 5 checkpoint 4 and level 8 checkpoint 4) share one
				// entry, the only normal entry whose fourth argument is 0f rather than 30f.
				case 35:
				case 59:
					mWeatherInfo = new WeatherInfo(3, 3, 30f, 0f, null);
					break;	
					
				case 36:
					mWeatherInfo = new WeatherInfo(1, 1, 10f, 30f, null);
					break;
				
				case 44:
					mWeatherInfo = new WeatherInfo(1, 1, 10f, 30f, null);
					break;					
					
				case 53:
					mWeatherInfo = new WeatherInfo(1, 1, 15f, 30f, null);
					break;					
					
				case 61:
					// Each timed list holds two-element Float arrays, added in ascending order of
					// their first value, and a new list is built on every call.
					ArrayList<Float[]> timeAndStatus61 = new ArrayList<Float[]>();
					timeAndStatus61.add(new Float[]{5f, 1f});
					mWeatherInfo = new WeatherInfo(1, 1, 20f, 30f, timeAndStatus61);
					break;		
					
				case 62:
					ArrayList<Float[]> timeAndStatus62 = new ArrayList<Float[]>();
					timeAndStatus62.add(new Float[]{5f, 1f});
					mWeatherInfo = new WeatherInfo(2, 1, 20f, 30f, timeAndStatus62);
					break;				
					
				// Index 62 is level 8 checkpoint 7; unlike 61, its first argument is 2 rather than
				// 1.
				case 63:
					// Index 63 is level 8 checkpoint 8, the highest slot a checkpoint of 1..8
					// reaches at level 8.
					ArrayList<Float[]> timeAndStatus63 = new ArrayList<Float[]>();
					timeAndStatus63.add(new Float[]{5f, 1f});
					timeAndStatus63.add(new Float[]{10f, 1f});
					mWeatherInfo = new WeatherInfo(2, 2, 20f, 30f, timeAndStatus63);
					break;
					
				// Unlisted indices leave mWeatherInfo null, meaning no weather for that stage.
				default:
					
				}
			}
			
		}
			
		return mWeatherInfo;
	}
	
	//获取困难关卡天气配置
	static WeatherInfo getHardWeatherConfig(int level, int checkPoint) {
		WeatherInfo mWeatherInfo = null;
			
		// Uses the same eight-per-level packing as the normal table, so an index names the same
		// stage in both tables; the hard table lists 23 indices against the normal table's 9.
		int idx = (level-1) * 8 + (checkPoint-1); 
				
		// No infinite-wave or difficulty check happens here; getWeatherConfig applies those before
		// it calls this method.
		switch (idx) {
		case 5:
			mWeatherInfo = new WeatherInfo(1, 1, 10f, 30f, null);
			break;
			
		case 10:
			mWeatherInfo = new WeatherInfo(1, 1, 12f, 30f, null);
			break;	
			
		case 12:
			mWeatherInfo = new WeatherInfo(1, 1, 15f, 30f, null);
			break;	
			
		case 14:
			ArrayList<Float[]> timeAndStatus14 = new ArrayList<Float[]>();
			timeAndStatus14.add(new Float[]{5f, 1f});
			mWeatherInfo = new WeatherInfo(2, 1, 15f, 30f, timeAndStatus14);
			break;
			
		case 18:
			mWeatherInfo = new WeatherInfo(1, 1, 12f, 30f, null);
			break;	
			
		case 20:
			mWeatherInfo = new WeatherInfo(1, 1, 15f, 30f, null);
			break;				
			
		case 22:
			ArrayList<Float[]> timeAndStatus22 = new ArrayList<Float[]>();
			timeAndStatus22.add(new Float[]{5f, 1f});
			mWeatherInfo = new WeatherInfo(2, 1, 15f, 30f, timeAndStatus22);
			break;
			
		case 26:
			ArrayList<Float[]> timeAndStatus26 = new ArrayList<Float[]>();
			timeAndStatus26.add(new Float[]{5f, 1f});
			mWeatherInfo = new WeatherInfo(1, 1, 15f, 30f, timeAndStatus26);
			break;
			
		case 28:
			ArrayList<Float[]> timeAndStatus28 = new ArrayList<Float[]>();
			timeAndStatus28.add(new Float[]{5f, 1f});
			mWeatherInfo = new WeatherInfo(1, 1, 15f, 30f, timeAndStatus28);
			break;
			
		case 30:
			ArrayList<Float[]> timeAndStatus30 = new ArrayList<Float[]>();
			timeAndStatus30.add(new Float[]{5f, 1f});
			timeAndStatus30.add(new Float[]{10f, 1f});
			mWeatherInfo = new WeatherInfo(2, 1, 20f, 30f, timeAndStatus30);
			break;
			
		case 34:
			mWeatherInfo = new WeatherInfo(1, 1, 12f, 30f, null);
			break;
			
		case 36:
			mWeatherInfo = new WeatherInfo(1, 1, 15f, 30f, null);
			break;
			
		case 38:
			ArrayList<Float[]> timeAndStatus38 = new ArrayList<Float[]>();
			timeAndStatus38.add(new Float[]{5f, 1f});
			timeAndStatus38.add(new Float[]{10f, 2f});
			mWeatherInfo = new WeatherInfo(2, 1, 20f, 30f, timeAndStatus38);
			break;
			
		case 42:
			mWeatherInfo = new WeatherInfo(1, 1, 20f, 30f, null);
			break;
			
		case 44:
			ArrayList<Float[]> timeAndStatus44 = new ArrayList<Float[]>();
			timeAndStatus44.add(new Float[]{5f, 1f});
			mWeatherInfo = new WeatherInfo(2, 1, 15f, 30f, timeAndStatus44);
			break;					

		// Hard entries carry up to four timed pairs, and some pairs use 2f as their second value,
		// whereas every normal-table pair uses 1f.
		case 46:
			ArrayList<Float[]> timeAndStatus46 = new ArrayList<Float[]>();
			timeAndStatus46.add(new Float[]{5f, 1f});
			timeAndStatus46.add(new Float[]{10f, 1f});
			timeAndStatus46.add(new Float[]{15f, 2f});
			mWeatherInfo = new WeatherInfo(2, 2, 25f, 30f, timeAndStatus46);
			break;				
		
		case 50:
			ArrayList<Float[]> timeAndStatus50 = new ArrayList<Float[]>();
			timeAndStatus50.add(new Float[]{5f, 1f});
			mWeatherInfo = new WeatherInfo(1, 1, 20f, 30f, timeAndStatus50);
			break;		
			
		case 52:
			ArrayList<Float[]> timeAndStatus52 = new ArrayList<Float[]>();
			timeAndStatus52.add(new Float[]{5f, 1f});
			mWeatherInfo = new WeatherInfo(2, 1, 18f, 30f, timeAndStatus52);
			break;					
		
		case 54:
			ArrayList<Float[]> timeAndStatus54 = new ArrayList<Float[]>();
			timeAndStatus54.add(new Float[]{5f, 1f});
			timeAndStatus54.add(new Float[]{10f, 1f});
			mWeatherInfo = new WeatherInfo(2, 2, 20f, 30f, timeAndStatus54);
			break;			
			
		case 58:
			ArrayList<Float[]> timeAndStatus58 = new ArrayList<Float[]>();
			timeAndStatus58.add(new Float[]{5f, 1f});
			mWeatherInfo = new WeatherInfo(2, 1, 15f, 30f, timeAndStatus58);
			break;					
		
		case 60:
			ArrayList<Float[]> timeAndStatus60 = new ArrayList<Float[]>();
			timeAndStatus60.add(new Float[]{5f, 1f});
			mWeatherInfo = new WeatherInfo(2, 2, 18f, 30f, timeAndStatus60);
			break;			
			
		case 62:
			ArrayList<Float[]> timeAndStatus62 = new ArrayList<Float[]>();
			timeAndStatus62.add(new Float[]{5f, 1f});
			timeAndStatus62.add(new Float[]{10f, 1f});
			timeAndStatus62.add(new Float[]{15f, 2f});
			mWeatherInfo = new WeatherInfo(3, 2, 25f, 30f, timeAndStatus62);
			break;					
			
		// Index 63 is the only entry with four timed pairs, their first values being 5, 10, 15 and
		// 20.
		case 63:
			ArrayList<Float[]> timeAndStatus63 = new ArrayList<Float[]>();
			timeAndStatus63.add(new Float[]{5f, 1f});
			timeAndStatus63.add(new Float[]{10f, 1f});
			timeAndStatus63.add(new Float[]{15f, 2f});
			timeAndStatus63.add(new Float[]{20f, 2f});
			mWeatherInfo = new WeatherInfo(2, 2, 25f, 30f, timeAndStatus63);
			break;
			
		default:
				
		}
			
		return mWeatherInfo;
	}
	
}
