/*
 * A Body subtype holding up to four log records, each mapped by Gson to a short JSON key (sr, gr,
 * tr, pr). assign copies them after the base fields, and onRecycle nulls them after the base
 * reset, so a reused instance starts empty.
 */
package com.zenvetix.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvetix.bean.GoldRecord;
import com.zenvetix.bean.SessionRecord;
import com.zenvetix.bean.ShopRecord;
import com.zenvetix.bean.TokenRecord;

public class LogBody extends Body {

	@Expose
	@SerializedName("sr")
	private SessionRecord sessionRecord;

	@Expose
	@SerializedName("gr")
	private GoldRecord goldRecord;

	@Expose
	@SerializedName("tr")
	private TokenRecord tokenRecord;
	
	@Expose
	@SerializedName("pr")
	private ShopRecord shopRecord;

	public SessionRecord getSessionRecord() {
		return sessionRecord;
	}

	public void setSessionRecord(SessionRecord sessionRecord) {
		this.sessionRecord = sessionRecord;
	}

	public GoldRecord getGoldRecord() {
		return goldRecord;
	}

	public void setGoldRecord(GoldRecord goldRecord) {
		this.goldRecord = goldRecord;
	}

	public TokenRecord getTokenRecord() {
		return tokenRecord;
	}

	public void setTokenRecord(TokenRecord tokenRecord) {
		this.tokenRecord = tokenRecord;
	}

	public ShopRecord getShopRecord() {
		return shopRecord;
	}

	public void setShopRecord(ShopRecord shopRecord) {
		this.shopRecord = shopRecord;
	}

	@Override
	public void assign(Body b) {
		super.assign(b);
		// A non-LogBody source copies only the base fields; the records are shared by reference,
		// so edits to a record show in both bodies.
		if (b != null && (b instanceof LogBody)) {
			LogBody lb = (LogBody) b;
			this.sessionRecord = lb.sessionRecord;
			this.goldRecord = lb.goldRecord;
			this.tokenRecord = lb.tokenRecord;
			this.shopRecord = lb.shopRecord;
		}
	}

	@Override
	public void onRecycle() {
		super.onRecycle();
		// Nulling here keeps a recycled body from holding on to the previous message's records.
		this.sessionRecord = null;
		this.goldRecord = null;
		this.tokenRecord = null;
		this.shopRecord = null;
	}
}
