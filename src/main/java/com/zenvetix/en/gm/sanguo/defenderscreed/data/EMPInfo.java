/*
 * Holds an item type with its ID and count, and clamps a negative starting count to zero.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;

public class EMPInfo {
    EnumCommon.EnumEMPType mEnumEMPType;
    int      count;
    int      id;

    

    public int getId() {
        return id;
    }

    public EnumCommon.EnumEMPType getmEnumEMPType() {
        return mEnumEMPType;
    }

    public int getCount() {
        return count;
    }

    /**
     * Adds the amount as given; a negative amount lowers the count with no floor.
     */
    public void addCount(int addCount) {
        this.count += addCount;
    }

    /**
     * Lowers the count by one without any check.
     */
    public void removeCount() {
        this.count--;
    }

    public EMPInfo(int mID, EnumCommon.EnumEMPType type, int count) {
        this.id = mID;
        this.mEnumEMPType = type;
        this.count = count;
        // A negative starting count, such as -3, is stored as 0.
        if (this.count < 0) {
            this.count = 0;
        }
    }

}
