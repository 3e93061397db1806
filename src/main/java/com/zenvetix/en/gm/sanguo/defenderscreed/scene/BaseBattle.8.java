package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableObstacleEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.KongMingLightInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.ObstacleEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.Raining;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.BattleConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.AutosPawnSoldier;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/**
 * The battle scene base. While isOnUpdateRun is set, onUpdate drives the intro, enemy waves,
 * timers and both armies each frame.
 */
public class BaseBattle extends SceneBase implements IBattleScene {
    protected Image flag;
    protected Image enemybar_full;
    protected ArrayList<WeiWaveInfo> lstWaves;
    public int mRunMaxTimes;
    float runFireTimes;
    float runLostBloodTimes;
    public float mRunSumTimes;
    public float mNextWaveTimes;
    float mWaveDelayTimes;
    float mAdhereTime;
    com.zenvetix.andengine.entity.Text txt_BattleTime;
    com.zenvetix.andengine.entity.Text txt_BattleTitle;
    Sprite imgStart;
    Sprite imgReady;
    protected Sprite cloudMaxSprite;
    boolean isShowHeroTalk;
    boolean isFirstPlay;
    boolean isTimeFire;
    boolean isWenguanFire;
    boolean isUsedHeroKill;
    public ArrayList<AnimatedSprite> lstFires;
    Raining mRaining;
    KongMingLightInfo mKongMingLightInfo;

    public int mInfiniteWaveIndex;
    private float updateAddFood = 0f;

    public DrawablePool mPoolObstacle = new DrawablePool(
            new DrawableObstacleEntityPool(this, 1));

    /**
     * Builds an infinite-mode wave. The next send time advances even when no formation is
     * returned, so a null config skips this wave instead of retrying every frame.
     */
    private void autoPawnSoldier() {
        int nextRowMax = AutosPawnSoldier.getNextWaveRowMax();
        float nextDelaySecond = AutosPawnSoldier.getNextWaveDelaySecond();
        mNextWaveTimes += nextDelaySecond;
        String[] weiSoldiers = AutosPawnSoldier.getFormationConfigs();
        if (weiSoldiers != null) {
            // Picks a random row offset that keeps a formation of nextRowMax rows inside rows 0 to
            // 4. With nextRowMax 3 the offset is 0, 1 or 2.
            int beginRowIndex = (WSWRandomUtil.getInteger(0, 5 - nextRowMax));

            mCurrentWaveCount++;
            mInfiniteWaveIndex++;
            txt_BattleTitle.setText("" + mInfiniteWaveIndex);
            for (String s : weiSoldiers) {
                // 格式: 行:列:士兵ID
                String[] paths = s.split(":");
                // Each entry needs three numeric parts or parsing throws. The soldier ID is passed
                // second and the column third, the same order as the fixed-wave calls.
                addWeiSolider(Integer.parseInt(paths[0]) + beginRowIndex,
                        Integer.parseInt(paths[2]), Integer.parseInt(paths[1]));

            }
        }
    }

    /**
     * Sends one batch and pushes mNextWaveTimes forward, so onUpdate releases at most one batch
     * per frame.
     */
    private void soliderSendNextWei() {

        if (GameConfig.isInfiniteWave) {
            // 无限模式下自动生成士兵
            autoPawnSoldier();
        } else {
            if (lstWaves.size() > 0) {
                mNextWaveTimes += lstWaves.get(0).getRefreshInterval();
                mCurrentWaveCount++;
                HashMap<Integer, Integer> hsSendWeis = lstWaves.get(0).getSendWeis();
                // Expands the type-to-count map into one entry per soldier, so {3=2, 5=1} becomes
                // [3, 3, 5].
                ArrayList<Integer> lstAllTypes = new ArrayList<Integer>();
                for (int key : hsSendWeis.keySet()) {
                    for (int i = 0; i < hsSendWeis.get(key); i++) {
                        lstAllTypes.add(key);
                    }
                }
                ArrayList<Integer> lstRowSelect = new ArrayList<Integer>();
                // With up to five soldiers, each takes a different row from ROW_SELECT, all in
                // column 0.
                if (lstAllTypes.size() <= 5) {

                    Collections.addAll(lstRowSelect, BaseBattle.ROW_SELECT);
                    for (int i = 0; i < lstAllTypes.size(); i++) {
                        int mRandomValue = WSWRandomUtil.getInteger(0,
                                lstRowSelect.size() - 1);
                        int rowIndex = lstRowSelect.get(mRandomValue);
                        // This is reached only with one soldier, so overriding the drawn row
                        // cannot collide with another soldier.
                        if (GameConfig.mSelectDifficulty == 0
                                && GameConfig.mSelectBattleID == 1
                                && GameConfig.mSelectCheckPoint == 1
                                && lstAllTypes.size() == 1) {
                            // 首关限定为单人的位置
                            rowIndex = WSWRandomUtil.getInteger(1, 2);
                        }
                        lstRowSelect.remove(mRandomValue);
                        addWeiSolider(rowIndex, lstAllTypes.get(i), 0);
                    }
                } else {
                    // Sorting groups equal types and puts lower IDs in earlier columns.
                    Collections.sort(lstAllTypes);
                    int mColIndex = 0;
                    Collections.addAll(lstRowSelect, BaseBattle.ROW_SELECT);
                    for (int i = 0; i < lstAllTypes.size(); i++) {
                        int mRandomValue = WSWRandomUtil.getInteger(0,
                                lstRowSelect.size() - 1);
                        int rowIndex = lstRowSelect.get(mRandomValue);
                        lstRowSelect.remove(mRandomValue);
                        addWeiSolider(rowIndex, lstAllTypes.get(i), mColIndex);
                        // When every row has a soldier in this column, the rows are refilled and
                        // the next column starts. No row gets two soldiers in one column.
                        if (lstRowSelect.size() == 0) {
                            Collections.addAll(lstRowSelect,
                                    BaseBattle.ROW_SELECT);
                            mColIndex++;
                        }
                    }
                }
            }

            // The head wave stays until isEnd reports true, so one WeiWaveInfo can release several
            // batches spaced by its refresh interval.
            if (lstWaves != null && lstWaves.size() != 0) {
                if (lstWaves.get(0).isEnd()) {

                    lstWaves.remove(0);
                }
            }
        }
    }

    public ObstacleEntity[][] mObstacleEntitys;
    public BaseShuSolider[][] mShuSoliders;
    public HashMap<Integer, ArrayList<BaseWeiSolider>> hsWeiSoliders;
    public ArrayList<BaseWeiSolider> lstTraitorSolider;// 叛将单独存放
    public ArrayList<ISceneOnUpdate> lstISceneOnUpdate;// 子关卡中的嵌入逻辑
    public HashMap<Integer, ShuSoliderInfo> mLstShuInfo;
    int mCurrentWaveCount;// 出现的敌军波数

    public Sprite imgBattle;
    boolean isOnUpdateRun;
    Sprite imgCheckPoint;

    public int currentRowIndex;
    public int currentColumnIndex;

    /**
     * Shrinks the enemy bar by 240 / mRunMaxTimes pixels per second. The flag moves left by the
     * same amount so it stays at the bar's end. With mRunMaxTimes 60 that is 4 px per second, or
     * 240 px over the whole run. mRunMaxTimes must be positive.
     */
    private void changProcessPic(float secondsElapsed) {

        float secondWidth = 24f / mRunMaxTimes * 10 * secondsElapsed;
        Sprite mSprite = enemybar_full.getEntity();

        mSprite.setWidth(mSprite.getWidth() - secondWidth);
        flag.getEntity().setPosition(flag.getEntity().getX() - secondWidth, flag.getEntity().getY());
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        super.onUpdate(secondsElapsed);

        // This runs every frame, even while isOnUpdateRun is false. A null help type does nothing
        // here. ShuHurt and SoliderLV open the editor on the helper's cell, and any other type
        // opens HelpScene.
        if (GameConfig.mSelectHelpType == null
                || GameConfig.mSelectHelpType == EnumCommon.EnumHelpType.ShuHurt
                || GameConfig.mSelectHelpType == EnumCommon.EnumHelpType.SoliderLV) {

            if (GameConfig.mSelectHelpType == EnumCommon.EnumHelpType.ShuHurt
                    || GameConfig.mSelectHelpType == EnumCommon.EnumHelpType.SoliderLV) {
                setCurrentLattice(GameConfig.mHelpShuSolider.rowIndex,
                        GameConfig.mHelpShuSolider.columnIndex);
                showChildScene("BattleEditDefenderScene", false);
            }
        } else {
            showChildScene("HelpScene");
        }

        if (isOnUpdateRun) {
            mRunSumTimes += secondsElapsed;
            // Everything in this block waits for the two-second intro. Anger grows by 0.025 per
            // second.
            if (mRunSumTimes - 2 > 0) {
                addGeneralAnger(0.025f * secondsElapsed);
                // 设置守卫时间
                mAdhereTime -= secondsElapsed;
                // The countdown only runs when mAdhereTime starts positive. Once it falls below
                // one second it is set to 0, so one of the branches below runs once, unless that
                // branch sets it again.
                if (mAdhereTime >= 1) {
                    txt_BattleTime.setText((int) mAdhereTime + "");
                } else if (mAdhereTime > 0) {
                    mAdhereTime = 0;
                    txt_BattleTime.setText("");

                    if (BattleConfig.playFire()) {
                        fireFullScreenWin();
                    } else if (!isUsedHeroKill && GameConfig.mSelectBattleID == 7 && GameConfig.mSelectCheckPoint == 4) {
                        isUsedHeroKill = true;
                        playZhuGeLiangKillAll();
                        // Starts a hidden five-second countdown. When it runs out, the
                        // isUsedHeroKill guard sends it on to the win check.
                        mAdhereTime = 5;
                        txt_BattleTime.hide();
                    } else if (!win()) {
                        // win() returned false, so it retries after a hidden one-second countdown.
                        mAdhereTime = 1f;
                        txt_BattleTime.hide();
                    }
                }
            }

            if (mRaining != null) {
                mRaining.onRunUpdate(secondsElapsed);
            }
            if (mKongMingLightInfo != null) {
                if (mKongMingLightInfo != null) {
                    if (mKongMingLightInfo.isApperar(mRunSumTimes)) {
                        appertKongMingLight();
                    }
                }
            }
            // In fixed-wave mode this check repeats every frame once the list is empty.
            if (lstWaves.size() == 0 && !GameConfig.isInfiniteWave) {
                volidateSuccess();
            }
            // The intro shows Ready from 0.5 s and Start from 1.5 s, and hides everything after 2
            // s. The frame that passes 2 s still runs the rest of this block. Later frames skip it
            // because imgBattle is hidden.
            if (imgBattle.isVisible()) {
                if (mRunSumTimes > 2f) {
                    imgReady.setVisible(false);
                    imgStart.setVisible(false);
                    // 设置开局
                    imgBattle.setVisible(false);
                    // 显示开始说话
                    if (isShowHeroTalk) {
                        showChildScene("BattleHeroTalkChildScene");
                        isShowHeroTalk = false;
                    }

                    if (imgCheckPoint != null) {
                        imgCheckPoint.setVisible(false);
                    }
                    // Stops the whole update block after the intro until isOnUpdateRun is set
                    // again.
                    if (isFirstPlay) {
                        isOnUpdateRun = false;
                    }
                } else if (mRunSumTimes > 1.5f) {
                    imgStart.setVisible(true);
                    imgReady.setVisible(false);
                } else if (mRunSumTimes > 0.5f) {
                    imgReady.setVisible(true);
                }

                if (GameConfig.mSelectDifficulty == 0
                        && GameConfig.mSelectBattleID == 1
                        && GameConfig.mSelectCheckPoint == 1) {
                    // 首关不自动布置士兵
                } else if (GameConfig.mSelectCheckPoint == 4
                        || GameConfig.isInfiniteWave) {
                    // currentRowIndex and currentColumnIndex are set before each soliderAddNew
                    // call, which gets only a pool type. Four archers take four distinct rows in
                    // column 0. Four infantry take distinct columns 1 to 5, but their rows are
                    // drawn with replacement and may repeat.
                    if (GameConfig.mSelectBattleID == 1
                            && GameConfig.mSelectCheckPoint == 4) {
                        if (mRunSumTimes > 2) {
                            ArrayList<Integer> lst = new ArrayList<Integer>();
                            lst.add(0);
                            lst.add(1);
                            lst.add(2);
                            lst.add(3);
                            lst.add(4);
                            for (int i = 0; i < 4; i++) {
                                int selectIndex = WSWRandomUtil.getInteger(0,
                                        lst.size() - 1);
                                currentRowIndex = lst.get(selectIndex);
                                lst.remove(selectIndex);
                                currentColumnIndex = 0;
                                if (mShuSoliders[currentRowIndex][currentColumnIndex] == null) {
                                    soliderAddNew(EnumShuSolider.EnumShuSoliderType.SHUArcher
                                            .getPoolType());
                                }
                            }
                            lst.clear();
                            lst.add(1);
                            lst.add(2);
                            lst.add(3);
                            lst.add(4);
                            lst.add(5);
                            ArrayList<Integer> lstRow = new ArrayList<Integer>();
                            lstRow.add(0);
                            lstRow.add(1);
                            lstRow.add(2);
                            lstRow.add(3);
                            lstRow.add(4);

                            for (int i = 0; i < 4; i++) {
                                currentRowIndex = lstRow.get(WSWRandomUtil
                                        .getInteger(0, lstRow.size() - 1));

                                int selectIndex = WSWRandomUtil.getInteger(0,
                                        lst.size() - 1);
                                currentColumnIndex = lst.get(selectIndex);
                                lst.remove(selectIndex);

                                if (mShuSoliders[currentRowIndex][currentColumnIndex] == null) {
                                    soliderAddNew(EnumShuSolider.EnumShuSoliderType.SHUInfantry
                                            .getPoolType());
                                }
                            }
                        }

                    }
                } else {
                    // 每0.5秒在下一行首列补一个士兵
                    for (int c = 0; c < mRunSumTimes / 0.5f; c++) {
                        // Row c becomes eligible after c × 0.5 s, and empty column-0 cells are
                        // refilled every frame of the intro. The length check skips rows the grid
                        // does not have.
                        currentRowIndex = c;
                        currentColumnIndex = 0;
                        if (mShuSoliders.length > c) {
                            if (mShuSoliders[c][0] == null) {
                                soliderAddNew(0);
                            }
                        }

                    }
                }

                // 关卡任务只会执行一次
                if (mRunSumTimes > 2) {
                    // This is reached only in that single frame, so the modifier is registered
                    // once. It slides the cloud from x 800 back to its initial x over one second.
                    if (BattleConfig.showCloud()) {

                        cloudMaxSprite
                                .registerEntityModifier(new MoveXModifier(1.0f,
                                        800.0f,
                                        cloudMaxSprite.getInitialX()));

                    }
                }
            }
            // Both fire effects share runFireTimes and runLostBloodTimes, so with both flags set
            // each timer advances twice per frame.
            if (isTimeFire) {
                runFireTimes += secondsElapsed;
                runLostBloodTimes += secondsElapsed;
                if (runLostBloodTimes >= 0.6f) {
                    runLostBloodTimes = 0;
                }
                if (runFireTimes >= 3) {
                    for (AnimatedSprite sprite : lstFires) {
                        sprite.setVisible(false);
                    }
                    runFireTimes = 0;
                    isTimeFire = false;
                    volidateSuccess();
                }
            }
            // Every 0.6 s each living Shu soldier loses 3% of its initial HP, truncated, so 250 HP
            // loses 7. About five ticks happen before the effect ends at 3 s.
            if (isWenguanFire) {
                runFireTimes += secondsElapsed;
                runLostBloodTimes += secondsElapsed;
                if (runLostBloodTimes >= 0.6f) {
                    for (int i = 0; i < mShuSoliders.length; i++) {
                        for (int j = 0; j < mShuSoliders[i].length; j++) {
                            if (mShuSoliders[i][j] != null
                                    && mShuSoliders[i][j].isLive()) {
                                mShuSoliders[i][j].underAttack((int) (mShuSoliders[i][j]
                                        .getInitHP() * 0.03f));
                            }
                        }
                    }
                    runLostBloodTimes = 0;
                }
                if (runFireTimes >= 3) {
                    for (AnimatedSprite sprite : lstFires) {
                        sprite.setVisible(false);
                    }
                    runFireTimes = 0;
                    isWenguanFire = false;
                }
            }

            // The bar moves only in fixed-wave mode without a defend countdown, and only within
            // mRunMaxTimes seconds after mWaveDelayTimes.
            if (!GameConfig.isInfiniteWave) {
                if (BattleConfig.getAdhereTime() == 0) {
                    if (mRunSumTimes >= mWaveDelayTimes
                            && mRunSumTimes - mWaveDelayTimes <= mRunMaxTimes) {
                        flag.show();
                        changProcessPic(secondsElapsed);
                    }
                }
            }

            // 士兵动画播放控制
            for (int i = 0; i < mShuSoliders.length; i++) {
                for (int j = 0; j < mShuSoliders[i].length; j++) {
                    BaseShuSolider mBaseShuSolider = mShuSoliders[i][j];
                    if (mBaseShuSolider != null) {
                        mBaseShuSolider.onSoliderUpdate(secondsElapsed);
                    }
                }
            }

            for (int i = 0; i < mObstacleEntitys.length; i++) {
                for (int j = 0; j < mObstacleEntitys[i].length; j++) {

                    ObstacleEntity mObstacleEntity = mObstacleEntitys[i][j];
                    // Flagged obstacles go back to the pool under their own type and their cell is
                    // cleared, so they are not updated this frame.
                    if (mObstacleEntity != null) {
                        if (!mObstacleEntity.isRemove) {
                            mObstacleEntity.onObstacleEntityUpdate(secondsElapsed);
                        } else {
                            // 去除障碍物.释放
                            mObstacleEntity.remove();
                            mPoolObstacle.recyclePoolItem(mObstacleEntity.mEnumObstacleType
                                    .getPoolType(), mObstacleEntity);
                            mObstacleEntitys[i][j] = null;
                        }
                    }
                }
            }

            for (int soliderID : mLstShuInfo.keySet()) {
                mLstShuInfo.get(soliderID).onBaseBattleUpdate(secondsElapsed);

            }
            // A zero refresh interval makes this send a batch every frame.
            if (mNextWaveTimes <= mRunSumTimes) {
                // 守卫倒计时最后一秒内不再出兵
                if (BattleConfig.getAdhereTime() == 0 || (BattleConfig.getAdhereTime() > 0 && mAdhereTime >= 1))
                    soliderSendNextWei();

            }

            // Enemy rows are keyed 0 to 4, and lists under other keys are not updated here.
            for (int i = 0; i < 5; i++) {
                if (hsWeiSoliders != null) {
                    if (hsWeiSoliders.get(i) != null) {
                        for (int j = 0; j < hsWeiSoliders.get(i).size(); j++) {
                            BaseWeiSolider mBaseWeiSolider = hsWeiSoliders
                                    .get(i).get(j);
                            if (mBaseWeiSolider != null) {
                                mBaseWeiSolider.onSoliderUpdate(secondsElapsed);
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < lstTraitorSolider.size(); i++) {
                BaseWeiSolider mBaseWeiSolider = lstTraitorSolider.get(i);
                if (mBaseWeiSolider != null) {
                    mBaseWeiSolider.onSoliderUpdate(secondsElapsed);
                }
            }

            // 特殊逻辑运行
            for (int i = 0; i < lstISceneOnUpdate.size(); i++) {
                // Stepping i back keeps the element shifted into slot i from being skipped.
                if (lstISceneOnUpdate.get(i).isCanDelete()) {
                    lstISceneOnUpdate.remove(i);
                    i--;
                } else {
                    lstISceneOnUpdate.get(i).onChildUpdate(secondsElapsed);
                }
            }

            if (mRunSumTimes > 2) {
                // 增加粮草
                if (GameConfig.isInfiniteWave) {

                    // Accumulates 10 food per second and pays it out in whole tens, keeping the
                    // remainder. For example, 10.3 pays 10 and keeps 0.3.
                    updateAddFood += 10f * secondsElapsed;
                    if (updateAddFood > 10f) {
                        addFood((int) updateAddFood);
                        updateAddFood -= 10f;
                    }
                }
            }
        }
    }

}
