/*
 * Keeps a local table of purchase records (payID, pID and an sm flag) and reconciles it, along
 * with the BattleUse table, against server replies. buySuccess stores a purchase, and
 * getNoSaveServerData returns up to 100 records whose sm is not 1. submitLocalMessage sets sm to 1
 * on the records the server listed, while saveLocalMessage or saveServerSuccess delete them. Each
 * database method opens the database itself and closes it in finally. Ids pass through
 * StringChange.encrypt before matching and through decrypt after reading, and errors are logged
 * rather than thrown.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.net;

import android.content.Context;
import android.database.Cursor;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.WSWLog;
import com.zenvetix.bean.ShopRecord;
import com.zenvetix.bean.UserData;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.DataBaseConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.StringChange;

import java.util.ArrayList;
import java.util.List;

public class ShopTable extends DataBaseConfig{
	private static ShopTable instance;
	/**
	 * Lazily builds the single instance on first call, using the running activity as its context.
	 */
	public static ShopTable getInstance(){
		if(instance == null)
			instance = new ShopTable(WSWAndEngineActivity.getInstance());
		return instance;
	}

    public ShopTable(Context ctx) 
    {
    	// Stores the context in the field inherited from DataBaseConfig.
    	mCtx = ctx;
    }
    //成功购买一次存一个新
    public void buySuccess(String payID, String pID)
    {
    	try{
    		Open();
    		// The trailing 0 fills the third column. getNoSaveServerData only picks rows whose sm
    		// is not 1, so a new record is pending until submitted.
    		db.execSQL("insert into ShopTable values ('" + StringChange.encrypt(payID) + "','" + StringChange.encrypt(pID)+"',0)");
    		WSWLog.i("插入成功购买记录 (PayID:"+payID+",PID:"+pID+")");
    	}catch(Exception ex){
			WSWLog.e("Error", "保存购买记录报错 " + ex.getMessage());
    	}finally{
    		this.Close();
    	}
    }
    //已发送服务器
    public void saveServerSuccess(String payID)
    {
    	try{
    		Open();
    		// Matching uses the same encoding as buySuccess, so the row is only found if the payID
    		// is encoded the same way; every row with that payID is removed.
    		db.execSQL("delete from ShopTable where payID='" + StringChange.encrypt(payID) +"'");
			WSWLog.i("删除成功购买记录 (PayID:"+payID+")");
    	}catch(Exception ex){
			WSWLog.e("Error", "服务器保存购买记录时，删除数据报错 " + ex.getMessage());
    	}finally{
    		this.Close();
    	}
    	
    }
    
    public List<String[]> getNoSaveServerData()
    {
    	List<String[]> lstDatas = new ArrayList<String[]>();
    	
    	try{
    		Open();
    		// Rows marked sm=1 by submitLocalMessage are skipped, and at most 100 records come
    		// back per call.
    		Cursor cursor = db.rawQuery("select payID,pID from ShopTable where sm<>1 LIMIT 100", null);
    		if(cursor.moveToFirst()) 
            {
                while (!cursor.isAfterLast()) 
                {
                	// Each element is {payID, pID}, decoded back from the stored form.
                	lstDatas.add(new String[]{StringChange.decrypt(cursor.getString(0)),StringChange.decrypt(cursor.getString(1))});
                    cursor.moveToNext();
                }
            }
            cursor.close();
    	}catch(Exception ex){
    		WSWLog.i("Error: ShoTable.getNoSaveServerData():"+ex.getMessage());
    		// Callers get null on failure but an empty list when nothing is pending, so both cases
    		// must be handled.
    		lstDatas = null;
    	}finally{
    		this.Close();
    	}
    	return lstDatas;
    }
    /**
     * 保存服务器返回的数据：删除已确认的购买记录，重置消耗品记录
     * @param userData
     */
    public void saveLocalMessage(UserData userData)
    {
    	try{
    		Open();
    		//保存购买记录
    		if(null != userData.getShopRecords() && userData.getShopRecords().size() > 0){
    			// Records the server confirmed are deleted outright, so they never appear in
    			// getNoSaveServerData again.
    			List<ShopRecord> lst = userData.getShopRecords();
    			for(ShopRecord info:lst){
    				WSWLog.i("SERVER 删除成功购买记录 (PayID:"+info.getPay_id()+")");
    	    		db.execSQL("delete from ShopTable where payID='" +StringChange.encrypt(info.getPay_id())+"'");
    			}
    		}
    		
    		//Save(消耗品)
    		db.execSQL("update BattleUse set purC='" +StringChange.encrypt("0")+"',sm=0 where purI='"+StringChange.encrypt("0")+"'");
    		// 游戏币更新记录
			if(null != userData.getUserPurses() && userData.getUserPurses().size() > 0){
				// After the fixed reset of the row whose purI encodes "0", each listed purse id
				// gets purC reset to encoded "0" and sm cleared to 0.
				List<UserPurses> lst = userData.getUserPurses();
    			for(UserPurses info:lst){
    				WSWLog.i("SERVER 更新记录 (PayID:"+info.getP_id()+")");
    				db.execSQL("update BattleUse set purC='" +StringChange.encrypt("0")+"',sm=0 where purI='"+StringChange.encrypt(Integer.toString(info.getP_id()))+"'");
    			}
			}
    	}catch(Exception ex){
			WSWLog.e("Error", "SERVER 服务器保存购买记录时，删除数据报错 " + ex.getMessage());
    	}finally{
    		this.Close();
    	}
    }
    /**
     * Submit后标记已提交的购买记录及消耗品记录
     * @param userData
     */
    public void submitLocalMessage(UserData userData)
    {
    	try{
    		Open();
    		//保存购买记录
    		if(null != userData.getShopRecords() && userData.getShopRecords().size() > 0){
    			List<ShopRecord> lst = userData.getShopRecords();
    			for(ShopRecord info:lst){
    				WSWLog.i("submit成功购买记录 (PayID:"+info.getPay_id()+")");
    				// This marks the record instead of deleting it: the row stays but drops out of
    				// getNoSaveServerData until saveLocalMessage deletes it.
    				db.execSQL("update ShopTable set sm=1 where payID='" +StringChange.encrypt(info.getPay_id())+"'");
    			}
    		}
    		
    		//Save(消耗品)
    		db.execSQL("update BattleUse set purC='" +StringChange.encrypt("0")+"' where purI='"+StringChange.encrypt("0")+"'");
    		// 游戏币更新记录
			if(null != userData.getUserPurses() && userData.getUserPurses().size() > 0){
				List<UserPurses> lst = userData.getUserPurses();
    			for(UserPurses info:lst){
    				WSWLog.i("submit记录 (PayID:"+info.getP_id()+")");
    				// Only sm is set to 1 for each purse id here; purC is reset just for the purI
    				// "0" row above, unlike saveLocalMessage.
    				db.execSQL("update BattleUse set sm=1 where purI='"+StringChange.encrypt(Integer.toString(info.getP_id()))+"'");
    			}
			}
    	}catch(Exception ex){
			WSWLog.e("Error", "服务器保存购买记录时，Submit数据报错 " + ex.getMessage());
    	}finally{
    		this.Close();
    	}
    }
}
