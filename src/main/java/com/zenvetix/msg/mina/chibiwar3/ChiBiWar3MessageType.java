/*
 * Adds two ChiBiWar3 message type codes to the base MessageType constants.
 */
package com.zenvetix.msg.mina.chibiwar3;

import com.zenvetix.msg.MessageType;

public class ChiBiWar3MessageType extends MessageType {
	/**
	 * 船发生移动的消息类型
	 */
	public static final int MOVE_BOAT 					= 1001;
	public static final int GET_RANK_CACHE 				= 1002;
}
