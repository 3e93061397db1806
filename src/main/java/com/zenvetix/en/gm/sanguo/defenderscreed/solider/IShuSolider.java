/*
 * Defines the calls a Shu defender answers in battle, among them the damage a Wei soldier deals
 * it.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * What a defender does in battle.
 */
public interface IShuSolider {
	void initValue(Entity eParent, int iRowIndex, int iColumnIndex);

	void upAction(int skillID);

	void onSoliderUpdate(float secondsElapsed);

	void addParentList(ArrayList<BaseShuSolider> lstParent);

	void attachOtherChild(IEntity pEntity);

	void detachOtherChild(IEntity pEntity);

	/**
	 * BaseWeiSolider calls this with its swing damage on the attack's hurt frame, and with skill
	 * 4's fire damage when it dies, passing itself as the striker.
	 */
	void underAttack(int mlostBlood, BaseWeiSolider mBaseWeiSolider);
}
