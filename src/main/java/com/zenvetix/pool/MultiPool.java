/*
 * Keeps one GenericPool for each integer ID and sends each obtain or recycle call to the pool
 * registered under that ID.
 */
package com.zenvetix.pool;

import java.util.HashMap;

public class MultiPool<T> {

	private final HashMap<Integer,GenericPool<T>> mPools = new HashMap<Integer,GenericPool<T>>();

	/**
	 * Registering an ID a second time replaces the earlier pool.
	 */
	public void registerPool(int pID,GenericPool<T> pPool) {
		mPools.put(pID, pPool);
	}

	/**
	 * Returns null when no pool is registered under the ID.
	 */
	public T obtainPoolItem(int pID) {
		GenericPool<T> pPool = mPools.get(pID);

		return (pPool == null) ? null : pPool.obtainPoolItem();
	}

	/**
	 * An item recycled under an unregistered ID is dropped without notice.
	 */
	public void recyclePoolItem(int pID, final T pItem) {
		final GenericPool<T> pPool = mPools.get(pID);

		if(pPool != null) {
			pPool.recyclePoolItem(pItem);
		}
	}
}
