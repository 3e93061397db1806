/*
 * Holds one soldier-type record of a player for Gson, with id, unlock flag and level under the
 * short keys si, un and lv.
 */
package com.zenvetix.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A soldier type of the player: s_id 0 to 7 (the pool type), is_unlock 1 or 0, level from 1.
 */
public class UserSolider {
	private Integer u_id;
	@Expose
	@SerializedName("si")
	private Integer s_id;
	@Expose
	@SerializedName("un")
	private Integer is_unlock;
	@Expose
	@SerializedName("lv")
	private Integer level;
	
	public void setU_id(Integer u_id) {
		this.u_id = u_id;
	}
	public Integer getS_id() {
		return s_id;
	}
	public void setS_id(Integer s_id) {
		this.s_id = s_id;
	}
	public Integer getIs_unlock() {
		return is_unlock;
	}
	public void setIs_unlock(Integer is_unlock) {
		this.is_unlock = is_unlock;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
}
