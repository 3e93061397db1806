package com.zenvetix.andengine.resource;

/**
 * Owner of the resources being registered; a child hands back to its parent.
 */
public interface IResourceListener {
	IResourceListener getParent();
}
