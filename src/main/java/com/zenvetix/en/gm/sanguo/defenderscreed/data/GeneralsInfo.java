/*
 * Holds one general's ID, name, unlocked flag and skill lists, built from a row's comma-separated
 * skill strings. It can also map its ID back to the matching general enum type.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;

import java.util.Collections;

import org.andengine.util.adt.list.SmartList;

public class GeneralsInfo {
    private int iD;
    private String name;
    private boolean start;
    private SmartList<String> skillIDs;
    private SmartList<String> skillIndexs;

    /**
     * Returns the live list, so changes made through it show in this object.
     */
    public SmartList<String> getSkillIndexs() {
        return skillIndexs;
    }

    public void setSkillIndexs(SmartList<String> skillIndexs) {
        this.skillIndexs = skillIndexs;
    }

    public SmartList<String> getSkillIDs() {
        return skillIDs;
    }

    public void setSkillIDs(SmartList<String> skillIDs) {
        this.skillIDs = skillIDs;
    }

    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public GeneralsInfo(int mID, String mName, int mIsStart, String mSkillIDs,
            String mSkillIndexs) {
        this.iD = mID;
        this.name = mName;
        // Only 1 counts as unlocked.
        this.start = mIsStart == 1 ? true : false;
        skillIDs = new SmartList<String>();
        skillIndexs = new SmartList<String>();
        // Splitting "3,5" gives entries "3" and "5". An empty string gives one empty entry, and
        // trailing empty entries are dropped, so "3,5," also gives two. A null string throws.
        Collections.addAll(skillIDs, mSkillIDs.split(","));
        Collections.addAll(skillIndexs, mSkillIndexs.split(","));
    }

    public EnumCommon.EnumGeneralsType getEnumGeneralsType() {
        EnumCommon.EnumGeneralsType mType = null;
        // Scans the types in order and returns the first one whose hero ID equals this ID, or null
        // when none matches.
        for (EnumCommon.EnumGeneralsType mEnum : EnumCommon.EnumGeneralsType.values()) {
            if (mEnum.getHeroID() == this.iD) {
                mType = mEnum;
                break;
            }
        }
        return mType;
    }
}
