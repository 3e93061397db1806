/*
 * Calls an item's own onObtain or onRecycle when the pool hands it out or takes it back. IObject
 * items are called directly, and any other class is called by reflection.
 */
package com.zenvetix.pool;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectPoolHandlerEx extends ObjectPoolHandler {

	@Override
	public void onHandleRecycleItem(int pType, Object pObj) {
		super.onHandleRecycleItem(pType, pObj);
		if(pObj != null){
			if(pObj instanceof IObject){
				((IObject)pObj).onRecycle();
			}else{
				try {
					// getMethod finds only public methods, including inherited ones. A missing
					// method, or an exception thrown inside it, is swallowed, so the item is still
					// recycled.
					Method fun = pObj.getClass().getMethod("onRecycle");
					if( fun != null ){
						fun.invoke(pObj);
					}
				} catch (SecurityException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
					// 调用失败时忽略
				}
			}
		}
	}

	@Override
	public void onHandleObtainItem(int pType, Object pObj) {
		super.onHandleObtainItem(pType, pObj);
		if(pObj != null){
			if(pObj instanceof IObject){
				((IObject)pObj).onObtain();
			}else{
				try {
					// Uses the same reflective lookup as the recycle hook, and any failure is
					// ignored in the same way.
					Method fun = pObj.getClass().getMethod("onObtain");
					if( fun != null ){
						fun.invoke(pObj);
					}
				} catch (SecurityException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
					// 调用失败时忽略
				}
			}
		}
	}


}
