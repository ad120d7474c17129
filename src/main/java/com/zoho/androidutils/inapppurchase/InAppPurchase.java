/*
 * Checks whether one in-app product is owned, or buys it, through a ProductIabHelper, and caches
 * the result as a flag in a private preferences file. Both public entry points first store the
 * bundle id and their listener in fields, check connectivity, and then go through
 * PurchaseScanningModule, which runs billing setup first if it has not been done. Results arrive
 * in purchaseFinishedListener or queryInventoryListener, which read those fields and report to the
 * caller's listener. Each purchase saves a new random payload before the flow starts, and the
 * returned purchase must carry the same payload before the product is marked as purchased.
 */
package com.zoho.androidutils.inapppurchase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zoho.androidutils.inapppurchaseutils.ProductIabHelper;
import com.zoho.androidutils.inapppurchaseutils.ProductIabHelper.OnIabPurchaseFinishedListener;
import com.zoho.androidutils.inapppurchaseutils.ProductIabHelper.OnIabSetupFinishedListener;
import com.zoho.androidutils.inapppurchaseutils.ProductIabHelper.QueryInventoryFinishedListener;
import com.zoho.androidutils.inapppurchaseutils.ProductIabResult;
import com.zoho.androidutils.inapppurchaseutils.ProductInventory;
import com.zoho.androidutils.inapppurchaseutils.ProductPurchase;

public class InAppPurchase {

	/**
	 * Callback for queryProductInventory; networkConnectionError is called when isOnline is false,
	 * before any query starts. When a query fails, neither method is called.
	 */
	public interface QueryProductInventoryListener {
		void isProductPurchasedOrNot(boolean isPurchased);

		void networkConnectionError();
	}

	/**
	 * Callback for purchaseProduct; errorOnPurchasing receives 99 when offline, otherwise a code
	 * chosen in purchaseFinishedListener.
	 */
	public interface PurchaseProductListener {
		void productPurchased();

		void errorOnPurchasing(int respCode, String respMessage);
	}

	public ProductIabHelper mHelper;
	private Activity mContext;
	public static final int RC_INAPP = 6080;
	private SharedPreferences sharedPrefs;
	private String appBundleId;
	private QueryProductInventoryListener productInventoryListener;
	private PurchaseProductListener purchaseProductListener;

	public InAppPurchase(Activity context, ProductIabHelper helper) {
		this.mContext = context;
		// The flag and payload live in this named file, so they survive restarts and are shared by
		// every instance, whatever activity built it.
		this.sharedPrefs = context.getSharedPreferences("com.zoho.inappPurchase", Context.MODE_PRIVATE);
		this.mHelper = helper;
	}

	/**
	 * Reads only the cached flag, with no store call; it is false until a purchase succeeds or an
	 * inventory query finds the product.
	 */
	public boolean isProductPurchased() {
		return sharedPrefs.getBoolean("isProductPurchased", false);
	}

	public void saveProductPurchased() {
		sharedPrefs.edit().putBoolean("isProductPurchased", true).commit();
	}

	public void saveProductNotPurchased() {
		sharedPrefs.edit().putBoolean("isProductPurchased", false).commit();
	}

	/**
	 * Overwritten on every startPurchasing call, so only the payload of the most recently launched
	 * flow can be verified.
	 */
	public void saveDeveloperPayload(String payload) {
		sharedPrefs.edit().putString("payload", payload).commit();
	}

	public String getDeveloperPayload() {
		return sharedPrefs.getString("payload", "No Payload");
	}

	/**
	 * The fields set here are read later by queryInventoryListener, so a second call made before
	 * the first query finishes sends that first result to the newer listener and bundle id.
	 */
	public void queryProductInventory(String bundleId, QueryProductInventoryListener listener) {
		productInventoryListener = listener;
		appBundleId = bundleId;
		if (isOnline())
			PurchaseScanningModule(mHelper, true, queryInventoryListener, null);
		else
			productInventoryListener.networkConnectionError();
	}

	/**
	 * As with queryProductInventory, these fields are read only when purchaseFinishedListener
	 * runs, so a later call replaces them for a flow still in progress.
	 */
	public void purchaseProduct(String bundleId, PurchaseProductListener listener) {
		this.appBundleId = bundleId;
		this.purchaseProductListener = listener;
		if (isOnline())
			PurchaseScanningModule(mHelper, false, null, purchaseFinishedListener);
		else
			purchaseProductListener.errorOnPurchasing(99, "No Network Connection");
	}

	/**
	 * The payload is saved before the flow launches, so purchaseFinishedListener can compare it
	 * with the payload on the returned purchase.
	 */
	private void startPurchasing(ProductIabHelper mHelper, OnIabPurchaseFinishedListener mPurchaseFinishedListener) {
		RandomStringGenerator randomString = new RandomStringGenerator(36);
		String payload = randomString.nextString();
		saveDeveloperPayload(payload);
		mHelper.launchPurchaseFlow(mContext, appBundleId, RC_INAPP, mPurchaseFinishedListener, payload);
	}

	/**
	 * Runs the requested step at once if setup is done; otherwise it starts setup and runs the
	 * step from the setup callback. If setup fails, only a log line is written, and neither caller
	 * listener is ever called.
	 */
	public void PurchaseScanningModule(final ProductIabHelper mHelper, final boolean queryInventory, final QueryInventoryFinishedListener listener, final OnIabPurchaseFinishedListener mPurchaseFinishedListener) {
		mHelper.enableDebugLogging(false);
		if (mHelper.isIabHelperSetUpDone()) {
			if (queryInventory)
				mHelper.queryInventoryAsync(listener);
			else
				startPurchasing(mHelper, mPurchaseFinishedListener);
		} else {
			mHelper.startSetup(new OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(ProductIabResult result) {
					Log.d("", "Setup finished.");
					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						Log.e("Problem setting up in-app billing: " + result, "");
						return;
					}

					// Have we been disposed of in the meantime? If so, quit.
					if (mHelper == null)
						return;

					if (queryInventory)
						mHelper.queryInventoryAsync(listener);
					else
						startPurchasing(mHelper, mPurchaseFinishedListener);
				}
			});
		}
	}

	public boolean verifyDeveloperPayload(ProductPurchase p) {
		String payload = p.getDeveloperPayload();
		String SavedPayload = getDeveloperPayload();
		boolean payloadVerified = false;
		if (payload.equalsIgnoreCase(SavedPayload)) {
			payloadVerified = true;
		}
		return payloadVerified;
	}

	/**
	 * Checks run in order: a nonzero response is mapped first (-1005 is reported as 1 with a
	 * cancel message, 4 and 7 keep their codes with fixed messages, and other codes get the result
	 * text); next a payload that differs from the saved one gives 8; only a matching payload marks
	 * the product purchased.
	 */
	OnIabPurchaseFinishedListener purchaseFinishedListener = new OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(ProductIabResult result, ProductPurchase purchaseinfo) {

			if (mHelper == null)
				return;
			if (result.getResponse() != 0) {
				switch (result.getResponse()) {
				case -1005:
					purchaseProductListener.errorOnPurchasing(1, "Cancelled Purchasing Product");
					break;
				case 4:
					purchaseProductListener.errorOnPurchasing(4, "Item  Unavailable");
					break;
				case 7:
					purchaseProductListener.errorOnPurchasing(7, "Already Purchased");
					break;
				default:
					purchaseProductListener.errorOnPurchasing(result.getResponse(), String.valueOf(result));
					break;
				}
			} else if (result.isFailure()) {
				purchaseProductListener.errorOnPurchasing(result.getResponse(), String.valueOf(result));
			} else if (!verifyDeveloperPayload(purchaseinfo)) {
				purchaseProductListener.errorOnPurchasing(8, "Payload Mismatch.");
			} else if (result.isSuccess()) {
				saveProductPurchased();
				purchaseProductListener.productPurchased();
			}
		}
	};

	/**
	 * The product counts as owned only when the inventory holds a purchase for appBundleId with
	 * purchase state 0. Every other case, including no purchase at all, stores false, so each
	 * successful query brings the cached flag into line with the store.
	 */
	QueryInventoryFinishedListener queryInventoryListener = new QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(ProductIabResult result, ProductInventory inventory) {
			if (mHelper == null)
				return;
			if (result.isFailure()) {
				Log.e("Failed to query inventory: " + result, "");
				return;
			}
			ProductPurchase premiumPurchase = inventory.getPurchase(appBundleId);
			boolean mIsPremium = (premiumPurchase != null);
			if (mIsPremium && premiumPurchase.getPurchaseState() == 0) {
				saveProductPurchased();
				productInventoryListener.isProductPurchasedOrNot(true);
			} else {
				saveProductNotPurchased();
				productInventoryListener.isProductPurchasedOrNot(false);
			}

		}
	};

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connection that is still being set up also counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
}
