/*
 * Builds one entity of a requested kind for the Shu side's child pool: projectiles, general skill
 * effects, rain sprites, status overlays and a production counter. allocateItem overrides the base
 * handler. It turns the integer pool type into an EnumShuChildPoolType and switches to build the
 * matching object, tied to the battle scene kept by the constructor. Some kinds are dedicated
 * classes built from the scene. Others are plain or animated sprites made by WSWEntity from a
 * named asset. The constructor turns off the base class's management scheme before storing the
 * scene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.GuanYuExplosion;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.HuangZhongArrow;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.LiuBeiFire;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.SunShangXiangIce;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.ZhaoYunRock;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.ZhuGeLiangLightning;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ArcherShuSoliderArrow;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.CatapultShuSoliderRock;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.WizardShuSoliderIce;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.WizardShuSoliderPoison;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWenguanFire;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroSiMaYiFire;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;

import android.opengl.GLES20;

/** 
 *  可绘制实体的pool，按类型创建蜀方的子实体。
 * */
public class DrawableShuChildEntityPool extends DrawablePoolHandlerBase{
	/**
	 * Scene narrowed to BattleScene. Every case of allocateItem hands it to the entity it creates.
	 */
	BattleScene mSceneBase;

	public DrawableShuChildEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		/** 关闭管理机制。*/
		super.disableManageScheme();
		
		// The cast throws ClassCastException for any scene that is not a BattleScene, so this pool
		// can only be built for battle scenes.
		this.mSceneBase = (BattleScene) pScene;
	}
	
	/** 生产sprite完成关联。*/
	@Override
	public IEntity allocateItem(int pPoolType){
		IEntity mBaseShuSolider = null;
		
		// Integer type resolved to its enum constant. If that lookup returns null, the switch
		// below throws NullPointerException.
		EnumShuSolider.EnumShuChildPoolType mEnumType = EnumShuSolider.EnumShuChildPoolType.getEnumType(pPoolType);
		// A kind with no case here leaves the result null, and that null is returned as is.
		switch(mEnumType){
			/////////////////弓箭手的箭矢////
			case Arrow:
				// Projectile and skill kinds get a new instance of their own class, built from the
				// scene, for each pooled item.
				mBaseShuSolider = new ArcherShuSoliderArrow(this.mSceneBase);
				break;
		
			/////////////////法师的毒////
			case Poison:
				mBaseShuSolider = new WizardShuSoliderPoison(this.mSceneBase);
				break;
			
			/////////////////法师的冰 ////
			case Ice:
				mBaseShuSolider = new WizardShuSoliderIce(this.mSceneBase);
				break;
				
			/////////////////抛石机投掷的石头////////////////
			case Rock:
				mBaseShuSolider = new CatapultShuSoliderRock(this.mSceneBase);
				break;
				
			case Dizzy:
				// Dizzy is an animated sprite created at (0, 0), not at (-1000, -1000) like most
				// sprites here.
				mBaseShuSolider = WSWEntity.createAnimatedSprite(mSceneBase, 0, 0, "Dizzy");
				break;
				
			case WenguanFire:
				mBaseShuSolider = new WeiWenguanFire(this.mSceneBase);
				break;
			case SiMaYiFire:
				mBaseShuSolider = new WuHeroSiMaYiFire(this.mSceneBase);
				break;
				
			// Four rain variants share one pattern, a plain sprite from a same-named asset.
			case rain_thick:
				mBaseShuSolider = WSWEntity.createSprite(mSceneBase, -1000, -1000, "rain_thick");
				break;
			case rain_long:
				mBaseShuSolider = WSWEntity.createSprite(mSceneBase, -1000, -1000, "rain_long");
				break;
			case rain_normal:
				mBaseShuSolider = WSWEntity.createSprite(mSceneBase, -1000, -1000, "rain_normal");
				break;
			case rain_ground:
				mBaseShuSolider = WSWEntity.createSprite(mSceneBase, -1000, -1000, "rain_ground");
				break;
			
			case Lightning:
				mBaseShuSolider = WSWEntity.createAnimatedSprite(mSceneBase, -1000, -1000, "Lightning");
				break;
				
			case AddFury:
				// Unlike the other plain sprites, this one is created at the fixed position (267,
				// 200).
				mBaseShuSolider = WSWEntity.createSprite(mSceneBase, 267, 200, "imgFuryUP");
				break;
				
				
			case Farmer:
				 /**
				 * 表现形式：
				 *  1.背景图片-数字进度条
				 *  2.数字
				 *  3.闪白图片，默认隐藏
				 * */
				mBaseShuSolider = WSWEntity.createSprite(mSceneBase, -1000, -1000, "product_number_bar");
				((Sprite)mBaseShuSolider).setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				// Counter text starts empty and sits at (35, 6) relative to the bar, since
				// AndEngine child positions are local to the parent.
				mBaseShuSolider.attachChild(WSWEntity.createText(this.mSceneBase, 35, 6, "autoFarmerFont", "", 500));
				Sprite whiteSprite = WSWEntity.createSprite(mSceneBase, -1000, -1000, "product_number_bar_flash");
				// Flash overlay starts hidden and is attached after the text, so it is the bar's
				// later child.
				whiteSprite.setVisible(false);
				mBaseShuSolider.attachChild(whiteSprite);				
				break;
				
				
			/////////////////黄忠的箭矢////
			case HuangzhongArrow:
				mBaseShuSolider = new HuangZhongArrow(this.mSceneBase);
				break;	
				
				
			/////////////////关羽的爆炸////
			case GuanYuExplosion:
				mBaseShuSolider = new GuanYuExplosion(this.mSceneBase);
				break;	
				
			/////////////////赵云的石头////
			case ZhaoYunRock:
				mBaseShuSolider = new ZhaoYunRock(this.mSceneBase);
				break;		
				
			/////////////////孙尚香的冰////
			case SunShangXiangIce:
				mBaseShuSolider = new SunShangXiangIce(this.mSceneBase);
				break;		
				
			/////////////////刘备的火////
			case LiuBeiFire:
				mBaseShuSolider = new LiuBeiFire(this.mSceneBase);
				break;
				
			/////////////////诸葛亮的闪电////
			case ZhuGeLiangLightning:
				mBaseShuSolider = new ZhuGeLiangLightning(this.mSceneBase);
				break;
				
			/////城墙的滚石////
			case WallDeadRock:
				// Wall rock is a plain sprite from the "Rock" asset, not a CatapultShuSoliderRock
				// instance.
				mBaseShuSolider = WSWEntity.createSprite(this.mSceneBase, -1000, -1000, "Rock");
				break;
		}
		
		// One new entity per call. The pool keeps it afterwards.
		return mBaseShuSolider;
	}

}
