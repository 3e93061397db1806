/*
 * onObtain sets a pooled flag that is never cleared, and NetObjectPool recycles a NetObject only
 * once that flag is set.
 */
package com.zenvetix.message;

import com.zenvetix.pool.IObject;

public abstract class NetObject implements IObject {

	private boolean isPooled = false;

	public boolean isPooled() {
		return isPooled;
	}

	@Override
	public void onObtain() {
		isPooled = true;
	}

	@Override
	public void onRecycle() {
	}
}
