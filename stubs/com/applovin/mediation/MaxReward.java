// Stand-in for AppLovin MAX MaxReward: not served.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
