package com.zenvetix.pool;

import java.util.ArrayList;

/**
 * A pool of reusable items: obtain takes a free item or makes one, recycle hands it back. At most
 * availableMaximum free items are kept.
 */
public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailable = new ArrayList<T>();
	private final int mGrowth;
	private final int mAvailableMaximum;

	public GenericPool(int initialSize, int growth) {
		this(initialSize, growth, Integer.MAX_VALUE);
	}

	public GenericPool(int initialSize, int growth, int availableMaximum) {
		mGrowth = Math.max(growth, 1);
		mAvailableMaximum = availableMaximum;
		for (int i = 0; i < initialSize; i++) {
			mAvailable.add(onAllocatePoolItem());
		}
	}

	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(T item) {
	}

	protected void onHandleObtainItem(T item) {
	}

	public synchronized T obtainPoolItem() {
		if (mAvailable.isEmpty()) {
			for (int i = 0; i < mGrowth; i++) {
				mAvailable.add(onAllocatePoolItem());
			}
		}
		T item = mAvailable.remove(mAvailable.size() - 1);
		onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(T item) {
		onHandleRecycleItem(item);
		if (mAvailable.size() < mAvailableMaximum) {
			mAvailable.add(item);
		}
	}
}
