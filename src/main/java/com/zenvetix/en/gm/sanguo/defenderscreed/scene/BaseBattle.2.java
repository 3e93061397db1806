package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuChildEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import java.util.ArrayList;
import java.util.HashMap;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;

public class BaseBattle extends SceneBase implements IBattleScene {

    public DrawablePool mPoolShuChild = new DrawablePool(new DrawableShuChildEntityPool(this, 0));

    /**
     * This is static, so every battle scene shares one running total. The finish listener divides
     * it as it stands.
     */
    public static int Generals_Kill_Sum_Hurt = 0;

    int mKillCount;
    int mResultUseRuneCount;
    int mResultDeadShuCount;

    // 无尽模式第几波
    public int mInfiniteWaveIndex;

    // 返回波数
    public int getWaveIndex() {
        return mInfiniteWaveIndex;
    }

    // 返回杀敌人数
    public int getKillCount() {
        return mKillCount;
    }

    // 返回死亡伙伴人数
    public int getDeadCount() {
        return mResultDeadShuCount;
    }

    // 返回使用兵符数量
    public int getUseEmpCount() {
        return mResultUseRuneCount;
    }

    // 魏兵集合
    public HashMap<Integer, ArrayList<BaseWeiSolider>> hsWeiSoliders;

    @Override
    protected void onLoad() {
        super.onLoad();


    }

    /**
     * This stays true while a general's skill plays. Only mGeneralsKillSkillPlayEnd sets it back
     * to false.
     */
    public boolean isRunGenerals = false;

    // 必杀技结束后，把总伤害平均分给所有存活的魏兵
    IEntityModifier.IEntityModifierListener mGeneralsKillAvgHrut = new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            int aliveCount = 0;

            // 魏兵按 0 到 4 的键分组
            for (int i = 0; i < 5; i++) {
                // Keys 0 to 4 must all map to a list. A missing key returns null and this loop
                // throws.
                for (BaseWeiSolider wei : hsWeiSoliders.get(i)) {
                    if (wei.isLive()) {
                        // Soldiers that have walked out still count toward the divisor, but the
                        // loop below gives them no damage.
                        aliveCount++;
                    }
                }
            }

            // 没有存活的魏兵时不分摊伤害
            if (aliveCount != 0) {
                // Integer division drops the remainder. For example, 100 total hurt over 3 live
                // soldiers gives 33 each, and 1 point is lost.
                int avgHurt = Generals_Kill_Sum_Hurt / aliveCount;
                // 扣除所有伤血
                for (int i = 0; i < 5; i++) {
                    for (int index = 0; index < hsWeiSoliders.get(i).size(); index++) {
                        BaseWeiSolider wei = hsWeiSoliders.get(i).get(index);
                        // The list size is read again on every pass, so the loop follows whatever
                        // the list holds at that moment.
                        if (wei.isLive() && !wei.isWalkOut) {
                            wei.underAttackByGenerals(avgHurt);
                        }
                    }
                }
            }
        }
    };

    // 关羽爆炸动画结束后回收
    AnimatedSprite.IAnimationListener mGuanYuKillSkillEnd = new AnimatedSprite.IAnimationListener() {
        @Override
        public void onAnimationStarted(AnimatedSprite animatedSprite, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
        }

        @Override
        public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int pRemainingLoopCount,
                int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFinished(AnimatedSprite animatedSprite) {

            // The sprite is hidden before it returns to the pool, so a recycled sprite is not
            // drawn until it is reused.
            animatedSprite.setVisible(false);
            // 回收对象池
            mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.GuanYuExplosion.getPoolType(),
                    animatedSprite);

        }
    };

    // 诸葛亮闪电动画结束后回收
    AnimatedSprite.IAnimationListener mZhuGeLiangKillSkillEnd = new AnimatedSprite.IAnimationListener() {
        @Override
        public void onAnimationStarted(AnimatedSprite animatedSprite, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
        }

        @Override
        public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int pRemainingLoopCount,
                int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFinished(AnimatedSprite animatedSprite) {

            animatedSprite.setVisible(false);
            // 回收对象池
            mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType(),
                    animatedSprite);

        }
    };

    // 必杀技播放完毕的放行监听器
    IEntityModifier.IEntityModifierListener mGeneralsKillSkillPlayEnd = new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            // 可以释放了
            isRunGenerals = false;
        }
    };

}
