package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.KongMingLightConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/**
 * Base battle scene that builds the shared battle display when the scene starts: clouds,
 * background, city, title, ready/start images, rune grids and the chosen hero's skills.
 */
public class BaseBattle extends SceneBase implements IBattleScene {
	private static int[] $SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$config$EnumCommon$EnumGeneralsType;
	public GeneralsInfo selectHero = null;//主界面选择英雄信息
	protected int selectHeroID;//当前选择的英雄，默认0无英雄
	protected int mBattleIndex = 1;// 战役信息
	protected int mCheckpointIndex = 1;// 战役关卡信息
	com.zenvetix.andengine.entity.Text txt_BattleTitle;// 战役名称
	com.zenvetix.andengine.entity.Text txt_BattleTime;// 战役时间
	private Entity layerEMP;//界面层
	protected Entity layerEdit;//符文选择界面层
	protected Entity layerMove;//迁城
	protected Button btnDown;
	protected Image enemybar_full;
	protected Image flag;//旗帜
	protected Button btnUp;
	Button btnKongMing;//建议诸葛亮
	protected Entity mBossRuneEntity;//建议符文
	public Entity layerRune;
	public Entity layerHPRune;
	public Entity layerGenerals;
	public Entity layerKillSkill;
	protected Sprite imgHPbarFull;
	protected Sprite cloudMaxSprite;
	protected Image farmerIco;
	protected Image mp1;
	protected Image mp2;
	protected Image mp3;
	protected Image mpMax;
	Sprite imgStart;
	Sprite imgReady;
	Sprite imgLightflash;
	Image selectedImage;
	Sprite imgCheckPoint;
	public Sprite imgBattle;
	boolean isUsedHeroKill;
	ArrayList<AnimatedSprite> lstLight;
	public ArrayList<Sprite> mRuneSprites;
	public ArrayList<Button> lstBossRuneBtns;
	public ArrayList<AnimatedSprite> lstFires;
	public ArrayList<Sprite> lstAutoFarmers;//自动工人
	private com.zenvetix.andengine.entity.Text txt_Food;//粮食数据显示
	private com.zenvetix.andengine.entity.Text txt_YuanBao;//元宝数据显示
	public Sprite[][] mGeneralsSprites;//将领格子移动
	
	private String mapName;//地图名称
	private String cityName;//城池名称
	
	AnimatedSprite windZGLAnimatedSprite;//诸葛亮的风的动画
	public Sprite mZhangFeiSkull = null;//张飞技能图片
	public AnimatedSprite mZhangFeiLeftRoar = null;//张飞技能左边半边
	public AnimatedSprite mZhangFeiRightRoar = null;//张飞技能右边半边
	//玩家结果(符文信息)
	public List<UserPurses> mSelectEMP;

	@Override
	public void onStart() {
		isUsedHeroKill = false;
		//初始化城池信息
		if(!GameConfig.isInfiniteWave){
			mapName = EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).mapName;
			cityName = EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).cityName;
		}		
		cloudMaxSprite = EntityUtil.createSprite(this, 257, 0, "cloudMax");
		// The cloud starts at x 800, the right edge of the 800x480 layout used for centring below.
		cloudMaxSprite.setPosition(800,cloudMaxSprite.getInitialY());
		getEntityManager().getEntity("layerCloud").getEntity().attachChild(cloudMaxSprite);	
		//诸葛亮风的动画
		windZGLAnimatedSprite = EntityUtil.createAnimatedSprite(this, 0, 200, "windZGL");
		windZGLAnimatedSprite.setVisible(false);
		getEntityManager().getEntity("layerCloud").getEntity().attachChild(windZGLAnimatedSprite);

		txt_BattleTitle = (com.zenvetix.andengine.entity.Text) getEntityManager()
				.getEntity("txt_BattleTitle");
		txt_BattleTime = (com.zenvetix.andengine.entity.Text) getEntityManager()
				.getEntity("txt_BattleTime");
		layerEMP = getEntityManager().getEntity("layerEMP").getEntity();
		layerEdit = getEntityManager().getEntity("layerEdit").getEntity();
		layerMove = getEntityManager().getEntity("layerMove").getEntity();
		layerRune = getEntityManager().getEntity("layerRune").getEntity();

		layerHPRune = getEntityManager().getEntity("layerHPRune").getEntity();
		layerGenerals = getEntityManager().getEntity("layerGenerals").getEntity();
		layerKillSkill = getEntityManager().getEntity("layerKillSkill").getEntity();
		
		enemybar_full = (Image) getEntityManager().getEntity("enemybar_full");

		imgHPbarFull = (Sprite) getEntityManager().getEntity("imgHPbarFull").getEntity();
		// With the scale centre at the bottom edge, a Y scale shrinks the bar toward its bottom.
		imgHPbarFull.setScaleCenterY(imgHPbarFull.getHeight());
		flag = (Image) getEntityManager().getEntity("flag");
		
		txt_Food = (com.zenvetix.andengine.entity.Text) getEntityManager().getEntity("txt_Food");
		txt_YuanBao = (com.zenvetix.andengine.entity.Text) getEntityManager().getEntity("txt_YuanBao");
		txt_YuanBao.setText(Integer.toString(ServerDataConfig.getYuanBao()));

		btnDown = (Button) getEntityManager().getEntity("btnDown");
		btnUp = (Button) getEntityManager().getEntity("btnUp");
		((Sprite)btnUp.getEntity()).setFlippedVertical(true);
		
		mp1 = (Image) getEntityManager().getEntity("mp1");
		mp2 = (Image) getEntityManager().getEntity("mp2");
		mp3 = (Image) getEntityManager().getEntity("mp3");
		mpMax = (Image) getEntityManager().getEntity("mpMax");
		farmerIco = (Image) getEntityManager().getEntity("farmerIco");
		
		btnKongMing = (Button) getEntityManager().getEntity("btnKongMing");
		
		//设置诸葛亮闪电
		if(KongMingLightConfigs.getKongMingLightConfig(mBattleIndex, mCheckpointIndex)!=null){
			AnimatedSprite mKongMing = WSWEntity.createAnimatedSprite(this, -12, -28, "KongMingLight");
			btnKongMing.getEntity().attachChild(mKongMing);
		}

		lstLight = new ArrayList<AnimatedSprite>();
		lstBossRuneBtns = new ArrayList<Button>();
		lstAutoFarmers = new ArrayList<Sprite>();
		
		mBossRuneEntity = new Entity();
		mBossRuneEntity.attachChild(WSWEntity.createSprite(this, 0, 0, "empflashsmall"));
		mBossRuneEntity.attachChild(WSWEntity.createSprite(this, 24, 116, "empShadow"));
		mBossRuneEntity.setVisible(false);
		// The boss rune marker is attached straight to the scene and starts hidden.
		getScene().attachChild(mBossRuneEntity);
		//设置战役背景跟城池
		Entity layerBg = getEntityManager().getEntity("layerBg").getEntity();
		layerBg.attachChild(WSWEntity.createSprite(this, 0, 0, mapName));			
		//背景城池修改
		Entity layerCity = getEntityManager().getEntity("layerCity").getEntity();
		//根据城池名称修改位置
		if(cityName.contains("city0")){
			layerCity.attachChild(WSWEntity.createSprite(this, -50, 57, cityName));			
		}else if(cityName.contains("city1")){
			layerCity.attachChild(WSWEntity.createSprite(this, -85, 32, cityName));			
		}else if(cityName.contains("city2")){
			layerCity.attachChild(WSWEntity.createSprite(this, -66, 47, cityName));			
		}
		//添加关卡标题
		if(!GameConfig.isInfiniteWave){
			imgBattle = WSWEntity.createSprite(this, 175, 157, "Rtitle"+GameConfig.mSelectBattleID);//战役名称
		}else{
			imgBattle = WSWEntity.createSprite(this, 175, 157, "RtitleInfinite");//战役名称
		}
		imgBattle.setVisible(false);
		// Shift that centres the title row plus 103 pixels on the 800-wide screen. For a 200-wide
		// title, (800-303)/2-175 = 73.5. For a 343-wide title it is (800-446)/2-175 = 2.
		float titleMoveX = (800-(103+imgBattle.getWidth()))/2-175;
		//适配行宽度
		if(imgBattle.getWidth()<343){
			imgBattle.setPosition(175+(343-imgBattle.getWidth()), 157);
		}
		getEntityManager().getEntity("layerStart").getEntity().attachChild(imgBattle);
		// The shift applies to the already aligned X and adds 50. The 200-wide example ends at
		// 318-73.5+50 = 294.5. The checkpoint image below gets the same shift without the extra
		// 50.
		imgBattle.setPosition(imgBattle.getX()-titleMoveX+50, imgBattle.getY());
		if(!GameConfig.isInfiniteWave){
			imgCheckPoint = WSWEntity.createSprite(this, 590, 168, "c"+GameConfig.mSelectCheckPoint);//关卡名
			imgCheckPoint.setVisible(false);				
			getEntityManager().getEntity("layerStart").getEntity().attachChild(imgCheckPoint);
			imgCheckPoint.setPosition(imgCheckPoint.getX()-titleMoveX, imgCheckPoint.getY());
		}
		imgReady = WSWEntity.createSprite(this, 281, 256, "Ready");
		imgReady.setVisible(false);
		getEntityManager().getEntity("layerStart").getEntity().attachChild(imgReady);
		
		imgStart = WSWEntity.createSprite(this, 306, 259, "Start");
		imgStart.setVisible(false);
		getEntityManager().getEntity("layerStart").getEntity().attachChild(imgStart);
		
		//设置闪光
		imgLightflash = WSWEntity.createSprite(this, 172, 0, "lightflash");
		imgLightflash.setVisible(false);
		getEntityManager().getEntity("layerlightflash").getEntity().setVisible(false);
		getEntityManager().getEntity("layerlightflash").getEntity().attachChild(imgLightflash);


		selectedImage = (Image) getEntityManager().getEntity("selectedImage");
		selectedImage.hide();
		//设置基地被打的火符,
		lstFires = new ArrayList<AnimatedSprite>();
		// Only one fire effect is created, so lstFires holds a single sprite scaled 4.5 times.
		float x = 195;
		float y = 135;
		AnimatedSprite mAnimatedSprite = WSWEntity.createAnimatedSprite(this, x, y, "effectFire");
			mAnimatedSprite.setScale(4.5f);
			mAnimatedSprite.setVisible(false);
			getEntityManager().getEntity("layerFire").getEntity().attachChild(mAnimatedSprite);
			lstFires.add(mAnimatedSprite);
		// Touches stay bound to the area where the finger went down, even if it moves off it.
		getScene().setTouchAreaBindingOnActionDownEnabled(true);
		
		//创建魔法第一层次
		mRuneSprites = new ArrayList<Sprite>();
		// This is a 3x3 grid of offsets -75, 0 and 75 around the layer origin. The centre cell
		// sits at the layer position, and the list holds 9 sprites in row-major order.
		for(int i=-1;i<=1;i++){
			for(int j=-1;j<=1;j++){
				Sprite mSprite = WSWEntity.createSprite(this, j*75, i*75, "movechecker_on");
				mSprite.setVisible(false);
				mRuneSprites.add(mSprite);
				layerRune.attachChild(mSprite);
			}
		}
		//初始化血线阵
		for(int i=0;i<10;i++){
			for(int j=0;j<5;j++){
				Sprite mSprite = WSWEntity.createSprite(this, i*75, j*75, "movechecker_on");
				layerHPRune.attachChild(mSprite);
			}
		}
		layerHPRune.setVisible(false);

		// The first index runs 0..4 and the second 0..9, passed in that order to
		// TilePositionToScreen. The rune loop below has its outer index along x instead.
		mGeneralsSprites = new Sprite[5][10];
		for (int i = 0; i < mGeneralsSprites.length; i++) {
			for (int j = 0; j < mGeneralsSprites[i].length; j++) {
				Point mPos = BattleField.TilePositionToScreen(i,j);
				mGeneralsSprites[i][j] = WSWEntity.createSprite(this, mPos.x, mPos.y, "movechecker_on");
				mGeneralsSprites[i][j].setVisible(false);
				layerGenerals.attachChild(mGeneralsSprites[i][j]);
			}
		}
		initool();
		mSelectEMP = ServerDataConfig.getPurseList();
		initRune();//符文初始化
		// A positive selectHeroID means a hero was chosen, and selectHero must then be non-null.
		// With no hero the MP layer is hidden instead.
		if(selectHeroID>0){
			Sprite bgGeneralSprite = WSWEntity.createSprite(this, 15, 0, "generalAbilityBar");
			getScene().attachChild(bgGeneralSprite);
			
			Point headPoint = selectHero.getEnumGeneralsType().headPoint;
			Sprite mGeneralsHead = WSWEntity.createSprite(this, headPoint.x, headPoint.y, selectHero.getEnumGeneralsType().toString()+"Head");
			getScene().attachChild(mGeneralsHead);
			//初始化将领技能
			int index = 0;//索引全局共用
			EnumCommon.EnumGeneralsType mSelectEnumGeneralsType = selectHero.getEnumGeneralsType();
			int skillID = 0;//技能索引
			
			// Case labels are values looked up in the table by enum ordinal, not the ordinals
			// themselves. A type that maps to no listed case falls to default and gets no skill
			// sprites. Case n checks skill IDs 5*(n-1) and 5*(n-1)+1.
			switch ($SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$config$EnumCommon$EnumGeneralsType()[mSelectEnumGeneralsType.ordinal()]) {
			case 1:
				skillID = 0;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 1;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				break;
			case 2:
				skillID = 5;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 6;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				//初始化张飞战吼
				mZhangFeiLeftRoar = WSWEntity.createAnimatedSprite(this, 0, 0, "ZhangFei_Roar");
				// Centred on the 800x480 screen. For a 100x80 frame the position is (350, 200).
				// Both halves use the same spot, and the left one is mirrored.
				mZhangFeiLeftRoar.setPosition((800-mZhangFeiLeftRoar.getWidth())/2, (480-mZhangFeiLeftRoar.getHeight())/2);
				mZhangFeiLeftRoar.setScale(2.0f);
				mZhangFeiLeftRoar.setFlippedHorizontal(true);
				mZhangFeiLeftRoar.setVisible(false);
				layerKillSkill.attachChild(mZhangFeiLeftRoar);
				mZhangFeiRightRoar = WSWEntity.createAnimatedSprite(this, 0, 0, "ZhangFei_Roar");
				mZhangFeiRightRoar.setPosition((800-mZhangFeiRightRoar.getWidth())/2, (480-mZhangFeiRightRoar.getHeight())/2);
				mZhangFeiRightRoar.setScale(2.0f);
				mZhangFeiRightRoar.setVisible(false);
				layerKillSkill.attachChild(mZhangFeiRightRoar);
				//张飞技能骷髅
				mZhangFeiSkull = WSWEntity.createSprite(this, 0, 0, "ZhangFei_Skull");
				// Alpha blending lets the skull fade through its transparency.
				mZhangFeiSkull.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//按透明度混合
				mZhangFeiSkull.setPosition((800-mZhangFeiSkull.getWidth())/2, (480-mZhangFeiSkull.getHeight())/2);
				mZhangFeiSkull.setScale(1.2f);
				mZhangFeiSkull.setVisible(false);
				layerKillSkill.attachChild(mZhangFeiSkull);
				break;
			case 3:
				skillID = 10;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 11;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				break;
			case 4:
				skillID = 15;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 16;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				break;
			case 5:
				skillID = 20;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 21;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				break;
			case 6:
				skillID = 25;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 26;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}

				break;
			case 7:
				skillID = 30;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 31;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				break;

			default:
				break;
			}
		}else{
			getEntityManager().getEntity("layerMP").getEntity().setVisible(false);
		}
	}
}
