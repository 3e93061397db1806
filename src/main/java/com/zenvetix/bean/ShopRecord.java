package com.zenvetix.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store purchase not yet confirmed by the server: g_id is the product id, pay_id the store's
 * product id (SKU).
 */
public class ShopRecord {
	@Expose
	@SerializedName("gi")
	private Integer g_id;
	@Expose
	@SerializedName("pa")
	private String pay_id;
	
	public Integer getG_id() {
		return g_id;
	}
	public void setG_id(Integer g_id) {
		this.g_id = g_id;
	}
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
}
