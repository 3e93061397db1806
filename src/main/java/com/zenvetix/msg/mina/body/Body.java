package com.zenvetix.msg.mina.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base of the message bodies of this stack: the server's time offset travels in every body.
 */
public class Body {
	@Expose
	@SerializedName("o")
	private Long timeOffset;

	public Long getTimeOffset() {
		return timeOffset;
	}
}
