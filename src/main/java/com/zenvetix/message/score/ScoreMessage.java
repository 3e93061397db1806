package com.zenvetix.message.score;

import com.google.gson.annotations.Expose;
import com.zenvetix.util.JsonUtil;

import java.util.List;

/**
 * Reply of the rank web service to getScoreCache: the entries of several pages from currentPage
 * on (pages count from 1), and the number of pages there are in all (maxPage).
 */
public class ScoreMessage {

	@Expose
	private Integer maxPage;

	@Expose
	private Integer currentPage;

	@Expose
	private List<Score> list;

	/**
	 * Null for null text.
	 */
	public static ScoreMessage fromJson(String json) {
		return (json == null) ? null : JsonUtil.getJson().fromJson(json, ScoreMessage.class);
	}

	public Integer getMaxPage() {
		return maxPage;
	}

	public void setMaxPage(Integer maxPage) {
		this.maxPage = maxPage;
	}

	public Integer getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	public List<Score> getList() {
		return list;
	}

	public void setList(List<Score> list) {
		this.list = list;
	}
}
