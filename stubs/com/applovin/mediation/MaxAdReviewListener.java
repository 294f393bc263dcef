// Stand-in for AppLovin MAX's MaxAdReviewListener (the SDK is not served).
package com.applovin.mediation;

public interface MaxAdReviewListener {
}
