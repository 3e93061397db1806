package com.zenvetix.msg;

/**
 * Base of the message type tables of this message stack; each game adds its own codes.
 */
public class MessageType {
}
