package com.zenvetix.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * One shop product (list of ShopBody). getId is the product id, getType a
 * BuyDefine.EnumJPBuyType id; pId is the store's product id (SKU). subProducts maps a part's id
 * as text to its amount (PackGold: "1" gold, "2" tokens; hero and purse packs: hero or purse
 * ids).
 */
public class ProductBody extends Body {

	@Expose
	@SerializedName("pi")
	private String pId;

	@Expose
	@SerializedName("a")
	private Integer amount;

	@Expose
	@SerializedName("pp")
	private Float price;

	@Expose
	@SerializedName("sy")
	private String currency_symbol;

	@Expose
	@SerializedName("d")
	private String description;

	@Expose
	@SerializedName("dt")
	private Integer description_type;

	@Expose
	@SerializedName("sp")
	private HashMap<String, Integer> subProducts;

	public String getPId() {
		return pId;
	}

	public void setPId(String pId) {
		this.pId = pId;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public String getCurrency_symbol() {
		return currency_symbol;
	}

	public void setCurrency_symbol(String currency_symbol) {
		this.currency_symbol = currency_symbol;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 1 marks the description as an extra badge.
	 */
	public Integer getDescription_type() {
		return description_type;
	}

	public void setDescription_type(Integer description_type) {
		this.description_type = description_type;
	}

	public HashMap<String, Integer> getSubProducts() {
		return subProducts;
	}

	public void setSubProducts(HashMap<String, Integer> subProducts) {
		this.subProducts = subProducts;
	}
}
