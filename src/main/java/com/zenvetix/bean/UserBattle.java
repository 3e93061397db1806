/*
 * Holds one user's state for one battle, namely its unlock flag and score, serialized by Gson
 * under keys "bi", "un" and "sc"; id and u_id have no @Expose.
 */
package com.zenvetix.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBattle {
	private Integer id;
	private Integer u_id;
	@Expose
	@SerializedName("bi")
	private Integer battle_id;
	/**
	 * Used as a 0/1 flag: getDefaultUserData sets 1 only for battle 11 and 0 for every other
	 * battle.
	 */
	@Expose
	@SerializedName("un")
	private Integer is_unlock;
	@Expose
	@SerializedName("sc")
	private Integer score;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getU_id() {
		return u_id;
	}
	public void setU_id(Integer u_id) {
		this.u_id = u_id;
	}
	public Integer getBattle_id() {
		return battle_id;
	}
	public void setBattle_id(Integer battle_id) {
		this.battle_id = battle_id;
	}
	public Integer getIs_unlock() {
		return is_unlock;
	}
	public void setIs_unlock(Integer is_unlock) {
		this.is_unlock = is_unlock;
	}
	public Integer getScore() {
		return score;
	}
	public void setScore(Integer score) {
		this.score = score;
	}
}
