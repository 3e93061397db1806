/*
 * Keeps player values in the "wsw" SharedPreferences file of the running activity: best star
 * count, best wave, gold, token and per-item counts. Star and wave each have a flag marking a new
 * value that awaits upload. saveStar and saveNewWave set a flag when they store a value, and
 * upLoadStar and upLoadWave clear it, so isUpLoadStar and isUpLoadWave show whether a value is
 * pending. saveInitDB copies a server UserData snapshot into the gold, token and item entries.
 * Every method fetches the preferences again and writes with commit, which returns once the write
 * has finished.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import android.content.SharedPreferences;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.WSWLog;
import com.zenvetix.bean.UserData;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;

/**
 * 用来保存特定的数据到本地
 */
public class DataSave {
    /**
     * Keys inside the preferences file; item counts use each item type's enum string as the key
     * instead.
     */
    static final String STAR_NAME = "Star";
    static final String WAVE_NAME = "Wave";
    static final String STAR_BOOL_NAME = "StarBool";
    static final String WAVE_BOOL_NAME = "WaveBool";

    static final String GOLD_NAME = "gold";
    static final String TOKEN_NAME = "token";

    public static void saveStar() {
        // Index 0 is stored as the star count and index 1 as the wave.
        int[] data = ServerDataConfig.getRankData();
        SharedPreferences user = WSWAndEngineActivity.getInstance()
                .getSharedPreferences("wsw", 0);

        int star = user.getInt(STAR_NAME, 0);
        int wave = user.getInt(WAVE_NAME, 0);
        // Writes only a positive value that differs from the stored one. With 5 stored, a new 7
        // saves 7 and sets the flag, while 0 or 5 leaves both untouched.
        if (data[0] > 0 && star != data[0]) {
            SharedPreferences.Editor editor = user.edit();
            editor.putInt(STAR_NAME, data[0]);
            editor.putBoolean(STAR_BOOL_NAME, true);
            editor.commit();
        }

        if (data[1] > 0 && wave != data[1]) {
            SharedPreferences.Editor editor = user.edit();
            editor.putInt(WAVE_NAME, data[1]);
            editor.putBoolean(WAVE_BOOL_NAME, true);
            editor.commit();
        }

    }

    /**
     * Clears the pending flag only; the stored star value is kept.
     */
    public static void upLoadStar() {
        SharedPreferences user = WSWAndEngineActivity.getInstance()
                .getSharedPreferences("wsw", 0);
        SharedPreferences.Editor editor = user.edit();
        editor.putBoolean(STAR_BOOL_NAME, false);
        editor.commit();
    }

    public static boolean isUpLoadStar() {
        SharedPreferences user = WSWAndEngineActivity.getInstance()
                .getSharedPreferences("wsw", 0);
        return user.getBoolean(STAR_BOOL_NAME, false);
    }

    public static int getWave() {

        return WSWAndEngineActivity.getInstance().getSharedPreferences(
                "wsw", 0)
                .getInt(WAVE_NAME, 0);
    }
    
    public static int getStar() {

        return WSWAndEngineActivity.getInstance().getSharedPreferences(
                "wsw", 0)
                .getInt(STAR_NAME, 0);
    }

    public static boolean isUpLoadWave() {
        SharedPreferences user = WSWAndEngineActivity.getInstance()
                .getSharedPreferences("wsw", 0);
        return user.getBoolean(WAVE_BOOL_NAME, false);
    }

    public static void upLoadWave() {
        SharedPreferences user = WSWAndEngineActivity.getInstance()
                .getSharedPreferences("wsw", 0);
        SharedPreferences.Editor editor = user.edit();
        editor.putBoolean(WAVE_BOOL_NAME, false);
        editor.commit();
    }

    /**
     * Unlike saveStar, stores any value, even one lower than or equal to the current best, and
     * always sets the pending flag.
     */
    public static void saveNewWave(int waveMax) {
        SharedPreferences user = WSWAndEngineActivity.getInstance()
                .getSharedPreferences("wsw", 0);
        SharedPreferences.Editor editor = user.edit();
        editor.putInt(WAVE_NAME, waveMax);
        editor.putBoolean(WAVE_BOOL_NAME, true);
        editor.commit();
    }

    public static void saveInitDB(UserData userData) {
        WSWLog.i("初始化本地数据");
        WSWLog.i("初始化本地数据 gold:" + userData.getGold());
        WSWLog.i("初始化本地数据 token:" + userData.getToken());
        
        saveGold(userData.getGold());
        saveToken(userData.getToken());
        // Each purse's product ID is mapped to its item type, whose enum string becomes the key.
        // Items missing from the snapshot keep their earlier count.
        for (UserPurses mUserPurses : userData.getUserPurses()) {
            WSWLog
                    .i("初始化本地数据 Purse ["
                            + EnumCommon.EnumEMPType.getEnumEMPType(
                                    mUserPurses.getP_id().intValue()).toString() + "]:"
                            + mUserPurses.getNumber());
            savePurse(EnumCommon.EnumEMPType.getEnumEMPType(mUserPurses.getP_id()),
                    mUserPurses.getNumber());
        }
    }

    public static void saveGold(int count) {
        SharedPreferences user = WSWAndEngineActivity.getInstance()
                .getSharedPreferences("wsw", 0);
        SharedPreferences.Editor editor = user.edit();
        editor.putInt(GOLD_NAME, count);
        editor.commit();
    }

    public static void saveToken(int count) {
        SharedPreferences user = WSWAndEngineActivity.getInstance()
                .getSharedPreferences("wsw", 0);
        SharedPreferences.Editor editor = user.edit();
        editor.putInt(TOKEN_NAME, count);
        editor.commit();
    }

    public static void savePurse(EnumCommon.EnumEMPType mType, int count) {
        SharedPreferences user = WSWAndEngineActivity.getInstance()
                .getSharedPreferences("wsw", 0);
        SharedPreferences.Editor editor = user.edit();
        // Keyed by the enum string, the same key getPurse reads.
        editor.putInt(mType.toString(), count);
        editor.commit();
    }

    public static int getGold() {
        return WSWAndEngineActivity.getInstance().getSharedPreferences("wsw", 0)
                .getInt(GOLD_NAME, 0);
    }

    /**
     * Defaults to -1 rather than 0, so a token that was never saved can be told apart from a saved
     * zero.
     */
    public static int getToken() {
        return WSWAndEngineActivity.getInstance().getSharedPreferences("wsw", 0)
                .getInt(TOKEN_NAME, -1);
    }

    public static int getPurse(EnumCommon.EnumEMPType mType) {
        SharedPreferences user = WSWAndEngineActivity.getInstance()
                .getSharedPreferences("wsw", 0);
        return user.getInt(mType.toString(), 0);
    }
}
