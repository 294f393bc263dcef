// Stand-in for AppsFlyer's purchase connector (not served): the store whose purchases it observes.
package com.appsflyer.api;

public enum Store {
    GOOGLE
}
