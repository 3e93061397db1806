/*
 * Keeps a shared pool of AverageHelper objects for reuse; obtain names a pooled item and recycle
 * resets it with onRecycle before returning it to the pool.
 */
package com.zenvetix.util;

import com.zenvetix.pool.GenericPool;

/**
 * 数值平均辅助类池
 */
public class AverageHelperPool {
	/**
	 * 对象池实例
	 */
	private static final GenericPool<AverageHelper> sInstance = 
		new GenericPool<AverageHelper>(50, 50) {

			@Override
			protected AverageHelper onAllocatePoolItem() {
				return new AverageHelper();
			}
	};
	
	/**
	 * 获取对象
	 */
	public static AverageHelper obtain(String name) {
		AverageHelper pItem = sInstance.obtainPoolItem();
		// obtainPoolItem may yield null, so the name is set only on a real item.
		if (pItem != null) {
			pItem.setName(name);
		}
		return pItem;
	}
	
	/**
	 * 回收对象
	 */
	public static void recycle(AverageHelper pItem) {
		if (pItem != null) {
			pItem.onRecycle();
			sInstance.recyclePoolItem(pItem);
		}
	}
}
