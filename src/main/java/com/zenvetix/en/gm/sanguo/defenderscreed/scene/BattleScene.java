package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

/**
 * The battle scene the game transits to (SelectBattleScene, ShopScene). All of its behaviour is in
 * BaseBattle.
 */
public class BattleScene extends BaseBattle {
	public BattleScene() {
	}
}
