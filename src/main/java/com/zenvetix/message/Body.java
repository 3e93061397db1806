package com.zenvetix.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * General body of a Message. Callers reuse the fields freely (ServerMethod: type = count, hp =
 * gold, score or level count, state = 91, moveState = 1, width = soldier id). The JSON keys must
 * not repeat a key of a subclass (ShopBody, RankBody, LogBody, LogBodyEx, DCBody, ProductBody).
 */
public class Body extends NetObject {

	@Expose
	@SerializedName("i")
	private Integer id;

	@Expose
	@SerializedName("t")
	private Integer type;

	@Expose
	@SerializedName("r")
	private Integer result;

	@Expose
	@SerializedName("n")
	private String notice;

	@Expose
	@SerializedName("hp")
	private Integer hp;

	@Expose
	@SerializedName("s")
	private Integer state;

	@Expose
	@SerializedName("ms")
	private Integer moveState;

	@Expose
	@SerializedName("w")
	private Integer width;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public Integer getHp() {
		return hp;
	}

	public void setHp(Integer hp) {
		this.hp = hp;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getMoveState() {
		return moveState;
	}

	public void setMoveState(Integer moveState) {
		this.moveState = moveState;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	/**
	 * Copies the base fields; null copies nothing.
	 */
	public void assign(Body b) {
		if (b == null) {
			return;
		}
		this.id = b.id;
		this.type = b.type;
		this.result = b.result;
		this.notice = b.notice;
		this.hp = b.hp;
		this.state = b.state;
		this.moveState = b.moveState;
		this.width = b.width;
	}

	@Override
	public void onRecycle() {
		super.onRecycle();
		this.id = null;
		this.type = null;
		this.result = null;
		this.notice = null;
		this.hp = null;
		this.state = null;
		this.moveState = null;
		this.width = null;
	}

	/**
	 * Fields absent from the proto keep their current value; null reads nothing.
	 */
	public void fromProtos(BodyProtos.Body body) {
		if (body == null) {
			return;
		}
		if (body.hasId()) {
			id = body.getId();
		}
		if (body.hasType()) {
			type = body.getType();
		}
		if (body.hasResult()) {
			result = body.getResult();
		}
		if (body.hasNotice()) {
			notice = body.getNotice();
		}
		if (body.hasHp()) {
			hp = body.getHp();
		}
		if (body.hasState()) {
			state = body.getState();
		}
		if (body.hasMoveState()) {
			moveState = body.getMoveState();
		}
		if (body.hasWidth()) {
			width = body.getWidth();
		}
	}

	/**
	 * Adds the non-null fields to the builder (a new one when null) and builds it.
	 */
	public BodyProtos.Body toProtos(BodyProtos.Body.Builder b) {
		if (b == null) {
			b = BodyProtos.Body.newBuilder();
		}
		if (id != null) {
			b.setId(id);
		}
		if (type != null) {
			b.setType(type);
		}
		if (result != null) {
			b.setResult(result);
		}
		if (notice != null) {
			b.setNotice(notice);
		}
		if (hp != null) {
			b.setHp(hp);
		}
		if (state != null) {
			b.setState(state);
		}
		if (moveState != null) {
			b.setMoveState(moveState);
		}
		if (width != null) {
			b.setWidth(width);
		}
		return b.build();
	}
}
