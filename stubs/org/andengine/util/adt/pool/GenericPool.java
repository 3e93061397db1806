// Stand-in for AndEngine GLES2 org.andengine.util.adt.pool.GenericPool: a pool of reusable items.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	public GenericPool() {
	}

	protected abstract T onAllocatePoolItem();

	protected T onHandleAllocatePoolItem() {
		return onAllocatePoolItem();
	}

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item;
		if (mAvailableItems.isEmpty()) {
			item = onHandleAllocatePoolItem();
		} else {
			item = mAvailableItems.remove(mAvailableItems.size() - 1);
		}
		onHandleObtainItem(item);
		return item;
	}

	/**
	 * No null check here; AndEngine's recyclePoolItem throws IllegalArgumentException for a null
	 * item.
	 */
	public synchronized void recyclePoolItem(final T pItem) {
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}
}
