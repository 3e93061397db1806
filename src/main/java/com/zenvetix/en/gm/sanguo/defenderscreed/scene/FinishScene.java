/*
 * Shows the end-of-game screen, centring the title images in the Chinese layout. btnMenu returns
 * to the index scene, and share goes through the activity. The back key is swallowed, so the menu
 * button is the only way out.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.IActivityListener;

import org.andengine.entity.sprite.Sprite;

//结束场景
public class FinishScene extends SceneBase {
	
	
	@Override
	public void onStart() {
		super.onStart();
	
		((Image)getEntityManager().getEntity("imgTobecontinued")).show();
		
		if(WSWAndEngineActivity.isLanguageZH() )
		{
			Sprite bg= (Sprite)getEntityManager().getEntity("imgTobecontinued").getEntity();
			
			// Centres on an 800 wide layout: a 400 wide image goes to x 200.
			bg.setPosition((800-bg.getWidth() )/2f,bg.getY());
			
			Sprite bgtl=(Sprite)getEntityManager().getEntity("imgAll_clear_title").getEntity();
			
			bgtl.setPosition((800-bgtl.getWidth() )/2f, bgtl.getY());
		
		}
		
	}

	@Override
	public void onEvent(String aKey) {

		if(aKey.equals("btnMenu"))
		{
			// Difficulty 0 is moved to difficulty 1, battle 1, checkpoint 1 before going to the
			// index scene. Other difficulties keep their selection.
			if(GameConfig.mSelectDifficulty==0)
			{
				GameConfig.mSelectDifficulty=1;
				GameConfig.mSelectBattleID=1;
				GameConfig.mSelectCheckPoint=1;	
			}
			
			transitScene(IndexScene.class);
		}
		else if(aKey.equals("OnShare"))
		{
			((IActivityListener)WSWAndEngineActivity.getInstance()).shareGame();
		}
		else if(aKey.equals("OnMore"))
		{
			
		}
	}

	
	//屏蔽返回键
	@Override
	public boolean onPressBack() {
		return true;
	}
	
}
