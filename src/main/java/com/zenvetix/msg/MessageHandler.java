/*
 * Callback that NetClient hands each parsed incoming message to.
 */
package com.zenvetix.msg;

import com.zenvetix.msg.mina.body.Body;

public interface MessageHandler {
	public void dispatchMessage(Message<Body> message)
	;
}
