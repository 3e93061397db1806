package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuChildEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.SortBaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.Raining;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.GuanYuExplosion;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.HuangZhongArrow;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.LiuBeiFire;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.SunShangXiangIce;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.ZhaoYunRock;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.ZhuGeLiangLightning;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class BaseBattle extends SceneBase implements IBattleScene {

    public Entity layerKillSkill;

    public BaseShuSolider[][] mShuSoliders;
    public HashMap<Integer, ArrayList<BaseWeiSolider>> hsWeiSoliders;
    public ArrayList<BaseWeiSolider> lstTraitorSolider;
    public ArrayList<AnimatedSprite> lstFires;
    public ArrayList<ISceneOnUpdate> lstISceneOnUpdate;
    ArrayList<AnimatedSprite> lstLight;

    public DrawablePool mPoolShuChild = new DrawablePool(new DrawableShuChildEntityPool(this, 0));

    float runFireTimes;
    float runLostBloodTimes;
    boolean isWenguanFire;// 火烧蜀方士兵
    boolean isTimeFire;// 胜利时火烧魏军

    public float mFury;
    float mLive;
    protected Sprite imgHPbarFull;
    Image selectedImage;

    //张飞技能用到的添加实体
    public Sprite mZhangFeiSkull = null;
    public AnimatedSprite mZhangFeiLeftRoar = null;
    public AnimatedSprite mZhangFeiRightRoar = null;
    public boolean isRunGenerals = false;

    Raining mRaining;

    /**
     * 获取魏方士兵的排序列表
     */
    public ArrayList<BaseWeiSolider> getSortWeis(int mRowIndex) {
        // This returns a new list, so callers can reorder or remove entries without touching
        // hsWeiSoliders.
        ArrayList<BaseWeiSolider> lst = new ArrayList<BaseWeiSolider>();
        BaseWeiSolider info;
        // The row must have an entry in hsWeiSoliders.
        ArrayList<BaseWeiSolider> lstTemp = hsWeiSoliders.get(mRowIndex);
        for (int i = 0; i < lstTemp.size(); i++) {
            info = lstTemp.get(i);
            // Null, dead and no-hurt soldiers are left out before sorting.
            if (info != null && !info.isNoHurt && info.isLive()) {
                lst.add(info);
            }
        }
        Collections.sort(lst, new SortBaseWeiSolider());
        return lst;
    }

    public void initTraitorSolider(BaseWeiSolider mWeiInfo) {//移除一个士兵并加入出逃的队列
        // The soldier is removed from its row list first, so it is never in both lists at once.
        hsWeiSoliders.get(mWeiInfo.rowIndex).remove(mWeiInfo);
        lstTraitorSolider.add(mWeiInfo);
    }

    public void fireFullScreen() {
        AnimatedSprite mInfo;
        for (int i = 0; i < lstFires.size(); i++) {
            mInfo = lstFires.get(i);
            mInfo.setVisible(true);
            mInfo.animate(100, 3);
        }
        SoundManager.play("Fire");
        // Both timers restart from zero on each fire.
        runFireTimes = 0;
        runLostBloodTimes = 0;
        isWenguanFire = true;
        for (int i = 0; i < mShuSoliders.length; i++) {
            for (int j = 0; j < mShuSoliders[i].length; j++) {
                if (mShuSoliders[i][j] != null && mShuSoliders[i][j].isLive()) {
                    // Only live, non-null Shu soldiers receive the fire buff.
                    mShuSoliders[i][j].addBuffColor(new BuffInfo(3f, EnumBuff.EnumBuffType.LoseFire, 0, 0));
                }
            }
        }
    }

    public void fireFullScreenWin() {
        AnimatedSprite mInfo;
        for (int i = 0; i < lstFires.size(); i++) {
            mInfo = lstFires.get(i);
            mInfo.setVisible(true);
            mInfo.animate(100, 3);
        }
        SoundManager.play("Fire");
        runFireTimes = 0;
        runLostBloodTimes = 0;
        isTimeFire = true;
        // This assumes rows 0 to 4 all have lists. Every soldier in them is killed without a live
        // check. Soldiers already moved to lstTraitorSolider are not affected.
        for (int i = 0; i < 5; i++) {
            ArrayList<BaseWeiSolider> lst = hsWeiSoliders.get(i);
            for (int j = 0; j < lst.size(); j++) {
                lst.get(j).wallDeadSoldier();
            }
        }
    }

    public Image getSelectImage() {
        return selectedImage;
    }

    //在指定格子的位置增加粮食
    public void useEMPExtraFood(Point point, int addFoodCount) {

        // point holds tile coordinates. addFood takes screen coordinates.
        Point posInfo = BattleField.TilePositionToScreen(point.x, point.y);
        addFood(posInfo.x, posInfo.y, addFoodCount);
    }

    public void useFuryEMP() {
        mLive = 1000.0f;
        // The HP bar scale is mLive / 1000, so 1000 fills it (1.0) and 500 would show half.
        imgHPbarFull.setScaleY(mLive / 1000.0f);
    }

    public float getFury() {
        return mFury;
    }

    @Override
    public void showChildScene(String name) {
        super.showChildScene(name);
        // Rain stops while a child scene is shown and resumes when it closes. mRaining is null
        // when a battle has no rain.
        if (mRaining != null) {
            mRaining.stopRain();
        }
    }

    @Override
    public void onChildSceneStop(String child) {
        super.onChildSceneStop(child);
        if (mRaining != null) {
            mRaining.letRain();
        }
    }

    //------------------------场景行为 ----------------------------
    public void appearLight(int lightType) {
        switch (lightType) {
            // Types 1, 2 and 3 add 1, 3 and 5 strikes. Any other value adds none, but the existing
            // entries are still repositioned.
            case 1://单体闪电
                SoundManager.play("Lightning");
                AnimatedSprite mLight = mPoolShuChild.obtainAnimatedSprite(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType());
                // Pooled sprites may already sit in the layer, so they are only attached when they
                // have no parent.
                if (!mLight.hasParent()) {
                    getEntityManager().getEntity("layerLight").getEntity().attachChild(mLight);
                }
                lstLight.add(mLight);
                break;
            case 2:
                SoundManager.play("Lightning");
                for (int i = 0; i < 3; i++) {
                    mLight = mPoolShuChild.obtainAnimatedSprite(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType());
                    if (!mLight.hasParent()) {
                        getEntityManager().getEntity("layerLight").getEntity().attachChild(mLight);
                    }
                    lstLight.add(mLight);
                }
                break;
            case 3:
                SoundManager.play("Lightning");
                for (int i = 0; i < 5; i++) {
                    mLight = mPoolShuChild.obtainAnimatedSprite(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType());
                    if (!mLight.hasParent()) {
                        getEntityManager().getEntity("layerLight").getEntity().attachChild(mLight);
                    }
                    lstLight.add(mLight);
                }
                break;
            default:
                break;
        }
        ArrayList<Integer> lstPosition = new ArrayList<Integer>();
        // This loop places every sprite held in lstLight, including any added by earlier calls
        // that are still in the list, not only the ones added above.
        for (int i = 0; i < lstLight.size(); i++) {
            int r;
            int c;
            do {
                r = WSWRandomUtil.getInteger(0, 4);
                c = WSWRandomUtil.getInteger(0, 9);
            }
            while (lstPosition.contains(r * 10 + c));

            Point mPosition = BattleField.TilePositionToScreen(r, c);
            lstPosition.add(r * 10 + c);
            AnimatedSprite lightSprite = lstLight.get(i);
            lightSprite.setVisible(true);
            lightSprite.animate(50, false, mLightEnd);
            // Scaling from the top edge keeps the bolt anchored at y = 0 while its length changes
            // with the row.
            lightSprite.setScaleCenter(65, 0);
            // Lower rows get a larger scale, so the bolt reaches further down the screen.
            switch (r) {
                case 1:
                    lightSprite.setScale(0.5f);
                    break;
                case 2:
                    lightSprite.setScale(0.75f);
                    break;
                case 4:
                    lightSprite.setScale(1.25f);
                    break;
                case 5:
                    lightSprite.setScale(1.5f);
                    break;
            }
            lightSprite.setPosition(mPosition.x + 37, 0);
        }
    }

    //播放武将技能
    public void doKillSkill(boolean isUseYuanBao, EnumCommon.EnumGeneralsType mEnumGeneralsType, int mGeneralsSkillID) {
        // HP bars of live Wei soldiers are shown before the skill lands, so the damage can be
        // seen.
        showWeiHP();
        isRunGenerals = true;
        useGeneralsSkill(mGeneralsSkillID, true);
        // Anger is only spent when the skill is not paid for with YuanBao.
        addGeneralAnger(isUseYuanBao ? 0 : -3);

        switch (mEnumGeneralsType) {
            case HuangZhong:
                for (int row = 0; row < 5; row++) {
                    for (int col = 0; col < 10; col++) {
                        // Arrows start off screen to the left and are spaced 135 px apart. Column
                        // 9 starts at -10 - 9 * 135 = -1225. Lanes sit at y = row * 75 + 61.
                        float x = -10 - col * 90 * 1.5f;
                        float y = row * 75 + 79 - 18;
                        HuangZhongArrow mEntity = (HuangZhongArrow) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.HuangzhongArrow.getPoolType());
                        mEntity.initValue(layerKillSkill, row, x, y);
                        lstISceneOnUpdate.add(mEntity);

                        // A second arrow trails each first one by 25 px left and 25 px down,
                        // giving 100 arrows in all.
                        mEntity = (HuangZhongArrow) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.HuangzhongArrow.getPoolType());
                        mEntity.initValue(layerKillSkill, row, x - 25, y + 25);
                        lstISceneOnUpdate.add(mEntity);
                    }
                }
                SoundManager.play("KillHZ");
                getScene().registerEntityModifier(new DelayModifier(3f, mGeneralsKillSkillPlayEnd));
                break;
            case LiuBei:
                int beginColumnIndex = getStartGeneralsX();
                for (int row = 0; row < 5; row++) {
                    for (int col = beginColumnIndex; col < 10; col++) {
                        LiuBeiFire mFire = (LiuBeiFire) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.LiuBeiFire.getPoolType());
                        if (!mFire.hasParent()) {
                            layerKillSkill.attachChild(mFire);
                        }
                        // The start delay grows 0.15 s per column from the first column. With a
                        // start of column 2, column 9 waits (9 - 2) * 0.15 = 1.05 s, so the fire
                        // sweeps rightward.
                        mFire.initRock(row, col, (col - beginColumnIndex) * 0.15f);
                        lstISceneOnUpdate.add(mFire);
                    }
                }
                SoundManager.play("KillLB");
                // The damage callback and the end callback are scheduled apart. Here damage comes
                // at 1.2 s and the skill ends at 4 s.
                layerKillSkill.registerEntityModifier(new DelayModifier(1.2f, mGeneralsKillAvgHrut));
                getScene().registerEntityModifier(new DelayModifier(4f, mGeneralsKillSkillPlayEnd));
                break;
            case ZhaoYun:
                // Despite its name, rows holds column indices. Each lane strikes every third
                // column, shifted by lane, and lanes 0/4 and 1/3 share a pattern.
                int[] rows;
                for (int row = 0; row < 5; row++) {
                    switch (row) {
                        case 0:
                            rows = new int[]{0, 3, 6, 9};
                            break;
                        case 1:
                            rows = new int[]{1, 4, 7};
                            break;
                        case 2:
                            rows = new int[]{2, 5, 8};
                            break;
                        case 3:
                            rows = new int[]{1, 4, 7};
                            break;
                        case 4:
                            rows = new int[]{0, 3, 6, 9};
                            break;
                        default:
                            rows = new int[0];
                            break;
                    }
                    for (int col : rows) {
                        ZhaoYunRock mZhaoYunEntity = (ZhaoYunRock) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.ZhaoYunRock.getPoolType());
                        if (!mZhaoYunEntity.hasParent()) {
                            layerKillSkill.attachChild(mZhaoYunEntity);
                        }
                        // The delay is a random multiple of 0.1 s up to about 3 s, so the rocks do
                        // not fall together.
                        mZhaoYunEntity.initRock(row, col, WSWRandomUtil.getInteger(0, 30) * 0.1f);
                        mZhaoYunEntity.setVisible(true);
                        lstISceneOnUpdate.add(mZhaoYunEntity);
                    }
                }
                SoundManager.play("KillZY");
                layerKillSkill.registerEntityModifier(new DelayModifier(1.3f, mGeneralsKillAvgHrut));
                getScene().registerEntityModifier(new DelayModifier(3.5f, mGeneralsKillSkillPlayEnd));
                break;
            case GuanYu:
                for (int row = 0; row < 5; row++) {
                    // Starting at row % 2 and stepping by 2 gives a checkerboard of 25 explosions.
                    for (int col = row % 2; col < 10; col += 2) {
                        GuanYuExplosion mGuanyuEntity = (GuanYuExplosion) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.GuanYuExplosion.getPoolType());
                        if (!mGuanyuEntity.hasParent()) {
                            layerKillSkill.attachChild(mGuanyuEntity);
                        }
                        mGuanyuEntity.initRock(row, col, WSWRandomUtil.getInteger(0, 15) * 0.2f);
                        lstISceneOnUpdate.add(mGuanyuEntity);
                    }
                }
                layerKillSkill.registerEntityModifier(new DelayModifier(6 * 0.1f, mGeneralsKillAvgHrut));
                getScene().registerEntityModifier(new DelayModifier(4f, mGeneralsKillSkillPlayEnd));
                break;
            case ZhuGeLiang:
                for (int row = 0; row < 5; row++) {
                    switch (row) {//横向
                        case 0:
                            // This layout places 8 + 5 + 4 + 2 + 2 = 21 lightning strikes.
                            rows = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
                            break;
                        case 1:
                            rows = new int[]{0, 2, 4, 7, 9};
                            break;
                        case 2:
                            rows = new int[]{0, 3, 6, 9};
                            break;
                        case 3:
                            rows = new int[]{1, 5};
                            break;
                        case 4:
                            rows = new int[]{4, 8};
                            break;
                        default:
                            rows = new int[0];
                            break;
                    }
                    for (int col : rows) {
                        ZhuGeLiangLightning mLight = (ZhuGeLiangLightning) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.ZhuGeLiangLightning.getPoolType());
                        if (!mLight.hasParent()) {
                            layerKillSkill.attachChild(mLight);
                        }
                        mLight.setVisible(true);
                        mLight.initLightning(row, col, WSWRandomUtil.getInteger(0, 20) * 0.2f);
                        lstISceneOnUpdate.add(mLight);
                    }
                }
                SoundManager.play("KillZGL");
                layerKillSkill.registerEntityModifier(new DelayModifier(0.4f, mGeneralsKillAvgHrut));
                getScene().registerEntityModifier(new DelayModifier(5f, mGeneralsKillSkillPlayEnd));
                break;
            case SunShangXiang:
                beginColumnIndex = getStartGeneralsX();
                for (int row = 0; row < 5; row++) {
                    for (int col = beginColumnIndex; col < 10; col++) {
                        SunShangXiangIce mEnIce = (SunShangXiangIce) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.SunShangXiangIce.getPoolType());
                        if (!mEnIce.hasParent()) {
                            layerKillSkill.attachChild(mEnIce);
                        }
                        mEnIce.initRock(row, col, (col - beginColumnIndex) * 0.2f);
                        lstISceneOnUpdate.add(mEnIce);
                    }
                }
                layerKillSkill.registerEntityModifier(new DelayModifier(1.2f, mGeneralsKillAvgHrut));
                getScene().registerEntityModifier(new DelayModifier(4f, mGeneralsKillSkillPlayEnd));
                break;
            case ZhangFei:
                // Sprites are centred on an 800 x 480 screen. The three ZhangFei fields start null
                // and must be assigned before this case runs.
                mZhangFeiSkull.setPosition((800 - mZhangFeiSkull.getWidth()) / 2, (480 - mZhangFeiSkull.getHeight()) / 2);
                mZhangFeiLeftRoar.setPosition((800 - mZhangFeiLeftRoar.getWidth()) / 2, (480 - mZhangFeiLeftRoar.getHeight()) / 2);
                mZhangFeiRightRoar.setPosition((800 - mZhangFeiRightRoar.getWidth()) / 2, (480 - mZhangFeiRightRoar.getHeight()) / 2);
                mZhangFeiSkull.setScale(0f);
                // The skull grows from 0 to 1.2 in 0.2 s, then turns to -15 degrees in 0.15 s
                // before mZhangFeiScaleEnd fires.
                SequenceEntityModifier mSkullModifier = new SequenceEntityModifier(new ScaleModifier(0.2f, 0, 1.2f), new RotationModifier(0.15f, 0, -15, mZhangFeiScaleEnd));
                mZhangFeiSkull.registerEntityModifier(mSkullModifier);
                mZhangFeiSkull.setVisible(true);
                getScene().registerEntityModifier(new DelayModifier(3.5f, mGeneralsKillSkillPlayEnd));
                break;
        }
    }

    /**
     * This uses the same strike layout as the ZhuGeLiang case, with skill ID 21. It changes no
     * anger and leaves isRunGenerals as it is.
     */
    private void playZhuGeLiangKillAll() {
        showWeiHP();
        useGeneralsSkill(21, true);
        int[] rows;
        for (int row = 0; row < 5; row++) {
            switch (row) {//横向
                case 0:
                    rows = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
                    break;
                case 1:
                    rows = new int[]{0, 2, 4, 7, 9};
                    break;
                case 2:
                    rows = new int[]{0, 3, 6, 9};
                    break;
                case 3:
                    rows = new int[]{1, 5};
                    break;
                case 4:
                    rows = new int[]{4, 8};
                    break;
                default:
                    rows = new int[0];
                    break;
            }
            for (int col : rows) {
                ZhuGeLiangLightning mLight = (ZhuGeLiangLightning) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.ZhuGeLiangLightning.getPoolType());
                if (!mLight.hasParent()) {
                    layerKillSkill.attachChild(mLight);
                }
                mLight.setVisible(true);
                mLight.initLightning(row, col, WSWRandomUtil.getInteger(0, 20) * 0.2f);
                lstISceneOnUpdate.add(mLight);
            }
        }
        SoundManager.play("KillZGL");
        layerKillSkill.registerEntityModifier(new DelayModifier(0.4f, mGeneralsKillAvgHrut));
        getScene().registerEntityModifier(new DelayModifier(5f, mGeneralsKillSkillPlayEnd));
    }

    //获取魏军最靠左的X 然后换算成武将技能起始列
    private int getStartGeneralsX() {
        int minWeiX = 800;
        for (int i = 0; i < 5; i++) {
            for (BaseWeiSolider weiInfo : hsWeiSoliders.get(i)) {
                if (weiInfo.isLive() && minWeiX > weiInfo.getX()) {
                    minWeiX = (int) weiInfo.getX();
                }
            }
        }
        // A value of 800 means no live Wei soldier was found, so the start falls back to column 4.
        // Otherwise the leftmost soldier's column is used, capped at 4 so that at least columns 4
        // to 9 are always covered.
        int beginColumnIndex = minWeiX == 800 ? 4 : BattleField.getColumnIndex(minWeiX);
        if (beginColumnIndex > 4) {
            beginColumnIndex = 4;
        }
        return beginColumnIndex;
    }

    //显示魏方士兵的血条
    private void showWeiHP() {
        for (int i = 0; i < 5; i++) {
            for (BaseWeiSolider weiInfo : hsWeiSoliders.get(i)) {
                if (weiInfo.isLive()) {
                    weiInfo.showHP();
                }
            }
        }
    }
}
