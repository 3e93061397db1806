/*
 * Adds the formation message type code for requesting soldier types.
 */
package com.zenvetix.message.mina.drawformation;

import com.zenvetix.msg.MessageType;

public class FormationMessageType extends MessageType {
	
	public static final int GET_SOLDIER_TYPE = 1001;
}
