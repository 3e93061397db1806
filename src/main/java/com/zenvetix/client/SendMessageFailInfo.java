/*
 * Static holder for one outgoing request, overwritten by every typed sendMessage call and shared
 * process-wide.
 */
package com.zenvetix.client;

import com.zenvetix.message.Body;

import java.util.List;

public class SendMessageFailInfo {
	public static int type;
	public static Body b;
	public static List<Body> bs;
	
	public static void init(int mtype, Body mb, List<Body> mbs){
		type = mtype;
		b = mb;
		bs = mbs;
	}
}
