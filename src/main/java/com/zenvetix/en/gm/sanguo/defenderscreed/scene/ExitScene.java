/*
 * Shows the exit confirmation overlay, sliding its ad layer in from the right. Confirming kills
 * the process, and cancel or back returns to the parent. Two buttons open Play Store pages for
 * other apps.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.content.Intent;
import android.net.Uri;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;

/**
 * 退出场景
 */
public class ExitScene extends SceneBase {
	
	Entity layWSWAD;
	@Override
	public void onStart() {
		super.onStart();
		
		getScene().setBackgroundEnabled(false);
		
		// Looked up once and kept, since onStart can run again each time the overlay opens.
		if(layWSWAD==null)
		{
			layWSWAD=getEntityManager().getEntity("layWSWAD").getEntity();
		}	
				
		// Starts the layer at x 800 and slides it to its initial X over 0.2 seconds on every open.
		layWSWAD.setPosition(800, layWSWAD.getInitialY());
		layWSWAD.registerEntityModifier(new MoveXModifier(0.2f, 800, layWSWAD.getInitialX()));
		
	}
	
	@Override
	public void onStop() {	
		super.onStop();
	}

	@Override
	public void onEvent(String aKey) {
		
		//强制关闭游戏
		if(aKey.equals("btn_exit_ok"))
		{
			// Ends the process at once, so no onStop or other scene cleanup runs.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		
		//取消退出	
		else if(aKey.equals("btn_exit_cancel"))
		{
			showParentScene();
		}
		else if(aKey.equals("btn_install"))
		{			
			String packageName = "com.zenvetix.jp.gm.ArrowDefense";
	        
	        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName); 
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
	        
	        WSWAndEngineActivity.getInstance().startActivity(intent); 
			
		}
		else if(aKey.equals("btnAD"))
		{
			String packageName = "com.zenvetix.jp.gm.sanguo.chibiwar3";
	        
	        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName); 
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
	        
	        WSWAndEngineActivity.getInstance().startActivity(intent); 
		}
		super.onEvent(aKey);
	}

	@Override
	public boolean onPressBack() {
				showParentScene();
		// Returns to the parent first, then leaves the result to the base handler.
		return super.onPressBack();
	}

}
