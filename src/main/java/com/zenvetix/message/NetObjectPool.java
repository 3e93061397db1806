/*
 * A process-wide object pool keyed by the integer ids below; initInstance must run before any
 * static obtain, recycle or new call, since each goes through sInstance. The constructor registers
 * four pools with identical arguments, and the nested handler's allocateItem creates a fresh
 * object for each id. The obtain methods take from a pool, the recycle methods hand items back,
 * and the new methods call the handler directly.
 */
package com.zenvetix.message;

import com.zenvetix.pool.ObjectPool;
import com.zenvetix.pool.ObjectPoolHandler;
import com.zenvetix.pool.ObjectPoolHandlerEx;

public class NetObjectPool extends ObjectPool {

	protected static final int POOL_MESSAGE = 0;

	protected static final int POOL_BODY = 1;
	
	protected static final int POOL_RANK_BODY = 2;
	
	protected static final int POOL_SHOP_BODY = 3;
	

	protected static NetObjectPool sInstance = null;

	protected NetObjectPool(ObjectPoolHandler pHandler) {
		super(pHandler);

		registerThePool(POOL_MESSAGE, 100, 100, Integer.MAX_VALUE);

		registerThePool(POOL_BODY, 100, 100, Integer.MAX_VALUE);
		
		registerThePool(POOL_RANK_BODY, 100, 100, Integer.MAX_VALUE);
		
		registerThePool(POOL_SHOP_BODY, 100, 100, Integer.MAX_VALUE);
	}

	public static void initInstance() {
		// The instanceof test holds for any non-null sInstance, so an installed instance,
		// including a NetObjectPoolEx, is never replaced here.
		if (sInstance == null || !(sInstance instanceof NetObjectPool)) {
			sInstance = new NetObjectPool(new NetObjectPoolHandler());
		}
	}

	public static Object obtainItem(int pId) {
		return sInstance.obtainPoolItem(pId);
	}

	public static void recycleItem(int pId, Object pItem) {
		// Non-NetObject items are always passed on, while a NetObject whose onObtain never ran,
		// such as one from newMessage, is not taken back.
		if (pItem != null) {
			// only objects that came from the pool go back into it
			if (!(pItem instanceof NetObject)
					|| ((NetObject) pItem).isPooled()) {
				sInstance.recyclePoolItem(pId, pItem);
			}
		}
	}

	/**
	 * This is an unchecked cast; under NetObjectPoolEx the handler allocates a DCMessage for this
	 * id.
	 */
	public static Message<Body> obtainMessage() {
		return (Message<Body>) obtainItem(POOL_MESSAGE);
	}

	public static void recycleMessage(Message<Body> pItem) {
		if (pItem != null) {
			recycleItem(POOL_MESSAGE, pItem);
		}
	}

	public static Body obtainBody() {
		return (Body) obtainItem(POOL_BODY);
	}

	public static void recycleBody(Body pItem) {
		if (pItem != null) {
			recycleItem(POOL_BODY, pItem);
		}
	}

	public static RankBody obtainRankBody() {
		return (RankBody) obtainItem(POOL_RANK_BODY);
	}

	public static void recycleRankBody(RankBody pItem) {
		if (pItem != null) {
			recycleItem(POOL_RANK_BODY, pItem);
		}
	}

	public static ShopBody obtainShopBody() {
		return (ShopBody) obtainItem(POOL_SHOP_BODY);
	}
	
	public static void recycleShopBody(ShopBody pItem) {
		if (pItem != null) {
			recycleItem(POOL_SHOP_BODY, pItem);
		}
	}

	/**
	 * These skip the pool and onObtain, so what they return is unpooled and the recycle methods
	 * ignore it.
	 */
	public static Message<Body> newMessage() {
		return (Message<Body>) sInstance.mHandler.allocateItem(POOL_MESSAGE);
	}

	public static Body newBody() {
		return (Body) sInstance.mHandler.allocateItem(POOL_BODY);
	}
	
	public static RankBody newRankBody() {
		return (RankBody) sInstance.mHandler.allocateItem(POOL_RANK_BODY);
	}

	protected static class NetObjectPoolHandler extends
			ObjectPoolHandlerEx{
		@Override
		public Object allocateItem(int pPoolType) {
			NetObject pItem = null;
			// Any other id yields null; NetObjectPoolEx's handler falls back here for the ids it
			// does not build.
			switch (pPoolType) {
			case POOL_MESSAGE:
				pItem = new Message<Body>();
				break;
			case POOL_BODY:
				pItem = new Body();
				break;
			case POOL_RANK_BODY:
				pItem = new RankBody();
				break;
			case POOL_SHOP_BODY:
				pItem = new ShopBody();
				break;
			default:
				break;
			}
			return pItem;
		}
	}
}
