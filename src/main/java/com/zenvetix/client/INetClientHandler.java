/*
 * Declares one method that takes a Message carrying a Body payload.
 */
package com.zenvetix.client;

import com.zenvetix.message.Body;
import com.zenvetix.message.Message;

public interface INetClientHandler {
	public void dispatchMessage(Message<Body> message);
}
