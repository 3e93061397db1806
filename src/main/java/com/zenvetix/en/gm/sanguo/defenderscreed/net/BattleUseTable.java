/*
 * Keeps a local running total of how many of each purchasable item were used in battle, in the
 * BattleUse table, storing both the item id and the count through StringChange.encrypt. use adds
 * to the total, getNoSaveServerData lists the rows still holding a nonzero total, and
 * saveServerSuccess resets a row to an encrypted "0" once the server has stored it. Each public
 * method opens and closes the DataBaseConfig connection itself.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.net;

import android.content.Context;
import android.database.Cursor;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.DataBaseConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.StringChange;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 战斗中消耗道具的数据库操作
 */
public class BattleUseTable extends DataBaseConfig
{	
	/**
	 * 单例
	 */
	private static BattleUseTable instance;
	/**
	 * Created lazily on first call, with WSWAndEngineActivity's instance as the context.
	 */
	public static BattleUseTable getInstance()
	{
		if (instance == null)
			instance = new BattleUseTable(WSWAndEngineActivity.getInstance());
		return instance;
	}

	/**
	 * 初始化
	 * @param context
	 */
	public BattleUseTable(Context context)
	{
		this.mCtx = context;
	}	
	
	/**
	 * 消耗
	 * @param purID 购买项目标识
	 */
	public void use(String purID, int count)
	{
		WSWLog.i("消耗 (id:" + purID + ",count=" + count + ")");
		// From here on purID is the encrypted form, which is what getCount and the purI column
		// expect; getCount opens and closes the database on its own before this method's Open.
		purID = StringChange.encrypt(purID);		
		// 不论加减，都是增加次数
		int sum = getCount(purID) + Math.abs(count);
		// 本地保存
		String purC = StringChange.encrypt(Integer.toString(sum));
		try
		{
			Open();
			// Adds the absolute value, so a stored 3 with count -2 becomes 5; the update only
			// changes a row that already exists for this id and inserts none.
			String sql = "update BattleUse set purC=?,sm=0 where purI=?";
			db.execSQL(sql, new Object[] { purC, purID });
			WSWLog.i("消耗保存 (purID:" + purID + ",sum=" + sum + ",purC:" + purC + ")");
		}
		catch (Exception e)
		{
			WSWLog.e("Error", "保存消耗记录报错 " + e.getMessage());
		}
		finally
		{
			Close();
		}
	}
	
	/**
	 * 获取已消耗数量
	 * @param purID 加密后的项目标识
	 * @return
	 */
	private int getCount(String purID)
	{
		int count = 0;
		try
		{
			Open();
			String sql = "select purC from BattleUse where purI=?";
			Cursor c = db.rawQuery(sql, new String[] { purID });
			if(c.moveToFirst() && !c.isAfterLast())
			{
				// Returns 0 when no row matches, and also when decrypting or parsing fails,
				// because the exception is only logged.
				count = Integer.parseInt(StringChange.decrypt(c.getString(0)));
			}
			c.close();
			WSWLog.i("获取已消耗数量：" + count);
		}
		catch (Exception e)
		{
			WSWLog.i("Error: BattleUseTable.getCount():" + e.getMessage());
		}
		finally
		{
			Close();
		}
		return count;
	}

	/**
	 * 服务器已经保存成功，将本地消耗记录清零
	 * @param purID 购买项目标识
	 */
	public void saveServerSuccess(String purID)
	{
		try
		{
			Open();
			String sql = "update BattleUse set purC=? , sm=0 where purI=?";
			// Unlike use, this takes the plain id and encrypts it here before matching purI.
			db.execSQL(sql, new Object[] { StringChange.encrypt("0"), StringChange.encrypt(purID) });
			WSWLog.i("清除消耗记录 (purI:" + purID + ")");
		}
		catch (Exception e)
		{
			WSWLog.e("Error", "保存消耗记录清零报错 " + e.getMessage());
		}
		finally
		{
			Close();
		}
	}

	/**
	 * 获取没有提交给服务器的数据
	 * @return 没有保存的数据
	 */
	public List<int[]> getNoSaveServerData()
	{
		List<int[]> lstDatas = new ArrayList<int[]>();
		try
		{
			Open();
			// The ciphertext is compared with encrypt("0"), so equal plain values must encrypt to
			// equal strings for zero totals to be filtered out.
			String sql = "select purI,purC from BattleUse where sm<>1 and purC <> ?";
			Cursor c = db.rawQuery(sql, new String[] { StringChange.encrypt("0") });
			if (c.moveToFirst())
			{
				while (!c.isAfterLast())
				{
					int useID = Integer.parseInt(StringChange.decrypt(c.getString(0)));
					// A row with an empty count is skipped, while its id has already been
					// decrypted and parsed.
					if (!c.getString(1).equals(""))
					{
						int useCount = Integer.parseInt(StringChange.decrypt(c.getString(1)));
						lstDatas.add(new int[] { useID, useCount });
						WSWLog.i("SERVER 检测到要传递到服务器数据，游戏过程中的消耗 ["
								+ lstDatas.get(lstDatas.size() - 1)[0] + ":"
								+ lstDatas.get(lstDatas.size() - 1)[1] + "]");
					}
					c.moveToNext();
				}
			}
			c.close();
		}
		catch (Exception e)
		{
			WSWLog.i("SERVER Error: BattleUseTable.getNoSaveServerData():" + e.getMessage());
			// Returns null on any failure, but an empty list when nothing is pending; each entry
			// is {item id, count}.
			return null;
		}
		finally
		{
			Close();
		}
		return lstDatas;
	}
}
