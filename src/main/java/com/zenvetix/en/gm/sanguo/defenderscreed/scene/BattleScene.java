package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

/**
 * The battle scene the game transits to (SelectBattleScene, ShopScene). All of its behaviour is in
 * BaseBattle.
 */
public class BattleScene extends BaseBattle {
	public BattleScene() {
	}

	/**
	 * BaseBattle.onStart builds the field but leaves the battle state (waves, life, food, the
	 * grids) to initScene, which the replay buttons call again; the first start needs it too.
	 */
	@Override
	public void onStart() {
		super.onStart();
		initScene();
	}
}
