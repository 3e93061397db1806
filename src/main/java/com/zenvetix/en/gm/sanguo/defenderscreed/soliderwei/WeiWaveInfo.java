/*
 * Describes one wave of Wei troop spawning and splits it into spawn groups. Each getSendWeis call
 * advances the group counter, gives that group an HP budget and spends it on soldier types whose
 * unit HP is looked up in BaseWeiSolider.mHSBloods. It returns a map from type to count. The same
 * call moves mAttackTime forward by the interval and takes the spent HP off mSumHp, and isEnd
 * reports when the groups or the HP run out.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * @category 魏国刷兵波段信息封装
 * 
 */
public final class WeiWaveInfo {
	
	/**  当前波开始时间    **/
	public int mWaveBeginSecond;
	/**  当前波攻击时间    **/
	int mAttackTime;
	/**  用来存储这一波兵ID信息的数组    **/
	int[] initSoldiersTypes;
	/**  这一波兵刷兵间隔    **/
	int initRefreshInterval;
	/**  这一波兵刷兵总血量    **/
	int initSumHp;
	/**   这一波兵刷兵组数    **/
	int initRefreshNumber;
	/**   这一波兵当前刷兵血量    **/
	int mSumHp;
	/**   这一波兵当前刷兵组数    **/
	int mRefreshNumber;
	/** 所有魏国兵ID列表 **/
	ArrayList<Integer> lstWeiIDs = null;
	
	/**
	 * 一波兵封装的构造函数
	 * 
	 * @param pWaveBeginSecond 第一组兵开始刷兵时间
	 * @param sSoldierTypes 刷兵类型
	 * @param sRefreshInterval 刷兵间隔
	 * @param sSumHp 总血量
	 * @param sRefreshNumber 刷新多少组兵后结束
	 * */
	public WeiWaveInfo(int pWaveBeginSecond , int[] sSoldierTypes , int sRefreshInterval ,int sSumHp , int sRefreshNumber) {
		
		// mAttackTime starts at the wave's begin second and grows by one interval with each group
		// sent.
		mWaveBeginSecond = pWaveBeginSecond;
		mAttackTime = pWaveBeginSecond; 
		initSoldiersTypes = sSoldierTypes;
		initRefreshInterval = sRefreshInterval;
		initSumHp = sSumHp;
		initRefreshNumber = sRefreshNumber;
		mSumHp = initSumHp;
		// The group counter starts at 0, and getSendWeis increments it before using it, so the
		// first group is number 1.
		mRefreshNumber = 0;
	}
	/**
	 * 无限波刷兵构造函数
	 * 
	 * @param lstAllWeiIDs 魏国兵可选类型集合
	 * */
	public WeiWaveInfo(ArrayList<Integer> lstAllWeiIDs) {
		// Sets only the begin second, a single group and the ID list; soldier types, interval and
		// HP stay at their default of zero.
		mWaveBeginSecond = 10;
		initRefreshNumber = 1;
		mRefreshNumber = 0;
		lstWeiIDs = lstAllWeiIDs;

	}

	/**
	 * Re-initializes an existing instance with the same values the list constructor sets.
	 */
	public void initPoolInfo (ArrayList<Integer> lstAllWeiIDs) {
		mWaveBeginSecond = 10;
		initRefreshNumber = 1;
		mRefreshNumber = 0;
		lstWeiIDs = lstAllWeiIDs;

	}

	public WeiWaveInfo() {
	}
	
	/** 获取该波总刷兵时间    **/
	public int getSumTimes() {
		// Total spawning time of the wave; for example, an interval of 5 with 4 groups gives 20.
		return initRefreshInterval*initRefreshNumber;
	}
	
	public int[] getApearSoliderTypes() {
		return initSoldiersTypes;
	}

	public ArrayList<Integer> getAllWeiIDs() {
		return lstWeiIDs;
	}
	
	/**
	* 返回本组刷兵的heshap信息
	 * 
	 * @return hsWeiInfos Key = 兵种ID    Value = 本波刷兵的数量
	**/
	public HashMap<Integer , Integer> getSendWeis() {
		HashMap<Integer , Integer> hsWeiInfos = new HashMap<Integer , Integer>();
		
		mRefreshNumber++;
		// Shares initSumHp over the n groups in the ratio 1:2:…:n, since 1+…+n = n(n+1)/2, then
		// adds 100, with integer division truncating. Example: initSumHp 1000 and 4 groups give
		// 200 for group 1 and 500 for group 4, so later groups are stronger and the total can
		// exceed initSumHp.
		int mSumBlood = (initSumHp*2*mRefreshNumber/(initRefreshNumber*(initRefreshNumber+1)))+100;
		
		int mUseBlood = 0;
		int bloodOfType = 0;
		int countOfType  = 0;
		int maxTypeIndex = 0;
		
		//固定出兵类型
		if(initSoldiersTypes.length == 1) {
			WSWLog.iWei("魏国出兵 initSoldiersTypes[0]："+initSoldiersTypes[0]);
			// Takes as many units of the single type as fit; a budget of 500 at 150 HP per unit
			// gives 3 units using 450, and the rest goes unspent.
			countOfType = mSumBlood/BaseWeiSolider.mHSBloods.get(initSoldiersTypes[0]);
			hsWeiInfos.put(initSoldiersTypes[0], countOfType);
			mUseBlood = BaseWeiSolider.mHSBloods.get(initSoldiersTypes[0])*countOfType;
			WSWLog.iWei("魏国出兵: ID_"+initSoldiersTypes[0]+" , Count:"+countOfType+" 消耗血量:"+mUseBlood);
		} else {
			// Highest type index this group may use is k + length − n − 1, so the final group
			// reaches the last type; with 3 types and 2 groups it is 1, then 2.
			if(initSoldiersTypes.length>=initRefreshNumber) {
				maxTypeIndex = mRefreshNumber+initSoldiersTypes.length-initRefreshNumber-1;
			} else {
				maxTypeIndex = (initSoldiersTypes.length - initRefreshNumber) + mRefreshNumber-1;
			}
			// With fewer types than groups the index starts negative; 2 types and 4 groups give
			// −2, −1, 0, 1, clamped so the early groups use index 0.
			if(maxTypeIndex < 0) {
				maxTypeIndex = 0;
			}
			
			ArrayList<Integer> lstWeiTypes = null;
			modeSwitch:
			switch(WSWRandomUtil.getInteger(0, 1)) {
			case 0:
				WSWLog.iWei("魏国出兵 固定模式");
				// Greedy fill runs from the highest allowed index down to 0, taking as many of
				// each type as fit in what is left; with a budget of 500 and unit HP 300, 150, 50
				// it takes one of each and spends all 500.
				for(int i=maxTypeIndex;i>=0;i--) {
					int blood = BaseWeiSolider.mHSBloods.get(initSoldiersTypes[i]);
					if(blood <= mSumBlood - mUseBlood) {
						countOfType = ((mSumBlood-mUseBlood)/blood);
						WSWLog.iWei("魏国出兵: ID_"+initSoldiersTypes[i]+" , Count:"+ countOfType +" 消耗血量:"+countOfType*blood);
						hsWeiInfos.put(initSoldiersTypes[i], countOfType);
						mUseBlood += blood*countOfType;
					}
				}
				break;
			default:
				WSWLog.iWei("魏国出兵 随机模式 maxTypeIndex:"+maxTypeIndex);
				// Random fill starts with at most one unit of the highest allowed type; that count
				// is 0 when the type's HP exceeds the budget, and the 0 is still put in the map.
				bloodOfType = BaseWeiSolider.mHSBloods.get(initSoldiersTypes[maxTypeIndex]);
				countOfType = ((mSumBlood-mUseBlood)/bloodOfType);
				if(countOfType >1) {
					countOfType = 1;
				}
				WSWLog.iWei("魏国出兵: ID_"+initSoldiersTypes[maxTypeIndex]+" , Count:"+ countOfType +" 消耗血量:"+countOfType*bloodOfType);
				hsWeiInfos.put(initSoldiersTypes[maxTypeIndex], countOfType);
				mUseBlood += bloodOfType*countOfType;
				lstWeiTypes = new ArrayList<Integer>();
				for(int typeID : initSoldiersTypes) {
					// Any exception while checking a type just leaves that type out of the
					// candidates.
					try {
						if(BaseWeiSolider.mHSBloods.get(typeID)<= mSumBlood - mUseBlood) {
							lstWeiTypes.add(typeID);
						}
					}catch (Exception e) {}
				}
				
				// maxTypeIndex is not changed inside this loop, so the loop ends only through the
				// labelled break, which leaves the whole switch; the type-0 fill below therefore
				// runs only when maxTypeIndex is 0.
				while(maxTypeIndex != 0){
					// Drops candidates that no longer fit; i-- keeps the index on the element that
					// shifted into this slot.
					for(int i=0;i<lstWeiTypes.size();i++){
						if(BaseWeiSolider.mHSBloods.get(lstWeiTypes.get(i)) > mSumBlood - mUseBlood) {
							lstWeiTypes.remove(i);
							i--;
						}
					}
					//没有可出的兵种时直接结束本次出兵
					if(lstWeiTypes.size() == 0) {
						break modeSwitch;
					}
					int weiTypeIndex = WSWRandomUtil.getInteger(0, lstWeiTypes.size()-1);
					int weiTypeID = lstWeiTypes.get(weiTypeIndex);
					int blood = BaseWeiSolider.mHSBloods.get(weiTypeID);
					// Takes as many of the chosen type as fit and adds them to any earlier count;
					// the remainder then falls below that type's HP, so the next pruning removes
					// it and the list shrinks each pass.
					countOfType = ((mSumBlood-mUseBlood)/blood);
					if(hsWeiInfos.containsKey(weiTypeID)) {
						countOfType += hsWeiInfos.get(weiTypeID);
					}
					if(countOfType > 0) {
						WSWLog.iWei("魏国出兵: ID_"+weiTypeID+" , Count:"+ countOfType +" 消耗血量:"+countOfType*blood);
						hsWeiInfos.put(weiTypeID, countOfType);
						// Only the newly added units are charged, not the running total held in
						// countOfType.
						mUseBlood += blood*((mSumBlood-mUseBlood)/blood);
					} else {
						lstWeiTypes.remove(weiTypeIndex);
					}
				}
				
				// Puts whatever budget remains into the first type, added to any count it already
				// has.
				bloodOfType = BaseWeiSolider.mHSBloods.get(initSoldiersTypes[0]);
				countOfType = ((mSumBlood-mUseBlood)/bloodOfType);
				if(hsWeiInfos.containsKey(initSoldiersTypes[0])) {
					countOfType += hsWeiInfos.get(initSoldiersTypes[0]);
				}
				hsWeiInfos.put(initSoldiersTypes[0], countOfType);
				WSWLog.iWei("魏国出兵: ID_"+initSoldiersTypes[0]+" , Count:"+ countOfType +" 消耗血量:"+countOfType*bloodOfType);
				mUseBlood += bloodOfType*((mSumBlood-mUseBlood)/bloodOfType);
				break;
			}
		}
		mAttackTime = mAttackTime + initRefreshInterval;
		// Because each group adds 100 to its budget, mSumHp can reach zero before every group has
		// been sent.
		mSumHp = mSumHp - mUseBlood;
		return hsWeiInfos;
	}
	
	public int getLastHP() {
		return mSumHp;
	}
	
	/** 本波刷兵是否结束   **/
	public boolean isEnd() {
		return mRefreshNumber >= initRefreshNumber || mSumHp <=0;
	}
	
	/** 两组刷兵时间间隔  **/
	public int getRefreshInterval() {
		// Logs the start of the wave when the interval is asked for before any group is sent.
		if(mRefreshNumber == 0) {
			WSWLog.i("[出兵]出兵大波开始......");
		}
		return initRefreshInterval;
	}
	
	/** 刷兵组数   **/
	public int getRefreshNumber() {
		return initRefreshNumber;
	}

}
