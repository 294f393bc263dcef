// Stand-in for Play Billing's internal helper class (not served): the member BillingResult reads, its logging (d debug, e warn, f error) and a/c a reply's response code and debug message.
package com.google.android.gms.internal.play_billing;

public final class r_2 {
	public static int a = 0;

	public static void d(String tag, String message) {
		android.util.Log.d(tag, message);
	}

	public static void e(String tag, String message) {
		android.util.Log.w(tag, message);
	}

	public static void f(String tag, String message, Throwable error) {
		android.util.Log.e(tag, message, error);
	}

	public static int a(android.os.Bundle reply, String tag) {
		return reply == null ? 6 : reply.getInt("RESPONSE_CODE", 0);
	}

	public static String c(android.os.Bundle reply, String tag) {
		return reply == null ? "" : String.valueOf(reply.getString("DEBUG_MESSAGE", ""));
	}
}
