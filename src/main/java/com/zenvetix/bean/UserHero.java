/*
 * Holds one hero record of a player for Gson: hero id and unlock flag go under the short keys hi
 * and un.
 */
package com.zenvetix.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A hero of the player: h_id 1 to 8, is_unlock 1 or 0.
 */
public class UserHero {
	private Integer u_id;
	@Expose
	@SerializedName("hi")
	private Integer h_id;
	@Expose
	@SerializedName("un")
	private Integer is_unlock;
	
	public void setU_id(Integer u_id) {
		this.u_id = u_id;
	}
	public Integer getH_id() {
		return h_id;
	}
	public void setH_id(Integer h_id) {
		this.h_id = h_id;
	}
	public Integer getIs_unlock() {
		return is_unlock;
	}
	public void setIs_unlock(Integer is_unlock) {
		this.is_unlock = is_unlock;
	}
}
