/*
 * Adds pool ids 100 and 101 and a handler that allocates DCMessage and DCBody for the message and
 * body ids. initInstance replaces any pool that is not already a NetObjectPoolEx, so it can follow
 * NetObjectPool.initInstance.
 */
package com.zenvetix.message;

import com.zenvetix.pool.ObjectPoolHandler;

public class NetObjectPoolEx extends NetObjectPool {

	protected static final int POOL_SOLDIER_BODY = 100;
	
	protected static final int POOL_SOLDIER_CONFIG_BODY = 101;
	
	protected NetObjectPoolEx(ObjectPoolHandler pHandler) {
		super(pHandler);
		
		registerThePool(POOL_SOLDIER_BODY, 100, 100, Integer.MAX_VALUE);
		registerThePool(POOL_SOLDIER_CONFIG_BODY, 100, 100, Integer.MAX_VALUE);
	}
	public static void initInstance() {
		if (sInstance == null || !(sInstance instanceof NetObjectPoolEx)) {
			sInstance = new NetObjectPoolEx(new NetObjectPoolHandlerEx());
		}
	}
	
	protected static class NetObjectPoolHandlerEx extends
			NetObjectPool.NetObjectPoolHandler {
		@Override
		public Object allocateItem(int pPoolType) {
			Object pItem = null;
			switch (pPoolType) {
			case POOL_MESSAGE:
				pItem = new DCMessage();
				break;
			case POOL_BODY:
				pItem = new DCBody();
				break;
			case POOL_RANK_BODY:
				pItem = new RankBody();
				break;
			default:
				break;
			}
			// Ids 3, 100 and 101 fall through to the base handler, giving a ShopBody for 3 and
			// null for 100 and 101.
			if (pItem == null) {
				pItem = super.allocateItem(pPoolType);
			}
			return pItem;
		}
	}
}
