package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

/**
 * A scene that needs the network and checks again when it comes back.
 */
public interface INetWork {
	void volidateNetWork();
}
