/*
 * Lets a pooled object react when it is handed out or taken back.
 */
package com.zenvetix.pool;

public interface IObject {
	public void onObtain();
	public void onRecycle();
}
