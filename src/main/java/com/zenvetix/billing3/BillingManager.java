/*
 * Wraps an IabHelper in one shared instance that runs Google Play in-app billing for an activity.
 * init builds the helper from the public key and reports whether setup succeeded through
 * IGooglePay.onBillingSupported. makePurchase starts the purchase flow, and the hosting activity
 * must pass its results to handleActivityResult so the purchase listener runs. A successful
 * purchase is consumed at once, and the consume outcome is what reaches the ISceneGooglePayResult
 * set by SetPayListen. init must run before the other calls, since they use mHelper directly.
 */
package com.zenvetix.billing3;

import android.app.Activity;
import android.content.Intent;

import com.zenvetix.andengine.util.WSWLog;
import com.zenvetix.billing3.util.IabHelper;
import com.zenvetix.billing3.util.IabResult;
import com.zenvetix.billing3.util.Inventory;
import com.zenvetix.billing3.util.Purchase;
import com.zenvetix.billing3.util.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 支付管理类
 * 
 **/
public final class BillingManager {
	public static final String TAG = "WSW";
	/**
	 * Created when the class loads; the private constructor means this is the only instance.
	 */
	public static BillingManager Instance = new BillingManager();
	// 默认的Base64编码公钥
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	// The helper object
	IabHelper mHelper = null;
	// 传递支付消息的通信接口
	ISceneGooglePayResult mISceneGooglePayResult = null;
	/**
	 * Receives setup status from init, and unInit signals false through it as well.
	 */
	IGooglePay mIGooglePay = null;
	// 在购买流程启动时传递的活动（Activity）
	Activity mActivity = null;

	/**
	 * Drives IabHelper debug logging and the log() helper only; the direct WSWLog calls ignore it.
	 */
	boolean isLogShow = true;
	/**
	 * Last SKU given to makePurchase or queryProduceID; the inventory listener reads it when the
	 * query ends, so a newer call changes which SKU a pending query logs.
	 */
	String currentBuyProduceID = null;
	boolean mIsPremium = false;
	// 消耗流程的同步锁
	CountDownLatch latch;

	private BillingManager() {

	}
	/**
	 * The key is stored before delegating because the other init builds the IabHelper from
	 * base64EncodedPublicKey.
	 */
	public void init(IGooglePay iGooglePay, boolean isLogShow, String key) {
		base64EncodedPublicKey = key;
		init(iGooglePay, isLogShow);
	}
	/**
	 * 初始化支付系统
	 * 
	 * @param iGooglePay
	 *            使用此应用程序的主要活动（Activity）
	 * */
	public void init(final IGooglePay iGooglePay, boolean isLogShow) {
		// iGooglePay must also be an Activity; otherwise this cast throws before any field is
		// assigned.
		mActivity = (Activity) iGooglePay;
		mIGooglePay = iGooglePay;
		this.isLogShow = isLogShow;
		// 使用您的应用程序的公共密钥和上下文创建一
		// 接口。
		mHelper = new IabHelper(mActivity, base64EncodedPublicKey);

		// 主要初始化动作
		if (mHelper != null) {
			// 在发布版本时注释掉
			mHelper.enableDebugLogging(this.isLogShow);

			// 启动设置。运行初始化代码以建立
			// 连接与Google Play。
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {

					// Runs asynchronously after startSetup, so onBillingSupported arrives some
					// time after init has returned.
					if (!result.isSuccess()) {
						WSWLog.i("B_支付条件不具备 停止");
						iGooglePay.onBillingSupported( false);
					} else {
						WSWLog.i("B_支付条件符合");
						iGooglePay.onBillingSupported( true);
					}
				}
			});
		}
	}

	/**
	 * Reports billing as unavailable, then drops the helper; makePurchase, handleActivityResult
	 * and queryProduceID need init to run again before they can be used.
	 */
	public void unInit() {
		if (mIGooglePay != null) {
			mIGooglePay.onBillingSupported( false);
		}
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
	}

	/**
	 * 设置监听器到此类
	 * */
	public void SetPayListen(ISceneGooglePayResult iSceneResultBack) {
		this.mISceneGooglePayResult = iSceneResultBack;
	}

	/**
	 * 发起购买某个商品
	 * 
	 * @param produceId
	 *            需要购买的商品的Id
	 */
	public void makePurchase(final String produceId) {
		WSWLog.i("B_购买商品指令触发..." + produceId);
		// Stored before launching so the inventory listener uses this SKU.
		currentBuyProduceID = produceId;
		try {
			mHelper.launchPurchaseFlow(mActivity, produceId, RC_REQUEST,
					mPurchaseFinishedListener);
		} catch (Exception exp) {
			WSWLog.i("B_购买失败  " + produceId + " " + exp.getMessage());

		}
	}

	/**
	 * 确认付款处理器
	 * */
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The activity's onActivityResult has to call this, or the purchase listener below is
		// never reached; the helper's return value is passed back to the caller unchanged.
		WSWLog.i("B_handleActivityResult run()");
		// 将结果传递给iapHelper
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 进行一个查询
	 * */
	public void queryProduceID(String produceID) {
		WSWLog.i("B_查询商品信息 " + produceID);
		currentBuyProduceID = produceID;
		List<String> additionalSkuList = new ArrayList<String>();
		additionalSkuList.add(produceID);
		// The true argument asks for item details, and the one-element list names the SKU the
		// listener looks up.
		mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
	}

	// Listener that's called when we finish querying the items and subscriptions
	// we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			WSWLog.i("B_Query inventory finished.");

			// Is it a failure?
			if (result.isFailure()) {
				// On failure the inventory is not read and nothing else is reported.
				WSWLog.i("B_Failed to query inventory: " + result);
				return;
			} else {
				WSWLog.i("B_Query inventory was successful.");
			}
			
			WSWLog.i("B_Initial inventory query finished; enabling main UI.");
			
			// Only details for the most recent SKU are logged; nothing is passed to the pay-result
			// listener.
			if (currentBuyProduceID!=null) {
				SkuDetails skuDetails = inventory.getSkuDetails(currentBuyProduceID);
				if (skuDetails!=null) {
					WSWLog.i("B_"+currentBuyProduceID+" 查询数据："+skuDetails);
				}
				else {
					WSWLog.i("B_"+currentBuyProduceID+" 无法查询数据");
				}
			}
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			WSWLog.i("B_Purchase finished: " + result + ", purchase: "
					+ purchase);

			if (result.isFailure()) {
				 WSWLog.i("B_购买失败 Error purchasing: " + result);
				// A failure reaches the listener only when a Purchase object exists, because its
				// SKU is the id passed on; with a null purchase the listener hears nothing.
				if (mISceneGooglePayResult != null && purchase != null) {
					mISceneGooglePayResult.onSceneResultFaile(purchase.getSku());
				}
				return;
			}

			WSWLog.i("B_购买指令发送完成，购买动作完成 等待付款确认");
			WSWLog.i("B_Purchase successful.");
			WSWLog.i("B_Purchase is gas. Starting gas consumption.");
			// A new one-count latch for each purchase; the consume listener counts it down when
			// consumption ends, whether or not it succeeded.
			latch = new CountDownLatch(1);

			// 购买物品可消耗，所以我们需要耗品它
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			log("Consumption finished. Purchase: " + purchase + ", result: "
					+ result);

			// Success is reported only once consumption succeeds, so a paid purchase whose consume
			// fails is reported to the listener as a failure.
			if (result.isSuccess()) {
				 WSWLog.i("B_Consumption successful. Provisioning.");
				 WSWLog.i("B_付款成功");
				 if (mISceneGooglePayResult!=null&&purchase!=null) {
					 mISceneGooglePayResult.onSceneResultSuccess(purchase.getSku());
				}
				
			} else {
				 WSWLog.i("B_付款失败 购买失败");
				if (mISceneGooglePayResult != null && purchase != null) {
					mISceneGooglePayResult.onSceneResultFaile(purchase.getSku());
				}
				WSWLog.i("B_Error while consuming: " + result);
			}
			WSWLog.i("B_End consumption flow.");

			// 消耗流程结束，释放锁
			if (latch != null)
				latch.countDown();
		}
	};

	/**
	 * Adds the same "B_" prefix as the direct calls, but logs only when isLogShow is true.
	 */
	void log(String message) {
		if (isLogShow) {
			WSWLog.i("B_"+message);
		}

	}

}
