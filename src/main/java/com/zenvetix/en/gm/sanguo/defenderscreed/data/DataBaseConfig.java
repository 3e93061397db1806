/*
 * Opens the game's SQLite database and builds it on first use. DatabaseHelper's onCreate creates
 * the tables defined in DataBaseTable and seeds the starting rows: currency and item counters,
 * help flags, rank slots, a default configuration, the daily card row, battles with eight
 * checkpoints each, generals, items and soldier types. Subclasses such as CardRule call Open
 * before a query and Close afterwards, sharing the db and dbHelper fields. onUpgrade only adds the
 * sm column where an existing database lacks it.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.DateTimeRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataBaseConfig extends DataBaseTable {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases; onCreate
     * runs only when the file does not exist yet.
     */
    public static final int DATABASE_VERSION = 4;// 数据库版本
    protected DatabaseHelper dbHelper;
    protected SQLiteDatabase db;
    protected Context mCtx = null;

    /**
     * Builds a fresh helper on each call and replaces db, so each Open should be paired with one
     * Close.
     */
    public void Open() throws SQLException {
        dbHelper = new DatabaseHelper(mCtx);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Closing the helper closes the database it handed out; calling this before any Open does
     * nothing.
     */
    public void Close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    public static String getDateTime() {
        // Formats the current local time as year-month-day hours:minutes:seconds.
        SimpleDateFormat df = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        return df.format(new Date());
    }

    protected static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, "EnemyAtTheGates_en.db", null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Each seed insert below must come after its table's create statement, because execSQL
            // fails on a table that does not exist yet.
            db.execSQL(DATABASE_CARD_CREATE);
            
            
            // =========商城购买表===========
            db.execSQL(DATABASE_SHOP_CREATE);
            // =========使用道具购买表===========
            db.execSQL(DATABASE_BATTLEUSE_CREATE);
            // 金币
            db.execSQL("insert into " + DATABASE_BATTLEUSE_TABLENAME
                    + " values('" + StringChange.encrypt("0") + "','"
                    + StringChange.encrypt("0") + "',0)");
            for (EnumCommon.EnumEMPType mEnum : EnumCommon.EnumEMPType.values()) {
                db
                        .execSQL("insert into "
                                + DATABASE_BATTLEUSE_TABLENAME
                                + " values('"
                                + StringChange.encrypt(Integer
                                        .toString(mEnum.getID()))
                                + "','" + StringChange.encrypt("0")
                                + "',0)");
            }

            // =========帮助表===========
            db.execSQL(DATABASE_HELP_CREATE);

            // =========RANK 表===========
            db.execSQL(DATABASE_Rank_CREATE);
            // Two rank slots: ID 0 starts with IsStart 1 and ID 1 with IsStart 0, both with an
            // empty name and zero score.
            db.execSQL("insert into " + DATABASE_Rank_TABLENAME
                    + " values(0,'',1,0,0)");
            db.execSQL("insert into " + DATABASE_Rank_TABLENAME
                    + " values(1,'',0,0,0)");

            db.execSQL(DATABASE_APPCONFIG_CREATE);
            db.execSQL(DATABASE_BATTLE_CREATE);
            db.execSQL(DATABASE_CHECKPOINT_CREATE);
            db.execSQL(DATABASE_GENERALS_CREATE);
            db.execSQL(DATABASE_EMP_CREATE);
            db.execSQL(DATABASE_DEFENSESOLIDER_CREATE);

            // 初始化常用参数值
            // 每日可抽卡次数
            db.execSQL("insert into " + DATABASE_CARD_TABLENAME
                    + " values(1,'"
                    + StringChange.encrypt(DateTimeRule.GetLocalFormatTime())
                    + "','" + StringChange.encrypt("1") + "','"
                    + StringChange.encrypt("0") + "')");
            // 默认配置文件
            db.execSQL("insert into " + DATABASE_APPCONFIG_TABLENAME
                    + " values(1,1,1,1,1,1,0,0,0,0,1)");

            // These run after all the tables above exist; initHelp likewise relies on the Help
            // table created earlier.
            initBattleAndCheckPoints(db);
            initGenerals(db);
            initEMP(db);
            initDefenseSolider(db);
            // 初始化游戏帮助
            initHelp(db);

            WSWLog.i("onCreate(SQLiteDatabase db) End");
        }

        /**
         * 初始化Solider
         */
        private void initDefenseSolider(SQLiteDatabase db) {
            // Every soldier type gets a locked row at level 1, keyed by its pool type. The two
            // updates below then unlock only the archer and the farmer.
            for (EnumShuSolider.EnumShuSoliderType mEnum : EnumShuSolider.EnumShuSoliderType
                    .values()) {
                db.execSQL("insert into " + DATABASE_DEFENSESOLIDER_TABLENAME
                        + " values(" + mEnum.getPoolType() + ",0,1)");
            }
            // 默认开启弓兵和农兵
            db.execSQL("update " + DATABASE_DEFENSESOLIDER_TABLENAME
                    + " set  IsStart=1 where ID="
                    + EnumShuSolider.EnumShuSoliderType.SHUArcher.getPoolType());
            db.execSQL("update " + DATABASE_DEFENSESOLIDER_TABLENAME
                    + " set  IsStart=1 where ID="
                    + EnumShuSolider.EnumShuSoliderType.SHUFarmer.getPoolType());
        }

        private void initHelp(SQLiteDatabase db) {
            for (EnumCommon.EnumHelpType mEnum : EnumCommon.EnumHelpType
                    .values()) {
                db.execSQL("insert into " + DATABASE_HELP_TABLENAME
                        + " values(" + mEnum.getID() + ",0)");
            }
        }

        /**
         * 初始化Battle 和 检查点
         */
        private void initBattleAndCheckPoints(SQLiteDatabase db) {
            int cID = 0;
            for (EnumCommon.EnumBattleType mEnum : EnumCommon.EnumBattleType
                    .values()) {
                // In each battle row, ID and UnLockGeneralsID both take the battle ID and the name
                // is the enum constant's string. The battle starts locked, with score 0 and an
                // empty message.
                db.execSQL("insert into " + DATABASE_BATTLE_TABLENAME
                        + " values(" + mEnum.getBattleID() + ",'" + mEnum
                        + "',0,0,'',"
                        + mEnum.getBattleID() + ")");
                // Checkpoint IDs keep counting across battles. With eight per battle, the second
                // battle type's checkpoints get IDs 9 to 16, with CheckPointIndex 1 to 8. The
                // quoted BattleID is stored through the column's integer affinity.
                for (int i = 1; i <= 8; i++) {
                    cID += 1;
                    db.execSQL("insert into " + DATABASE_CHECKPOINT_TABLENAME
                            + " values(" + cID + ",'" + mEnum.getBattleID()
                            + "'," + i + ",0,0,0,0)");
                }
            }
            
             
            // 设置第一个战役和第一个关卡为开启
            db.execSQL("update " + DATABASE_BATTLE_TABLENAME
                    + " set IsStart=1 where ID=" + 1);
            // Only battle 1 and checkpoint 1 start unlocked. Checkpoint ID 1 is the first
            // checkpoint of the first battle type in enum order.
            db.execSQL("update " + DATABASE_CHECKPOINT_TABLENAME
                    + " set IsStart=1 where ID=" + 1);
        }

        /**
         * 初始化Generals
         */
        private void initGenerals(SQLiteDatabase db) {

            for (EnumCommon.EnumGeneralsType mEnum : EnumCommon.EnumGeneralsType
                    .values()) {
                // SkillIDs and SkillIndexs both start as the type's getSkillIndexs string, which
                // GeneralsInfo later splits on commas. CheckpointID starts empty and the general
                // starts locked.
                db.execSQL("insert into " + DATABASE_GENERALS_TABLENAME
                        + " values(" + mEnum.getHeroID() + ",'" + mEnum + "',"
                        + 0 + ",'" + mEnum.getSkillIndexs() + "','"
                        + mEnum.getSkillIndexs() + "','')");
            }
        }

        /**
         * 初始化EMP
         */
        private void initEMP(SQLiteDatabase db) {
            for (EnumCommon.EnumEMPType mEnum : EnumCommon.EnumEMPType.values()) {
                // Each item type starts with count 0 and its enum constant's string as EMPType.
                db.execSQL("insert into " + DATABASE_EMP_TABLENAME + " values("
                        + mEnum.getID() + ",'" + mEnum + "'," + 0 + ")");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (!hasColumn(db, DATABASE_BATTLEUSE_TABLENAME, "sm")) {
                db.execSQL("ALTER TABLE " + DATABASE_BATTLEUSE_TABLENAME
                        + " ADD COLUMN sm integer;");
            }
            if (!hasColumn(db, DATABASE_SHOP_TABLENAME, "sm")) {
                db.execSQL("ALTER TABLE " + DATABASE_SHOP_TABLENAME
                        + " ADD COLUMN sm integer;");
            }
        }

        private static boolean hasColumn(SQLiteDatabase db, String table, String column) {
            Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                int nameIndex = c.getColumnIndex("name");
                while (c.moveToNext()) {
                    if (column.equalsIgnoreCase(c.getString(nameIndex))) {
                        return true;
                    }
                }
                return false;
            } finally {
                // Runs on both the early true return and the false return, so the cursor is
                // released either way.
                c.close();
            }
        }


    }
}
