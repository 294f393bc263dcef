// Stand-in for an AppsFlyer SDK internal that the served 6.12.2 lacks.
package com.appsflyer.internal;

public class AFi1pSDK {
}
