/*
 * An edit overlay for the defender soldier selected in the parent battle scene. It offers one sell
 * button and three skill-upgrade buttons around the soldier's tile, with HP/attack previews and
 * skill descriptions. onStart builds the buttons once through initEditSoliderLayer (guarded by
 * isLoad) and refreshes them through changeEditSoliderLayer on later openings. initSkillPosition
 * then mirrors the layout for tiles in columns above 4. Button presses arrive in onEvent as
 * strings such as "2_UpLevel", which are forwarded to the battle as sell or skill-upgrade calls.
 * foodChange and onUpdate keep the overlay in step with food changes and soldier death while it is
 * open.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scenerule.BattleSceneRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ShuWaveConfigs;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class BattleEditDefenderScene extends SceneBase
{
	/**
	 * Container for all four buttons; onStart moves it to the selected tile's adjusted position,
	 * so button offsets are relative to that tile.
	 */
	protected Entity		layerEdit;
	protected Sprite		bgTop;
	protected Sprite		bgBottom;
	protected Sprite		bgLeft;
	protected Sprite		bgRight;
	Entity					layerHelp;
	Entity					remaining_Point_titleSmall;
	/**
	 * Offsets for the skill description text and its arrow icon; the icon is a child of the text,
	 * so POINT_SKILL_ICO is relative to the text.
	 */
	private static final Point	POINT_SKILL_NAME	= new Point(80, 13);
	private static final Point	POINT_SKILL_ICO		= new Point(-32, -11);
	private static final Point	POINT_SKILL_NAME_R	= new Point(0, 13);
	private static final Point	POINT_SKILL_ICO_R	= new Point(-55, -11);
	public Image				selectedImage;
	public Image				jp_imgHP;
	/**
	 * Position of the middle skill button (index 1); Y works out to -97, so it sits above the
	 * tile.
	 */
	public static final int		X					= 8;
	public static final int		Y					= -100 + 3;
	/**
	 * Suffixes of button event strings: sell and affordable skill buttons send "<index>_UpLevel",
	 * disabled ones "<index>_NoUpLevel", and a level-3 skill sends "_MAXUpLevel" with no index.
	 */
	private final String		CLICK_NAME			= "_UpLevel";
	private final String		NO_CLICK_NAME		= "_NoUpLevel";
	private final String		MAX_CLICK_NAME		= "_MAXUpLevel";
	/**
	 * Button offsets indexed by button: 0 is sell at (-77,-53), 1..3 are skills at (8,-97),
	 * (87,-53) and (108,43). initSkillPosition uses this set for columns 0..4.
	 */
	public final Point[]		BUILDER_SOLIDER_POINTS	= new Point[]
													{ new Point(-70 - 7, -50 - 3), new Point(X, Y), new Point(70 + 17, -50 - 3), new Point(101 + 7, 50 - 7) };
	/**
	 * Mirrored layout for columns above 4: sell moves to (87,-53) and skills 2 and 3 move to
	 * (-77,-53) and (-112,43), while the middle skill stays at (8,-97).
	 */
	public final Point[]		BUILDER_SOLIDER_POINTS_R = new Point[]
													{ new Point(70 + 17, -50 - 3), new Point(X, Y), new Point(-70 - 7, -50 - 3), new Point(-105 - 7, 50 - 7) };

	protected Text				txt_Point;
	protected Text				txtOldHP;
	protected Text				txtOldAttack;
	protected Text				txtNewHP;
	protected Text				txtNewAttack;

	/**
	 * Skill description texts, created in initEditSoliderLayer and attached to skill buttons 1..3;
	 * they must not be used before that first build.
	 */
	protected org.andengine.entity.text.Text	txtSkill1;
	protected org.andengine.entity.text.Text	txtSkill2;
	protected org.andengine.entity.text.Text	txtSkill3;

	/** 全部Button */
	ArrayList<Button>			lstSkillBtns;
	/** 全部技能图标 */
	HashMap<Integer, HashMap<EnumShuSolider.EnumShuSoliderType, Sprite>>	lstSkillSprites;

	/**
	 * Both are read from the parent on every onStart, so they always reflect the current
	 * selection.
	 */
	BaseBattle					mBaseBattle;
	BaseShuSolider				mBaseShuSolider;

	@Override
	public void onStart()
	{
		super.onStart();
		getScene().setBackgroundEnabled(false);

		// The parent must be a BaseBattle that already holds the selection; the overlay closes at
		// once if no soldier is selected.
		mBaseBattle = (BaseBattle) getParent();
		selectedImage = mBaseBattle.getSelectImage();
		mBaseShuSolider = mBaseBattle.getSelectBaseShuSolider();

		if (mBaseShuSolider == null)
		{
			selectedImage.hide();
			showParentScene();
		}
		else
		{
			// Looked up only on the first opening; isLoad is set inside initEditSoliderLayer, so
			// these references stay cached afterwards.
			if (!isLoad)
			{
				txt_Point = (Text) getEntityManager().getEntity("txt_Point");
				jp_imgHP = (Image) getEntityManager().getEntity("jp_imgHP");
				txtOldHP = (Text) getEntityManager().getEntity("txtOldHP");
				txtOldAttack = (Text) getEntityManager().getEntity("txtOldAttack");
				txtNewHP = (Text) getEntityManager().getEntity("txtNewHP");
				txtNewAttack = (Text) getEntityManager().getEntity("txtNewAttack");
				txtNewHP.getEntity().setColor(Color.GREEN);
				txtNewAttack.getEntity().setColor(Color.GREEN);

				layerEdit = getEntityManager().getEntity("layerEdit").getEntity();
				layerHelp = getEntityManager().getEntity("layerHelp").getEntity();
				remaining_Point_titleSmall = getEntityManager().getEntity("lvCount").getEntity();
			}

			// Remaining points = max level minus current level, e.g. 10 - 3 shows "7".
			txt_Point.setText("" + (mBaseShuSolider.mMaxLevel - mBaseShuSolider.mLeavel));
			// Must be set before initEditSoliderLayer, which writes needFood into every skill
			// button's cost label.
			needFood = mBaseShuSolider.getLvUpCost(mBaseShuSolider.mLeavel + 1);

			// The first opening builds the buttons; later openings only restyle them for the new
			// soldier and current food.
			if (!isLoad)
			{
				lstSkillSprites = new HashMap<Integer, HashMap<EnumShuSolider.EnumShuSoliderType, Sprite>>();
				initEditSoliderLayer();

				// Looked up after the build and before showEmptyArea below, which needs all four.
				bgLeft = (Sprite) getEntityManager().getEntity("bgLeft").getEntity();
				bgRight = (Sprite) getEntityManager().getEntity("bgRight").getEntity();
				bgTop = (Sprite) getEntityManager().getEntity("bgTop").getEntity();
				bgBottom = (Sprite) getEntityManager().getEntity("bgBottom").getEntity();
			}
			else
			{
				changeEditSoliderLayer();
			}

			// Runs after the build, since it writes into txtSkill1..3 that initEditSoliderLayer
			// creates.
			initSoldierInfo();

			Sprite mSelectSprite = selectedImage.getEntity();
			// The selection frame goes on the exact tile; the adjusted position computed after it
			// is used only for the button layer and help hand.
			Point pos = BattleField.TilePositionToScreen(mBaseBattle.currentRowIndex, mBaseBattle.currentColumnIndex);
			mSelectSprite.setPosition(pos.x, pos.y);
			WSWEntity.showEmptyArea(pos.x, pos.y, mSelectSprite.getWidth(), mSelectSprite.getHeight(), bgLeft, bgRight, bgTop, bgBottom);
			
			pos = BattleField.changeMoveChildSencePosition(pos, mBaseBattle.currentRowIndex, mBaseBattle.currentColumnIndex);
			
			selectedImage.show();

			// Help is hidden by default and shown only for a pending help type, which is consumed
			// here so it appears once.
			layerHelp.setVisible(false);
			// 显示帮助
			if (GameConfig.mSelectHelpType != null)
			{
				switch (GameConfig.mSelectHelpType)
				{
					case SoliderLV:
						layerHelp.detachChildren();
						layerHelp.setVisible(true);
						
						layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, 0f, 377f,
								"helpBlureBar"));
						layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, 42f, 399f,
								"help10"));
						layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, pos.x
								+ BUILDER_SOLIDER_POINTS[1].x + 35, pos.y + BUILDER_SOLIDER_POINTS[1].y + 35, "hand_for_help"));

						// Clearing the pending type and recording it as shown keeps it from
						// reappearing when the overlay reopens.
						GameConfig.mSelectHelpType = null;
						BattleSceneRule.helpShowed(EnumCommon.EnumHelpType.SoliderLV.getID());
						GameConfig.mHelpIDs = BattleSceneRule.getNeedHelps();
						break;
					case ShuHurt:
						layerHelp.detachChildren();
						layerHelp.setVisible(true);
						
						layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, 0f, 410f,
								"helpBlureBar"));
						layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, 279f, 427f,
								"help7"));
						// The hand points at the sell button, whose x depends on the mirrored
						// layout; the y uses the left-to-right set, but index 0 has y -53 in both.
						layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, pos.x
								+ (mBaseBattle.currentColumnIndex <= 4 ? BUILDER_SOLIDER_POINTS : BUILDER_SOLIDER_POINTS_R)[0].x + 35, pos.y + BUILDER_SOLIDER_POINTS[0].y + 35, "hand_for_help"));

						GameConfig.mSelectHelpType = null;
						BattleSceneRule.helpShowed(EnumCommon.EnumHelpType.ShuHurt.getID());
						GameConfig.mHelpIDs = BattleSceneRule.getNeedHelps();
						break;
					default:
						break;
				}
			}

			// Both branches lay out the buttons; a soldier at max level additionally loses its
			// next-level previews and skill descriptions.
			if (!mBaseShuSolider.isMax())
			{
				txtSkill1.setVisible(true);
				txtSkill2.setVisible(true);
				txtSkill3.setVisible(true);

				initSkillPosition();
			}
			else
			{   
				// 满级
				txtNewAttack.setText("");
				txtNewHP.setText("");

				txtSkill1.setVisible(false);
				txtSkill2.setVisible(false);
				txtSkill3.setVisible(false);

				initSkillPosition();
			}

			// Set last, using the position returned by changeMoveChildSencePosition rather than
			// the raw tile position.
			layerEdit.setPosition(pos.x, pos.y);
		}
	}

	/**
	 * Columns 0..4 use the left-to-right layout and other columns the mirrored one. Button i is
	 * placed from the matching point table and description texts are placed on buttons 1..3. It
	 * relies on lstSkillBtns holding four buttons in index order.
	 */
	private void initSkillPosition()
	{
		boolean isLeftToRight = true;
		if (mBaseBattle.currentColumnIndex <= 4)
		{
			isLeftToRight = true;
			remaining_Point_titleSmall.setPosition(-100, 55);
		}
		else
		{
			isLeftToRight = false;
			remaining_Point_titleSmall.setPosition(-20, 55);
		}

		// Index 0 is the sell button, which has no description text, hence the continue in both
		// layouts.
		for (int i = 0; i < lstSkillBtns.size(); i++)
		{
			Entity buttonEntity = lstSkillBtns.get(i).getEntity();
			if (isLeftToRight)
			{
				buttonEntity.setPosition(BUILDER_SOLIDER_POINTS[i].x, BUILDER_SOLIDER_POINTS[i].y);

				if (i == 0)
					continue;

				switch (i)
				{
					case 1:
						// The first skill text sits 20 higher (y -7 instead of 13) than the other
						// two.
						txtSkill1.setPosition(POINT_SKILL_NAME.x, POINT_SKILL_NAME.y - 20);
						txtSkill1.getChild(0).setPosition(POINT_SKILL_ICO.x, POINT_SKILL_ICO.y);
						WSWLog.i(" txtSkill1 width:" + txtSkill1.getWidth());
						break;
					case 2:
						txtSkill2.setPosition(POINT_SKILL_NAME.x, POINT_SKILL_NAME.y);
						txtSkill2.getChild(0).setPosition(POINT_SKILL_ICO.x, POINT_SKILL_ICO.y);
						break;
					case 3:
						txtSkill3.setPosition(POINT_SKILL_NAME.x, POINT_SKILL_NAME.y);
						txtSkill3.getChild(0).setPosition(POINT_SKILL_ICO.x, POINT_SKILL_ICO.y);
						break;
					default:
						break;
				}
			}
			else
			{
				buttonEntity.setPosition(BUILDER_SOLIDER_POINTS_R[i].x, BUILDER_SOLIDER_POINTS_R[i].y);

				if (i == 0)
					continue;

				switch (i)
				{
					case 1:
						// Right-aligns the text against the icon: with width 100, x = -100 - 55 +
						// 40 = -115.
						txtSkill1.setPosition(-(txtSkill1.getWidth()) + POINT_SKILL_ICO_R.x + 40f, POINT_SKILL_NAME_R.y - 20);
						// The icon is the text's child, so subtracting the text x pins it in
						// button space: -55 - (-115) + 35 = 95, i.e. -20 relative to the button
						// whatever the width.
						txtSkill1.getChild(0).setPosition(POINT_SKILL_ICO_R.x - txtSkill1.getX() + 35f, POINT_SKILL_ICO_R.y);
						break;
					case 2:
						txtSkill2.setPosition(-(txtSkill2.getWidth()) + POINT_SKILL_ICO_R.x + 70f, POINT_SKILL_NAME_R.y);
						txtSkill2.getChild(0).setPosition(POINT_SKILL_ICO_R.x - txtSkill2.getX() + 35f, POINT_SKILL_ICO_R.y);
						break;
					case 3:
						txtSkill3.setPosition(-(txtSkill3.getWidth()) + POINT_SKILL_ICO_R.x + 40f, POINT_SKILL_NAME_R.y);
						txtSkill3.getChild(0).setPosition(POINT_SKILL_ICO_R.x - txtSkill3.getX() + 35f, POINT_SKILL_ICO_R.y);
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Fills HP/attack previews and skill descriptions from the selected soldier.
	 */
	private void initSoldierInfo()
	{
		jp_imgHP.getEntity().setPosition(-3, 25);
		txtOldHP.getEntity().setPosition(30, 35);
		txtNewHP.getEntity().setPosition(60, 35);

		txtOldHP.setText(Integer.toString(mBaseShuSolider.getInfoHP()));
		txtOldAttack.setText(Integer.toString(mBaseShuSolider.getInfoAttack()));
		// Preview of the next level: HP grows by 10% truncated (250 -> 275) and attack by 5.
		txtNewHP.setText("->" + Integer.toString((int) (mBaseShuSolider.getInfoHP() * 1.1f)));
		txtNewAttack.setText("->" + Integer.toString(mBaseShuSolider.getInfoAttack() + 5));
		
		// Four-digit HP shifts the icon and both HP labels left (e.g. icon -3 -> -23) to keep them
		// in view.
		if (mBaseShuSolider.getInfoHP() > 999)
		{
			jp_imgHP.getEntity().setPosition(-23, 25);
			txtOldHP.getEntity().setPosition(10, 35);
			txtNewHP.getEntity().setPosition(50, 35);
		}

		// Rows 1..3, column 2 hold the three skill descriptions; a missing entry or fewer than
		// four rows blanks all three.
		String[][] infos = ShuWaveConfigs.hsSoliderInfoMessage.get(mBaseShuSolider.mEnumShuSoliderType);
		if (infos != null && infos.length >= 4) {
			txtSkill1.setText(infos[1][2]);
			txtSkill2.setText(infos[2][2]);
			txtSkill3.setText(infos[3][2]);
		}
		else
		{
			txtSkill1.setText("");
			txtSkill2.setText("");
			txtSkill3.setText("");
		}
	}

	/** 确定是否可以升级?(钱足够? 是否有相应技能) */
	boolean				isCanLevelUp;
	/**
	 * Cost of the next level, shown on each skill button.
	 */
	int					needFood;
	/**
	 * Number of per-type skill sprites attached at the front of each skill button; child indices
	 * after them are offsets from this count.
	 */
	int					mSoliderCount;
	/**
	 * Last cost compared with food; foodChange uses it to decide whether a refresh is needed.
	 */
	int					maxFoodNoVolidate;
	/**
	 * Restyles the existing buttons for the current soldier and food. Each skill button's children
	 * are, by attach order: mSoliderCount type sprites, then mask (+0), "no" (+1), level bars 1..3
	 * (+2..+4), cost bar (+5), cost text (+6) and the description text.
	 */
	private void changeEditSoliderLayer()
	{
		isCanLevelUp = true;

		// Sell button children are the bar (0) then the price text (1), so child 1 is the price.
		final int sellCost = mBaseShuSolider.getSaleCost();
		final Button mButton = lstSkillBtns.get(0);
		final org.andengine.entity.text.Text txtFood = (org.andengine.entity.text.Text) mButton.getEntity().getChild(1);
		txtFood.setText("+" + sellCost);

		// Iterates the three skill buttons; button i+1 shows skill key i.
		for (int i = 0; i < BUILDER_SOLIDER_POINTS.length - 1; i++)
		{
			final Button mButton1 = lstSkillBtns.get(i + 1);
			// Hides the type sprites and overlays (children up to +6) but not the description
			// text, which onStart handles.
			for (int chilidIndex = 0; chilidIndex < mSoliderCount + 7; chilidIndex++)
				mButton1.getEntity().getChild(chilidIndex).setVisible(false);

			// Shows only this soldier type's skill icon from the sprites prebuilt for every type.
			lstSkillSprites.get(i + 1).get(mBaseShuSolider.mEnumShuSoliderType).setVisible(true);

			// A level-3 skill shows only its level-3 bar and sends the max event, which onEvent
			// ignores.
			if (mBaseShuSolider.hsSkill != null && mBaseShuSolider.hsSkill.containsKey(i) && mBaseShuSolider.hsSkill.get(i).getSkillLv() == 3)
			{
				mButton1.getConfig().setOnButtonUp(MAX_CLICK_NAME);
				mButton1.getEntity().getChild(mSoliderCount + 4).setVisible(true);
			}
			else if (mBaseShuSolider.isMax())
			{
				mButton1.getConfig().setOnButtonUp((i + 1) + NO_CLICK_NAME);
				mButton1.getEntity().getChild(mSoliderCount + 0).setVisible(true);
				mButton1.getEntity().getChild(mSoliderCount + 1).setVisible(true);

				if (mBaseShuSolider.hsSkill != null && mBaseShuSolider.hsSkill.containsKey(i))
				{
					switch (mBaseShuSolider.hsSkill.get(i).getSkillLv())
					{
						case 1:
							mButton1.getEntity().getChild(mSoliderCount + 2).setVisible(true);
							break;
						case 2:
							mButton1.getEntity().getChild(mSoliderCount + 3).setVisible(true);
							break;
						case 3:
							mButton1.getEntity().getChild(mSoliderCount + 4).setVisible(true);
							break;
					}
				}

				// At max level the button is greyed and sends the no-click event; its level bar
				// still reflects the skill's level.
				mButton1.getEntity().setColor(.3f, .3f, .3f);
				lstSkillSprites.get(i + 1).get(mBaseShuSolider.mEnumShuSoliderType).setColor(.3f, .3f, .3f);
			}
			else
			{
				// Cost text at offset +6 receives the new cost.
				final org.andengine.entity.text.Text txtFood1 = (org.andengine.entity.text.Text) mButton1.getEntity().getChild(mSoliderCount + 6);
				txtFood1.setText("" + needFood);
				maxFoodNoVolidate = needFood;

				// Affordable: full colour, click event, and cost visible; unaffordable: greyed
				// with the mask, no-click event and isCanLevelUp cleared.
				if (needFood <= GameConfig.mFoodCount)
				{
					mButton1.getConfig().setOnButtonUp((i + 1) + CLICK_NAME);
					mButton1.getEntity().setColor(1f, 1f, 1f);
					lstSkillSprites.get(i + 1).get(mBaseShuSolider.mEnumShuSoliderType).setColor(1f, 1f, 1f);
					mButton1.getEntity().getChild(mSoliderCount + 5).setVisible(true);
					mButton1.getEntity().getChild(mSoliderCount + 6).setVisible(true);
				}
				else
				{
					isCanLevelUp = false; // 升级无效.
					mButton1.getConfig().setOnButtonUp((i + 1) + NO_CLICK_NAME);
					mButton1.getEntity().setColor(.3f, .3f, .3f);
					lstSkillSprites.get(i + 1).get(mBaseShuSolider.mEnumShuSoliderType).setColor(.3f, .3f, .3f);

					mButton1.getEntity().getChild(mSoliderCount + 0).setVisible(true);
					mButton1.getEntity().getChild(mSoliderCount + 1).setVisible(false);
					mButton1.getEntity().getChild(mSoliderCount + 5).setVisible(true);
					mButton1.getEntity().getChild(mSoliderCount + 6).setVisible(true);
				}

				// Level bars are shown for both affordable and unaffordable buttons.
				if (mBaseShuSolider.hsSkill != null && mBaseShuSolider.hsSkill.containsKey(i))
				{
					switch (mBaseShuSolider.hsSkill.get(i).getSkillLv())
					{
						case 1:
							mButton1.getEntity().getChild(mSoliderCount + 2).setVisible(true);
							break;
						case 2:
							mButton1.getEntity().getChild(mSoliderCount + 3).setVisible(true);
							break;
						case 3:
							mButton1.getEntity().getChild(mSoliderCount + 4).setVisible(true);
							break;
					}
				}
			}
		}
	}

	/**
	 * Set once the buttons exist; later openings take the refresh path.
	 */
	boolean	isLoad	= false;
	/**
	 * Builds the sell button and three skill buttons and attaches them to layerEdit. Each button
	 * is added to lstSkillBtns in index order, matching the point tables.
	 */
	private void initEditSoliderLayer()
	{

		isLoad = true;
		lstSkillBtns = new ArrayList<Button>();

		isCanLevelUp = true;
		// Index 0 is the sell button; 1..3 are skill buttons keyed to skills 0..2.
		for (int i = 0; i < BUILDER_SOLIDER_POINTS.length; i++)
		{

			// The sell button gets a bar and "+<sale cost>" text as children 0 and 1, which
			// changeEditSoliderLayer relies on.
			if (i == 0)
			{ // 卖的按钮
				final Button mButton = WSWEntity.createButton(this, BUILDER_SOLIDER_POINTS[i].x, BUILDER_SOLIDER_POINTS[i].y, "Sellicon", i
						+ CLICK_NAME);
				final Sprite mSpritebg = WSWEntity.createSprite(mBaseBattle, -2, 45, "sellbar");
				final org.andengine.entity.text.Text mFood = WSWEntity.createText(mBaseBattle, 28, 50, "BattlecostFont", "+"
						+ mBaseShuSolider.getSaleCost(), 10);

				mButton.getEntity().attachChild(mSpritebg);
				mButton.getEntity().attachChild(mFood);

				layerEdit.attachChild(mButton.getEntity());

				lstSkillBtns.add(mButton);
			}
			else
			{ // 具体对士兵的技能.

				Sprite mSprite1 = WSWEntity.createSprite(mBaseBattle, 0, 0, "mask");
				Sprite mSprite2 = WSWEntity.createSprite(mBaseBattle, 0, 0, "no");

				Sprite mSpriteLv1 = WSWEntity.createSprite(mBaseBattle, -4, -7, "skiilLV_bar1");
				mSpriteLv1.setVisible(false);

				Sprite mSpriteLv2 = WSWEntity.createSprite(mBaseBattle, -4, -7, "skiilLV_bar2");
				mSpriteLv2.setVisible(false);

				Sprite mSpriteLv3 = WSWEntity.createSprite(mBaseBattle, -4, -7, "skiilLV_bar3");
				mSpriteLv3.setVisible(false);

				Sprite mSpritebg = WSWEntity.createSprite(mBaseBattle, -2, 45, "LVUPCost_bar");
				org.andengine.entity.text.Text mFood = WSWEntity.createText(mBaseBattle, mSpritebg.getX() + 30, mSpritebg.getY() + 5,
						"BattlecostFont", needFood + "", 10);

				Button mButton;

				// The click suffix is fixed when the button is made; changeEditSoliderLayer
				// rewrites it on later openings.
				if (mBaseShuSolider.isMax())
				{// 士兵为满级
					mButton = WSWEntity.createButton(this, BUILDER_SOLIDER_POINTS[i].x, BUILDER_SOLIDER_POINTS[i].y, "SHUSkill", i
							+ NO_CLICK_NAME, false);

					mSprite1.setVisible(true);
					mSprite2.setVisible(true);
				}
				else
				{
					// Affordability is judged by the type's next-level cost against current food,
					// e.g. cost 120 with 100 food greys the button.
					maxFoodNoVolidate = mBaseShuSolider.mEnumShuSoliderType.getNextLevelCost(mBaseShuSolider.mLeavel + 1);

					if (maxFoodNoVolidate <= GameConfig.mFoodCount)
					{
						mButton = WSWEntity.createButton(this, BUILDER_SOLIDER_POINTS[i].x, BUILDER_SOLIDER_POINTS[i].y, "SHUSkill", i
								+ CLICK_NAME, false);

						mButton.getEntity().setColor(1f, 1f, 1f);

						mSprite1.setVisible(false);
						mSprite2.setVisible(false);
					}
					else
					{
						isCanLevelUp = false; // 升级无效.

						mButton = WSWEntity.createButton(this, BUILDER_SOLIDER_POINTS[i].x, BUILDER_SOLIDER_POINTS[i].y, "SHUSkill", i
								+ NO_CLICK_NAME, false);

						mButton.getEntity().setColor(.3f, .3f, .3f);
						mSprite1.setVisible(true);
						mSprite2.setVisible(false);
					}
				}

				// Skill key is button index minus one.
				if (mBaseShuSolider.hsSkill != null && mBaseShuSolider.hsSkill.containsKey(i - 1))
				{
					switch (mBaseShuSolider.hsSkill.get(i - 1).getSkillLv())
					{
						case 1:
							mSpriteLv1.setVisible(true);
							break;
						case 2:
							mSpriteLv2.setVisible(true);
							break;
						case 3:
							mSpriteLv3.setVisible(true);
							break;
					}
				}

				HashMap<EnumShuSolider.EnumShuSoliderType, Sprite> lst = new HashMap<EnumShuSolider.EnumShuSoliderType, Sprite>();

				// Reset per button so each button counts the same battle entries; the count equals
				// the entries in mLstShuInfo, not distinct types.
				mSoliderCount = 0;
				for (int soliderID : mBaseBattle.mLstShuInfo.keySet())
				{

					EnumShuSolider.EnumShuSoliderType enumInfo = mBaseBattle.mLstShuInfo.get(soliderID).mEnumShuSoliderType;

					// One icon per known soldier type, named type plus button index; only the
					// selected soldier's type is visible, so a refresh can switch type by
					// visibility.
					Sprite mSkillSprite = WSWEntity.createSprite(mBaseBattle, 0, 0, enumInfo.toString() + i);
					lst.put(enumInfo, mSkillSprite);
					if (mBaseShuSolider.mEnumShuSoliderType != enumInfo)
					{
						mSkillSprite.setVisible(false);
					}
					else
					{
						if (mBaseShuSolider.isMax())
						{
							mSkillSprite.setColor(.3f, .3f, .3f);
						}
						else if (mBaseShuSolider.mEnumShuSoliderType.getNextLevelCost(mBaseShuSolider.mLeavel + 1) > GameConfig.mFoodCount)
						{
							mSkillSprite.setColor(.3f, .3f, .3f);
						}
					}
					// These sprites are attached first, so they take child indices
					// 0..mSoliderCount-1.
					mButton.getEntity().attachChild(mSkillSprite);

					mSoliderCount++;
				}

				lstSkillSprites.put(i, lst);

				// Attach order here defines the +0..+6 offsets used by changeEditSoliderLayer;
				// reordering breaks that method.
				mButton.getEntity().attachChild(mSprite1);
				mButton.getEntity().attachChild(mSprite2);

				mButton.getEntity().attachChild(mSpriteLv1);
				mButton.getEntity().attachChild(mSpriteLv2);
				mButton.getEntity().attachChild(mSpriteLv3);

				mButton.getEntity().attachChild(mSpritebg);
				mButton.getEntity().attachChild(mFood);
				// Cost bar and text are hidden at max level since there is no next level.
				mSpritebg.setVisible(!mBaseShuSolider.isMax());
				mFood.setVisible(mSpritebg.isVisible());

				// Always true in this branch; i selects which description text is created and its
				// wrap width (300, 270, 250).
				if (i > 0)
				{
					Sprite skillDescriptionSprite = EntityUtil.createSprite(this, POINT_SKILL_ICO.x, POINT_SKILL_ICO.y, "jp_imgarrowUP");

					if (i == 1)
					{
						txtSkill1 = EntityUtil.createText(this, POINT_SKILL_NAME.x, POINT_SKILL_NAME.y, "font16", "", 300);
						txtSkill1.attachChild(skillDescriptionSprite);
						txtSkill1.setAutoWrap(org.andengine.entity.text.Text.TextOptions.AutoWrap.WORDS);
						txtSkill1.setAutoWrapWidth(300);
						mButton.getEntity().attachChild(txtSkill1);
					}
					else if (i == 2)
					{
						txtSkill2 = EntityUtil.createText(this, POINT_SKILL_NAME.x, POINT_SKILL_NAME.y, "font16", "", 300);
						txtSkill2.attachChild(skillDescriptionSprite);
						txtSkill2.setAutoWrap(org.andengine.entity.text.Text.TextOptions.AutoWrap.WORDS);
						txtSkill2.setAutoWrapWidth(270);
						mButton.getEntity().attachChild(txtSkill2);
					}
					else if (i == 3)
					{
						txtSkill3 = EntityUtil.createText(this, POINT_SKILL_NAME.x, POINT_SKILL_NAME.y, "font16", "", 300);
						txtSkill3.attachChild(skillDescriptionSprite);
						txtSkill3.setAutoWrap(org.andengine.entity.text.Text.TextOptions.AutoWrap.WORDS);
						txtSkill3.setAutoWrapWidth(250);
						mButton.getEntity().attachChild(txtSkill3);
					}
				}

				layerEdit.attachChild(mButton.getEntity());

				lstSkillBtns.add(mButton);
			}
		}
	}

	/**
	 * Called when food changes: rebuilds styling only when an upgrade was blocked or the last cost
	 * exceeds current food, so newly affordable buttons get enabled.
	 */
	public void foodChange()
	{

		if (!isCanLevelUp || maxFoodNoVolidate > GameConfig.mFoodCount)
		{
			WSWLog.i("BattleEditDefenderScene.foodChange() maxFoodNoVolidate=" + maxFoodNoVolidate + " GameConfig.mFoodCount="
					+ GameConfig.mFoodCount);
			changeEditSoliderLayer();
		}
	}

	/**
	 * Routes button events; the index before the suffix picks sell (0) or the skill to upgrade.
	 */
	@Override
	public void onEvent(String event)
	{
		super.onEvent(event);

		// "_NoUpLevel" and "_MAXUpLevel" do not contain "_UpLevel", so disabled buttons never
		// reach this branch.
		if (event.contains(CLICK_NAME))
		{

			SoundManager.play("blrClick");
			// "2_UpLevel" parses to 2, which upgrades skill 1.
			final int index = Integer.parseInt(event.replace(CLICK_NAME, ""));
			switch (index)
			{ // 卖的对士兵的技能.
				case 0:
					try
					{
						// A failure during the sale is logged; the overlay still closes below.
						mBaseBattle.soliderSale();
					}
					catch (Exception exp)
					{
						WSWLog.i("Error:BattleEditDefenderScene.onEvent(String event) message:" + exp.getMessage());
					}
					break;

				// Skill buttons start at index 1, so the skill index is one lower.
				default:
					/** 对士兵升级 */
					mBaseBattle.soliderUpSkill(index - 1); // 这里-1的原因，
					// 上面UI中(类)售卖图标在第0个位置，
					// 而具体技能时从第1个位置开始编号。。。
					break;
			}

			// Both sell and upgrade close the overlay and return to the battle.
			selectedImage.hide();
			showParentScene();
		}
		else if (event.contains(NO_CLICK_NAME) || event.equals(MAX_CLICK_NAME))
		{

		}
		else
		{
			// Any other event closes the overlay without action.
			selectedImage.hide();
			showParentScene();
		}
	}

	/**
	 * Narrows the parent to BattleScene for onUpdate's calls.
	 */
	@Override
	public BattleScene getParent()
	{
		return (BattleScene) super.getParent();
	}

	/**
	 * Returns true with no other action.
	 */
	@Override
	public boolean onPressBack()
	{
		return true;
	}

	/**
	 * Forwards the tick to the parent so the battle keeps running under the overlay.
	 */
	@Override
	public void onUpdate(float secondsElapsed)
	{

		super.onUpdate(secondsElapsed);
		getParent().onUpdate(secondsElapsed);

		/* 当选择时，士兵已经死掉的时候，界面跳动到上一层 */
		if (getParent().isSelectSoldierDead())
		{
			// The selected soldier died while the overlay was open, so the overlay closes.
			selectedImage.hide();
			showParentScene();
		}
	}
}
