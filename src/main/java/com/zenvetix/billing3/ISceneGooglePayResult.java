package com.zenvetix.billing3;

//支付结果
public interface ISceneGooglePayResult {
	
	//支付成功
	public void onSceneResultSuccess(String id);
	
	//支付失败
	public void onSceneResultFaile(String id);
	
}
