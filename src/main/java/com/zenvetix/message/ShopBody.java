/*
 * Carries a shop's state inside a message body: the player's currency amount, the symbol to show
 * for it, and the list of products, each written by Gson under a one- or two-letter key. assign
 * copies these three fields from another ShopBody after the base copy, and onRecycle sets them
 * back to null so a reused instance carries nothing over.
 */
package com.zenvetix.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopBody extends Body {

	// 玩家货币
	@Expose
    @SerializedName("c")
	private Integer currency;
    //显示货币标志
	@Expose
    @SerializedName("cs")
	private String currency_symbol;
	// 该商店的商品列表
	@Expose
    @SerializedName("l")
	private List<ProductBody> products;
	
	public ShopBody() {
        super();
    }

    /**
     * @return the currency
     */
    public Integer getCurrency() {
        return currency;
    }

    /**
     * @param currency the currency to set
     */
    public void setCurrency(Integer currency) {
        this.currency = currency;
    }
    public String getCurrency_symbol() {
		return currency_symbol;
	}

	public void setCurrency_symbol(String currency_symbol) {
		this.currency_symbol = currency_symbol;
	}
    /**
     * @return the products
     */
    public List<ProductBody> getProducts() {
        return products;
    }

    /**
     * @param products the products to set
     */
    public void setProducts(List<ProductBody> products) {
        this.products = products;
    }
    
    @Override
    public void assign(Body oBody) {
    	// super.assign runs before the type check, so it is called even when oBody is null or not
    	// a ShopBody; only the shop fields are skipped in that case.
    	super.assign(oBody);
    	if (oBody == null || !(oBody instanceof ShopBody)) {
			return;
		}
    	ShopBody body = (ShopBody)oBody;
    	
        this.currency = body.currency;
        this.currency_symbol = body.currency_symbol;
        // The list is shared by reference, not copied, so changes made through either body show in
        // both.
        this.products = body.products;
    }
    
    @Override
    public void onRecycle() {
    	super.onRecycle();
        this.currency = null;
        this.currency_symbol = null;
        this.products = null;
    }
}
