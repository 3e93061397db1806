package com.zenvetix.message.score;

import com.google.gson.annotations.Expose;

/**
 * One entry of a rank list page: rank counts from 0 (RankScene shows rank + 1), name is
 * URL-encoded (UTF-8).
 */
public class Score {

	@Expose
	private Integer rank;

	@Expose
	private String name;

	@Expose
	private Integer score;

	@Expose
	private String last_time;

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
