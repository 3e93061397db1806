/*
 * Shows the upgrade panel for a merge: onStart finds the soldier at the selected soldier's move-to
 * cell and uses it, or the selected soldier when the one there is level 1. On the first start it
 * builds three skill buttons through initEditSoliderLayer, and on later starts it only refreshes
 * their state. It then places the panel at the cell and fills stats through initSoldierInfo and
 * labels through initSkillPosition. The build and refresh paths share isLoad, the button list, the
 * per-type sprite map and mSoliderCount, so the child indices used in the refresh must match the
 * build's attach order. Button names encode the skill index and whether it can be upgraded, and
 * onEvent decodes them to call moveUpLv on the parent battle.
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
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ShuWaveConfigs;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class BattleMoveUpLvScene extends SceneBase {

	// ===========================================================
	// Constants
	// ===========================================================
	public static final int X = 8;
	public static final int Y = -97;
	/**
	 * Left-to-right layout: skill text offset inside its button, and arrow icon offset inside the
	 * text.
	 */
	private static final Point POINT_SKILL_NAME = new Point(80, 13);
	private static final Point POINT_SKILL_ICO = new Point(-32, -11);

	/**
	 * Right-to-left layout: the name y is reused, and the icon x feeds the width-based formula in
	 * initSkillPosition.
	 */
	private static final Point POINT_SKILL_NAME_R = new Point(0, 13);
	private static final Point POINT_SKILL_ICO_R = new Point(-55, -11);

	// ===========================================================
	// Fields
	// ===========================================================

	public Image selectedImage;

	protected org.andengine.entity.text.Text txtSkill1, txtSkill2, txtSkill3;

	protected org.andengine.entity.Entity layerEdit;

	protected Sprite bgLeft;
	protected Sprite bgRight;
	protected Sprite bgTop;
	protected Sprite bgBottom;

	BaseBattle mBaseBattle;
	BaseShuSolider mBaseShuSolider;
	/**
	 * Suffixes appended to a button's skill index, or used alone for MAX, to form its event name;
	 * neither other suffix contains "_UpLevel", so onEvent's contains test on CLICK_NAME matches
	 * only upgradable buttons.
	 */
	private final String CLICK_NAME = "_UpLevel";
	private final String NO_CLICK_NAME = "_NoUpLevel";
	private final String MAX_CLICK_NAME = "_MAXUpLevel";

	/**
	 * Button offsets within layerEdit for skills 0..2 when the panel opens left to right; the
	 * first entry (X, Y) is shared with the mirrored array, so only the lower two buttons change
	 * side.
	 */
	public final Point[] BUILDER_SOLIDER_POINTS = new Point[] {
			new Point(X, Y), new Point(87, -53),
			new Point(108, 43) };
	
	
	public final Point[] BUILDER_SOLIDER_POINTS_R = new Point[] {
			new Point(X, Y), new Point(-77, -53),
			new Point(-112, 43) };
	
	

	ArrayList<Button> lstSkillBtns;
	/**
	 * Keyed by skill index plus one (1..3), then by soldier type, giving the skill picture
	 * attached to that button for each type.
	 */
	HashMap<Integer, HashMap<EnumShuSolider.EnumShuSoliderType, Sprite>> lstSkillSprites;

	protected Text txt_Point;
	Entity remaining_Point_titleSmall;

	public Image jp_imgHP;
	protected Text txtOldHP;
	protected Text txtOldAttack;
	protected Text txtNewHP;
	protected Text txtNewAttack;

	/**
	 * Column of the merge target, set in onStart; 4 or less lays the panel out left to right.
	 */
	int columnIndex;

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void onStart() {
		super.onStart();

		getScene().setBackgroundEnabled(false);

		mBaseBattle = getParent();
		selectedImage = mBaseBattle.getSelectImage();
		mBaseShuSolider = null;

	    float fx = mBaseBattle.getSelectBaseShuSolider().mMoveToPos.x;
	    float fy = mBaseBattle.getSelectBaseShuSolider().mMoveToPos.y;
		// Converts the move-to position into a grid cell, x being the row and y the column as the
		// log prints them.
		Point mPosPoint = BattleField.getPosition(
				mBaseBattle.getSelectBaseShuSolider().mMoveToPos.x,
				mBaseBattle.getSelectBaseShuSolider().mMoveToPos.y);
		if (mPosPoint == null) {
			WSWLog.i("合并目标位置为null");
		} else {
			 columnIndex = mPosPoint.y;
			WSWLog.i("合并目标:" + "(" + fx + "," + fy + ")" + " r:" + mPosPoint.x + " c:" + mPosPoint.y);
		}

		// 目标位置的兵为1级时，使用当前选中的兵
		if (mBaseBattle.getSelectBaseShuSolider(mPosPoint.x, mPosPoint.y).mLeavel == 1) {
			mBaseShuSolider = mBaseBattle.getSelectBaseShuSolider();
		} else {
			mBaseShuSolider = mBaseBattle.getSelectBaseShuSolider(mPosPoint.x,
					mPosPoint.y);
		}
		
		if (mBaseShuSolider == null) {
			this.showParentScene();
		}
		WSWLog.i("合并升级兵，当前选中的兵" + " r:" + mBaseShuSolider.rowIndex + " c:"
				+ mBaseShuSolider.columnIndex + " current lv:"
				+ mBaseShuSolider.mLeavel);

		txt_Point = (Text) getEntityManager().getEntity("txt_Point");

		layerEdit = getEntityManager().getEntity("layerBattleMoveUpLvScene")
				.getEntity();

		// Remaining levels, e.g. max level 5 and level 2 shows 3.
		txt_Point.setText("" + (mBaseShuSolider.mMaxLevel - mBaseShuSolider.mLeavel));

		jp_imgHP = (Image) getEntityManager().getEntity("jp_imgHP");

		// Entity lookups and text colours happen only on the first start, since the same entities
		// are reused on every later start.
		if (!isLoad) {
			txt_Point = (Text) getEntityManager().getEntity("txt_Point");

			txtOldHP = (Text) getEntityManager().getEntity("txtOldHP");
			txtOldAttack = (Text) getEntityManager().getEntity("txtOldAttack");
			txtNewHP = (Text) getEntityManager().getEntity("txtNewHP");
			txtNewAttack = (Text) getEntityManager().getEntity("txtNewAttack");

			txtNewHP.getEntity().setColor(Color.GREEN);
			txtNewAttack.getEntity().setColor(Color.GREEN);
			remaining_Point_titleSmall = getEntityManager().getEntity("lvCount")
					.getEntity();

			 
		}

		if (!isLoad) {
			lstSkillSprites = new HashMap<Integer, HashMap<EnumShuSolider.EnumShuSoliderType, Sprite>>();
			// Builds the buttons and sets isLoad, so later starts take the refresh branch below.
			initEditSoliderLayer();

			bgLeft = (Sprite) getEntityManager().getEntity("bgLeft")
					.getEntity();
			bgRight = (Sprite) getEntityManager().getEntity("bgRight")
					.getEntity();
			bgTop = (Sprite) getEntityManager().getEntity("bgTop").getEntity();
			bgBottom = (Sprite) getEntityManager().getEntity("bgBottom")
					.getEntity();

		} else {

			// Refresh path: the buttons already exist and are updated for the soldier now chosen,
			// repeating the states set at build time.
			for (int i = 0; i < BUILDER_SOLIDER_POINTS.length; i++) {
				Button mCurrentButton = lstSkillBtns.get(i);

				// 更新技能框的显示
				// 隐藏掉所有技能
				for (int l = 0; l < mSoliderCount + 5; l++) {
					// Children 0..mSoliderCount-1 are the per-type skill pictures, and
					// mSoliderCount+0..+4 are mask, no and the three level bars, in
					// initEditSoliderLayer's attach order; the skill text attached after them is
					// not touched.
					if (mCurrentButton.getEntity().getChildCount() > l) {
						mCurrentButton.getEntity().getChild(l)
								.setVisible(false);
					} else {
						WSWLog.i("索引 :" + l + " 为null");
					}
				}

				// 显示当前兵种的技能图
				lstSkillSprites.get(i + 1)
						.get(mBaseShuSolider.mEnumShuSoliderType)
						.setVisible(true);

				// A skill already at level 3 gets the MAX name, which onEvent ignores, and shows
				// only its level-3 bar; it skips the colour changes below, so its colour stays as
				// it was.
				if (mBaseShuSolider.hsSkill != null
						&& mBaseShuSolider.hsSkill.containsKey(i)
						&& mBaseShuSolider.hsSkill.get(i).getSkillLv() == 3) {
					mCurrentButton.getConfig().setOnButtonUp(MAX_CLICK_NAME);
					mCurrentButton.getEntity().getChild(mSoliderCount + 4)
							.setVisible(true);

					continue;
				}

				// At max soldier level the button is named i+_NoUpLevel, shows the mask and no
				// sprites, and is greyed to 0.3 along with its skill picture.
				if (mBaseShuSolider.isMax()) {
					mCurrentButton.getConfig().setOnButtonUp(i + NO_CLICK_NAME);
					mCurrentButton.getEntity().getChild(mSoliderCount + 0)
							.setVisible(true);
					mCurrentButton.getEntity().getChild(mSoliderCount + 1)
							.setVisible(true);

					// 显示技能等级 lv1->2->3
					if (mBaseShuSolider.hsSkill != null
							&& mBaseShuSolider.hsSkill.containsKey(i)) {
						switch (mBaseShuSolider.hsSkill.get(i).getSkillLv()) {
						case 1:
							mCurrentButton.getEntity()
									.getChild(mSoliderCount + 2)
									.setVisible(true);

							break;
						case 2:
							mCurrentButton.getEntity()
									.getChild(mSoliderCount + 3)
									.setVisible(true);
							break;
						case 3:
							mCurrentButton.getEntity()
									.getChild(mSoliderCount + 4)
									.setVisible(true);
							break;
						default:
							break;
						}

					}

					// 灰色化该技能图
					mCurrentButton.getEntity().setColor(.3f, 0.3f, 0.3f);
					lstSkillSprites.get(i + 1)
							.get(mBaseShuSolider.mEnumShuSoliderType)
							.setColor(0.3f, 0.3f, 0.3f);

				} else {
					// Otherwise the button becomes clickable as i+_UpLevel, e.g. "1_UpLevel" for
					// the second skill, with full colour restored.
					mCurrentButton.getConfig().setOnButtonUp(
							i + CLICK_NAME);
					mCurrentButton.getEntity().setColor(1f, 1, 1);
					lstSkillSprites.get(i + 1)
							.get(mBaseShuSolider.mEnumShuSoliderType)
							.setColor(1f, 1, 1);

					// 显示技能等级 lv1->2->3
					if (mBaseShuSolider.hsSkill != null
							&& mBaseShuSolider.hsSkill.containsKey(i)) {
						switch (mBaseShuSolider.hsSkill.get(i).getSkillLv()) {
						case 1:
							mCurrentButton.getEntity()
									.getChild(mSoliderCount + 2)
									.setVisible(true);

							break;
						case 2:
							mCurrentButton.getEntity()
									.getChild(mSoliderCount + 3)
									.setVisible(true);
							break;
						case 3:
							mCurrentButton.getEntity()
									.getChild(mSoliderCount + 4)
									.setVisible(true);
							break;
						default:
							break;
						}

					}
				}

			}
		}

		Sprite mSelectSprite = ((Sprite) selectedImage.getEntity());
		// Recomputes the same cell as mPosPoint and turns it into screen coordinates for the
		// selection image.
		Point mCurrenRowAndColumnIndex = BattleField.getPosition(
				mBaseBattle.getSelectBaseShuSolider().mMoveToPos.x,
				mBaseBattle.getSelectBaseShuSolider().mMoveToPos.y);
		Point mTitleMapPoint = BattleField.TilePositionToScreen(
				mCurrenRowAndColumnIndex.x, mCurrenRowAndColumnIndex.y);

		// Hands the cell's rectangle, sized like the selection sprite, to showEmptyArea together
		// with the four background sprites.
		WSWEntity.showEmptyArea(mTitleMapPoint.x, mTitleMapPoint.y,
				mSelectSprite.getWidth(), mSelectSprite.getHeight(), bgLeft,
				bgRight, bgTop, bgBottom);
		mSelectSprite.setPosition(mTitleMapPoint.x, mTitleMapPoint.y);

		// Adjusts the point by the battle's current row and column before it places layerEdit.
		mTitleMapPoint = BattleField.changeMoveChildSencePosition(
				mTitleMapPoint, mBaseBattle.currentRowIndex,
				mBaseBattle.currentColumnIndex);
		layerEdit.setPosition(mTitleMapPoint.x, mTitleMapPoint.y);

		initSoldierInfo();

		selectedImage.show();

		// A maxed soldier shows no next values or skill labels; initSoldierInfo has just filled
		// them, so they are cleared here.
		if (mBaseShuSolider.isMax()) {
			txtNewAttack.setText("");
			txtNewHP.setText("");

			txtSkill1.setVisible(false);
			txtSkill2.setVisible(false);
			txtSkill3.setVisible(false);
		} else {

			txtSkill1.setVisible(true);
			txtSkill2.setVisible(true);
			txtSkill3.setVisible(true);

			initSkillPosition();

		}

		layerEdit.setPosition(mTitleMapPoint.x, mTitleMapPoint.y);

	}

	
	/**
	 * Places the three buttons and their labels on one side of the cell: columns up to 4 use the
	 * left-to-right offsets, others use the mirrored ones, and the remaining-levels title moves
	 * with them.
	 */
	private void initSkillPosition(){
		WSWLog.i("目标："+ columnIndex);
		boolean isLeftToRight=false;
		if(columnIndex<=4){//左到右
			isLeftToRight = true;		
			remaining_Point_titleSmall.setPosition(-100, 55);
		}else{//右到左
			isLeftToRight = false;
			remaining_Point_titleSmall.setPosition(-20, 55);
		}
		
	      
		for (int i = 0; i < lstSkillBtns.size(); i++) {
			Entity etv =lstSkillBtns.get(i).getEntity();
			
		if(isLeftToRight){
			etv.setPosition( BUILDER_SOLIDER_POINTS[i].x, BUILDER_SOLIDER_POINTS[i].y);
			switch (i) {
			case 0:
				txtSkill1.setPosition(POINT_SKILL_NAME.x, POINT_SKILL_NAME.y);
				txtSkill1.getChild(0).setPosition(POINT_SKILL_ICO.x, POINT_SKILL_ICO.y);
				WSWLog.i(" txtSkill1 width:"+txtSkill1.getWidth());
				break;
			case 1:
				txtSkill2.setPosition(POINT_SKILL_NAME.x, POINT_SKILL_NAME.y);
				txtSkill2.getChild(0).setPosition(POINT_SKILL_ICO.x, POINT_SKILL_ICO.y);
				break;
			case 2:
				txtSkill3.setPosition(POINT_SKILL_NAME.x, POINT_SKILL_NAME.y);
				txtSkill3.getChild(0).setPosition(POINT_SKILL_ICO.x, POINT_SKILL_ICO.y);
				break;

			}
			
		}else{
			// Right layout: text x is -width-15, so its right edge sits 15 left of the button
			// origin. The icon, a child of the text, gets x = -20 - textX, which keeps it at -20
			// from the button whatever the width. E.g. width 60: text at -75, icon at 55 inside
			// it.
			etv.setPosition( BUILDER_SOLIDER_POINTS_R[i].x,  BUILDER_SOLIDER_POINTS_R[i].y);
			switch (i) {
			case 0:
				txtSkill1.setPosition(-txtSkill1.getWidth()+POINT_SKILL_ICO_R.x+40
						, POINT_SKILL_NAME_R.y);
				txtSkill1.getChild(0).setPosition(POINT_SKILL_ICO_R.x-txtSkill1.getX()+35, POINT_SKILL_ICO_R.y);
				break;
			case 1:
				txtSkill2.setPosition(-txtSkill2.getWidth()+POINT_SKILL_ICO_R.x+40, POINT_SKILL_NAME_R.y);
				txtSkill2.getChild(0).setPosition(POINT_SKILL_ICO_R.x-txtSkill2.getX()+35, POINT_SKILL_ICO_R.y);
				break;
			case 2:
				txtSkill3.setPosition(-txtSkill3.getWidth()+POINT_SKILL_ICO_R.x+40, POINT_SKILL_NAME_R.y);
				txtSkill3.getChild(0).setPosition(POINT_SKILL_ICO_R.x-txtSkill3.getX()+35, POINT_SKILL_ICO_R.y);
				break;

			}
		}
			
		}
	}
	
	/**
	 * Fills current and next-level HP and attack: next HP is HP*1.1 truncated (250 gives 275) and
	 * next attack is attack+5 (40 gives 45).
	 */
	private void initSoldierInfo() {
		jp_imgHP.getEntity().setPosition(-3, 25);

		txtOldHP.getEntity().setPosition(30, 35);
		txtNewHP.getEntity().setPosition(60, 35);

		txtOldHP.setText(Integer.toString(mBaseShuSolider.getInfoHP()));
		txtOldAttack
				.setText(Integer.toString(mBaseShuSolider.getInfoAttack()));
		txtNewHP.setText("->"
				+ Integer.toString((int) (mBaseShuSolider.getInfoHP() * 1.1f)));
		txtNewAttack.setText("->"
				+ Integer.toString((int) (mBaseShuSolider.getInfoAttack() + 5)));

		// HP above 999 needs four digits, so the icon and HP texts move left by 20 or 10 to fit
		// the wider numbers.
		if (mBaseShuSolider.getInfoHP() > 999) {
			jp_imgHP.getEntity().setPosition(-23, 25);
			txtOldHP.getEntity().setPosition(10, 35);
			txtNewHP.getEntity().setPosition(50, 35);
		}

		// 显示升级所附的技能信息
		String[][] skillMessages = ShuWaveConfigs.hsSoliderInfoMessage
				.get(mBaseShuSolider.mEnumShuSoliderType);
		if (skillMessages == null || skillMessages.length < 4) {
			txtSkill1.setText("");
			txtSkill2.setText("");
			txtSkill3.setText("");
		} else {
			txtSkill1.setText(skillMessages[1][2]);
			txtSkill2.setText(skillMessages[2][2]);
			txtSkill3.setText(skillMessages[3][2]);
		}

	}

	/**
	 * Number of soldier-type pictures attached to each button; offsets from it locate the mask, no
	 * and level-bar children during refresh.
	 */
	int mSoliderCount;
	/**
	 * Creates one button per point in BUILDER_SOLIDER_POINTS under layerEdit. Each holds a picture
	 * per soldier type, a mask, a no sprite, three level bars and a skill text carrying an up
	 * arrow, and only the current type's picture is visible.
	 */
	private void initEditSoliderLayer() {
		isLoad = true;
		lstSkillBtns = new ArrayList<Button>();

		for (int i = 0; i < BUILDER_SOLIDER_POINTS.length; i++) {
			Sprite newSpriteSkill1 = WSWEntity.createSprite(mBaseBattle, 0, 0,
					"mask");

			Sprite newSpriteSkill2 = WSWEntity.createSprite(mBaseBattle, 0, 0,
					"no");

			Sprite newSpriteSkillLV1 = WSWEntity.createSprite(mBaseBattle, -4,
					-7, "skiilLV_bar1");
			newSpriteSkillLV1.setVisible(false);

			Sprite newSpriteSkillLV2 = WSWEntity.createSprite(mBaseBattle, -4,
					-7, "skiilLV_bar2");
			newSpriteSkillLV2.setVisible(false);

			Sprite newSpriteSkillLV3 = WSWEntity.createSprite(mBaseBattle, -4,
					-7, "skiilLV_bar3");
			newSpriteSkillLV3.setVisible(false);

			Button mButton;
			// 兵是否已经最高等级
			if (mBaseShuSolider.isMax()) {
				mButton = WSWEntity.createButton(this, BUILDER_SOLIDER_POINTS[i].x,
						BUILDER_SOLIDER_POINTS[i].y, "SHUSkill", i
								+ NO_CLICK_NAME, false);
				mButton.getEntity().setColor(0.3f, 0.3f, 0.3f);

				// 技能升级为MAX
				newSpriteSkill1.setVisible(true);
				newSpriteSkill2.setVisible(true);
			} else {
				// Name chosen as in the refresh path: a level-3 skill gets the MAX name, any other
				// gets i+_UpLevel.
				mButton = WSWEntity.createButton(this, BUILDER_SOLIDER_POINTS[i].x,
						BUILDER_SOLIDER_POINTS[i].y, "SHUSkill",
						(mBaseShuSolider.hsSkill != null
								&& mBaseShuSolider.hsSkill.containsKey(i)
								&& mBaseShuSolider.hsSkill.get(i).getSkillLv() == 3)
								? MAX_CLICK_NAME : i + CLICK_NAME, false);

				mButton.getEntity().setColor(1, 1, 1);
				newSpriteSkill1.setVisible(false);
				newSpriteSkill2.setVisible(false);
			}

			// 显示技能等级
			if (mBaseShuSolider.hsSkill != null
					&& mBaseShuSolider.hsSkill.containsKey(i)) {
				switch (mBaseShuSolider.hsSkill.get(i).getSkillLv()) {
				case 1:
					newSpriteSkillLV1.setVisible(true);
					break;
				case 2:
					newSpriteSkillLV2.setVisible(true);
					break;
				case 3:
					newSpriteSkillLV3.setVisible(true);
					break;
				default:
					break;
				}

			}

			HashMap<EnumShuSolider.EnumShuSoliderType, Sprite> lst = new HashMap<EnumShuSolider.EnumShuSoliderType, Sprite>();

			// Reset for each button and counted up again, so after the loop it equals the number
			// of entries in mLstShuInfo; each entry adds a child even if two share a type, while
			// the map keeps only the last sprite for that type.
			mSoliderCount = 0;
			// 遍历所有兵种
			for (int l : mBaseBattle.mLstShuInfo.keySet()) {

				EnumShuSolider.EnumShuSoliderType enumInfo = mBaseBattle.mLstShuInfo.get(l).mEnumShuSoliderType;

				// Sprite name is the type name followed by the skill number 1..3, so each button
				// shows that type's picture for its own skill.
				Sprite ufo1 = WSWEntity.createSprite(mBaseBattle, 0, 0, enumInfo
						.toString()
						+ (i + 1));
				lst.put(enumInfo, ufo1);

				if (mBaseShuSolider.mEnumShuSoliderType != enumInfo) {
					ufo1.setVisible(false);
				}

				// 技能的背景图
				mButton.getEntity().attachChild(ufo1);

				mSoliderCount++;
			}

			lstSkillSprites.put((i + 1), lst);

			// This attach order fixes the offsets used on refresh: mask at mSoliderCount, no at
			// +1, level bars at +2 to +4.
			mButton.getEntity().attachChild(newSpriteSkill1);
			mButton.getEntity().attachChild(newSpriteSkill2);
			mButton.getEntity().attachChild(newSpriteSkillLV1);
			mButton.getEntity().attachChild(newSpriteSkillLV2);
			mButton.getEntity().attachChild(newSpriteSkillLV3);

			// 特效
			Sprite mSpriteUP = EntityUtil.createSprite(this,
					POINT_SKILL_ICO.x, POINT_SKILL_ICO.y, "jp_imgarrowUP");

			if (i == 0) {
				// 文字
				txtSkill1 = EntityUtil.createText(this, POINT_SKILL_NAME.x,
						POINT_SKILL_NAME.y, "font16", "", 100);
				txtSkill1.attachChild(mSpriteUP);
				mButton.getEntity().attachChild(txtSkill1);

			} else if (i == 1) {
				txtSkill2 = EntityUtil.createText(this, POINT_SKILL_NAME.x,
						POINT_SKILL_NAME.y, "font16", "", 100);
				txtSkill2.attachChild(mSpriteUP);
				mButton.getEntity().attachChild(txtSkill2);
			} else if (i == 2) {
				txtSkill3 = EntityUtil.createText(this, POINT_SKILL_NAME.x,
						POINT_SKILL_NAME.y, "font16", "", 100);
				txtSkill3.attachChild(mSpriteUP);
				mButton.getEntity().attachChild(txtSkill3);
			}

			layerEdit.attachChild(mButton.getEntity());

			lstSkillBtns.add(mButton);

		}

	}

	@Override
	public void onEvent(String buttonName) {
		super.onEvent(buttonName);
		// Event names look like "2_UpLevel"; stripping the suffix gives skill index 2, which goes
		// to moveUpLv(true, 2) before the panel closes.
		if(buttonName.contains(CLICK_NAME)){
			//升级兵
			 SoundManager.play("blrClick");
		     int skillID = Integer.parseInt(buttonName.replace(CLICK_NAME, ""));
		     mBaseBattle.moveUpLv(true,skillID);
		     selectedImage.hide();
		     this.showParentScene();
		}else if (buttonName.contains(NO_CLICK_NAME)||buttonName.equals(MAX_CLICK_NAME)) {
			// 不可升级的技能按钮不做处理
		} else {
			// Any other event cancels: moveUpLv(false, 0), then back to the parent scene.
			selectedImage.hide();
			mBaseBattle.moveUpLv(false,0);
			this.showParentScene();

		}

	}

	/**
	 * Set by initEditSoliderLayer; false means the buttons and looked-up entities do not exist
	 * yet.
	 */
	boolean isLoad = false;

	/**
	 * Narrows the parent to BattleScene; onStart stores it as the battle whose selection, soldier
	 * list and moveUpLv this scene uses.
	 */
	@Override
	public BattleScene getParent() {

		return (BattleScene) super.getParent();
	}

	// ===========================================================
	// Methods / Listeners
	// ===========================================================
	@Override
	// 处理物理按键
	public boolean onPressBack() {
		// 返回键
		return true;
	}

}
