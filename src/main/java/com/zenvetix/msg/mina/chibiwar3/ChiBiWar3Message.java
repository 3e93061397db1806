/*
 * Puts a ChiBiWar3Body inside the shared Message envelope, and parses JSON straight into that
 * concrete type.
 */
package com.zenvetix.msg.mina.chibiwar3;

import com.google.gson.reflect.TypeToken;
import com.zenvetix.msg.Message;
import com.zenvetix.msg.mina.body.Body;
import com.zenvetix.util.JsonUtil;

import java.lang.reflect.Type;

public class ChiBiWar3Message extends Message<ChiBiWar3Body> {

	/**
	 * Gson can use this no-argument constructor when it builds instances from JSON.
	 */
	public ChiBiWar3Message() {
	}

	public ChiBiWar3Message(Integer id, Integer type, ChiBiWar3Body body) {
		super(id, type, body);
	}

	public ChiBiWar3Message(Integer id, Integer type, String notice, ChiBiWar3Body body) {
		super(id, type, notice, body);
	}

	public ChiBiWar3Message(Integer id, Integer type, String password, String notice, ChiBiWar3Body body) {
		super(id, type, password, notice, body);
	}
	
	/**
	 * The TypeToken makes Gson fill the body as a ChiBiWar3Body, and the caller receives the
	 * result typed as Message<Body>.
	 */
	public static Message<Body> fromJson(String json){
		Type msgtype = new TypeToken<ChiBiWar3Message>() {}.getType();
		return JsonUtil.getJson().fromJson(json, msgtype);
	}
}
