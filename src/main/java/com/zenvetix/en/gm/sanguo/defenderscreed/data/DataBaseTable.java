/*
 * Holds the table names and CREATE TABLE statements that DataBaseConfig's helper runs, as
 * protected constants inherited by the database classes in this package. Column order in each
 * statement matters, because the seed and insert code writes rows with positional values lists.
 * Some column names are joined with an extra space before the type, which SQLite ignores.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

public class DataBaseTable {
    protected static final String DATABASE_CheckServer_TABLENAME = "CheckServer";

    /**
     * Defines an ID and a text date column spelled ChekcDate; queries must use that exact
     * spelling.
     */
    protected static final String DATABASE_CheckServer_CREATE = "Create table "
            + DATABASE_CheckServer_TABLENAME
            + "(ID"
            + " integer not null primary key"
            + ",ChekcDate"
            + " text not null"
            + ")";

    protected static final String DATABASE_SHOP_TABLENAME = "ShopTable";

    /**
     * sm is part of this definition for new databases; onUpgrade adds the same column to databases
     * created without it.
     */
    protected static final String DATABASE_SHOP_CREATE = "Create table "
            + DATABASE_SHOP_TABLENAME + "(payID" + " text not null primary key"
            + ",pID" + " text not null" + ",sm integer" + ")";

    // 使用道具购买表
    protected static final String DATABASE_BATTLEUSE_TABLENAME = "BattleUse";
    /**
     * purI and purC are text because DataBaseConfig stores them as StringChange-encoded strings.
     * purI keys gold as encoded "0" and each item by its encoded ID; purC holds the count.
     */
    protected static final String DATABASE_BATTLEUSE_CREATE = "Create table "
            + DATABASE_BATTLEUSE_TABLENAME + "(purI"
            + " text not null primary key" + ",purC" + " text not null"
            + ",sm integer" + ")";

    // 帮助表
    protected static final String DATABASE_HELP_TABLENAME = "Help";
    /**
     * One row per help topic ID; initHelp seeds IsShowed with 0.
     */
    protected static final String DATABASE_HELP_CREATE = "Create table "
            + DATABASE_HELP_TABLENAME + "(ID" + " integer not null primary key"
            + ",IsShowed " + " integer not null" + ")";

    protected static final String DATABASE_Rank_TABLENAME = "RankDB";
    /**
     * Name is the only column here that may be null; the other three after ID are required
     * integers.
     */
    protected static final String DATABASE_Rank_CREATE = "Create table "
            + DATABASE_Rank_TABLENAME + "(ID"
            + " integer not null primary key" + ",Name" + " text "
            + ",IsStart " + " integer not null" + ",MaxScore " + " integer not null"
            + ",IsUp " + " integer not null" + ")";


    protected static final String DATABASE_APPCONFIG_TABLENAME = "AppConfig";
    /**
     * ID is the only column without not null. The single seed row fills the ten setting columns in
     * this order.
     */
    protected static final String DATABASE_APPCONFIG_CREATE = "Create table "
            + DATABASE_APPCONFIG_TABLENAME + "(ID"
            + " integer primary key" + ",isPlaySound" + " integer not null"
            + ",isVibrate" + " integer not null" + ",isRuned"
            + " integer not null" + ",lastBattleID" + " integer not null"
            + ",lastCheckPointID" + " integer not null" + ",lastGeneralsID"
            + " integer not null" + ",lastDifficulty" + " integer not null"
            + ",GoldCount" + " integer not null" + ",LvCount"
            + " integer not null" + ",ShowAD" + " integer not null)";

    protected static final String DATABASE_BATTLE_TABLENAME = "Battle";
    protected static final String DATABASE_BATTLE_CREATE = "Create table "
            + DATABASE_BATTLE_TABLENAME + "(ID"
            + " integer not null primary key" + ",BattleName " + " text not null"
            + ",IsStart " + " integer not null" + ",BattleScore "
            + " integer not null" + ",BattleMessage " + " text not null"
            + ",UnLockGeneralsID" + " integer not null" + ")";

    protected static final String DATABASE_CHECKPOINT_TABLENAME = "CheckPoint";
    /**
     * Both difficulties are tracked per checkpoint: IsStart and MaxScore for normal, IsHardStart
     * and HardMaxScore for hard. CheckPointInfo receives these as separate values.
     */
    protected static final String DATABASE_CHECKPOINT_CREATE = "Create table "
            + DATABASE_CHECKPOINT_TABLENAME + "(ID"
            + " integer not null primary key" + ",BattleID "
            + " integer not null" + ",CheckPointIndex " + " integer not null" + ""
            + ",IsStart" + " integer not null" + ",MaxScore"
            + " integer not null" + ",IsHardStart" + " integer not null" + ""
            + ",HardMaxScore" + " integer not null" + ")";

    protected static final String DATABASE_GENERALS_TABLENAME = "Generals";
    /**
     * SkillIDs and SkillIndexs hold comma-separated lists that GeneralsInfo splits into separate
     * entries.
     */
    protected static final String DATABASE_GENERALS_CREATE = "Create table "
            + DATABASE_GENERALS_TABLENAME + "(ID"
            + " integer not null primary key" + ",GeneralsName "
            + " text not null" + ",IsStart " + " integer not null" + ""
            + ",SkillIDs" + " text not null" + ",SkillIndexs" + " text not null"
            + "," + "CheckpointID" + " text not null" + ")";

    protected static final String DATABASE_EMP_TABLENAME = "Emp";
    protected static final String DATABASE_EMP_CREATE = "Create table "
            + DATABASE_EMP_TABLENAME + "(ID" + " integer not null primary key"
            + ",EMPType " + " text not null" + ",EMPCount" + " integer not null"
            + ")";

    protected static final String DATABASE_DEFENSESOLIDER_TABLENAME = "SHUSolider";
    /**
     * ID holds a soldier type's pool type value, as written by initDefenseSolider.
     */
    protected static final String DATABASE_DEFENSESOLIDER_CREATE = "Create table "
            + DATABASE_DEFENSESOLIDER_TABLENAME + "(ID"
            + " integer not null primary key" + ",IsStart"
            + " integer not null" + " ,Level" + " integer not null" + ")";

    // 每日奖励表
    protected static final String DATABASE_CARD_TABLENAME = "Card";
    /**
     * DayDate, IsUse and UseCount are text because CardRule stores and compares them only in
     * StringChange-encoded form. It decodes UseCount only when it needs the number.
     */
    protected static final String DATABASE_CARD_CREATE = "Create table "
            + DATABASE_CARD_TABLENAME + "(ID" + " integer not null primary key"
            + ",DayDate " + " text not null" + ",IsUse " + " text not null"
            + ",UseCount " + " text not null" + ")";
}
