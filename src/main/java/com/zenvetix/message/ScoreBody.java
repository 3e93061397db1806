package com.zenvetix.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rank list entry of RankBody. It does not extend Body: RankBody calls toProtos(null), which
 * would be ambiguous next to Body.toProtos(BodyProtos.Body.Builder).
 */
public class ScoreBody {

	@Expose
	@SerializedName("r")
	private Integer rank;

	@Expose
	@SerializedName("n")
	private String name;

	@Expose
	@SerializedName("s")
	private Integer score;

	@Expose
	@SerializedName("lt")
	private String lastTime;

	/**
	 * Fields absent from the proto keep their current value.
	 */
	public void fromProtos(ScoreBodyProtos.ScoreBody body) {
		if (body == null) {
			return;
		}
		if (body.hasRank()) {
			rank = body.getRank();
		}
		if (body.hasName()) {
			name = body.getName();
		}
		if (body.hasScore()) {
			score = body.getScore();
		}
		if (body.hasLastTime()) {
			lastTime = body.getLastTime();
		}
	}

	/**
	 * Adds the non-null fields to the builder (a new one when null) and builds it.
	 */
	public ScoreBodyProtos.ScoreBody toProtos(ScoreBodyProtos.ScoreBody.Builder b) {
		if (b == null) {
			b = ScoreBodyProtos.ScoreBody.newBuilder();
		}
		if (rank != null) {
			b.setRank(rank);
		}
		if (name != null) {
			b.setName(name);
		}
		if (score != null) {
			b.setScore(score);
		}
		if (lastTime != null) {
			b.setLastTime(lastTime);
		}
		return b.build();
	}
}
