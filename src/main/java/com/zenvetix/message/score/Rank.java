package com.zenvetix.message.score;

import com.google.gson.annotations.Expose;
import com.zenvetix.util.JsonUtil;

/**
 * A player's place in a rank list, as the rank web service returns it for getMyRank and
 * commitScore: rank counts from 1, name is URL-encoded (UTF-8).
 */
public class Rank {

	@Expose
	private Integer rank;

	@Expose
	private String name;

	@Expose
	private Integer score;

	@Expose
	private String last_time;

	/**
	 * Null for null text.
	 */
	public static Rank fromJson(String json) {
		return (json == null) ? null : JsonUtil.getJson().fromJson(json, Rank.class);
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public String getLast_time() {
		return last_time;
	}

	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}
}
