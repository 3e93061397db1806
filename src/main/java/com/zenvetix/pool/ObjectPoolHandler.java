/*
 * Base callbacks for ObjectPool. Subclasses build items for each type, and the obtain and recycle
 * hooks do nothing by default.
 */
package com.zenvetix.pool;

public abstract class ObjectPoolHandler {


	public abstract Object allocateItem(int pType);

	public Object onHandleAllocatePoolItem(int pType){
		return allocateItem(pType);
	}

	public void onHandleRecycleItem(int pType, Object pObj){
		
	}

	public void onHandleObtainItem(int pType, Object pObj){
		
	}

}
