/*
 * Adds a play record under JSON key lr to LogBody; assign and onRecycle run LogBody's versions
 * first, then copy or clear this field.
 */
package com.zenvetix.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvetix.bean.PlayRecord;

public class LogBodyEx extends LogBody {
	
	@Expose
	@SerializedName("lr")
	private PlayRecord playRecord;

	public PlayRecord getPlayRecord() {
		return playRecord;
	}

	public void setPlayRecord(PlayRecord playRecord) {
		this.playRecord = playRecord;
	}

	@Override
	public void assign(Body b) {
		super.assign(b);
		// A plain LogBody source leaves the play record unchanged.
		if (b != null && (b instanceof LogBodyEx)) {
			LogBodyEx lb = (LogBodyEx) b;
			this.playRecord = lb.playRecord;
		}
	}

	@Override
	public void onRecycle() {
		super.onRecycle();
		this.playRecord = null;
	}
}
