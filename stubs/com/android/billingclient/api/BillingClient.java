// Stand-in for Play Billing's BillingClient (not served). It answers unpaid: it connects, lists the
// products asked for with prices, finds no purchase and refuses every purchase flow. Only a test's
// own call to addPurchase gives it a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import billing.BillingClientStateListener;
import billing.BillingFlowParams;
import billing.BillingResult;
import billing.BillingResultBuilder;
import billing.ProductDetails;
import billing.ProductDetailsResponseListener;
import billing.ProductItem;
import billing.PurchasesUpdatedListener;
import billing.QueryProductDetailsParams;
import billing.QueryPurchasesResponseListener;
import callbacks.AcknowledgeListener;
import billing.AcknowledgeParams;
import query.PurchaseQueryParams;

import org.json.JSONException;

public class BillingClient {

	public static final class ConnectionState {
		public static final int DISCONNECTED = 0;
		public static final int CONNECTED = 2;
		public static final int CLOSED = 3;
	}

	public static final class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		/**
		 * Play Billing's build throws IllegalArgumentException when no purchases listener is set
		 * or pending purchases are not enabled; this stub builds with a null listener and ignores
		 * enablePendingPurchases.
		 */
		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	/** Purchases a test has added, with their product types. */
	private static final List<Purchase> purchases = new ArrayList<>();
	private static final List<String> purchaseTypes = new ArrayList<>();

	/** For tests only: the store then reports this purchase of the given type ("inapp" or "subs"). */
	public static synchronized void addPurchase(String productType, Purchase purchase) {
		purchaseTypes.add(productType);
		purchases.add(purchase);
	}

	/** For tests only: forgets the added purchases. */
	public static synchronized void clearPurchases() {
		purchaseTypes.clear();
		purchases.clear();
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	private final PurchasesUpdatedListener listener;
	private int connectionState = ConnectionState.DISCONNECTED;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	private static BillingResult result(int responseCode, String debugMessage) {
		BillingResultBuilder builder = BillingResult.newBuilder();
		builder.responseCode = responseCode;
		builder.debugMessage = debugMessage;
		return builder.build();
	}

	/**
	 * Play Billing binds to the Play Store service and reports setup later on the main thread;
	 * this stub is connected at once and calls the listener before returning.
	 */
	public void startConnection(BillingClientStateListener stateListener) {
		connectionState = ConnectionState.CONNECTED;
		stateListener.onBillingSetupFinished(result(0, ""));
	}

	public void endConnection() {
		connectionState = ConnectionState.CLOSED;
	}

	public int getConnectionState() {
		return connectionState;
	}

	public boolean isReady() {
		return connectionState == ConnectionState.CONNECTED;
	}

	public void queryPurchasesAsync(PurchaseQueryParams params, QueryPurchasesResponseListener responseListener) {
		if (!isReady()) {
			responseListener.onQueryPurchasesResponse(result(-1, "Service disconnected."), new ArrayList<Purchase>());
			return;
		}
		ArrayList<Purchase> found = new ArrayList<>();
		synchronized (BillingClient.class) {
			for (int i = 0; i < purchases.size(); i++) {
				if (purchaseTypes.get(i).equals(params.productType)) found.add(purchases.get(i));
			}
		}
		responseListener.onQueryPurchasesResponse(result(0, ""), found);
	}

	/** Lists each product asked for, with the stand-in's prices. */
	public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
		if (!isReady()) {
			responseListener.onProductDetailsResponse(result(-1, "Service disconnected."), new ArrayList<ProductDetails>());
			return;
		}
		ArrayList<ProductDetails> details = new ArrayList<>();
		try {
			for (Object item : params.products) {
				ProductItem product = (ProductItem) item;
				String offers = "subs".equals(product.productType)
						? "\"subscriptionOfferDetails\":["
								+ offer("monthly", null, phase("P1M", "$1.99", 1990000L, 1))
								+ "," + offer("yearly", "free-trial", phase("P7D", "Free", 0L, 2) + "," + phase("P1Y", "$9.99", 9990000L, 1))
								+ "," + offer("yearly", null, phase("P1Y", "$9.99", 9990000L, 1)) + "]"
						: "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$4.99\",\"priceAmountMicros\":4990000,\"priceCurrencyCode\":\"USD\"}";
				details.add(new ProductDetails("{\"productId\":\"" + product.productId + "\",\"type\":\""
						+ product.productType + "\",\"title\":\"Remove ads\"," + offers + "}"));
			}
		} catch (JSONException e) {
			responseListener.onProductDetailsResponse(result(6, e.getMessage()), new ArrayList<ProductDetails>());
			return;
		}
		responseListener.onProductDetailsResponse(result(0, ""), details);
	}

	private static String offer(String basePlanId, String offerId, String phases) {
		return "{\"basePlanId\":\"" + basePlanId + "\",\"offerId\":\"" + (offerId == null ? "" : offerId)
				+ "\",\"offerIdToken\":\"" + basePlanId + "-" + offerId + "\",\"pricingPhases\":[" + phases + "]}";
	}

	private static String phase(String period, String price, long micros, int recurrenceMode) {
		return "{\"billingPeriod\":\"" + period + "\",\"formattedPrice\":\"" + price + "\",\"priceAmountMicros\":"
				+ micros + ",\"priceCurrencyCode\":\"USD\",\"recurrenceMode\":" + recurrenceMode + "}";
	}

	/** No payment can be taken here: the flow ends unpaid. */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		BillingResult unpaid = result(3, "Billing is unavailable: no payment can be taken.");
		if (listener != null) listener.onPurchasesUpdated(unpaid, null);
		return unpaid;
	}

	/**
	 * Play Billing answers a client that is not ready with SERVICE_DISCONNECTED and otherwise asks
	 * the store; this stub never checks readiness and replies ITEM_NOT_OWNED (8) for any token no
	 * test added.
	 */
	public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeListener acknowledgeListener) {
		boolean owned = false;
		synchronized (BillingClient.class) {
			for (Purchase purchase : purchases) owned |= purchase.getPurchaseToken().equals(params.purchaseToken);
		}
		acknowledgeListener.onAcknowledgeResponse(owned ? result(0, "") : result(8, "Item not owned."));
	}
}
