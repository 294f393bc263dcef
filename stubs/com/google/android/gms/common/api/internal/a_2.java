// Stand-in for Play services' ApiKey (not served): the key a managed client is registered under.
package com.google.android.gms.common.api.internal;

public final class a_2 {
}
