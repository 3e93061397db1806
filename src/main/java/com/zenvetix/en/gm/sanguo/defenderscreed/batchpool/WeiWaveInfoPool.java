/*
 * Keeps one shared pool of WeiWaveInfo objects in the static Instance, and the private constructor
 * blocks other instances.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveInfo;

import org.andengine.util.adt.pool.GenericPool;

public class WeiWaveInfoPool extends GenericPool<WeiWaveInfo>  {
	
	public static WeiWaveInfoPool Instance = new WeiWaveInfoPool();
	
	private WeiWaveInfoPool(){
		
	}
	
    @Override
    protected WeiWaveInfo onAllocatePoolItem() {
            return new WeiWaveInfo();
    }
    
    /**
     * These hooks only call the base class, so this pool clears no WeiWaveInfo state on obtain or
     * recycle.
     */
    @Override
	protected void onHandleRecycleItem(WeiWaveInfo pItem) {
		super.onHandleRecycleItem(pItem);
	}
    
    
	@Override
	protected WeiWaveInfo onHandleAllocatePoolItem() {
		return super.onHandleAllocatePoolItem();
	}
	
	@Override
	protected void onHandleObtainItem(WeiWaveInfo pItem) {
		super.onHandleObtainItem(pItem);
	}
	
}
