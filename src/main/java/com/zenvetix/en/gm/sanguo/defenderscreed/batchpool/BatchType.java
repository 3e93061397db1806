/*
 * Maps attack batch kinds, infantry animation states and a hurt effect, to integer codes 1 to 5
 * and back again.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

public class BatchType {
	
	/** 攻击的batch的类型
	 * */
	public static enum EnumAttckBatchType{
		WEIInfantryLV1_attack(1),
		WEIInfantryLV1_dead(2),
		WEIInfantryLV1_stay(3),
		WEIInfantryLV1_walk(4),
		Hurt(5);
		
		int batchType;
		
		EnumAttckBatchType(int iBatchType){
			this.batchType = iBatchType;
		}
		
		public int getBatchType(){
			return this.batchType;
		}
		
		/**
		 * Scans values() in declaration order and returns the first match. An unknown code such as
		 * 0 or 6 gives null.
		 */
		public static EnumAttckBatchType getEnumAttckBatchType(int iBatchType){
			for (EnumAttckBatchType mEnumAttckBatchType: EnumAttckBatchType.values()){
				if (mEnumAttckBatchType.getBatchType() == iBatchType){
					return mEnumAttckBatchType;
				}
			}
			return null;
		}
	}
}
