/*
 * Holds one checkpoint's progress for both normal and hard difficulty. The integer flags read from
 * the CheckPoint table become booleans when the object is built.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

public class CheckPointInfo {
    private int id;
    private int maxScore;
    private boolean start;
    private int checkPointIndex;

    /**
     * Hard-difficulty counterparts of maxScore and start.
     */
    private int maxHardScore;
    private boolean hardStart;
    
    public boolean isHardStart() {
        return hardStart;
    }
    public void setHardStart(boolean isStart) {
        this.hardStart = isStart;
    }
    public int getMaxHardScore() {
        return maxHardScore;
    }
    public void setMaxHardScore(int max) {
        this.maxHardScore = max;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getMaxScore() {
        return maxScore;
    }
    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }
    public boolean isStart() {
        return start;
    }
    public void setStart(boolean start) {
        this.start = start;
    }
    public int getCheckPointIndex() {
        return checkPointIndex;
    }
    public void setCheckPointIndex(int checkPointIndex) {
        this.checkPointIndex = checkPointIndex;
    }
    /**
     * Only the value 1 counts as unlocked; 0 or any other number gives false. The fifth argument
     * is the hard-mode best score, stored in maxHardScore, and the sixth is the hard-mode unlock
     * flag.
     */
    public CheckPointInfo(int mID, int mMaxScore, int mIsStart,
            int mCheckPointIndex, int mMaxHardStart, int mIsHardStart) {
        this.id = mID;
        this.maxScore = mMaxScore;
        this.start = mIsStart == 1 ? true : false;
        this.maxHardScore = mMaxHardStart;
        this.hardStart = mIsHardStart == 1 ? true : false;
        this.checkPointIndex = mCheckPointIndex;
    }
}
