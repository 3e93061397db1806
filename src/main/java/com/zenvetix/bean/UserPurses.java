package com.zenvetix.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A purse (EnumEMPType id 1 to 7) and how many of it: the player's stock, or a change to it.
 */
public class UserPurses {
	private Integer u_id;
	@Expose
	@SerializedName("pi")
	private Integer p_id;
	@Expose
	@SerializedName("nu")
	private Integer number;
	
	public void setU_id(Integer u_id) {
		this.u_id = u_id;
	}
	public Integer getP_id() {
		return p_id;
	}
	public void setP_id(Integer p_id) {
		this.p_id = p_id;
	}
	public Integer getNumber() {
		return number;
	}
	public void setNumber(Integer number) {
		this.number = number;
	}
}
