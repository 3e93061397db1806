/*
 * Tracks a once-a-day card flip in the Card table. Every date, use flag and count in that table is
 * stored as a StringChange-encoded string and compared only in that encoded form. isCanUseCard
 * says whether today's flip is still open; on the first call for a new date it inserts that day's
 * row with a streak count. getUseCount reads that count back from the newest row, and useCard
 * marks today's row as spent. Each method opens its own connection and closes it in finally, so
 * callers need no outer Open or Close.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.DateTimeRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;

public class CardRule extends DataBaseConfig {

    /**
     * Leaves db unset; every public method calls Open first, which fills it.
     */
    public CardRule(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * The given database is replaced as soon as a method calls Open, so it only matters to code
     * that reads db before that.
     */
    public CardRule(Context ctx, SQLiteDatabase dbtmp) {
        this.mCtx = ctx;
        this.db = dbtmp;
    }

    /**
     * 判断是否可以翻牌
     */
    public boolean isCanUseCard(String dayDate) {
        try {
            Open();
            boolean isLogin = false;
            // 判断今日是否登陆过
            Cursor cursor = db.rawQuery(
                    "select IsUse from " + DATABASE_CARD_TABLENAME
                            + " where DayDate='"
                            + StringChange.encrypt(dayDate) + "'", null);
            // A row for the given date means the day was already seen. The answer then comes from
            // its IsUse flag alone, and nothing is inserted.
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                // 登陆过
                if (cursor.getString(0).equals(StringChange.encrypt("1"))) {
                    // 已经使用
                    cursor.close();
                    return false;
                } else {
                    // 未使用
                    cursor.close();
                    return true;
                }
            }
            
            
            cursor.close();
            if (isLogin) {
                return false;
            }


            // Newest row first by ID, so the first row gives both the next ID and the previous
            // streak. An empty table leaves newID 0 and useTime 1.
            cursor = db.rawQuery("select " + "dayDate" + ",UseCount,ID from "
                    + DATABASE_CARD_TABLENAME + " order by ID desc", null);
            int useTime = 1;
            int newID = 0;
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                newID = cursor.getInt(2) + 1;
                // 最后一天登陆是昨天 既天数递增
                if (StringChange.encrypt(DateTimeRule.getDayDate(-1)).equals(
                        cursor.getString(0))) {
                    useTime = useTime + Integer.parseInt(StringChange.decrypt(cursor.getString(1)));
                }
            }
            cursor.close();
            // Keeps the streak between 1 and 3. A stored count of 2 becomes 3, while a stored 3
            // becomes 4 and wraps back to 1.
            if (useTime >= 4) {
                useTime = 1;
            }
            WSWLog.i("每日奖励插入：[" + DateTimeRule.GetServerFormatTime() + ","
                    + useTime + "]");
            // Positional values follow the Card column order ID, DayDate, IsUse, UseCount. IsUse
            // starts as encoded "0", so the new day's flip is open.
            db.execSQL("insert into " + DATABASE_CARD_TABLENAME + " values("
                    + newID
                    + ",'"
                    + StringChange.encrypt(DateTimeRule.GetServerFormatTime())
                    + "','" + StringChange.encrypt("0") + "','"
                    + StringChange.encrypt("" + useTime) + "')");
        } catch (Exception e) {
            // Any failure, including a count that does not decode to an integer, is logged and
            // reported as no flip allowed.
            WSWLog
                    .i("Error: CardRule.getUseDay(dayDate):"
                            + e.getMessage());
            return false;
        } finally {
            Close();
        }
        return true;
    }

    /**
     * 获得当前可用牌数
     */
    public int getUseCount() {
        int useName = 0;
        try {
            Open();
            Cursor cursor = db.rawQuery("select " + "dayDate"
                    + ",UseCount from " + DATABASE_CARD_TABLENAME
                    + " order by ID desc", null);
            String dateTime = StringChange.encrypt(DateTimeRule
                    .GetServerFormatTime());
            // Returns the stored count only when the newest row's date equals the encoded current
            // server time string; otherwise the result stays 0.
            if (cursor.moveToFirst() && !cursor.isAfterLast()
                    && dateTime.equals(cursor.getString(0))) {
                useName = Integer.parseInt(StringChange.decrypt(cursor
                        .getString(1)));
            }
            cursor.close();
            WSWLog.i("每日奖励可翻牌数量:" + useName);
        } catch (Exception e) {
            WSWLog
                    .i("Error: CardRule.getUseCount():"
                            + e.getMessage());
            return 0;
        } finally {
            Close();
        }
        return useName;
    }

    /**
     * 使用当天的机会
     */
    public void useCard() {
        try {
            Open();
            // Matches on the encoded current server time, so no row changes unless one was
            // inserted under that same string.
            db.execSQL("update " + DATABASE_CARD_TABLENAME + " set IsUse = '"
                    + StringChange.encrypt("1") + "' where dayDate='"
                    + StringChange.encrypt(DateTimeRule.GetServerFormatTime()) + "'");
            WSWLog.i("每日奖励 机会用掉了");
        } catch (Exception e) {
            WSWLog
                    .i("Error: CardRule.getUseCount():"
                            + e.getMessage());
            return;
        } finally {
            Close();
        }
    }
}
