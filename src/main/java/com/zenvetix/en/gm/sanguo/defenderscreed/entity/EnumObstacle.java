/*
 * Lists obstacle kinds, each tagged with an integer pool type. getEnumType finds the matching
 * constant by a linear scan and returns null when no pool type matches.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

/*
 * 各种障碍类
 */
public class EnumObstacle {
	
	public static enum EnumObstacleType{
		
		/*石头*/
		Rock(1);
		
		int poolType;
		
		EnumObstacleType(int poolType){
			this.poolType = poolType;
		}
		
		public int getPoolType(){
			return this.poolType;
		}
		
		public static EnumObstacleType getEnumType(int value){
			for(EnumObstacleType temp : EnumObstacleType.values()){
				if(temp.getPoolType() == value){
					return temp;
				}
			}
			return null;
		}
	};
	
}
