// Stand-in for AppsFlyer's purchase connector (not served): it would observe the store's
// transactions and have AppsFlyer validate them. Here there is no store or server, so it keeps
// its settings and observes nothing; the listeners are never called.
package com.appsflyer.api;

import android.content.Context;
import java.util.Map;

public interface PurchaseClient {
    void startObservingTransactions();

    interface SubscriptionPurchaseValidationResultListener {
        void onResponse(Map<String, ?> result);

        void onFailure(String result, Throwable error);
    }

    interface InAppPurchaseValidationResultListener {
        void onResponse(Map<String, ?> result);

        void onFailure(String result, Throwable error);
    }

    class Builder {
        public Builder(Context context, Store store) {
        }

        public Builder setSandbox(boolean sandbox) {
            return this;
        }

        public Builder logSubscriptions(boolean log) {
            return this;
        }

        public Builder autoLogInApps(boolean log) {
            return this;
        }

        public Builder setSubscriptionValidationResultListener(SubscriptionPurchaseValidationResultListener l) {
            return this;
        }

        public Builder setInAppValidationResultListener(InAppPurchaseValidationResultListener l) {
            return this;
        }

        public PurchaseClient build() {
            return () -> { };
        }
    }
}
