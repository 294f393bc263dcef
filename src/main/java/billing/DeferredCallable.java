/*
 * Packs a task code with three untyped arguments so that one Callable can carry several unrelated
 * jobs, and call() casts those arguments to whatever types the selected branch expects. Kinds 0 to
 * 3 write parcels to a b0_2 proxy and report results through listeners: they fetch one bundle,
 * page through owned purchases, query product details in batches of twenty, and acknowledge a
 * purchase. Kind 4 hands a JSON request to a handler, kind 5 runs measurement checks and then
 * throws, and kind 6 prunes and lists stored trigger URIs. Any other kind reads media rows into
 * MediaInfo objects, and every throwable escaping a branch is rethrown unchanged through
 * sneakyThrow.
 */
package billing;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import callbacks.AcknowledgeListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.y9_2;
import com.google.android.gms.internal.play_billing.b0_2;
import com.google.android.gms.internal.play_billing.h2_2;
import com.google.android.gms.internal.play_billing.i1_2;
import com.google.android.gms.internal.play_billing.m2_2;
import com.google.android.gms.internal.play_billing.r_2;

import common.Checks;

import database.Database;
import database.DatabaseQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import measurement.AppRequest;
import measurement.Flags;
import measurement.LoggableValue;
import measurement.Logger;
import measurement.MeasurementBinder;
import measurement.MeasurementHost;
import measurement.MeasurementManager;
import measurement.MeasurementStore;
import measurement.ServiceState;
import measurement.TriggerUri;

import media.MediaInfo;
import media.MediaInfoDao;

import org.json.JSONException;
import org.json.JSONObject;

import util.CursorColumns;
import util.JsonRequestHandler;
import util.QueryRunner;

/**
 * Runs one of several deferred tasks, selected by {@code kind}, on the three stored arguments.
 */
public final class DeferredCallable implements Callable {
    /**
     * Selects the branch in call(): the values 0 to 6 each have their own case, and every other
     * value, negative ones included, runs the media query in the default branch.
     */
    public final int kind;
    /**
     * Untyped arguments that call() casts per kind, so a mismatched type shows up as a
     * ClassCastException when call() runs, not at construction.
     */
    public final Object first;
    /**
     * For kinds 0 to 3 this holds the second value read (item id, item type, query params or
     * acknowledge params); in the default branch it holds the CancellationSignal.
     */
    public final Object second;
    /**
     * Holds the listener in kinds 1 to 3, the MeasurementBinder in kinds 5 and 6 and the
     * MediaInfoDao in the default branch; kind 0 reads the item type from it.
     */
    public final Object third;

    /**
     * Stores the arguments unchanged with no checks; nulls are accepted here, and whether one
     * fails depends on how the chosen branch of call() uses it.
     */
    public DeferredCallable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Alternate argument order; the last parameter only tells this overload apart.
    public DeferredCallable(Object third, Object first, Object second, int kind, int unused) {
        // Assigns the same three fields as the other constructor, so call() behaves identically;
        // only the parameter positions differ, and the fifth argument is never read.
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws RemoteException {
        // One try spans every branch, so any throwable, checked or not, reaches the catch at the
        // end and is rethrown unchanged.
        try {
            switch (this.kind) {
                // The only billing branch without a listener: it returns the reply Bundle
                // directly, so failures surface as exceptions from call() rather than through a
                // callback.
                case 0: {
                    BillingClientImpl billingClientImpl = (BillingClientImpl) this.first;
                    String itemId = (String) this.second;
                    String itemType = (String) this.third;
                    // f and e are read straight from the client with no connection check here, and
                    // f must be a b0_2 for the cast below to succeed.
                    i1_2 service = billingClientImpl.f;
                    String packageName = billingClientImpl.e.getPackageName();
                    b0_2 proxy = (b0_2) service;
                    // The field order must match what the receiver reads: the int 3, package name,
                    // item id, item type and a null string, sent as transaction code 3.
                    Parcel data = proxy.r();
                    data.writeInt(3);
                    data.writeString(packageName);
                    data.writeString(itemId);
                    data.writeString(itemType);
                    data.writeString(null);
                    Parcel reply = proxy.B1(data, 3);
                    Bundle bundle = (Bundle) h2_2.a(reply, Bundle.CREATOR);
                    // The reply parcel is recycled only after h2_2.a has read the Bundle out of
                    // it; recycling it first would leave nothing valid to read.
                    reply.recycle();
                    return bundle;
                }
                // Pages through owned purchases: each request passes the previous page's
                // continuation token, purchases from every page accumulate in one list, and the
                // listener in third is called once after the loop ends.
                case 1: {
                    BillingClientImpl billingClientImpl = (BillingClientImpl) this.first;
                    String itemType = (String) this.second;
                    r_2.d("BillingClient", "Querying owned items, item type: ".concat(String.valueOf(itemType)));
                    ArrayList purchases = new ArrayList<>();
                    boolean useExtraParams = billingClientImpl.k;
                    boolean useNewApi = billingClientImpl.p;
                    boolean pendingPurchases = billingClientImpl.q;
                    boolean pendingSubscriptions = billingClientImpl.r;
                    String libraryVersion = billingClientImpl.b;
                    // Built once and reused for every page; each boolean option is added only when
                    // both fields of its pair are set, k with q for enablePendingPurchases and p
                    // with r for subscriptions.
                    Bundle extraParams = new Bundle();
                    extraParams.putString("playBillingLibraryVersion", libraryVersion);
                    if (useExtraParams && pendingPurchases) {
                        extraParams.putBoolean("enablePendingPurchases", true);
                    }
                    if (useNewApi && pendingSubscriptions) {
                        extraParams.putBoolean("enablePendingPurchaseForSubscriptions", true);
                    }
                    // Null on the first request; after each page it holds the token the service
                    // returned, and an empty or missing token ends the loop.
                    String continuationToken = null;
                    k4_2 result;
                    queryLoop:
                    while (true) {
                        Bundle response;
                        try {
                            // k picks the request form: when set, transaction 11 carries the
                            // extra-params bundle and a version of 19 if p is set or 9 otherwise;
                            // when clear, transaction 4 carries the fixed value 3 and no bundle.
                            if (billingClientImpl.k) {
                                i1_2 service = billingClientImpl.f;
                                int apiVersion = billingClientImpl.p ? 19 : 9;
                                String packageName = billingClientImpl.e.getPackageName();
                                b0_2 proxy = (b0_2) service;
                                Parcel data = proxy.r();
                                data.writeInt(apiVersion);
                                data.writeString(packageName);
                                data.writeString(itemType);
                                data.writeString(continuationToken);
                                int unusedFlag = h2_2.a;
                                // The 1 written before the bundle marks a present parcelable, the
                                // usual AIDL convention, so the receiver reads the bundle that
                                // follows.
                                data.writeInt(1);
                                extraParams.writeToParcel(data, 0);
                                Parcel reply = proxy.B1(data, 11);
                                response = (Bundle) h2_2.a(reply, Bundle.CREATOR);
                                reply.recycle();
                            } else {
                                i1_2 service = billingClientImpl.f;
                                String packageName = billingClientImpl.e.getPackageName();
                                b0_2 proxy = (b0_2) service;
                                Parcel data = proxy.r();
                                data.writeInt(3);
                                data.writeString(packageName);
                                data.writeString(itemType);
                                data.writeString(continuationToken);
                                Parcel reply = proxy.B1(data, 4);
                                response = (Bundle) h2_2.a(reply, Bundle.CREATOR);
                                reply.recycle();
                            }
                        } catch (Exception e) {
                            r_2.f("BillingClient", "Got exception trying to get purchasesm try to reconnect", e);
                            // Any failure of the remote call ends paging with result j and a null
                            // list, so purchases already gathered from earlier pages are dropped.
                            result = new k4_2(BillingResponseCode.j, null, 5, 0);
                            break;
                        }
                        // Starts as h and becomes i only when the response has code 0 and all
                        // three lists are present and non-null; a non-zero code replaces it with a
                        // result carrying that code and the service's debug message.
                        BillingResult billingResult = BillingResponseCode.h;
                        if (response == null) {
                            r_2.e("BillingClient", String.format("%s got null owned items list", "getPurchase()"));
                        } else {
                            // r_2.a and r_2.c read the response code and debug message out of the
                            // bundle; kinds 2 and 3 use the same pair.
                            int responseCode = r_2.a(response, "BillingClient");
                            String debugMessage = r_2.c(response, "BillingClient");
                            BillingResultBuilder builder = BillingResult.newBuilder();
                            builder.responseCode = responseCode;
                            builder.debugMessage = debugMessage;
                            BillingResult responseResult = builder.build();
                            if (responseCode != 0) {
                                r_2.e("BillingClient", String.format("%s failed. Response code: %s", "getPurchase()", Integer.valueOf(responseCode)));
                                billingResult = responseResult;
                            } else if (response.containsKey("INAPP_PURCHASE_ITEM_LIST")
                                    && response.containsKey("INAPP_PURCHASE_DATA_LIST")
                                    && response.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                                ArrayList<String> itemList = response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                                ArrayList<String> dataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                                ArrayList<String> signatureList = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                                if (itemList == null) {
                                    r_2.e("BillingClient", String.format("Bundle returned from %s contains null SKUs list.", "getPurchase()"));
                                } else if (dataList == null) {
                                    r_2.e("BillingClient", String.format("Bundle returned from %s contains null purchases list.", "getPurchase()"));
                                } else if (signatureList == null) {
                                    r_2.e("BillingClient", String.format("Bundle returned from %s contains null signatures list.", "getPurchase()"));
                                } else {
                                    billingResult = BillingResponseCode.i;
                                }
                            } else {
                                r_2.e("BillingClient", String.format("Bundle returned from %s doesn't contain required fields.", "getPurchase()"));
                            }
                        }
                        // Every outcome other than i ends the loop with a null list, so reaching
                        // the lines below guarantees the three lists exist.
                        if (billingResult != BillingResponseCode.i) {
                            result = new k4_2(billingResult, null, 5, 0);
                            break;
                        }
                        ArrayList<String> itemList = response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                        ArrayList<String> dataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatureList = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        // The lists are read as parallel arrays up to dataList's size; if the
                        // signature or item list is shorter, get throws IndexOutOfBoundsException,
                        // which escapes through the outer catch before the listener is called.
                        for (int i = 0; i < dataList.size(); i++) {
                            String purchaseData = dataList.get(i);
                            String signature = signatureList.get(i);
                            r_2.d("BillingClient", "Sku is owned: ".concat(String.valueOf((String) itemList.get(i))));
                            Purchase purchase;
                            try {
                                purchase = new Purchase(purchaseData, signature);
                            } catch (JSONException e) {
                                r_2.f("BillingClient", "Got an exception trying to decode the purchase!", e);
                                // One purchase that fails to parse aborts the whole query with
                                // result h and a null list, discarding every purchase parsed so
                                // far, including those on this page.
                                result = new k4_2(BillingResponseCode.h, null, 5, 0);
                                break queryLoop;
                            }
                            // A purchase with an empty token is only logged and is still added to
                            // the result list.
                            if (TextUtils.isEmpty(purchase.getPurchaseToken())) {
                                r_2.e("BillingClient", "BUG: empty/null token!");
                            }
                            purchases.add(purchase);
                        }
                        // The token is read only after every purchase on the page has been added,
                        // so the last page's purchases are kept in the final result.
                        continuationToken = response.getString("INAPP_CONTINUATION_TOKEN");
                        r_2.d("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
                        // TextUtils.isEmpty treats null and the empty string alike, so either one
                        // ends paging with result i and all collected purchases; a non-empty token
                        // sends another request.
                        if (TextUtils.isEmpty(continuationToken)) {
                            result = new k4_2(BillingResponseCode.i, purchases, 5, 0);
                            break;
                        }
                    }
                    // result.b holds the purchase list and result.c the BillingResult, matching
                    // the constructor arguments above; the list is null on each failure path,
                    // where m2_2.x() is passed in its place.
                    List list = (List) result.b;
                    if (list != null) {
                        ((QueryPurchasesResponseListener) this.third).onQueryPurchasesResponse((BillingResult) result.c, list);
                    } else {
                        ((QueryPurchasesResponseListener) this.third).onQueryPurchasesResponse((BillingResult) result.c, m2_2.x());
                    }
                    return null;
                }
                // Requests product details in batches of at most twenty IDs and appends each
                // batch's parsed details to one list; the first failing batch stops the loop, and
                // the listener receives the details gathered so far together with the failing
                // code.
                case 2: {
                    BillingClientImpl billingClientImpl = (BillingClientImpl) this.first;
                    QueryProductDetailsParams productDetailsResult = (QueryProductDetailsParams) this.second;
                    ProductDetailsResponseListener productDetailsResponseListener = (ProductDetailsResponseListener) this.third;
                    billingClientImpl.getClass();
                    String debugMessage = "";
                    ArrayList productDetailsList = new ArrayList<>();
                    String productType = productDetailsResult.getProductType();
                    List products = productDetailsResult.products;
                    int size = products.size();
                    int start = 0;
                    int responseCode;
                    while (true) {
                        if (start >= size) {
                            responseCode = 0;
                            break;
                        }
                        // For example, 45 products give the ranges 0 to 20, 20 to 40 and 40 to 45,
                        // because end is clamped to size so subList never runs past the list. With
                        // no products the loop ends at once with code 0 and an empty list.
                        int next = start + 20;
                        int end = next > size ? size : next;
                        // The ArrayList constructor copies the range, so the loops below work on
                        // their own list rather than on a view into the params' product list.
                        ArrayList batch = new ArrayList<>(products.subList(start, end));
                        ArrayList<String> productIds = new ArrayList<>();
                        int batchSize = batch.size();
                        for (int i = 0; i < batchSize; i++) {
                            productIds.add(((ProductItem) batch.get(i)).productId);
                        }
                        Bundle bundle = new Bundle();
                        // This bundle carries only the IDs and the library version; the pending
                        // and response-format options go in the separate extraParams bundle built
                        // inside the try.
                        bundle.putStringArrayList("ITEM_ID_LIST", productIds);
                        bundle.putString("playBillingLibraryVersion", billingClientImpl.b);
                        // Leaving this block without continuing or breaking ends with an error code of 6.
                        batchFailed:
                        {
                            Bundle response;
                            try {
                                i1_2 service = billingClientImpl.f;
                                String packageName = billingClientImpl.e.getPackageName();
                                // The subscription flag is added only when both p and r are set.
                                boolean pendingSubscriptions = billingClientImpl.p && billingClientImpl.r;
                                String libraryVersion = billingClientImpl.b;
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                extraParams.putBoolean("enablePendingPurchases", true);
                                extraParams.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                                if (pendingSubscriptions) {
                                    extraParams.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                }
                                ArrayList<String> offerTokens = new ArrayList<>();
                                ArrayList<String> docIds = new ArrayList<>();
                                int count = batch.size();
                                boolean hasOfferToken = false;
                                for (int i = 0; i < count; i++) {
                                    ProductItem productItem = (ProductItem) batch.get(i);
                                    offerTokens.add(null);
                                    hasOfferToken |= !TextUtils.isEmpty(null);
                                    // This check runs before any parcel is written, so a single
                                    // first_party product stops the request for its whole batch,
                                    // and the catch below turns it into code 6.
                                    if (productItem.productType.equals("first_party")) {
                                        throw new NullPointerException("Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.");
                                    }
                                }
                                if (hasOfferToken) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                }
                                if (!docIds.isEmpty()) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                }
                                b0_2 proxy = (b0_2) service;
                                Parcel data = proxy.r();
                                // The receiver reads the two bundles in this order, so the ID
                                // bundle must be written before the extra bundle; both go out as
                                // transaction 901.
                                data.writeInt(17);
                                data.writeString(packageName);
                                data.writeString(productType);
                                int unusedFlag = h2_2.a;
                                data.writeInt(1);
                                bundle.writeToParcel(data, 0);
                                data.writeInt(1);
                                extraParams.writeToParcel(data, 0);
                                Parcel reply = proxy.B1(data, 901);
                                response = (Bundle) h2_2.a(reply, Bundle.CREATOR);
                                reply.recycle();
                            } catch (Exception e) {
                                // Any exception here, whether from the remote call or from the
                                // first_party check, ends all batching with code 6 and the
                                // internal-error message.
                                r_2.f("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                                debugMessage = "An internal error occurred.";
                                break batchFailed;
                            }
                            // A null reply ends the loop with code 4, whereas a thrown exception
                            // gives code 6.
                            if (response == null) {
                                r_2.e("BillingClient", "queryProductDetailsAsync got empty product details response.");
                                debugMessage = "Item is unavailable for purchase.";
                                responseCode = 4;
                                break;
                            }
                            // A DETAILS_LIST key takes priority over the response code: when its
                            // list is non-null, the batch counts as successful and the code is
                            // never read.
                            if (response.containsKey("DETAILS_LIST")) {
                                ArrayList<String> detailsList = response.getStringArrayList("DETAILS_LIST");
                                if (detailsList != null) {
                                    for (int i = 0; i < detailsList.size(); i++) {
                                        String json = detailsList.get(i);
                                        ProductDetails productDetails;
                                        try {
                                            // One bad JSON entry ends everything with code 6, but
                                            // details parsed earlier in the same batch stay in
                                            // productDetailsList and still reach the listener.
                                            productDetails = new ProductDetails(json);
                                        } catch (JSONException e) {
                                            r_2.f("BillingClient", "Got a JSON exception trying to decode ProductDetails. \n Exception: ", e);
                                            debugMessage = "Error trying to decode SkuDetails.";
                                            break batchFailed;
                                        }
                                        r_2.d("BillingClient", "Got product details: ".concat(productDetails.toString()));
                                        productDetailsList.add(productDetails);
                                    }
                                    // Clears any earlier message before moving to the next batch,
                                    // so a fully successful run reports code 0 with an empty debug
                                    // message.
                                    debugMessage = "";
                                    start = next;
                                    continue;
                                }
                                r_2.e("BillingClient", "queryProductDetailsAsync got null response list");
                                debugMessage = "Item is unavailable for purchase.";
                                responseCode = 4;
                                break;
                            }
                            // Without DETAILS_LIST, a non-zero code from the service is reported
                            // as it stands with its debug message; code 0 with no list falls out
                            // of the block into code 6.
                            responseCode = r_2.a(response, "BillingClient");
                            debugMessage = r_2.c(response, "BillingClient");
                            if (responseCode != 0) {
                                r_2.e("BillingClient", "getSkuDetails() failed for queryProductDetailsAsync. Response code: " + responseCode);
                                break;
                            }
                            r_2.e("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.");
                        }
                        responseCode = 6;
                        break;
                    }
                    // Built from whatever code and message the loop left behind, on success and
                    // failure alike.
                    BillingResultBuilder builder = BillingResult.newBuilder();
                    builder.responseCode = responseCode;
                    builder.debugMessage = debugMessage;
                    productDetailsResponseListener.onProductDetailsResponse(builder.build(), productDetailsList);
                    return null;
                }
                // Acknowledges one purchase by token with transaction 902 and reports to the
                // listener once: j on any exception, otherwise the code and debug message read
                // from the reply.
                case 3: {
                    BillingClientImpl billingClientImpl = (BillingClientImpl) this.first;
                    AcknowledgeParams acknowledgeParams = (AcknowledgeParams) this.second;
                    AcknowledgeListener acknowledgeListener = (AcknowledgeListener) this.third;
                    billingClientImpl.getClass();
                    Bundle response;
                    try {
                        i1_2 service = billingClientImpl.f;
                        String packageName = billingClientImpl.e.getPackageName();
                        String purchaseToken = acknowledgeParams.purchaseToken;
                        String libraryVersion = billingClientImpl.b;
                        // Only the library version is sent as extra data; the purchase token
                        // travels as a separate string.
                        Bundle extraParams = new Bundle();
                        extraParams.putString("playBillingLibraryVersion", libraryVersion);
                        b0_2 proxy = (b0_2) service;
                        Parcel data = proxy.r();
                        data.writeInt(9);
                        data.writeString(packageName);
                        data.writeString(purchaseToken);
                        int unusedFlag = h2_2.a;
                        data.writeInt(1);
                        extraParams.writeToParcel(data, 0);
                        Parcel reply = proxy.B1(data, 902);
                        response = (Bundle) h2_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                    } catch (Exception e) {
                        r_2.f("BillingClient", "Error acknowledge purchase!", e);
                        // Returns right after notifying, so the listener is not called a second
                        // time below.
                        acknowledgeListener.onAcknowledgeResponse(BillingResponseCode.j);
                        return null;
                    }
                    // The code and message go to the listener unchanged, so a non-zero service
                    // code is passed on rather than turned into an exception.
                    int responseCode = r_2.a(response, "BillingClient");
                    String debugMessage = r_2.c(response, "BillingClient");
                    BillingResultBuilder builder = BillingResult.newBuilder();
                    builder.responseCode = responseCode;
                    builder.debugMessage = debugMessage;
                    acknowledgeListener.onAcknowledgeResponse(builder.build());
                    return null;
                }
                case 4:
                    // Returns whatever the handler produces for the string and JSON object, with
                    // no handling of its own; exceptions go to the outer catch.
                    return ((JsonRequestHandler) this.first).handle((String) this.second, (JSONObject) this.third);
                case 5: {
                    MeasurementBinder binder = (MeasurementBinder) this.third;
                    // Runs the readiness, initialization and worker-thread checks in order, so
                    // whichever fails first raises its own error; when all of them pass, the
                    // branch always ends in IllegalStateException and never returns.
                    binder.manager.checkReady();
                    ServiceState serviceState = binder.manager.serviceState;
                    MeasurementManager.requireInitialized(serviceState);
                    serviceState.checkOnWorkerThread();
                    ((MeasurementHost) serviceState.host).getClass();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                case 6: {
                    // Optionally prunes old trigger URIs for the app, then returns every one that
                    // remains; an empty list comes back when the TRIGGER_URIS flag is off for the
                    // app or the app id is null.
                    MeasurementBinder binder = (MeasurementBinder) this.third;
                    binder.manager.checkReady();
                    MeasurementManager manager = binder.manager;
                    AppRequest appRequest = (AppRequest) this.first;
                    BaseBundle extras = (Bundle) this.second;
                    // The scheduler check runs before anything touches storage, so a call from the
                    // wrong thread fails before any database work.
                    manager.getScheduler().checkOnWorkerThread();
                    y9_2.a();
                    List triggerUris;
                    if (manager.getConfig().isEnabled(appRequest.appId, Flags.TRIGGER_URIS)) {
                        String appId = appRequest.appId;
                        if (appId != null) {
                            if (extras != null) {
                                // Pruning needs both arrays with equal lengths. A missing
                                // uriSources array skips it silently, while a missing or
                                // mismatched timestamp array logs an error; in both cases the
                                // query below still runs.
                                int[] intArray = extras.getIntArray("uriSources");
                                long[] longArray = extras.getLongArray("uriTimestamps");
                                if (intArray != null) {
                                    if (longArray != null && longArray.length == intArray.length) {
                                        // Each index pairs a source with a cut-off: sources {1, 2}
                                        // with timestamps {100, 200} delete rows of source 1 with
                                        // timestamp_millis at most 100 and rows of source 2 with
                                        // timestamp_millis at most 200.
                                        for (int i = 0; i < intArray.length; i++) {
                                            MeasurementStore store = manager.storage;
                                            MeasurementManager.requireInitialized(store);
                                            int source = intArray[i];
                                            long timestamp = longArray[i];
                                            Checks.requireNonEmpty(appId);
                                            store.checkOnWorkerThread();
                                            store.checkInitialized();
                                            try {
                                                int delete = store.getDatabase().delete("trigger_uris",
                                                        "app_id=? and source=? and timestamp_millis<=?",
                                                        new String[]{appId, String.valueOf(source), String.valueOf(timestamp)});
                                                store.getLogger().verbose.logWithDetails(appId,
                                                        "Pruned " + delete + " trigger URIs. appId, source, timestamp", source, timestamp);
                                            } catch (SQLiteException e) {
                                                // A failed delete is logged and the loop moves on to
                                                // the next pair, so one failure stops neither the
                                                // other pairs nor the query.
                                                Logger logger = store.getLogger();
                                                LoggableValue loggedAppId = Logger.appIdForLog(appId);
                                                logger.error.logWithArgs(loggedAppId, "Error pruning trigger URIs. appId", e);
                                            }
                                        }
                                    } else {
                                        manager.getLogger().error.log("Uri sources and timestamps do not match");
                                    }
                                }
                            }
                            MeasurementStore store = manager.storage;
                            MeasurementManager.requireInitialized(store);
                            Checks.requireNonEmpty(appId);
                            store.checkOnWorkerThread();
                            store.checkInitialized();
                            ArrayList found = new ArrayList<>();
                            triggerUris = found;
                            Cursor cursor = null;
                            try {
                                // Rows are ordered by rowid, and only the three listed columns are
                                // fetched, read back by position 0 to 2 in the order given here.
                                cursor = store.getDatabase().query("trigger_uris",
                                        new String[]{"trigger_uri", "timestamp_millis", "source"}, "app_id=?",
                                        new String[]{appId}, null, null, "rowid", null);
                                if (cursor.moveToFirst()) {
                                    do {
                                        String uri = cursor.getString(0);
                                        // A null trigger_uri is replaced by the empty string, so
                                        // every TriggerUri gets a non-null uri.
                                        if (uri == null) {
                                            uri = "";
                                        }
                                        long timestampMillis = cursor.getLong(1);
                                        int source = cursor.getInt(2);
                                        found.add(new TriggerUri(source, timestampMillis, uri));
                                    } while (cursor.moveToNext());
                                }
                                return triggerUris;
                            } catch (SQLiteException e) {
                                // A query failure is logged and yields an immutable empty list
                                // instead of the rows read so far; the finally block still closes
                                // the cursor.
                                store.getLogger().error.logWithArgs(Logger.appIdForLog(appId), "Error querying trigger uris. appId", e);
                                triggerUris = Collections.emptyList();
                                return triggerUris;
                            } finally {
                                // The null check covers a query that threw before any cursor was
                                // assigned.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    }
                    // Reached when the flag is off or the app id is null; a new mutable list is
                    // returned here.
                    triggerUris = new ArrayList<>();
                    return triggerUris;
                }
                default: {
                    // Runs the query in first against the DAO's database, passing the cancellation
                    // signal in second, and maps each row to a MediaInfo.
                    MediaInfoDao mediaInfoDao = (MediaInfoDao) this.third;
                    Cursor cursor = QueryRunner.query((Database) mediaInfoDao.database, (DatabaseQuery) this.first,
                            (CancellationSignal) this.second);
                    ArrayList mediaInfos;
                    try {
                        // Column positions are looked up by name once before the loop, so the row
                        // reads below do not depend on the query's column order.
                        int keyIndex = CursorColumns.indexOf(cursor, "key");
                        int authorIndex = CursorColumns.indexOf(cursor, "author");
                        int authorProfileUrlIndex = CursorColumns.indexOf(cursor, "authorProfileUrl");
                        int captionIndex = CursorColumns.indexOf(cursor, "caption");
                        int sourceIndex = CursorColumns.indexOf(cursor, "source");
                        int videoUrlIndex = CursorColumns.indexOf(cursor, "videoUrl");
                        int audioUrlIndex = CursorColumns.indexOf(cursor, "audioUrl");
                        int typeIndex = CursorColumns.indexOf(cursor, "type");
                        int qualityLabelIndex = CursorColumns.indexOf(cursor, "qualityLabel");
                        int resolutionLabelIndex = CursorColumns.indexOf(cursor, "resolutionLabel");
                        int thumbnailIndex = CursorColumns.indexOf(cursor, "thumbnail");
                        int durationIndex = CursorColumns.indexOf(cursor, "duration");
                        int timestampIndex = CursorColumns.indexOf(cursor, "timestamp");
                        int totalLengthIndex = CursorColumns.indexOf(cursor, "totalLength");
                        int endCauseIndex = CursorColumns.indexOf(cursor, "endCause");
                        int fileNameIndex = CursorColumns.indexOf(cursor, "fileName");
                        int mediaSourceFromIndex = CursorColumns.indexOf(cursor, "mediaSourceFrom");
                        int localUriIndex = CursorColumns.indexOf(cursor, "localUri");
                        // Sized from the row count up front; moveToNext starts before the first
                        // row of a fresh cursor and visits each row once.
                        mediaInfos = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Text columns are checked with isNull so that SQL NULL becomes Java
                            // null; the numeric columns duration, timestamp, totalLength and
                            // endCause are read directly without that check.
                            String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                            String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                            String authorProfileUrl = cursor.isNull(authorProfileUrlIndex) ? null : cursor.getString(authorProfileUrlIndex);
                            String caption = cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex);
                            String source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
                            String videoUrl = cursor.isNull(videoUrlIndex) ? null : cursor.getString(videoUrlIndex);
                            String audioUrl = cursor.isNull(audioUrlIndex) ? null : cursor.getString(audioUrlIndex);
                            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                            String qualityLabel = cursor.isNull(qualityLabelIndex) ? null : cursor.getString(qualityLabelIndex);
                            String resolutionLabel = cursor.isNull(resolutionLabelIndex) ? null : cursor.getString(resolutionLabelIndex);
                            String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                            long duration = cursor.getLong(durationIndex);
                            long timestamp = cursor.getLong(timestampIndex);
                            long totalLength = cursor.getLong(totalLengthIndex);
                            int endCause = cursor.getInt(endCauseIndex);
                            String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                            String mediaSourceFrom = cursor.isNull(mediaSourceFromIndex) ? null : cursor.getString(mediaSourceFromIndex);
                            String localUri = cursor.isNull(localUriIndex) ? null : cursor.getString(localUriIndex);
                            mediaInfos.add(new MediaInfo(key, author, authorProfileUrl, caption, source, videoUrl, audioUrl,
                                    type, qualityLabel, resolutionLabel, thumbnail, duration, timestamp, totalLength, endCause,
                                    fileName, mediaSourceFrom, localUri));
                        }
                    } finally {
                        // Closed in finally, so the cursor is released even if a column lookup, a
                        // row read or a MediaInfo construction throws.
                        cursor.close();
                    }
                    return mediaInfos;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw before the call lets Java accept that
            // call() ends here on every path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time, and the original
        // throwable, checked or not, leaves with its own type and stack trace; no RuntimeException
        // is ever actually returned.
        throw (T) thrown;
    }
}
