/*
 * Builds per-ID pools of plain Objects and hands allocation, obtain and recycle to a single
 * ObjectPoolHandler, which receives the pool ID with every call. registerThePool must run for an
 * ID before that ID is used, or obtain returns null.
 */
package com.zenvetix.pool;

public class ObjectPool {
	private final MultiPool<Object> mPools = new MultiPool<Object>();
	protected final ObjectPoolHandler mHandler;
	
	public ObjectPool(ObjectPoolHandler pHandler){
		mHandler = pHandler;
	}
	
	/**
	 * The anonymous GenericPool captures pID, so every callback tells the handler which pool it
	 * comes from.
	 */
	public void registerThePool(final int pID, final int pInitialSize, final int pGrowth, int pAvailableItemsMaximum) {
		mPools.registerPool(pID, new GenericPool<Object>(pInitialSize, pGrowth, pAvailableItemsMaximum) {
			@Override
			protected Object onAllocatePoolItem() {
				// With no handler set, each newly allocated item is null.
				return (ObjectPool.this.mHandler != null) ? ObjectPool.this.mHandler.onHandleAllocatePoolItem(pID) : null;
			}
			@Override
			protected void onHandleRecycleItem(Object pItem){
				if(ObjectPool.this.mHandler != null)
					ObjectPool.this.mHandler.onHandleRecycleItem(pID, pItem);
			}
			@Override
			protected void onHandleObtainItem(Object pItem){
				if(ObjectPool.this.mHandler != null)
					ObjectPool.this.mHandler.onHandleObtainItem(pID, pItem);
			}
		});
	}
	
	public Object obtainPoolItem(int pID){
		return mPools.obtainPoolItem(pID);
	}

	public void recyclePoolItem(int pID, Object pItem){
		mPools.recyclePoolItem(pID, pItem);
	}
	
}
