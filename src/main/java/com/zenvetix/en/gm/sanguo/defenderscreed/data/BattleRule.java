/*
 * Stores and reads game progress in a local SQLite database: battles, checkpoints, generals, EMP
 * counts, help flags and rank rows. Each public method calls Open() before using the inherited db
 * handle and Close() in a finally block, so a connection lasts for one call only. The private
 * saveNewScore does not open or close anything and relies on saveHardCheckPointScore holding the
 * connection open around it. Failures are caught, logged through WSWLog and turned into a default
 * result (false, null, a list with whatever rows were read, or an all-zero array). Normal
 * checkpoint results are compared against ServerDataConfig and the GameConfig selection, while
 * hard checkpoint results update the CheckPoint, Battle and RankDB tables directly.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.message.ProductBody;

import java.util.ArrayList;

 /**
  * 关于关卡属性操作
  */
public class BattleRule extends DataBaseConfig{
	 
	/**
	 * Keeps only the context for the inherited database helpers; db is not assigned here.
	 */
	public BattleRule(Context context) {
		mCtx = context;
	}
	
	/**
	 * Also takes a caller-supplied database handle and assigns it to the inherited db field.
	 */
	public BattleRule(Context context, SQLiteDatabase dbtmp) {
		mCtx = context;
		db = dbtmp;
	}
	
	/**
	 * Used only by the getBattles query.
	 */
	String tableName				= "Battle";
	
	//购买EMP组合，增加对应EMP数量
	public boolean buyEMPGroup(ProductBody buyInfo) {
		boolean result = false;
		try
        {
			Open();
			for (String tmp : buyInfo.getSubProducts().keySet()){
				db.execSQL("update Emp set EMPCount=EMPCount+? where ID=?", new Object[]{String.valueOf(buyInfo.getSubProducts().get(tmp)), tmp});
			}
			result = true;
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.buyEMPGroup():" + e.getMessage());
           result = false;
        }
        finally{
        	Close();
        }
		return result;
	}
	

	
	//购买武将，解锁对应武将
	public boolean buyAllGenerals(ProductBody buyInfo) {
		boolean result = false;
		try
        {
			Open();
			for (String tmp : buyInfo.getSubProducts().keySet()){
				db.execSQL("update Generals set IsStart=1 where ID=?", new Object[]{tmp});
			}
			result = true;
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.buyGenerals(int mGeneralsID):" + e.getMessage());
           result = false;
        }
        finally{
        	Close();
        }
		return result;
	}
	
	/**
     * 获取战役信息
     * @return
     */
    public ArrayList<BattleInfo> getBattles(){
    	ArrayList<BattleInfo> lstBattleInfo = new ArrayList<BattleInfo>();
    	try
        {
    		Open();
            Cursor cursor = db.rawQuery("select ID,IsStart,BattleScore from " + tableName +" order by ID asc",null);
    		// moveToFirst is false on an empty table, so an empty list is returned in that case.
    		if(cursor.moveToFirst())
    	    {
    			while (!(cursor.isAfterLast())){
    				BattleInfo skillTmp = new BattleInfo(
    						cursor.getInt(0),
    						cursor.getInt(1),
    						cursor.getInt(2));
    				lstBattleInfo.add(skillTmp);
    			     cursor.moveToNext();
    			}
    	    }
    		cursor.close();
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.getBattles():" + e.getMessage());
           // Unlike the other list getters, a failure here returns null rather than the rows read
           // so far, so callers must check for null.
           lstBattleInfo = null;
        }
        finally{
        	Close();
        }
		return lstBattleInfo;
    }
    
    
	/**
	 * True when at least one checkpoint has its hard mode started; an empty result or an error
	 * gives false.
	 */
	public boolean isHardUnLock(){
		boolean isUnLock = false;
		try
        {
			Open();
            Cursor cursor = db.rawQuery("select ID from CheckPoint where IsHardStart=1 ",null);
    		if(cursor.moveToFirst() && !(cursor.isAfterLast())){
    			isUnLock = true;
    	    }
    		cursor.close();
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.isHardUnLock():" + e.getMessage());
           isUnLock = false;
        }
        finally{
        	Close();
        }
		return isUnLock;
	}

	/**
	 * Sets IsStart=1 for one general. An ID that matches no row still returns true, because an
	 * update touching zero rows does not throw.
	 */
	public boolean buyGenerals(int mGeneralsID){
		boolean result = false;
		try
        {
			Open();
			db.execSQL("update Generals set IsStart=1 where ID=" + mGeneralsID );
			result = true;
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.buyGenerals(int mGeneralsID):" + e.getMessage());
           result = false;
        }
        finally{
        	Close();
        }
		return result;
	}
	
    /**
     * Returns every general in ascending ID order. On failure the list holds the rows read before
     * the error, possibly none, and is never null.
     */
    public ArrayList<GeneralsInfo> getGenerals() {
    	ArrayList<GeneralsInfo> lstInfos = new ArrayList<GeneralsInfo>();
    	try
        {
    		Open();
            Cursor cursor = db.rawQuery("select ID,GeneralsName,IsStart,SkillIDs,SkillIndexs from Generals order by ID asc",null);
    		if(cursor.moveToFirst())
    	    {
    			while (!(cursor.isAfterLast())){
    				GeneralsInfo skillTmp = new GeneralsInfo(
    						cursor.getInt(0),
    						cursor.getString(1),
    						cursor.getInt(2),
    						cursor.getString(3),
    						cursor.getString(4));
    				lstInfos.add(skillTmp);
    			     cursor.moveToNext();
    			}
    	    }
    		cursor.close();
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.getGenerals():" + e.getMessage());
        }
        finally{
        	Close();
        }
		return lstInfos;
    }
    
    /**
     * The loop keeps the last row read for this ID. Returns null when no row matches or the query
     * fails.
     */
    public GeneralsInfo getGeneralsInfo(int id) {
    	GeneralsInfo tmpInfo = null;
    	try
        {
    		Open();
            Cursor cursor = db.rawQuery("select ID,GeneralsName,IsStart,SkillIDs,SkillIndexs from Generals where ID=" + id,null);
    		if(cursor.moveToFirst())
    	    {
    			while (!(cursor.isAfterLast())){
    				tmpInfo = new GeneralsInfo(
    						cursor.getInt(0),
    						cursor.getString(1),
    						cursor.getInt(2),
    						cursor.getString(3),
    						cursor.getString(4));
    			     cursor.moveToNext();
    			}
    	    }
    		cursor.close();
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.getGenerals():" + e.getMessage());
        }
        finally{
        	Close();
        }
		return tmpInfo;
    }
 
	/**
	 * 保存关卡分数，并且返回因为分数而获得的物品
	 * @param mCheckPointID
	 * @param score
	 * @return
	 * 
	 * 				tmpRtValue[0] 获得兵种
	 * 				tmpRtValue[1] 是否首次通关
	 * 				tmpRtValue[2] 是否解锁无尽模式
	 * 				tmpRtValue[3] 新增星数
	 */
	public int[] saveCheckPointScore(int mCheckPointID,int score){
		// Array layout: [0] soldier pool type awarded, [1] first-clear flag, [2] infinite-mode
		// unlock flag, [3] change in stars. Unset slots stay 0.
		int tmpRtValue[];
		try
        {
			boolean tmpGotElite = false;
			boolean tmpGotCard = false;
			int tmpNeedScore = 0;
			
			// The previous score is looked up by the GameConfig selection. mCheckPointID is used
			// only to pick a soldier reward below.
			int battleID = GameConfig.mSelectBattleID;
			int checkPointIndex = GameConfig.mSelectCheckPoint;
			//获取获得得分
			int oldScore = ServerDataConfig.getBattleScore(battleID, checkPointIndex);
			WSWLog.i("关卡" + battleID + " -" +  checkPointIndex + " 数据库存储分数为：" + oldScore);
			
			// Difference from the previous best, for example old 1 and new 3 gives 2. A lower
			// score gives a negative value, for example old 3 and new 2 gives -1.
			tmpNeedScore = score - oldScore;
    		
    		// A stored score of 0 is treated as never cleared, so this result counts as the first
    		// clear.
    		if (oldScore == 0){
    			tmpGotElite = true;
    		}
    		
    		// Only a three-star result is checked, and only while infinite mode is still locked.
    		// The validation result becomes slot [2].
    		if (score == 3 && !ServerDataConfig.isUnLockInInfiniteWave()){//无尽解锁
    			tmpGotCard = ServerDataConfig.volidateUnLockInfiniteWave();
    		}
    		
    		if (tmpGotElite){//首次通关
    			tmpRtValue = new int[4];
    			tmpRtValue[1] = tmpGotElite?1:0;
    			tmpRtValue[2] = tmpGotCard?1:0;
    			tmpRtValue[3] = tmpNeedScore;
    			
    			// Soldier rewards exist only in battles 1 to 3, at checkpoint IDs 2, 4, 10, 14, 18
    			// and 22. Each case rebuilds the array so [3] is filled. Other first clears keep
    			// [0] at 0.
    			if (battleID <= 3){
    				// Example: battle 2 with checkpoint ID 10 on a first clear returns SHUKnight's
    				// pool type in [0] together with [1]=1.
    				switch (mCheckPointID) {
						case 2:
		        			tmpRtValue = new int[4];
		        			tmpRtValue[0] = EnumShuSolider.EnumShuSoliderType.SHUDrummer.getPoolType();
		        			tmpRtValue[1] = tmpGotElite?1:0;
		        			tmpRtValue[2] = tmpGotCard?1:0;
		        			tmpRtValue[3] = tmpNeedScore;
							break;
						case 4:
		        			tmpRtValue = new int[4];
		        			tmpRtValue[0] = EnumShuSolider.EnumShuSoliderType.SHUInfantry.getPoolType();
		        			tmpRtValue[1] = tmpGotElite?1:0;
		        			tmpRtValue[2] = tmpGotCard?1:0;
		        			tmpRtValue[3] = tmpNeedScore;
							break;
						case 10:
		        			tmpRtValue = new int[4];
		        			tmpRtValue[0] = EnumShuSolider.EnumShuSoliderType.SHUKnight.getPoolType();
		        			tmpRtValue[1] = tmpGotElite?1:0;
		        			tmpRtValue[2] = tmpGotCard?1:0;
		        			tmpRtValue[3] = tmpNeedScore;
							break;
						case 14:
		        			tmpRtValue = new int[4];
		        			tmpRtValue[0] = EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor.getPoolType();
		        			tmpRtValue[1] = tmpGotElite?1:0;
		        			tmpRtValue[2] = tmpGotCard?1:0;
		        			tmpRtValue[3] = tmpNeedScore;
							break;
						case 18:
		        			tmpRtValue = new int[4];
		        			tmpRtValue[0] = EnumShuSolider.EnumShuSoliderType.SHUWizard.getPoolType();
		        			tmpRtValue[1] = tmpGotElite?1:0;
		        			tmpRtValue[2] = tmpGotCard?1:0;
		        			tmpRtValue[3] = tmpNeedScore;
							break;
						case 22:
		        			tmpRtValue = new int[4];
		        			tmpRtValue[0] = EnumShuSolider.EnumShuSoliderType.SHUCatapult.getPoolType();
		        			tmpRtValue[1] = tmpGotElite?1:0;
		        			tmpRtValue[2] = tmpGotCard?1:0;
		        			tmpRtValue[3] = tmpNeedScore;
							break;
						default:
							break;
					}	
    			}
    		}else{
    			// A repeat clear: [0] and [1] stay 0, and [3] can be zero or negative.
    			tmpRtValue = new int[4];
    			tmpRtValue[1] = tmpGotElite?1:0;
    			tmpRtValue[2] = tmpGotCard?1:0;
    			tmpRtValue[3] = tmpNeedScore;
    		}

        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.saveCheckPointScore(int mCheckPointID,int score):" + e.getMessage());
        	// An exception gives all zeros, which looks the same as a repeat clear with no gain.
        	tmpRtValue = new int[4];
        }

		return tmpRtValue;
	}
	
	/**
	 * 保存困难关卡分数，并且返回因为分数而获得的物品
	 * @param mCheckPointID
	 * @param score
	 * @return
	 * 
	 * 				tmpRtValue[1] 是否首次通关
	 * 				tmpRtValue[2] 是否解锁无尽模式
	 * 				tmpRtValue[3] 新增星数
	 */
	public int[] saveHardCheckPointScore(int mCheckPointID,int score){
		try{
			Open();
			int[] tmpRtValue;
			boolean addScore = false;
			boolean firstComplete = false;
			boolean tmpGotCard = false;
			int tmpNeedScore = 0;
	
			int battle = 0;
			int checkPoint = 0;
			//获取获得得分
			Cursor cursor = db.rawQuery("select HardMaxScore,BattleID,CheckPointIndex from CheckPoint where ID=" + mCheckPointID,null);
			if(cursor.moveToFirst() && !(cursor.isAfterLast())){
				// Only a strictly higher score replaces the stored hard best.
				if (cursor.getInt(0) < score){
					addScore = true;//更新分数
				}else{
					addScore = false;//不更新分数
				}
				tmpNeedScore = score - cursor.getInt(0);
				// A stored hard score of 0 marks this as the first hard clear.
				if (cursor.getInt(0) == 0){
					firstComplete = true;
				}
				battle = cursor.getInt(1);
				checkPoint = cursor.getInt(2);
			}
			cursor.close();
	
			if (addScore){//更新分数，并且更新battle分数
				db.execSQL("update CheckPoint set HardMaxScore=" + score + " where ID=" + mCheckPointID);
				// The battle total is the sum of normal and hard best scores over its checkpoints.
				// For example, eight checkpoints at 3 stars normal plus two hard clears at 2 stars
				// each gives 24 + 4 = 28.
				db.execSQL("update Battle set BattleScore=(select sum(MaxScore)+sum(HardMaxScore) from CheckPoint where BattleID=" + battle + " ) where ID=" + battle);
	    		// Totals and the infinite-mode check are refreshed only when the hard score
	    		// improved.
	    		tmpGotCard = saveNewScore();
			}	
			
			if (firstComplete){//首次通关，解锁下一关
				// Index 8 ends a battle, so the first checkpoint of the next battle is unlocked,
				// up to battle 8. Any other index unlocks the row whose ID is one higher, which
				// relies on checkpoint IDs being consecutive within a battle.
				if (checkPoint == 8){
					if ((battle+1) <= 8){
						db.execSQL("update CheckPoint set IsHardStart=1 where CheckPointIndex=1 and BattleID=" + (battle+1));
					}
				}else{
					db.execSQL("update CheckPoint set IsHardStart=1 where ID=" + (mCheckPointID+1));
				}
				
				tmpRtValue = new int[4];
				tmpRtValue[1] = firstComplete?1:0;
				tmpRtValue[2] = tmpGotCard?1:0;
				tmpRtValue[3] = tmpNeedScore;
			}else{
				// A repeat clear reports only the unlock flag; [1] and [3] stay 0 even when the
				// score improved.
				tmpRtValue = new int[4];
				tmpRtValue[2] = tmpGotCard?1:0;
			}
			return tmpRtValue;
		}catch(Exception e){
        	WSWLog.i("Error: BattleRule.saveHardCheckPointScore(int mCheckPointID,int score):" + e.getMessage());
        	// Close() in the finally block still runs after this return.
        	return new int[4];
        }finally{
        	Close();
        }
	}
	
	 /**
     * 获取关卡信息
     * @param mBattleID
     * @return
     */
    public ArrayList<CheckPointInfo> getCheckPointByBattleID(int mBattleID){
    	ArrayList<CheckPointInfo> lstInfos = new ArrayList<CheckPointInfo>();
    	try
        {
    		Open();
            Cursor cursor = db.rawQuery("select ID,MaxScore,IsStart,CheckPointIndex," +
            		"HardMaxScore,IsHardStart from CheckPoint where BattleID="
            		+ mBattleID + " order by ID asc",null);
    		if(cursor.moveToFirst())
    	    {
    			while (!(cursor.isAfterLast())){
    				CheckPointInfo skillTmp = new CheckPointInfo(
    						cursor.getInt(0),
    						cursor.getInt(1),
    						cursor.getInt(2),
    						cursor.getInt(3),
    						cursor.getInt(4),
    						cursor.getInt(5));
    				lstInfos.add(skillTmp);
    			     cursor.moveToNext();
    			}
    	    }
    		cursor.close();
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.getCheckPointByBattleID(int mBattleID):" + e.getMessage());
        }
        finally{
        	Close();
        }
		return lstInfos;
    }
    
    /**
     * 获取关卡信息
     * @param mBattleID
     * @param chekPoint
     * @return
     */
    public CheckPointInfo getCheckPoint(int mBattleID, int chekPoint){
    	CheckPointInfo tmpInfo = null;
    	try
        {
    		Open();
            Cursor cursor = db.rawQuery("select ID,MaxScore,IsStart,CheckPointIndex," +
            		"HardMaxScore,IsHardStart from CheckPoint where BattleID="
            		+ mBattleID + " and CheckPointIndex=" + chekPoint + " order by ID asc",null);
    		if(cursor.moveToFirst())
    	    {
    			while (!(cursor.isAfterLast())){
    				tmpInfo = new CheckPointInfo(
    						cursor.getInt(0),
    						cursor.getInt(1),
    						cursor.getInt(2),
    						cursor.getInt(3),
    						cursor.getInt(4),
    						cursor.getInt(5));
    			     cursor.moveToNext();
    			}
    	    }
    		cursor.close();
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.getCheckPoint(int mBattleID):" + e.getMessage());
        }
        finally{
        	Close();
        }
		return tmpInfo;
    }
    
    /**
     * 获取EMP信息
     * @return
     */
    public ArrayList<EMPInfo> getEMPs(){
    	ArrayList<EMPInfo> lstInfos = new ArrayList<EMPInfo>();
    	try
        {
    		Open();
            Cursor cursor = db.rawQuery("select ID,EMPType,EMPCount from Emp order by ID asc",null);
    		if(cursor.moveToFirst())
    	    {
    			while (!(cursor.isAfterLast())){
    				EMPInfo skillTmp = new EMPInfo(
    						cursor.getInt(0),
    						EnumCommon.EnumEMPType.valueOf(cursor.getString(1)),
    						cursor.getInt(2));
    				lstInfos.add(skillTmp);
    			     cursor.moveToNext();
    			}
    	    }
    		cursor.close();
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.getEMPs():" + e.getMessage());
        }
        finally{
           Close();
        }
		return lstInfos;
    }
    
    /**
     * count is written into the SQL with its sign: 5 gives "EMPCount+5", and -2 gives "EMPCount-2"
     * because the negative number already carries its minus sign. Returns true unless the
     * statement throws.
     */
    public boolean addEMP(int count,int id){
    	boolean result = true;
    	try
        {
    		Open();
    		db.execSQL("update Emp set EMPCount=EMPCount" + (count>=0?"+" + count:""+count) + " where ID=" + id);
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.addEMP():" + e.getMessage());
        	result = false;
        }
        finally{
        	Close();
        }
		return result;
    }
	
    /**
     * Marks one help entry as shown. Errors are only logged, so the caller gets no failure signal.
     */
    public void helpShowed(int id){
    	try
        {
    		Open();
		    db.execSQL("update Help set IsShowed=1" + " where ID=" + id);
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.helpShowed():" + e.getMessage());
        }
        finally{
        	Close();
        }
    }
    
	 /**
     * 获取尚未显示的帮助ID
     * @return
     */
    public ArrayList<Integer> getNeedHelps(){
    	// Collects the IDs of help entries still flagged IsShowed=0, in whatever order the query
    	// returns them.
    	ArrayList<Integer> lstHelpIDs = new ArrayList<Integer>();
    	try
        {
    		Open();
            Cursor cursor = db.rawQuery("select ID from Help where IsShowed=0 ",null);
    		if(cursor.moveToFirst())
    	    {
    			while (!(cursor.isAfterLast())){
    				lstHelpIDs.add(cursor.getInt(0));
    			     cursor.moveToNext();
    			}
    	    }
    		cursor.close();
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.getNeedHelps():" + e.getMessage());
        }
        finally{
        	Close();
        }
		return lstHelpIDs;
    }

    /**
     * 判断无尽层是否开始
     * @return
     */
	public boolean isStartInfinite(){
		boolean result = false;
    	try
        {
    		int isStart = 0;
    		Open();
            Cursor cursor = db.rawQuery("select IsStart from RankDB  where Id=1",null);
    		if(cursor.moveToFirst())
    	    {
    			isStart = cursor.getInt(0);
	    	}
    		cursor.close();
    		if (isStart >= 1){
    			result = true;
    		}
        }
        catch(Exception e)
        {
        	WSWLog.i("Error: BattleRule.isStartInfinite():" + e.getMessage());
        	result = false;
        }
        finally{
        	Close();
        }
		return result;
	}
	
	/****************************************************无尽攻击******************************************************/
    // 汇总总分并在满星关卡达到10个时解锁无尽模式；数据库由调用者打开和关闭
    private boolean saveNewScore() {
        boolean isUnLock = false ;
    	try {
            int newRecord = 0;
            int fullCount = 0;
            // Every checkpoint row contributes to the total, whichever battle it belongs to.
            Cursor cursor = db.rawQuery("select MaxScore,HardMaxScore from CheckPoint",null);
            if(cursor.moveToFirst())
    	    {
    			while (!(cursor.isAfterLast())){
    				// Only normal-mode three-star checkpoints count toward the unlock, while hard
    				// scores are added to the total only.
    				if (cursor.getInt(0) == 3){
                	    fullCount ++;
                    }
                	newRecord += cursor.getInt(0);
                	newRecord += cursor.getInt(1);
                	
                	cursor.moveToNext();
                	
                }
	    	}
    		cursor.close();
    		
            // Row 0 holds the overall star total, and IsUp is reset to 0 on every recount.
            db.execSQL("update RankDB set MaxScore=" + newRecord + " ,IsUp=0 " + " where ID=0");
            
            // Example: ten normal checkpoints at three stars unlock infinite mode. The update is
            // repeated on later calls once the threshold is met, which leaves the value unchanged.
            if (fullCount >= 10){
            	db.execSQL("update RankDB set IsStart=1 " + " where ID=1");
            	isUnLock = true;
            }

        } catch (Exception e) {
        	WSWLog.i("saveNewScore() Error: " + e.getMessage());
            isUnLock = false;
        }
		return isUnLock;

    }
	
	
    /**
     * Best infinite-mode score from RankDB row 1, or 0 when the row is missing or the query fails.
     */
    public int getBestInfiniteWaveScore(){
    	int tmpScore = 0;
		try{
			Open();
			Cursor cursor = db.rawQuery("select MaxScore from RankDB where ID=1", null);
	    	if(cursor.moveToFirst())
			{
				while (!(cursor.isAfterLast())){
					tmpScore = cursor.getInt(0);
					cursor.moveToNext();
			    } 
			}
	    	cursor.close();
		}catch(Exception e){
        	WSWLog.i("getBestInfiniteWaveScore() Error: " +e.getMessage());
        }finally{
        	Close();
        }
		return tmpScore;
    }
    
    //Update InfiniteWave score。
	public void saveInfiniteWaveScore(int score){
		try{
			// Set only when the new score strictly beats the stored one. If row 1 does not exist,
			// nothing is written.
			boolean huabi = false;
			Open();
	    			Cursor cursor = db.rawQuery("select MaxScore from RankDB where ID=1", null);
	    	    	if(cursor.moveToFirst())
	    			{
	    				while (!(cursor.isAfterLast())){
	    					if (score > cursor.getInt(0)){
	    						huabi = true;
	    					}
	    					cursor.moveToNext();
	    			    } 
	    			}
	    	    	cursor.close();
	    	    	
	    	    	if (huabi){
	    	    		// Replacing the best also resets IsUp to 0 for this row.
	    	    		db.execSQL("update RankDB set MaxScore=" + score + " ,IsUp=0 " + " where ID=1");
	    	    	}
		}catch(Exception e){
        	WSWLog.i("saveInfiniteWaveScore() Error: " + e.getMessage());
        }finally{
        	Close();
        }
		
	}
	
	/**
	 * rankType is used directly as the RankDB ID; the writes in this class use 0 for the star
	 * total and 1 for infinite mode. Fields keep their defaults when no row matches, and mIsUp is
	 * true only when IsUp equals 1.
	 */
	public RankInfo getRankInfo(int rankType){
			
		RankInfo tmpRankInfo = new RankInfo();
		tmpRankInfo.mRankType = rankType;
		try{
			Open();
			Cursor cursor = db.rawQuery("select IsUp,MaxScore,Name from RankDB where ID=" + rankType, null);
	    	if(cursor.moveToFirst())
			{
				while (!(cursor.isAfterLast())){
					tmpRankInfo.mIsUp = (cursor.getInt(0) == 1);
					tmpRankInfo.mMaxScore = cursor.getInt(1);
					tmpRankInfo.mName = cursor.getString(2);
					cursor.moveToNext();
			    } 
			}
	    	cursor.close();
		}catch(Exception e){
        	WSWLog.i("getRankInfo() Error: " + e.getMessage());
        }finally{
        	Close();
        }
		return tmpRankInfo;
	}
	
	/**
	 * Writes the same name to both rank rows with bound parameters. If the second update fails,
	 * the first one stays applied.
	 */
	public void updateRankName(String name) {
		try {
			Open();
			db.execSQL("update RankDB set Name=? where ID=0", new Object[]{name});
			db.execSQL("update RankDB set Name=? where ID=1", new Object[]{name});
		} catch (Exception e) {
			WSWLog.i("updateRankName() Error: " + e.getMessage());
		} finally {
			Close();
		}
	}
}
