/*
 * Holds one play session's outcome as a plain bean whose Gson annotations map each exposed field
 * to a short JSON key, such as "l" for level or "wn" for the wave number. The getters and setters
 * only store and return values, with no checks or defaults, so any field can be null.
 */
package com.zenvetix.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayRecord {
	private Integer id;
	@Expose
	@SerializedName("u")
	private Integer uId;
	@Expose
	@SerializedName("l")
	private Integer level; // 通关的关卡
	@Expose
	@SerializedName("hi")
	private Integer heroId;
	/**
	 * Each skill slot pairs with a count under a matching key, s1 with st1 and s2 with st2, but
	 * nothing here keeps a skill and its count consistent.
	 */
	@Expose
	@SerializedName("s1")
	private Integer skill1; // 使用的技能
	@Expose
	@SerializedName("st1")
	private Integer skill1Times; // 使用的技能次数
	@Expose
	@SerializedName("s2")
	private Integer skill2; // 使用的技能
	@Expose
	@SerializedName("st2")
	private Integer skill2Times; // 使用的技能次数
	/**
	 * Boxed Boolean, so it has three states: true, false, or null when the "is" key is absent from
	 * the input.
	 */
	@Expose
	@SerializedName("is")
	private Boolean isSuccess; // 是否成功
	@Expose
	@SerializedName("wn")
	private Integer waveNumber;// 波数
	@Expose
	@SerializedName("s")
	private Integer star;// 星级

	@Expose
	@SerializedName("g")
	private Integer gold;// 金币数
	/**
	 * The begin, end and play times are kept as raw strings; no parsing or format check happens
	 * here, so whatever text arrives is stored as is.
	 */
	@Expose
	@SerializedName("bt")
	private String beginTime;
	@Expose
	@SerializedName("et")
	private String endTime;
	@Expose
	@SerializedName("pt")
	private String playTime;// 游戏时间
	private String createTime;// 记录创建时间

	/**
	 * The setters store the list reference they are given and the getters return that same
	 * reference, so changes a caller makes to the list show up in this record.
	 */
	@Expose
	@SerializedName("pp")
	private List<PlayPurses> playPurses;
	@Expose
	@SerializedName("ps")
	private List<PlaySoliders> playSoliders;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUId() {
		return uId;
	}

	/**
	 * The parameter is named id but it sets uId, not the record's own id.
	 */
	public void setUId(Integer id) {
		this.uId = id;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getHeroId() {
		return heroId;
	}

	public void setHeroId(Integer heroId) {
		this.heroId = heroId;
	}

	public Integer getSkill1() {
		return skill1;
	}

	public void setSkill1(Integer skill1) {
		this.skill1 = skill1;
	}

	public Integer getSkill1Times() {
		return skill1Times;
	}

	public void setSkill1Times(Integer skill1Times) {
		this.skill1Times = skill1Times;
	}

	public Integer getSkill2() {
		return skill2;
	}

	public void setSkill2(Integer skill2) {
		this.skill2 = skill2;
	}

	public Integer getSkill2Times() {
		return skill2Times;
	}

	public void setSkill2Times(Integer skill2Times) {
		this.skill2Times = skill2Times;
	}

	public Boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(Boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public Integer getWaveNumber() {
		return waveNumber;
	}

	public void setWaveNumber(Integer waveNumber) {
		this.waveNumber = waveNumber;
	}

	public Integer getStar() {
		return star;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	public Integer getGold() {
		return gold;
	}

	public void setGold(Integer gold) {
		this.gold = gold;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public List<PlayPurses> getPlayPurses() {
		return playPurses;
	}

	public void setPlayPurses(List<PlayPurses> playPurses) {
		this.playPurses = playPurses;
	}

	public List<PlaySoliders> getPlaySoliders() {
		return playSoliders;
	}

	public void setPlaySoliders(List<PlaySoliders> playSoliders) {
		this.playSoliders = playSoliders;
	}

}
