/*
 * Shows the reward overlay after a first battle win: it sets the gold and yuanbao gain texts and
 * draws four item icons, each with a count badge, over the battle scene with its background turned
 * off. onUpdate counts seconds from onStart. After 15 seconds, or on a touch once more than 3
 * seconds have passed, it returns to the parent and asks the parent BaseBattle to show
 * "BattlePassScene". Back returns to the parent without opening that scene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;

import java.util.HashMap;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class BattleFirstChildScene extends SceneBase {
	public final static int Gold = 1000;
	public final static int YuanBao = 10;
	Text txt_YuanBao, txt_Gold;
	float runTimes;
	/**
	 * Item counts granted per type, shared statically by all instances; the badges drawn in
	 * onStart show the same numbers, written as literals.
	 */
	public static HashMap<EnumEMPType, Integer> hsPurses = new HashMap<EnumEMPType, Integer>();
	static {
		hsPurses.put(EnumEMPType.EMP_Blockoff, 2);
		hsPurses.put(EnumEMPType.EMP_Fury, 1);
		hsPurses.put(EnumEMPType.EMP_ExtraFood, 1);
		hsPurses.put(EnumEMPType.EMP_Inspire, 1);
	}

	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);
		// Reset on each start so the timeout and the 3-second touch delay are measured from when
		// this overlay appears.
		runTimes = 0;
		txt_YuanBao = (Text) getEntityManager().getEntity("txt_YuanBao");
		txt_Gold = (Text) getEntityManager().getEntity("txt_Gold");
		txt_YuanBao.setText("+" + YuanBao);
		txt_Gold.setText("+" + Gold);

		int x = 251;
		int y = 246;
		// The four icons sit on one row at y 246, about 102 to 103 pixels apart, and each texture
		// key is "get" plus the enum name.
		Sprite purse = EntityUtil.createSprite(this, x, y,
				"get" + EnumEMPType.EMP_Blockoff.toString());
		// The badge is a child of the icon, so its (10, 2) position is relative to the icon's
		// corner rather than the scene.
		org.andengine.entity.text.Text txtCount = WSWEntity.createText(this,
				10, 2, "scoreFont", Integer.toString(2), 10);
		purse.attachChild(txtCount);
		getScene().attachChild(purse);
		x = 353;
		y = 246;
		purse = EntityUtil.createSprite(this, x, y,
				"get" + EnumEMPType.EMP_Fury.toString());
		txtCount = WSWEntity.createText(this, 10, 2, "scoreFont",
				Integer.toString(1), 10);
		purse.attachChild(txtCount);
		getScene().attachChild(purse);
		x = 456;
		y = 246;
		purse = EntityUtil.createSprite(this, x, y,
				"get" + EnumEMPType.EMP_ExtraFood.toString());
		txtCount = WSWEntity.createText(this, 10, 2, "scoreFont",
				Integer.toString(1), 10);
		purse.attachChild(txtCount);
		getScene().attachChild(purse);
		x = 558;
		y = 246;
		purse = EntityUtil.createSprite(this, x, y,
				"get" + EnumEMPType.EMP_Inspire.toString());
		txtCount = WSWEntity.createText(this, 10, 2, "scoreFont",
				Integer.toString(1), 10);
		purse.attachChild(txtCount);
		getScene().attachChild(purse);

	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		// A negative value marks that the timeout has already fired, so the switch to the pass
		// scene happens only once.
		if (runTimes < 0)
			return;
		runTimes += secondsElapsed;
		if (runTimes > 15) {
			runTimes = -1;
			showParentScene();
			((BaseBattle) getParent()).showChildScene("BattlePassScene");
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touches after the timeout do nothing, since runTimes is then -1.
		if (runTimes > 3) {
			showParentScene();
			((BaseBattle) getParent()).showChildScene("BattlePassScene");
		}
		return true;
	}

	@Override
	public boolean onPressBack() {
		showParentScene();
		return true;
	}

}
