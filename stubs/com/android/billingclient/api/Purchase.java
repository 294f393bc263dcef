// Stand-in for Play Billing's Purchase (not served): a purchase read from its JSON, members under the names the code calls.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	private final String json;
	private final String signature;
	/** The parsed purchase JSON. */
	public final JSONObject c;

	public Purchase(String json, String signature) throws JSONException {
		this.json = json;
		this.signature = signature;
		this.c = new JSONObject(json);
	}

	/** The product ids: "productIds", or the older single "productId". */
	public ArrayList<String> a() {
		ArrayList<String> products = new ArrayList<>();
		JSONArray ids = c.optJSONArray("productIds");
		if (ids != null) {
			for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
		} else if (c.has("productId")) {
			products.add(c.optString("productId"));
		}
		return products;
	}

	/** The purchase token. */
	public String b() {
		return c.optString("token", c.optString("purchaseToken"));
	}

	public String getPurchaseToken() {
		return b();
	}

	/** 1 purchased, 2 pending (stored as 4), 0 otherwise. */
	public int getPurchaseState() {
		// Raw 1 or no field gives 0 here; Play Billing treats all but 4 as purchased.
		switch (c.optInt("purchaseState", 1)) {
			case 4: return 2;
			case 0: return 1;
			default: return 0;
		}
	}

	public boolean isAcknowledged() {
		return c.optBoolean("acknowledged", true);
	}

	public String getOriginalJson() {
		return json;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public String toString() {
		return "Purchase. Json: " + json;
	}
}
