/*
 * Queues objects in a fixed array used as a ring, with mStart the next slot to read and mEnd the
 * next slot to write; all public methods are synchronized. One slot is always left unused so full
 * and empty can be told apart, giving room for mSize minus one items. With itemToBeRecycled set,
 * read slots keep their objects and subclasses get recycleItem calls when those are overwritten or
 * cleared by onRecycle.
 */
package com.zenvetix.util;

/**
 * 循环缓存，用于中转
 */
public class RingBuffer {
	//缓存大小
	protected final int mSize;
	//缓存
	protected final Object[] mItems;
	//缓存起始
	protected int mStart = 0;
	//缓存末尾
	protected int mEnd = 0;
	//缓存是否回收
	protected boolean itemToBeRecycled = true;
	
	public RingBuffer(int size) {
		if (size > 0) {
			mSize = size;
		} else {
			// A size of zero or less falls back to 1000 slots.
			mSize = 1000;
		}

		mItems = new Object[mSize];
	}

	public synchronized int getSize() {
		int size = mEnd - mStart;
		if (size < 0) {
			// Wrap-around case: mSize 10, mStart 7 and mEnd 2 give -5 + 10 = 5 items.
			size += mSize;
		}

		return size;
	}

	public synchronized boolean isFull() {
		return (mEnd + 1) % mSize == mStart;
	}

	public synchronized boolean isEmpty() {
		return mEnd == mStart;
	}

	/**
	 * 写缓存
	 */
	public synchronized boolean write(Object pItem) {
		boolean written = false;

		if (pItem != null) {
			if ((mEnd + 1) % mSize == mStart) {
				System.err.println("Buffer overflow");
			} else {
				Object tmp = mItems[mEnd];
				// The slot may still hold an item read earlier; it is recycled before being
				// replaced unless it equals the new item.
				if (itemToBeRecycled && tmp != null && tmp.equals(pItem) == false) {
					recycleItem(tmp);
				}
				mItems[mEnd] = pItem;
				mEnd = (mEnd + 1) % mSize;
				written = true;
			}
		}

		return written;
	}

	/**
	 * 读缓存
	 */
	public synchronized Object read() {
		Object result = null;

		if (mEnd != mStart) {
			result = mItems[mStart];
			if (itemToBeRecycled == false) {
				mItems[mStart] = null;
			}
			
			mStart = (mStart + 1) % mSize;
		}

		return result;
	}

	/**
	 * 回收单个缓存项，由子类实现
	 */
	protected void recycleItem(Object item) {
	}

	/**
	 * 回收缓存
	 */
	public synchronized void onRecycle() {
		if (itemToBeRecycled == false) {
			// Without recycling, queued items are dropped by moving start onto end, leaving the
			// array as it is.
			mStart = mEnd;
			return;
		}
		
		if (mEnd != mStart) {
			if (mStart < mEnd) {
				for (int i = mStart; i < mEnd; i++) {
					Object item = mItems[i];
					if (item != null) {
						recycleItem(item);
						mItems[i] = null;
					}
				}
			} else if (mStart > mEnd) {
				int i;
				for (i = mStart; i < mSize; i++) {
					Object item = mItems[i];
					if (item != null) {
						recycleItem(item);
						mItems[i] = null;
					}
				}
				
				for (i = 0; i < mEnd; i++) {
					Object item = mItems[i];
					if (item != null) {
						recycleItem(item);
						mItems[i] = null;
					}
				}
			}
			
			mStart = 0;
			mEnd = 0;
		}
	}

	/**
	 * 指定下标获取缓存
	 */
	public synchronized Object read(int index) {
		Object result = null;

		// The index is an absolute array slot, not an offset from mStart, and only slots holding
		// unread items return a value.
		if (mEnd != mStart) {
			if (index < 0) {
				System.out.println("FrameBuffer::read: invalid index of FrameBuffer [" + index + "]");
			} else if ((mStart < mEnd && index >= mStart && index < mEnd)
					|| (mStart > mEnd && ((index >= mStart && index < mSize) || index < mEnd))) {
				result = mItems[index];
			}
		}
		
		return result;
	}
}
