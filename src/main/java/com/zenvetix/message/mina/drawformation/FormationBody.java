/*
 * Holds the data of a formation-drawing message: type, action, move state and state codes, a drag
 * from (x0, y0) to (x1, y1), unit width, height and gap, a result, the soldier placements, soldier
 * type lists for both sides and a formation id. Each exposed field is a nullable boxed value that
 * Gson reads and writes under a short key. Two unexposed fields record when the message arrived
 * and the delay it already had; saveReceiveInfo must be called before getDelayTime, which adds the
 * time elapsed since arrival to that stored delay.
 */
package com.zenvetix.message.mina.drawformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvetix.msg.mina.body.Body;

import java.util.List;

public class FormationBody  extends Body { 
	
	@Expose
	@SerializedName("t")
	private Integer type;//消息体类型
	
	@Expose
	@SerializedName("a")
	private Integer action; //动作
	
	@Expose
	@SerializedName("m")
	private Integer moveState; //移动

	/**
	 * x0/y0 and x1/y1 are the two ends of the drag; as Float objects they stay null when their key
	 * is absent from the JSON.
	 */
	@Expose
	@SerializedName("x0")
	private Float x0;
	
	@Expose
	@SerializedName("y0")
	private Float y0;
	
	@Expose
	@SerializedName("x1")
	private Float x1;
	
	@Expose
	@SerializedName("y1")
	private Float y1;			//拖动方向
	
	@Expose
	@SerializedName("w")
	private Integer unitWidth;	//单位宽
	
	@Expose
	@SerializedName("h")
	private Integer unitHeight;	//单位高
	
	@Expose
	@SerializedName("g")
	private Integer unitGap;	//单位间距
	
	@Expose
	@SerializedName("r")
	private Integer result;		//结果
	

	/**
	 * Key "so" holds the soldier formation, while "tp" and "mtp" below hold this side's and the
	 * opposing side's soldier types.
	 */
	@Expose
    @SerializedName("so")
	private List<SoldierBody> soldiers;//	阵型
	
	@Expose
    @SerializedName("tp")
	private List<SoldierBaseData> soldierType;//	士兵类型

	@Expose
    @SerializedName("mtp")
	private List<SoldierBaseData> matchSoldierType;//	对局方士兵类型
	
	@Expose
    @SerializedName("fi")
	private Integer formationId;

	@Expose
    @SerializedName("s")
	private Integer state; // 执行动作的状态

	public FormationBody() {
		super();
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getAction() {
		return action;
	}

	public void setAction(Integer action) {
		this.action = action;
	}

	public Integer getMoveState() {
		return moveState;
	}

	public void setMoveState(Integer moveState) {
		this.moveState = moveState;
	}

	public Float getX0() {
		return x0;
	}

	public void setX0(Float x0) {
		this.x0 = x0;
	}

	public Float getY0() {
		return y0;
	}

	public void setY0(Float y0) {
		this.y0 = y0;
	}

	public Float getX1() {
		return x1;
	}

	public void setX1(Float x1) {
		this.x1 = x1;
	}

	public Float getY1() {
		return y1;
	}

	public void setY1(Float y1) {
		this.y1 = y1;
	}

	public Integer getUnitWidth() {
		return unitWidth;
	}

	public void setUnitWidth(Integer unitWidth) {
		this.unitWidth = unitWidth;
	}

	public Integer getUnitHeight() {
		return unitHeight;
	}

	public void setUnitHeight(Integer unitHeight) {
		this.unitHeight = unitHeight;
	}

	public Integer getUnitGap() {
		return unitGap;
	}

	public void setUnitGap(Integer unitGap) {
		this.unitGap = unitGap;
	}

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}
	
	

	public List<SoldierBody> getSoldiers() {
		return soldiers;
	}

	public void setSoldiers(List<SoldierBody> soldiers) {
		this.soldiers = soldiers;
	}

	public List<SoldierBaseData> getSoldierType() {
		return soldierType;
	}

	public void setSoldierType(List<SoldierBaseData> soldierType) {
		this.soldierType = soldierType;
	}

	public List<SoldierBaseData> getMatchSoldierType() {
		return matchSoldierType;
	}

	public void setMatchSoldierType(List<SoldierBaseData> matchSoldierType) {
		this.matchSoldierType = matchSoldierType;
	}

	public Integer getFormationId() {
		return formationId;
	}

	public void setFormationId(Integer formationId) {
		this.formationId = formationId;
	}
	
	

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	private Long receiveTime;//接收到的时间
	private Long delayTime;//接收到消息时的延迟时间
	
	public void saveReceiveInfo(Long recvTime, Long delayTime) {
		this.receiveTime = recvTime;
		this.delayTime = delayTime;
	}
	
	public Long getDelayTime() {
		// Adds the arrival delay to the milliseconds elapsed since receiveTime; for example
		// delayTime 40 with receiveTime 1000 ms before now gives 1040. Both values are unboxed
		// here, so they must have been set non-null through saveReceiveInfo first, or a
		// NullPointerException is thrown.
		return this.delayTime + (System.currentTimeMillis() - this.receiveTime);
	}
}
