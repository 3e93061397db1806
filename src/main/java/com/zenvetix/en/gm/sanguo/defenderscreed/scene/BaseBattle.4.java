package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.JPConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ShuWaveConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWenguan;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class BaseBattle extends SceneBase implements IBattleScene {

	/**选中的关卡建筑*/
	protected int mBattleIndex = 1;
	protected int mCheckpointIndex = 1;
	
	protected ArrayList<WeiWaveInfo> lstWaves;
	public ArrayList<Integer> mTexttureWeiIDs;
	public HashMap<Integer, ShuSoliderInfo> mLstShuInfo;
	boolean isShowHeroTalk;

	/**
	 * Collects the unique texture names for every Shu soldier owned and every Wei soldier that can
	 * appear, Shu names first, then hands them to the base loader.
	 */
	@Override
	protected void onPackedTextureLoad(){
		//加载战役配置信息
		ArrayList<String> ids = new ArrayList<String>();
		// The selection must already be set in GameConfig before this scene loads its textures.
		this.mBattleIndex = GameConfig.mSelectBattleID;
		this.mCheckpointIndex = GameConfig.mSelectCheckPoint;
		isShowHeroTalk = JPConfig.isShowHeroTalk(mBattleIndex, mCheckpointIndex);
		new ArrayList<String>();
		

		mLstShuInfo = ServerDataConfig.getShuSoldiers();
		String[] mTextureNames;
		ArrayList<String> lstLoadSoliderTextures = new ArrayList<String>();
		
		for (int shuSoliderID : mLstShuInfo.keySet()){
			ShuSoliderInfo mShuInfo = mLstShuInfo.get(shuSoliderID);
			mTextureNames = ShuWaveConfigs.getShuTextureID(mShuInfo.mEnumShuSoliderType, mShuInfo.mLevel);
			// A null result means this type and level has no textures, so it is skipped.
			if (mTextureNames != null){
				for(String tName : mTextureNames) {
					if (!lstLoadSoliderTextures.contains(tName)){
						lstLoadSoliderTextures.add(tName);
						ids.add(tName);
					}
				}
			}
		}
		// Stays empty in infinite mode. Otherwise it is replaced by the configured waves.
		lstWaves = new ArrayList<WeiWaveInfo>();
		if (!GameConfig.isInfiniteWave) {
			lstWaves = WeiWaveConfigs.getSendWeis(mBattleIndex, mCheckpointIndex);
			mTexttureWeiIDs = new ArrayList<Integer>();
			
			for (WeiWaveInfo mWeiInfo : lstWaves){
				for(int weiSoliderID : mWeiInfo.getApearSoliderTypes()) {
					if (!this.mTexttureWeiIDs.contains(weiSoliderID)){
						mTexttureWeiIDs.add(weiSoliderID);	
					}
				}
			}
			// On checkpoints 1, 4 and 8, each battle 1 to 8 also loads one extra type, even when
			// no wave lists it. Other battle numbers add nothing.
			if (mCheckpointIndex == 1 || mCheckpointIndex == 4 || mCheckpointIndex == 8){
				switch (mBattleIndex) {
					case 1:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_ShiA1.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_ShiA1.getPoolType());
						}
						break;
					case 2:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.WeiWarrior.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.WeiWarrior.getPoolType());
						}
						break;
					case 3:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_CaoRen3.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_CaoRen3.getPoolType());
						}
						break;
					case 4:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_CaoCun4.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_CaoCun4.getPoolType());
						}
						break;
					case 5:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_ZhouYu5.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_ZhouYu5.getPoolType());
						}
						break;
					case 6:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.WeiWenguan.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.WeiWenguan.getPoolType());
						}
						break;
					case 7:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_SiMaYi7.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_SiMaYi7.getPoolType());
						}
					
						break;
					case 8: 
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_DengAi8.getPoolType())){
							
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_DengAi8.getPoolType());
						}
						break;
					default:
						break;
				}
			}
		}
		else
		{
			this.mTexttureWeiIDs = new ArrayList<Integer>();
			// Infinite mode ignores the wave config and loads this fixed set. It includes 2000, so
			// the sender expansion below also runs.
			Collections.addAll(mTexttureWeiIDs, new Integer[] {
					0, 1, 2, 3, 6, 10, 13, 14, 15, 16, 17, 20, 23, 26, 27, 28, 29, 30, 31, 32, 33, 36, 40,
					43, 46, 2000
						});
		}
		
		
		// Cleared so the Wei pass checks duplicates only among Wei textures. ids still holds the
		// Shu names added above.
		lstLoadSoliderTextures.clear();//重用
		ArrayList<Integer> appandWeiIds = new ArrayList<Integer>();
		for (int weiSoliderID : mTexttureWeiIDs){
			mTextureNames = WeiWaveConfigs.getWeiTextureID(weiSoliderID);
			if (mTextureNames != null){
				for(String tName : mTextureNames) {
					if (!lstLoadSoliderTextures.contains(tName)){
						lstLoadSoliderTextures.add(tName);
						ids.add(tName);
					}
				}
			}
			// IDs 2000-2999 send other soldiers, whose textures are needed as well
			if(weiSoliderID/2000 == 1&& weiSoliderID<3000)
			{
				for(int mWeiSoliderID: WeiWenguan.getSendSoliderID(weiSoliderID))
				{
					// Sent soldier IDs go into appandWeiIds rather than mTexttureWeiIDs, because
					// this loop is iterating mTexttureWeiIDs and adding to it here would throw
					// ConcurrentModificationException.
					if (!this.mTexttureWeiIDs.contains(mWeiSoliderID)&&!appandWeiIds.contains(mWeiSoliderID)){
						appandWeiIds.add(mWeiSoliderID);	
					}
					mTextureNames = WeiWaveConfigs.getWeiTextureID(mWeiSoliderID);
					if (mTextureNames != null){
						for(String tName : mTextureNames) {
							if (!lstLoadSoliderTextures.contains(tName)){
								lstLoadSoliderTextures.add(tName);
								ids.add(tName);
							}
						}
					}
					
				}
			}
			// these soldier types also need the textures of soldier 0
			if(weiSoliderID == 33||weiSoliderID == 43
					||weiSoliderID == 46)
			{
				if (!this.mTexttureWeiIDs.contains(0)&&!appandWeiIds.contains(0)){
					appandWeiIds.add(0);	
				}
				mTextureNames = WeiWaveConfigs.getWeiTextureID(0);
				if (mTextureNames != null){
					for(String tName : mTextureNames) {
						if (!lstLoadSoliderTextures.contains(tName)){
							lstLoadSoliderTextures.add(tName);
							ids.add(tName);
						}
					}
				}
			}
		}
		// Appended only after the loop ends, so mTexttureWeiIDs also covers every soldier that
		// other soldiers send.
		if(appandWeiIds.size()>0)
			mTexttureWeiIDs.addAll(appandWeiIds);
	
		super.onPackedTextureLoad(ids);
	}
 
}
