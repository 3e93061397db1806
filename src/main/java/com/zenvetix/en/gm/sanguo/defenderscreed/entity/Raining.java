/*
 * Simulates rain weather for a battle scene. It waits out a start countdown, then spawns pooled
 * raindrop sprites in moving horizontal columns, animates them through a shared sprite batch, adds
 * ground splashes and applies walk- and attack-speed buffs to soldiers. drawRain must run first,
 * because it creates the batch that letRain and stopRain use, and init or autoInit sets the rain
 * and wind parameters. onRunUpdate is then fed elapsed seconds and drives the start, the end, the
 * repeated sound and the lightning. While it rains, an interval timer re-enters letRain through
 * onTick to spawn each new wave, until stopRain destroys that timer.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.WeatherInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.BattleConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.ext.dc.EnemyAtTheGates_en;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.DynamicSpriteBatch;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.util.modifier.IModifier;

/**
 * 下雨天气
 * 
 * 风向决定雨的飘落方向；雨滴在 x 轴上按一段段区间（beginRdX ~ endRdX）依次生成，
 * 使雨幕分布更均匀。
 */
public class Raining implements IntervalTimer.IntervalTimerListener
{

    /**
     * Battle scene that supplies the soldier collections, the sprite pool, the entity layers and
     * the lightning display.
     */
    private BaseBattle gScene;
    // / <summary>
    // / 雨类型
    // / </summary>
    int rainType;
    // / <summary>
    // / 风类型
    // / </summary>
    int windType;

    /**
     * Seconds of rain left once it starts. onRunUpdate counts it down, and it is also the duration
     * of every buff created, so buffs built at the start last as long as the rain.
     */
    public float mDealyTimes;// 延迟时间
    /**
     * Seconds until rain starts. onRunUpdate counts it down and calls run when it reaches zero or
     * less. After that it stays negative, so run is not called again until autoInit resets it to
     * 0.
     */
    public float mRunTime;// 运行时间

    /**
     * Interval timer created at the end of each letRain; its tick triggers the next wave. It is
     * null when no wave is pending.
     */
    private Timer delayTimer;

    // / <summary>
    // / 下雨时发生的闪电/单位：秒
    // / </summary>
    public ArrayList<Float[]> mlstLight;

    /**
     * Ground splash sprites still animating, kept so stopRain can hide them; each one removes
     * itself when its scale animation finishes.
     */
    private List<Sprite> roundSprite;


    /**
     * True from run until the rain duration ends; while it is false, letRain does nothing and the
     * buff getters return null.
     */
    boolean isRun;
    /**
     * 雨数量
     */
    Integer rainNum;

    /**
     * 雨偏移量
     */
    float windValue = 10;

    /**
     * 下雨的附加转 数字 0.1-1.0
     */
    float appandPresent;

    /**
     * Current x spawn range for thick drops. letRain slides it by 400 per drop so successive drops
     * land in different columns: with non-positive wind the ranges go 80–480, 480–880, 880–1280
     * and 1280–1680, then wrap to 0–400.
     */
    private Integer beginRdX = 0;
    private Integer endRdX = 80;
    /**
     * Spawn range for long drops, moved in steps of 300.
     */
    private Integer beginRdX_long = 0;
    private Integer endRdX_long = 60;
    /**
     * Spawn range for normal drops, moved in steps of 200.
     */
    private Integer beginRdX_normal = 0;
    private Integer endRdX_normal = 30;

    /**
     * Drops of each kind spawned in the current wave. letRain spawns until these reach rainNum,
     * rainNum + 2 and rainNum + 1; makeRain raises them, and the batch update lowers them when
     * drops are recycled.
     */
    private int rainThickSize = 0;
    private int rainNormalSize = 0;
    private int rainLongSize = 0;
    /**
     * Splash counter that letRain fills to 2; it is decremented when a splash animation ends.
     */
    private int rainGroundSize = 0;

    /**
     * Seconds since the rain sound was last started; onRunUpdate replays the sound every 2.5
     * seconds while it rains.
     */
    public float mPlaySound;// 准备播放声音

    /**
     * Creates the empty drop and splash lists; init and drawRain must still be called before rain
     * can show.
     */
    public Raining(BaseBattle gs)
    {
        this.gScene = gs;
        totalSprite = new ArrayList<RainEntity>();
        roundSprite = new ArrayList<Sprite>();
    }

    /**
     * Drops currently falling. The sprite batch moves, draws and recycles them, and stopRain
     * empties the list.
     */
    private List<RainEntity> totalSprite;

    /**
     * Copies type, wind, durations and the lightning schedule from the weather data, then derives
     * drop counts, rotation and spawn ranges. For example, rainType 2 with windType -2 gives
     * rainNum 6, speed factor 0.6 and windValue 35, and the ranges start at the left edge. Types
     * outside 1–3 leave rainNum and appandPresent unchanged, and wind types outside -3..3 keep the
     * previous windValue.
     */
    @SuppressWarnings("unused")
    public void init(WeatherInfo mWeatherInfo)
    {
        this.rainType = mWeatherInfo.mRainType;
        this.windType = mWeatherInfo.mWindType;
        this.mDealyTimes = mWeatherInfo.mDelayTime;
        this.mRunTime = mWeatherInfo.mRunTime;
        this.mlstLight = mWeatherInfo.mlstLight;
        // Rain stays off until the start countdown expires in onRunUpdate.
        this.isRun = false;

        switch (rainType)
        {
            case 1:
                rainNum = 3;
                appandPresent = 0.3f;
                break;
            case 2:
                rainNum = 6;
                appandPresent = 0.6f;
                break;
            case 3:
                rainNum = 9;
                appandPresent = 1.0f;
                break;
            default:
                break;
        }


        switch (windType)
        {
            case -3:
                windValue = 45;
                break;
            case -2:
                windValue = 35;
                break;
            case -1:
                windValue = 20;
                break;
            case 0:
                windValue = 10;
                break;
            case 1:
                windValue = -20;
                break;
            case 2:
                windValue = -35;
                break;
            case 3:
                windValue = -45;
                break;
            default:
                break;
        }

        // Non-positive wind spawns from the left edge and marches columns rightward; positive wind
        // spawns near x 800 and marches them leftward.
        if (windType <= 0)
        {
            this.beginRdX = 0;
            this.endRdX = 80;

            this.beginRdX_long = 0;
            this.endRdX_long = 60;


            this.beginRdX_normal = 0;
            this.endRdX_normal = 30;
        }
        else
        {
            this.beginRdX = 720;
            this.endRdX = 800;

            this.beginRdX_long = 740;
            this.endRdX_long = 800;


            this.beginRdX_normal = 770;
            this.endRdX_normal = 800;
        }

    }

    /**
     * 自动的
     */
    public void autoInit()
    {
        // Sets up the next automatic shower: a 30 second duration, reversed wind, and a start
        // countdown of 0 so it begins on the next onRunUpdate. The rain type stays as it was, and
        // counts, rotation and ranges are derived again as in init. For example, windType 2
        // becomes -2, so windValue goes from -35 to 35 and spawning moves to the left edge.
        this.mDealyTimes = 30;
        this.windType = -this.windType;//翻转风向
        this.mRunTime = 0;
        this.isRun = false;

        switch (rainType)
        {
            case 1:
                rainNum = 3;
                appandPresent = 0.3f;
                break;
            case 2:
                rainNum = 6;
                appandPresent = 0.6f;
                break;
            case 3:
                rainNum = 9;
                appandPresent = 1.0f;
                break;
            default:
                break;
        }


        switch (windType)
        {
            case -3:
                windValue = 45;
                break;
            case -2:
                windValue = 35;
                break;
            case -1:
                windValue = 20;
                break;
            case 0:
                windValue = 10;
                break;
            case 1:
                windValue = -20;
                break;
            case 2:
                windValue = -35;
                break;
            case 3:
                windValue = -45;
                break;
            default:
                break;
        }

        if (windType <= 0)
        {
            this.beginRdX = 0;
            this.endRdX = 80;

            this.beginRdX_long = 0;
            this.endRdX_long = 60;


            this.beginRdX_normal = 0;
            this.endRdX_normal = 30;
        }
        else
        {
            this.beginRdX = 720;
            this.endRdX = 800;

            this.beginRdX_long = 740;
            this.endRdX_long = 800;


            this.beginRdX_normal = 770;
            this.endRdX_normal = 800;
        }
    }

    /**
     * Starts the rain. It marks the rain as running before letRain so the first wave actually
     * spawns, then buffs the living soldiers.
     */
    public void run()
    {
        SoundManager.play("rain");
        mPlaySound = 0;
        isRun = true;
        letRain();

        // 魏国小兵加减buff
        for (int i = 0; i <= 4; i++)
        {
            // Wei soldiers are kept in five lists, indexes 0 to 4. Each living one not flagged
            // isNoHurt gets the rain slow, plus the Wei wind buff when there is any wind.
            ArrayList<BaseWeiSolider> lstWeis = this.gScene.hsWeiSoliders.get(i);
            for (BaseWeiSolider weiSoliderInfo : lstWeis)
            {
                if ((weiSoliderInfo == null) || (!weiSoliderInfo.isLive()))
                {
                    continue;
                }

                if (!weiSoliderInfo.isNoHurt)
                {
                    WSWLog.i("下雨天气给魏国兵加减速buff" + weiSoliderInfo.mGUID);
                    weiSoliderInfo.addBuff(getRainBuff());

                    if (windType != 0)
                    {
                        WSWLog.i("刮风天气给魏国兵加增/减速buff" + weiSoliderInfo.mGUID);
                        weiSoliderInfo.addBuff(getWeiWindBuff());
                    }
                }

            }
        }

        // Shu soldiers get only the wind buff, and only when windType is not 0; rain alone does
        // not affect them.
        if (windType != 0)
        {
            // 蜀国小兵加减攻速buff
            for (BaseShuSolider[] shuInfos : this.gScene.mShuSoliders)
            {
                for (BaseShuSolider shuInfo : shuInfos)
                {
                    if (shuInfo == null || !shuInfo.isLive())
                    {
                        continue;
                    }
                    WSWLog.i("刮风天气给蜀国兵加增/减 攻速buff" + shuInfo.mGUID);
                    shuInfo.addBuff(getShuWindBuff());
                }
            }

        }
    }

    /**
     * 获取下雨buff/减速
     * 
     * @return
     */
    public BuffInfo getRainBuff()
    {
        // Returns a walk-speed buff of -0.1, -0.2 or -0.3 for rain types 1, 2 and 3, lasting the
        // remaining rain seconds. It returns null when the rain is not running or for other types.
        if (!isRun)
        {
            return null;
        }

        BuffInfo info = null;
        switch (rainType)
        {
            case 1:
                info = new BuffInfo(mDealyTimes, EnumBuff.EnumBuffType.WalkSpeed, -0.1f, 0);
                break;
            case 2:
                info = new BuffInfo(mDealyTimes, EnumBuff.EnumBuffType.WalkSpeed, -0.2f, 0);
                break;
            case 3:
                info = new BuffInfo(mDealyTimes, EnumBuff.EnumBuffType.WalkSpeed, -0.3f, 0);
                break;
            default:
                break;
        }
        return info;
    }

    /**
     * 魏国 风buff --顺风 加速，逆风减速
     */
    public BuffInfo getWeiWindBuff()
    {
        // The wind sign sets the direction: non-positive windType gives Wei a positive
        // attack-speed change and positive windType a negative one, at 0.1 per wind level.
        // windType -3 gives +0.3 and windType 2 gives -0.2. It returns null when not running or
        // when the absolute wind level is 0 or above 3.
        if (!this.isRun)
            return null;

        BuffInfo info = null;
        switch (Math.abs(windType))
        {
            case 1:
                info = new BuffInfo(mDealyTimes,
                        EnumBuff.EnumBuffType.AttackSpeed,
                        (windType <= 0) ? 0.1f : (-0.1f),
                        0);
                break;
            case 2:
                info = new BuffInfo(mDealyTimes,
                        EnumBuff.EnumBuffType.AttackSpeed,
                        (windType <= 0) ? 0.2f : (-0.2f),
                        0);
                break;
            case 3:
                info = new BuffInfo(mDealyTimes,
                        EnumBuff.EnumBuffType.AttackSpeed,
                        (windType <= 0) ? 0.3f : (-0.3f),
                        0);
                break;
            default:
                break;
        }
        return info;
    }

    /**
     * 蜀国小兵 风buff --顺风 加速，逆风减速
     */
    public BuffInfo getShuWindBuff()
    {
        // Same levels as the Wei wind buff with the opposite sign, so windType -2 gives Shu -0.2
        // attack speed while Wei get +0.2.
        if (!this.isRun)
            return null;

        BuffInfo info = null;
        switch (Math.abs(windType))
        {
            case 1:
                info = new BuffInfo(mDealyTimes,
                        EnumBuff.EnumBuffType.AttackSpeed,
                        (windType <= 0) ? -0.1f : (0.1f),
                        0);
                break;
            case 2:
                info = new BuffInfo(mDealyTimes,
                        EnumBuff.EnumBuffType.AttackSpeed,
                        (windType <= 0) ? -0.2f : (0.2f),
                        0);
                break;
            case 3:
                info = new BuffInfo(mDealyTimes,
                        EnumBuff.EnumBuffType.AttackSpeed,
                        (windType <= 0) ? -0.3f : (0.3f),
                        0);
                break;
            default:
                break;
        }
        return info;
    }

    /**
     * 每帧更新
     * 
     * @param sceondTime
     *            经过的秒数
     */
    public void onRunUpdate(float sceondTime)
    {


        // This block runs only while mRunTime is non-negative. Once mRunTime drops to 0 or below,
        // run fires and the value stays negative, e.g. 0.05 minus a 0.1 second frame becomes -0.05
        // and starts the rain.
        if (mRunTime >= 0)
        {
            mRunTime -= sceondTime;
            if (mRunTime <= 0)
            {
                // 开始下雨了
                WSWLog.i("时间到开始下雨");
                this.run();
            }
        }

        if (isRun)
        {
            // When the duration runs out the rain stops. If automatic rain is enabled, autoInit
            // then schedules the next shower with reversed wind.
            mDealyTimes -= sceondTime;
            if (mDealyTimes <= 0)
            {
                isRun = false;
                stopRain();
                if (BattleConfig.isAutoRain())
                {
                    this.autoInit();
                }
            }
            else
            {
                mPlaySound += sceondTime;
                if (mPlaySound >= 2.5f)
                {
                    SoundManager.play("rain");
                    mPlaySound = 0;
                }
            }
            // Each lightning entry holds seconds remaining at index 0 and a kind at index 1, and
            // counts down only while it rains. At zero it calls appearLight with the kind
            // truncated to int and is removed, with i stepped back so the next entry is not
            // skipped.
            if ((mlstLight != null) && (mlstLight.size() > 0))
            {
                for (int i = 0; i < mlstLight.size(); i++)
                {

                    Float[] mTmp = mlstLight.get(i);
                    mTmp[0] = (float) (mTmp[0] - sceondTime);
                    mlstLight.set(i, mTmp);
                    if (mlstLight.get(i)[0] <= 0)
                    {
                        float lightCount = mlstLight.get(i)[1];
                        gScene.appearLight((int) lightCount);
                        WSWLog.i("闪电来啦！！！类型：" + mTmp[1]);
                        mlstLight.remove(i);
                        i--;
                    }
                }
            }
        }



    }


    /**
     * Spawns one wave of drops and splashes, then schedules the next wave. It returns early unless
     * the rain is running with time left, and it relies on drawRain having created the batch.
     */
    public void letRain()
    {
        if (!isRun)
        {
            return;
        }
        if (mDealyTimes <= 0)
        {
            return;
        }

        // Shows the batch and resumes its updates, undoing what stopRain did.
        dynamicSpriteBatch.setVisible(true);
        dynamicSpriteBatch.setIgnoreUpdate(false);

        if (windType <= 0)
        {
            // Each spawn first advances the thick range by 400, so the first drop uses 80–480
            // rather than the initial 0–80. The end resets to 0 once it reaches 1400.
            while (rainThickSize < rainNum)
            {
                beginRdX = endRdX;
                endRdX += 400;
                makeRain(EnumShuSolider.EnumShuChildPoolType.rain_thick);
                if (endRdX >= 1400)
                {
                    endRdX = 0;
                }
            }

            // Long drops number rainNum + 2 per wave and normal drops rainNum + 1; rainType 1, for
            // example, gives 3 thick, 5 long and 4 normal.
            while (rainLongSize < rainNum + 2)
            {
                beginRdX_long = endRdX_long;
                endRdX_long += 300;
                makeRain(EnumShuSolider.EnumShuChildPoolType.rain_long);
                if (endRdX_long >= 1400)
                {
                    endRdX_long = 0;
                }
            }

            while (rainNormalSize < rainNum + 1)
            {
                beginRdX_normal = endRdX_normal;
                endRdX_normal += 200;
                makeRain(EnumShuSolider.EnumShuChildPoolType.rain_normal);
                if (endRdX_normal >= 1400)
                {
                    endRdX_normal = 0;
                }
            }
        }
        else
        {
            WSWLog.i("下雨的风向往右");
            // With positive wind the current range is used first and then shifted 400 left. The
            // ranges run 720–800, 320–720, -80–320, -480–-80 and -880–-480; once the end passes
            // -800 they restart at 720–800.
            while (rainThickSize < rainNum)
            {

                makeRain(EnumShuSolider.EnumShuChildPoolType.rain_thick);
                endRdX = beginRdX;
                beginRdX -= 400;
                if (endRdX <= -800)
                {
                    // 重新来过
                    beginRdX = 720;
                    endRdX = 800;
                }
            }

            while (rainLongSize < rainNum + 2)
            {
                makeRain(EnumShuSolider.EnumShuChildPoolType.rain_long);
                endRdX_long = beginRdX_long;
                beginRdX_long -= 300;
                if (endRdX_long <= -800)
                {
                    // 重新来过
                    beginRdX_long = 740;
                    endRdX_long = 800;
                }
            }

            while (rainNormalSize < rainNum + 1)
            {
                makeRain(EnumShuSolider.EnumShuChildPoolType.rain_normal);
                endRdX_normal = beginRdX_normal;
                beginRdX_normal -= 200;
                if (endRdX_normal <= -800)
                {
                    // 重新来过
                    beginRdX_normal = 770;
                    endRdX_normal = 800;
                }
            }
        }


        // Keeps two ground splashes per wave.
        while (rainGroundSize < 2)
        {
            makeRainGround();
        }



        // Delay before the next wave is 0.2 s for type 1, 0.15 s for type 2 and 0.1 s otherwise,
        // so heavier rain spawns more often.
        float time = 0.1f;
        switch (rainType)
        {
            case 1:
                time = 0.2f;
                break;
            case 2:
                time = 0.15f;
                break;
            default:
                break;
        }

        // onTick destroys this timer and calls letRain, which creates a new one. Waves therefore
        // repeat until stopRain destroys the pending timer or isRun turns false.
        delayTimer = TimeManager.createIntervalTimer(time, this);
    }

    /**
     * Takes a drop of the given kind from the scene pool and places it at a random x in that
     * kind's current range, above the screen. It tilts the drop by windValue and adds it to
     * totalSprite with a random fall speed.
     */
    @SuppressWarnings({"deprecation", "unused"})
    public void makeRain(EnumShuSolider.EnumShuChildPoolType poolType)
    {

        /**
         * 对应TextureRegion的key
         */
        String type = poolType.toString();

        Point p = getStartPoint(poolType);
        IEntity mEntityInfo = gScene.mPoolShuChild.obtainPoolItem(poolType.getPoolType());
        if (!(mEntityInfo instanceof Sprite))
        {

            AnimatedSprite m = (AnimatedSprite) mEntityInfo.getChild(0);
            WSWLog.i(m.getTextureRegion().getTexture().getTextureOptions() + "");
            WSWLog.i(m.getTextureRegion().getTexture() + "");
            WSWLog.i(m.getTextureRegion() + "");

            AnimatedSprite m1 = (AnimatedSprite) mEntityInfo.getChild(1);
            WSWLog.i(m1.getTiledTextureRegion().getTextureRegion(0) + "");

        }

        WSWLog.i("下雨 ： " + poolType.toString() + " =" + mEntityInfo);

        Sprite s = (Sprite) mEntityInfo;
        s.setIgnoreUpdate(false);
        RainEntity re = new RainEntity();

        s.setPosition(p.x, p.y);
        // Rotation in degrees equals windValue, e.g. 35 for windType -2, so drops lean with the
        // wind.
        s.setRotation(windValue);
        s.setVisible(true);
        re.setS(s);
        re.mEnumType = poolType;
        re.setType(type);


        // These counters must rise for the kinds letRain loops on, or its while loops would not
        // end.
        if (poolType == EnumShuSolider.EnumShuChildPoolType.rain_thick)
        {
            rainThickSize++;
        }
        else if (poolType == EnumShuSolider.EnumShuChildPoolType.rain_long)
        {
            rainLongSize++;
        }
        else if (poolType == EnumShuSolider.EnumShuChildPoolType.rain_normal)
        {
            rainNormalSize++;
        }

        // Speed is a random integer between 10 and 20 times the rain factor. rainType 2 (0.6)
        // gives 6 to 12 units per batch update, and the int casts truncate, so type 1 (0.3) gives
        // 3 to 6.
        re.setSpeed((float) WSWRandomUtil.getInteger((int) (10 * appandPresent), (int) (20 * appandPresent)).intValue());
        totalSprite.add(re);

    }

    /**
     * 下雨精灵集合
     */
    private SpriteBatch dynamicSpriteBatch;

    /**
     * Builds the batch that moves and draws every drop, using the texture of the rain_thick region
     * with room for 1000 sprites, and attaches it to the layerRain entity. It must run before
     * letRain or stopRain, which use the batch.
     */
    public void drawRain()
    {
        dynamicSpriteBatch = new DynamicSpriteBatch(EnemyAtTheGates_en.getResourceManager().getTextureRegion(
                gScene,
                "rain_thick").getTexture(), 1000, WSWAndEngineActivity
                .getInstance().getVertexBufferObjectManager())
        {
            @Override
            public boolean onUpdateSpriteBatch()
            {
                for (int i = 0; i < totalSprite.size(); i++)
                {

                    RainEntity rain = totalSprite.get(i);
                    // A drop that reaches y 500 is hidden, returned to the pool, frozen and
                    // removed, with i stepped back and its kind's counter lowered. Starting at y
                    // -100, a drop of speed 6 takes 100 updates to get there.
                    if (rain.getS().getY() >= 500)
                    {
                        rain.getS().setVisible(false);
                        WSWLog.i("y>=500 回收雨" + rain.mEnumType.toString());
                        gScene.mPoolShuChild.recyclePoolItem(rain.mEnumType.getPoolType(), rain
                                .getS());
                        WSWLog.i("y>=500 回收雨完成");
                        rain.getS().setIgnoreUpdate(true);
                        totalSprite.remove(i);
                        i--;
                        if (rain.mEnumType == EnumShuSolider.EnumShuChildPoolType.rain_thick)
                        {
                            rainThickSize--;
                        }
                        else if (rain.mEnumType == EnumShuSolider.EnumShuChildPoolType.rain_long)
                        {
                            rainLongSize--;
                        }
                        else if (rain.mEnumType == EnumShuSolider.EnumShuChildPoolType.rain_normal)
                        {
                            rainNormalSize--;
                        }
                    }
                    else
                    {
                        // Each update moves a drop down by its speed and sideways by the same
                        // amount: right when windType is positive, left otherwise.
                        rain.getS().setPosition(
                                rain.getS().getX() - (windType > 0 ? -1 : 1)
                                        * rain.getSpeed(),
                                rain.getS().getY() + rain.getSpeed());
                        draw(rain.getS());
                    }
                }
                return true;
            }
        };
        gScene.getEntityManager().getEntity("layerRain").getEntity().attachChild(dynamicSpriteBatch);

    }

    /**
     * 雨缓慢降落（比如遇到了闪电）
     */
    public void slowRain()
    {
        // Cuts the speed of drops already falling to a tenth, e.g. 8 becomes 0.8; drops spawned
        // later keep normal speeds.
        for (int i = 0; i < totalSprite.size(); i++)
        {

            RainEntity rain = totalSprite.get(i);
            rain.setSpeed(rain.getSpeed() * 0.1f);
        }
    }


    /**
     * Places a pooled splash at a random point and attaches it to layerRainGround the first time
     * it is used. It grows from scale 0 to 2 over 0.5 times the rain factor seconds, e.g. 0.3 s
     * for type 2. When the animation finishes the splash is recycled, hidden, uncounted and
     * dropped from roundSprite.
     */
    public void makeRainGround()
    {
        Point p = getGroundPoint();

        final Sprite rainGroundSprite = (Sprite) gScene.mPoolShuChild
                .obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.rain_ground.getPoolType());
        rainGroundSprite.setIgnoreUpdate(false);
        rainGroundSprite.setPosition(p.x, p.y);
        rainGroundSprite.setVisible(true);

        if (!rainGroundSprite.hasParent())
        {
            gScene.getEntityManager().getEntity("layerRainGround").getEntity().attachChild(rainGroundSprite);
        }

        Float t = 0.5f * appandPresent;
        ScaleModifier smodifier = new ScaleModifier(t, 0, 2, new IEntityModifier.IEntityModifierListener()
        {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
            {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
            {
                WSWLog.i("雨滴回收1:" + EnumShuSolider.EnumShuChildPoolType.rain_ground.toString());
                gScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.rain_ground.getPoolType(),
                        rainGroundSprite);
                WSWLog.i("雨滴回收1完成");
                rainGroundSprite.setVisible(false);
                rainGroundSize--;
                roundSprite.remove(rainGroundSprite);
            }
        });
        // Counted at creation so letRain's loop stops at two.
        rainGroundSize++;
        rainGroundSprite.registerEntityModifier(smodifier);
        roundSprite.add(rainGroundSprite);
    }

    /**
     * Random splash position with x from 20 to 780 and y from 35 to 470.
     */
    public Point getGroundPoint()
    {
        Integer x = WSWRandomUtil.getInteger(20, 780);
        Integer y = WSWRandomUtil.getInteger(35, 470);
        Point p = new Point(x, y);
        return p;
    }

    /**
     * x comes from the range of the given kind, or stays 0 for other kinds. y is -100, so drops
     * enter from above the area they fall through.
     */
    public Point getStartPoint(EnumShuSolider.EnumShuChildPoolType type)
    {
        Integer x = 0;
        if (type == EnumShuSolider.EnumShuChildPoolType.rain_thick)
        {
            x = WSWRandomUtil.getInteger(beginRdX, endRdX);
        }
        else if (type == EnumShuSolider.EnumShuChildPoolType.rain_long)
        {
            x = WSWRandomUtil.getInteger(beginRdX_long, endRdX_long);
        }
        else if (type == EnumShuSolider.EnumShuChildPoolType.rain_normal)
        {
            x = WSWRandomUtil.getInteger(beginRdX_normal, endRdX_normal);
        }
        Point p = new Point(x, -100);
        return p;
    }

    /**
     * Resets the per-wave counters so the next letRain spawns a full new wave on top of drops
     * still falling. The timer is released before letRain creates another.
     */
    @Override
    public void onTick(IntervalTimer timer)
    {
        if (timer == delayTimer)
        {
            rainThickSize = 0;
            rainNormalSize = 0;
            rainLongSize = 0;
            rainGroundSize = 0;
            TimeManager.destroyTimer(delayTimer);
            delayTimer = null;
            letRain();
        }
    }


    /**
     * 停止下雨
     */
    public void stopRain()
    {
        // Drops are parked at (900, -100), hidden and returned to the pool; splash sprites are
        // parked and hidden, and both lists are cleared.
        for (int i = 0; i < totalSprite.size(); i++)
        {

            RainEntity rain = totalSprite.get(i);
            rain.getS().setPosition(900, -100);
            rain.getS().setVisible(false);
            gScene.mPoolShuChild.recyclePoolItem(rain.mEnumType.getPoolType(), rain.getS());
        }

        totalSprite.clear();
        for (Sprite s : roundSprite)
        {
            s.setPosition(900, -100);
            s.setVisible(false);
            WSWLog.i("雨滴回收隐藏");
        }
        roundSprite.clear();

        rainThickSize = 0;
        rainNormalSize = 0;
        rainLongSize = 0;
        rainGroundSize = 0;
        // Destroying the pending timer ends the wave loop that letRain keeps scheduling.
        if (delayTimer != null)
        {
            TimeManager.destroyTimer(delayTimer);
            delayTimer = null;
        }

        // Hides the batch and stops its updates, so drawing halts until letRain shows it again.
        dynamicSpriteBatch.setVisible(false);
        dynamicSpriteBatch.setIgnoreUpdate(true);


    }

}
