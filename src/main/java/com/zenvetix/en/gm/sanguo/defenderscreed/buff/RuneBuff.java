/*
 * Builds a static table at class load that maps seven EMP types to a RuneInfo. Each RuneInfo wraps
 * a template BuffInfo together with three integers passed to its constructor.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.buff;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;

import java.util.HashMap;

public final class RuneBuff {
	
	/**
	 * Each key equals the EMP type given as the first RuneInfo argument.
	 */
	public static HashMap<EnumEMPType, RuneInfo> HSBuffs = new HashMap<EnumEMPType, RuneInfo>();
	
	static{
		HSBuffs.put(EnumEMPType.EMP_Blockoff, 
				new RuneInfo(EnumEMPType.EMP_Blockoff , 1 , 1,
				new BuffInfo(10f, EnumBuffType.RuneStopWalk,0.0f ,0L),2));
		// The trailing true here selects BuffInfo's isBuffLvRemove constructor, so this template
		// is the only one with that flag set.
		HSBuffs.put(EnumEMPType.EMP_Inspire, 
				new RuneInfo(EnumEMPType.EMP_Inspire, 5, 10,
				new BuffInfo(10f, EnumBuffType.AttackSpeed,-0.5f ,3L, true),1));
		// The RuneFullHP, RuneFury and RunneFood templates start with mDelayTimes 0, so a single
		// onUpdateTimes tick takes them below zero.
		HSBuffs.put(EnumEMPType.EMP_HP_recovery, 
				new RuneInfo(EnumEMPType.EMP_HP_recovery, 5, 10,
						new BuffInfo(0f, EnumBuffType.RuneFullHP,1f ,0L),1));
		HSBuffs.put(EnumEMPType.EMP_Fury, 
				new RuneInfo(EnumEMPType.EMP_Fury, 1, 1,
						new BuffInfo(0f, EnumBuffType.RuneFury,1f ,0L),1));
		HSBuffs.put(EnumEMPType.EMP_Dizzy, 
				new RuneInfo(EnumEMPType.EMP_Dizzy, 3, 3,
						new BuffInfo(5f, EnumBuffType.Dizzy,0.0f ,0L),2));
		HSBuffs.put(EnumEMPType.EMP_Deceleration, 
				new RuneInfo(EnumEMPType.EMP_Deceleration, 3, 3,
						new BuffInfo(10f, EnumBuffType.WalkSpeed,-0.5f ,3L),2));
		HSBuffs.put(EnumEMPType.EMP_ExtraFood, 
				new RuneInfo(EnumEMPType.EMP_ExtraFood, 1, 1,
						new BuffInfo(0, EnumBuffType.RunneFood,1f ,0L),1));
		
	}
	
}
