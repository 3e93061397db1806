/*
 * Looks up per-stage KongMingLightInfo settings from hard-coded tables keyed by battle and
 * checkpoint. getKongMingLightConfig is the entry point. It returns null in infinite-wave mode,
 * sends difficulty 1 to getHardKongMingLightConfig, and otherwise uses its own table. Both tables
 * turn the battle and checkpoint into one index with eight checkpoints per battle. Any index
 * without a case returns null, so callers must treat null as "no configuration for this stage".
 * The only state read is the static GameConfig flags, so the result depends on what GameConfig
 * holds at call time.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import com.zenvetix.en.gm.sanguo.defenderscreed.data.KongMingLightInfo;

/**
 * 诸葛亮点火配置
 */
public final class KongMingLightConfigs
{
	/**
	 * Both arguments are 1-based and are not range-checked, so out-of-range values fall through to
	 * a null result. Each matching case builds a new KongMingLightInfo and a new int array, so
	 * repeated calls do not share an instance.
	 */
	public static KongMingLightInfo getKongMingLightConfig(int battleID, int checkPoint)
	{
		KongMingLightInfo temp = null;
		// In infinite-wave mode both tables are skipped and temp stays null.
		if (!GameConfig.isInfiniteWave)
		{
			// Difficulty 1 selects the hard table; any other value, including 0 or a negative
			// number, uses the table below.
			if (GameConfig.mSelectDifficulty == 1)
			{
				temp = getHardKongMingLightConfig(battleID, checkPoint);
			} else
			{
				// 8 checkpoints per battle
				int ID = (battleID - 1) * 8
						+ (checkPoint - 1);

				// Example: battle 2, checkpoint 8 gives (2-1)*8+(8-1) = 15, and battle 8,
				// checkpoint 8 gives 63, the highest case. A checkpoint above 8 spills into the
				// next battle: battle 1, checkpoint 9 gives 8, the same index as battle 2,
				// checkpoint 1.
				switch (ID)
				{
				// Index 3 is battle 1, checkpoint 4; indexes 0 to 2 have no case and return null.
				case 3:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.5f, 50, 100, 0.9f, 1, 1);
					break;
				case 4:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.5f, 50, 100, 0.9f, 1, 1);
					break;
				case 5:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.5f, 50, 100, 0.9f, 1, 1);
					break;
				case 6:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.5f, 50, 100, 0.9f, 1, 1);
					break;
				// Case 7 (battle 1, checkpoint 8) differs from cases 3 to 6 only in its fifth and
				// sixth arguments, 300 and 400 instead of 50 and 100.
				case 7:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.5f, 300, 400, 0.9f, 1, 1);
					break;
				// From here on, the single-entry cases pass 0.1f as the fourth argument, where
				// battle 1 used 0.5f.
				case 11:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.1f, 50, 100, 0.9f, 1, 1);
					break;
				case 13:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.1f, 50, 100, 0.9f, 1, 1);
					break;
				// In this table the twelve-entry int array always comes with 15f and 0.6f as the
				// third and fourth arguments; the one- and two-entry arrays come with 10f.
				case 15:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 350, 0.9f, 1, 1);
					break;
				case 19:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.1f, 50, 100, 0.9f, 1, 1);
					break;
				case 22:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 350, 0.9f, 1, 1);
					break;
				case 23:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 450, 0.9f, 1, 1);
					break;
				case 27:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.1f, 50, 100, 0.9f, 1, 1);
					break;
				case 30:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 350, 0.9f, 1, 1);
					break;
				case 31:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 450, 0.9f, 1, 1);
					break;
				case 35:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.1f, 50, 120, 0.9f, 1, 1);
					break;
				case 37:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 150, 250, 0.9f, 1, 1);
					break;
				case 38:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 150, 250, 0.9f, 1, 1);
					break;
				// Case 39 is the only normal case with a two-entry array.
				case 39:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 135 },
							10f, 0.1f, 50, 150, 0.9f, 1, 1);
					break;
				case 43:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.1f, 50, 150, 0.9f, 1, 1);
					break;
				case 45:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 150, 250, 0.9f, 1, 1);
					break;
				case 46:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 350, 0.9f, 1, 1);
					break;
				case 47:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 450, 0.9f, 1, 1);
					break;
				case 50:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 150, 250, 0.9f, 1, 1);
					break;
				case 51:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.1f, 50, 150, 0.9f, 1, 1);
					break;
				// Cases 52, 55 and 60 to 63 pass 2 as the last argument; every other normal case
				// passes 1.
				case 52:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 150, 250, 0.9f, 1, 2);
					break;
				case 53:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 150, 250, 0.9f, 1, 1);
					break;
				case 54:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 350, 0.9f, 1, 1);
					break;
				case 55:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 450, 0.9f, 1, 2);
					break;
				case 56:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 150, 250, 0.9f, 1, 1);
					break;
				case 57:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 150, 250, 0.9f, 1, 1);
					break;
				case 58:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 150, 250, 0.9f, 1, 1);
					break;
				case 59:
					temp = new KongMingLightInfo(0.1f, new int[] { 50 }, 10f,
							0.1f, 50, 100, 0.9f, 1, 1);
					break;
				case 60:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 150, 250, 0.9f, 1, 2);
					break;
				case 61:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 350, 0.9f, 1, 2);
					break;
				case 62:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 450, 0.9f, 1, 2);
					break;
				case 63:
					temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135,
							180, 210, 240, 300, 360, 420, 480, 540, 600 },
							15f, 0.6f, 250, 450, 0.9f, 1, 2);
					break;
				// Indexes with no case leave temp null. These include gaps such as 8 to 10,
				// anything below 0 (for example battle 0) and anything above 63.
				default:
					break;
				}
			}
		}
		// Null means no configuration, which includes every call made in infinite-wave mode.
		return temp;
	}

	/**
	 * Callable from within this package; getKongMingLightConfig calls it when mSelectDifficulty is
	 * 1. It reads no GameConfig flag itself, so a direct call does not check infinite-wave mode.
	 */
	static KongMingLightInfo getHardKongMingLightConfig(int battleID,
			int checkPoint)
	{
		KongMingLightInfo temp = null;
		// 8 checkpoints per battle
		int ID = (battleID - 1) * 8 + (checkPoint - 1);
		// Every hard case passes the twelve-entry array with 15f. The hard table has a case at 8
		// (battle 2, checkpoint 1) that the normal table lacks, and it has none at 3, 5 or 7.
		switch (ID)
		{
		// Uses the same index formula as the normal table: index 4 is battle 1, checkpoint 5.
		case 4:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 3);
			break;
		case 6:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 3);
			break;
		case 8:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 3);
			break;
		case 11:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 3);
			break;
		case 13:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 3);
			break;
		// The first argument is 0.1f, 0.2f or 0.3f in this table. Every case with 450 as its sixth
		// argument (23, 31, 47, 55, 62, 63) passes 0.3f.
		case 15:
			temp = new KongMingLightInfo(0.3f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 3);
			break;
		case 19:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 3);
			break;
		// The last argument is 3 up to case 38, except for 2 at cases 22, 23, 30 and 31; from case
		// 39 onward it is 4.
		case 22:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 2);
			break;
		case 23:
			temp = new KongMingLightInfo(0.3f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					450, 0.9f, 1, 2);
			break;
		case 27:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 3);
			break;
		case 30:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 2);
			break;
		case 31:
			temp = new KongMingLightInfo(0.3f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					450, 0.9f, 1, 2);
			break;
		case 35:
			temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 3);
			break;
		case 37:
			temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 150,
					250, 0.9f, 1, 3);
			break;
		case 38:
			temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 150,
					250, 0.9f, 1, 3);
			break;
		case 39:
			temp = new KongMingLightInfo(0.3f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 4);
			break;
		case 43:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 4);
			break;
		case 45:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 150,
					250, 0.9f, 1, 4);
			break;
		case 46:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 4);
			break;
		case 47:
			temp = new KongMingLightInfo(0.3f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					450, 0.9f, 1, 4);
			break;
		case 50:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 150,
					250, 0.9f, 1, 4);
			break;
		case 51:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 4);
			break;
		case 52:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 150,
					250, 0.9f, 1, 4);
			break;
		case 53:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 150,
					250, 0.9f, 1, 4);
			break;
		case 54:
			temp = new KongMingLightInfo(0.3f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 4);
			break;
		case 55:
			temp = new KongMingLightInfo(0.3f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					450, 0.9f, 1, 4);
			break;
		case 56:
			temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 150,
					250, 0.9f, 1, 4);
			break;
		case 57:
			temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 150,
					250, 0.9f, 1, 4);
			break;
		case 58:
			temp = new KongMingLightInfo(0.1f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 150,
					250, 0.9f, 1, 4);
			break;
		case 59:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 4);
			break;
		case 60:
			temp = new KongMingLightInfo(0.2f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 150,
					250, 0.9f, 1, 4);
			break;
		case 61:
			temp = new KongMingLightInfo(0.3f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					350, 0.9f, 1, 4);
			break;
		case 62:
			temp = new KongMingLightInfo(0.3f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					450, 0.9f, 1, 4);
			break;
		case 63:
			temp = new KongMingLightInfo(0.3f, new int[] { 50, 90, 135, 180,
					210, 240, 300, 360, 420, 480, 540, 600 }, 15f, 0.6f, 250,
					450, 0.9f, 1, 4);
			break;
		default:
			break;
		}
		// Returns null for indexes without a case, as the normal table does.
		return temp;
	}
}
