/*
 * Backs a topic operation queue and, through the same untyped fields, a purchase-flow builder and
 * a connection-failure listener. create loads separator-delimited entries from SharedPreferences
 * into an ArrayDeque, and peekOperation and removeOperation read and shrink it, all synchronized
 * on the deque. A removal while not paused hands follow-up work to the executor. buildParams reads
 * the fields as lists, ids, subscription-update settings and a flag, validates them and returns
 * BillingFlowParams.
 */
package billing;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.internal.d0_2;
import com.google.android.gms.internal.play_billing.m2_2;
import com.google.android.gms.internal.play_billing.y0_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

/** queue of topic operations kept in shared preferences */
public final class OperationQueue implements api.ConnectionFailedListener {

    /**
     * ArrayDeque of entries in queue mode; buildParams reads it as the ArrayList of SKU details.
     */
    public Collection operationQueue;

    /**
     * SharedPreferences in queue mode; the list of ProductDetailsParams for buildParams.
     */
    public Object storage;

    public Object prefsKey;

    /**
     * Entry separator in queue mode; the profile id for buildParams and the client-map key for
     * onConnectionFailed.
     */
    public Object separator;

    /**
     * Executor in queue mode; a SheetStateCallback for buildParams; the API manager for connection
     * failures.
     */
    public Object executor;

    /**
     * Suppresses dispatch in removeOperation; buildParams copies it as isVrPurchaseFlow.
     */
    public boolean paused;

    public static OperationQueue create(
            SharedPreferences preferences, Executor executor) {
        OperationQueue operationQueue = new OperationQueue();

        // This deque is also the lock every queue method synchronizes on.
        operationQueue.operationQueue = new ArrayDeque();

        operationQueue.paused = false;

        // default init
        operationQueue.storage = preferences;
        operationQueue.prefsKey = "topic_operation_queue";
        operationQueue.separator = ",";
        operationQueue.executor = executor;

        // create the topic operation queue state
        synchronized (operationQueue.operationQueue) {
            operationQueue.operationQueue.clear();
            String stored =
                    ((SharedPreferences) operationQueue.storage)
                            .getString((String) operationQueue.prefsKey, "");
            // Strings without a separator load nothing: "a" gives an empty queue while "a," gives
            // [a].
            if (!TextUtils.isEmpty(stored) && stored.contains((String) operationQueue.separator)) {
                // Limit -1 keeps empty pieces, e.g. "a,,b," splits to [a, "", b, ""]; the loop
                // below drops the empty ones, leaving [a, b].
                String[] entries = stored.split((String) operationQueue.separator, -1);

                if (entries.length == 0) {
                    Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided");
                }

                for (String entry : entries) {
                    if (!TextUtils.isEmpty(entry)) {
                        operationQueue.operationQueue.add(entry);
                    }
                }
            }
        }

        return operationQueue;
    }

    public final String peekOperation() {
        synchronized (operationQueue) {
            // Returns the head without removing it, or null when the queue is empty.
            return (String) ((ArrayDeque) operationQueue).peek();
        }
    }

    public final boolean removeOperation(String operation) {
        synchronized (operationQueue) {
            // Removes only the first equal entry; later duplicates stay queued.
            boolean didRemove = ((ArrayDeque) operationQueue).remove(operation);

            // Dispatches only after an actual removal and only while not paused; execute is called
            // with the lock held.
            if (didRemove && !paused) {
                ((Executor) executor).execute(new dispatch.DispatchRunnable(this, 14));
            }

            return didRemove;
        }
    }

    /**
     * Requires exactly one of the SKU list and the product list to be non-empty and validates that
     * list. It then copies ids, flags and subscription-update settings into a new
     * BillingFlowParams; each violated rule throws IllegalArgumentException.
     */
    public final BillingFlowParams buildParams() {
        boolean skuDetailsUpdateParams;
        ArrayList skuDetailsList = (ArrayList) operationQueue;
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            skuDetailsUpdateParams = true;
        } else {
            skuDetailsUpdateParams = false;
        }

        boolean productDetailsUpdateParams;
        List productDetailsList = (List) storage;
        if (productDetailsList != null && !productDetailsList.isEmpty()) {
            productDetailsUpdateParams = true;
        } else {
            productDetailsUpdateParams = false;
        }

        // Null counts as empty, so two null lists fail here and two filled lists fail on the next
        // check.
        if (!skuDetailsUpdateParams && !productDetailsUpdateParams) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }

        if (skuDetailsUpdateParams && productDetailsUpdateParams) {
            throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
        }

        if (skuDetailsUpdateParams) {
            if (((ArrayList) operationQueue).contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }

            if (((ArrayList) operationQueue).size() > 1) {
                y0_2.t(((ArrayList) operationQueue).get(0));
                throw null;
            }
        } else {
            // Read before the loop; if it is null, the i = 0 iteration throws before any
            // dereference.
            ProductDetailsParams firstProductDetailsParams = (ProductDetailsParams) ((List) storage).get(0);

            for (int i = 0; i < ((List) storage).size(); i++) {
                ProductDetailsParams productDetailsParams = (ProductDetailsParams) ((List) storage).get(i);
                if (productDetailsParams == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }

                // Later entries must match entry 0's productType unless they are play_pass_subs:
                // [subs, play_pass_subs] passes, [subs, inapp] throws.
                if (i != 0
                        && !productDetailsParams
                                .productDetails
                                .productType
                                .equals(
                                        firstProductDetailsParams
                                                .productDetails
                                                .productType)
                        && !productDetailsParams
                                .productDetails
                                .productType
                                .equals("play_pass_subs")) {
                    throw new IllegalArgumentException(
                            "All products should have same ProductType.");
                }
            }

            String firstPackageName =
                    firstProductDetailsParams.productDetails.json.optString("packageName");
            Iterator it = ((List) storage).iterator();
            while (it.hasNext()) {
                ProductDetailsParams productDetailsParams = (ProductDetailsParams) it.next();
                // Package names must equal the first entry's, except when either side is
                // play_pass_subs; optString gives "" for a missing name, so two missing names
                // match.
                if (!firstProductDetailsParams.productDetails
                                .productType.equals("play_pass_subs")
                        && !productDetailsParams.productDetails
                                .productType.equals("play_pass_subs")
                        && !firstPackageName.equals(
                                productDetailsParams.productDetails
                                        .json.optString("packageName"))) {
                    throw new IllegalArgumentException(
                            "All products must have the same package name.");
                }
            }
        }

        BillingFlowParams result = new BillingFlowParams();
        if (skuDetailsUpdateParams) {
            y0_2.t(((ArrayList) operationQueue).get(0));
            throw null;
        } else {
            ProductDetails productDetails =
                    ((ProductDetailsParams) ((List) storage).get(0))
                            .productDetails;
            // productDetailsUpdateParams is always true on this branch, so this flag is set
            // exactly when the first product's packageName is non-empty.
            result.isOfferPersonalized =
                    productDetailsUpdateParams
                            && !productDetails
                                    .json.optString("packageName")
                                    .isEmpty();
        }
        result.obfuscatedAccountId = (String) prefsKey;
        result.obfuscatedProfileId = (String) separator;

        // Here runnable is the old purchase token, behavior the original external transaction id
        // and slideOffset the replacement mode.
        SheetStateCallback subscriptionUpdateParams = (SheetStateCallback) executor;
        // The second operand is always false, so only the token decides hasOldSku.
        boolean hasOldSku =
                !TextUtils.isEmpty((String) subscriptionUpdateParams.runnable)
                        || !TextUtils.isEmpty(null);
        boolean hasOriginalTransactionId =
                !TextUtils.isEmpty((String) subscriptionUpdateParams.behavior);
        // Token and transaction id exclude each other; with neither, postPending alone permits
        // update params, so every returned result has subscriptionUpdateParams set.
        if (hasOldSku && hasOriginalTransactionId) {
            throw new IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external"
                            + " transaction id, not both.");
        } else if (subscriptionUpdateParams.postPending
                || hasOldSku
                || hasOriginalTransactionId) {
            billingparams.SubscriptionUpdate setSubscriptionUpdateParams = new billingparams.SubscriptionUpdate();
            setSubscriptionUpdateParams.oldPurchaseToken = (String) subscriptionUpdateParams.runnable;
            setSubscriptionUpdateParams.replacementMode = subscriptionUpdateParams.slideOffset;
            setSubscriptionUpdateParams.originalExternalTransactionId = (String) subscriptionUpdateParams.behavior;
            result.subscriptionUpdateParams = setSubscriptionUpdateParams;
        } else {
            throw new IllegalArgumentException(
                    "Old SKU purchase information(token/id) or original external"
                            + " transaction id must be provided.");
        }

        ArrayList skuDetailsList2 = (ArrayList) operationQueue;
        // A new list is made, so later edits to the source do not reach the result; null becomes
        // an empty list.
        result.skuDetailsList = skuDetailsList2 != null ? new ArrayList<>(skuDetailsList2) : new ArrayList<>();
        result.isVrPurchaseFlow = paused;

        List upProductDetailsList = (List) storage;
        result.productDetailsList = upProductDetailsList != null ? m2_2.w(upProductDetailsList) : m2_2.x();

        return result;
    }

    /**
     * Unknown keys are ignored. A found client passes the handler-thread check, is disconnected
     * with a message naming its class and the result, and then gets the failure through l.
     */
    public final void onConnectionFailed(connection.ConnectionStatus connectionResult) {
        com.google.android.gms.common.api.internal.q_2 managedClient =
                (com.google.android.gms.common.api.internal.q_2)
                        ((com.google.android.gms.common.api.internal.e_2) executor)
                                .j.get((com.google.android.gms.common.api.internal.a_2) separator);
        if (managedClient != null) {
            threads.HandlerChecks.checkHandlerThread(managedClient.m.m);
            api.ApiClient api = managedClient.b;
            String clientName = api.getClass().getName();
            String resultText = String.valueOf(connectionResult);
            // Capacity adds 25 for the fixed text: "onSignInFailed for " is 19 characters and "
            // with " is 6.
            api.disconnect(
                    y0_2.i(
                            new StringBuilder(clientName.length() + 25 + resultText.length()),
                            "onSignInFailed for ",
                            clientName,
                            " with ",
                            resultText));

            managedClient.l(connectionResult, null);
        }
    }

    @Override
    public final void dispatchConnectionFailed(connection.ConnectionStatus connectionResult) {
        com.google.android.gms.common.api.internal.e_2 apiManager =
                ((com.google.android.gms.common.api.internal.e_2) executor);
        // Handles nothing inline: the failure is wrapped with this listener in a d0_2 tagged 1 and
        // handed to the manager's m.post.
        apiManager.m.post(
                new d0_2(this, connectionResult, 1));
    }
}
