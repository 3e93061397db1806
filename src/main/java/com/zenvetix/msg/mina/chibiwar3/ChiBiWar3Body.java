/*
 * Holds the game-specific payload of a ChiBiWar3 message. Gson maps each field to the short JSON
 * key in its @SerializedName, and the nested score object is read and written the same way.
 */
package com.zenvetix.msg.mina.chibiwar3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvetix.msg.mina.body.Body;

public class ChiBiWar3Body extends Body {
	/**
	 * Every field is a boxed type, so a key missing from the JSON leaves it null rather than zero,
	 * and callers must check for null before unboxing.
	 */
	@Expose
	@SerializedName("h")
	private Integer				heroId;		// 英雄id
	@Expose
	@SerializedName("s")
	private Integer				side;		// 所在边
	/**
	 * Only the x coordinate is carried here, unlike the purse, which has both axes.
	 */
	@Expose
	@SerializedName("x")
	private Float				x; 			// 所在位置
	/**
	 * The purse position is sent as two separate keys, "px" and "py", rather than as one object.
	 */
	@Expose
	@SerializedName("px")
	private Float				purseX; 	// 钱袋的位置
	@Expose
	@SerializedName("py")
	private Float				purseY; 	// 钱袋的位置
	@Expose
	@SerializedName("p")
	private Integer				purseType; 	// 钱袋的类型
	@Expose
	@SerializedName("f")
	private Float				force;		// 力量
	@Expose
	@SerializedName("a")
	private Float				angle;		// 角度
	@Expose
	@SerializedName("sk")
	private Integer				skill;		// 技能
	@Expose
	@SerializedName("r")
	private Integer				result;		// 结果
	@Expose
	@SerializedName("b")
	private Integer				bg;			// 背景
	/**
	 * The JSON key "g" must stay unique here and in Body, since Gson rejects a class that declares
	 * two fields with the same serialized name.
	 */
	@Expose
	@SerializedName("g")
	private Integer				agree;
	/**
	 * This nested object is serialized inline under the key "bo".
	 */
	@Expose
	@SerializedName("bo")
	private ChiBiWar3ScoreBody	scoreBody;
	
	public Integer getHeroId() {
		return heroId;
	}

	public void setHeroId(Integer heroId) {
		this.heroId = heroId;
	}

	public Integer getSide() {
		return side;
	}

	public void setSide(Integer side) {
		this.side = side;
	}

	public Float getX() {
		return x;
	}

	public void setX(Float x) {
		this.x = x;
	}

	public Float getPurseX() {
		return purseX;
	}

	public void setPurseX(Float purseX) {
		this.purseX = purseX;
	}

	public Float getPurseY() {
		return purseY;
	}

	public void setPurseY(Float purseY) {
		this.purseY = purseY;
	}

	public Integer getPurseType() {
		return purseType;
	}

	public void setPurseType(Integer purseType) {
		this.purseType = purseType;
	}

	public Float getForce() {
		return force;
	}

	public void setForce(Float force) {
		this.force = force;
	}

	public Float getAngle() {
		return angle;
	}

	public void setAngle(Float angle) {
		this.angle = angle;
	}

	public Integer getSkill() {
		return skill;
	}

	public void setSkill(Integer skill) {
		this.skill = skill;
	}

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public Integer getBg() {
		return bg;
	}

	public void setBg(Integer bg) {
		this.bg = bg;
	}

	public Integer getAgree() {
		return agree;
	}

	public void setAgree(Integer agree) {
		this.agree = agree;
	}

	public ChiBiWar3ScoreBody getScoreBody() {
		return scoreBody;
	}

	public void setScoreBody(ChiBiWar3ScoreBody scoreBody) {
		this.scoreBody = scoreBody;
	}
}
